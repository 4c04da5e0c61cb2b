/*
 * Collects a new member's sign-up details (profile photo, name, email, birth date, password, about
 * text and terms consent) and sends them as one multipart registration request. Gender, country
 * code, mobile, coordinates and city arrive as fragment arguments and are copied into string
 * fields in init, which also wires every click listener and starts observing the view model's
 * multipart response. Submission runs only after isValid passes, and that needs a photo delivered
 * through onActivityResult. submitRegisterRequest shows the progress bar and hands the parts to
 * the view model with a request tag; the observer hides the bar, routes the reply by that tag and
 * opens the login screen on a success status.
 */
package com.demo.datingapp.presentation.auth

import androidx.fragment.app.Fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.FragmentRegisterBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.extension.isValidEmail
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.CmsActivity
import com.demo.datingapp.presentation.activity.LoginActivity
import com.demo.datingapp.utility.AppDebugLog
import com.github.dhaval2404.imagepicker.ImagePicker
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@AndroidEntryPoint(Fragment::class)
class RegisterFragment : Hilt_RegisterFragment(R.layout.fragment_register) {

    /**
     * Shared view model that performs the upload and exposes multiPartApiResponse, which
     * handleMultiPartApiResponse observes.
     */
    private val viewModel: BaseViewModel by viewModels()
    /**
     * These six strings hold the fragment arguments read in init and are sent unchanged as form
     * fields in submitRegisterRequest.
     */
    private var genderStr = ""
    private var contryCodeStr = ""
    private var mobileStr = ""
    private var latitudeStr = ""
    private var longitudeStr = ""
    private var cityStr = ""
    /**
     * Both bindings are assigned in init, so no listener or observer may touch them before
     * onViewCreated has run.
     */
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    lateinit var binding: FragmentRegisterBinding
    /**
     * Listener handed to every DatePickerDialog; it writes the picked day into myCalendar and
     * refreshes the birth date field.
     */
    private var date: DatePickerDialog.OnDateSetListener? = null
    /**
     * Holds the last picked birth date, so reopening the picker starts on that day (on today
     * before the first pick).
     */
    val myCalendar: Calendar = Calendar.getInstance()
    /**
     * Set only after the picker returns RESULT_OK; isValid refuses submission while it is false.
     */
    private var isImageChoosen = false
    /**
     * File built from the picked image URI's path; submitRegisterRequest attaches it as the
     * "image" part when it is non-null.
     */
    private var imageFile: File? = null
    private var imageFileUri: Uri? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup happens here, once per view creation, so the observer in
        // handleMultiPartApiResponse is tied to the current view lifecycle.
        init(view)
    }

    private fun init(view: View) {
        binding = FragmentRegisterBinding.bind(view)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)

        AppDebugLog.print("genderStr : " + arguments?.getString("genderArg"))
        AppDebugLog.print("contryCodeArg : " + arguments?.getString("contryCodeArg"))
        AppDebugLog.print("mobileArg : " + arguments?.getString("mobileArg"))
        AppDebugLog.print("latitudeArg : " + arguments?.getString("latitudeArg"))
        AppDebugLog.print("longitudeArg : " + arguments?.getString("longitudeArg"))
        AppDebugLog.print("cityArg : " + arguments?.getString("cityArg"))

        // Prefixing "" turns the nullable argument into a non-null String that toRequestBody can
        // take.
        genderStr = "" + arguments?.getString("genderArg")
        contryCodeStr = "" + arguments?.getString("contryCodeArg")
        mobileStr = "" + arguments?.getString("mobileArg")
        latitudeStr = "" + arguments?.getString("latitudeArg")
        longitudeStr = "" + arguments?.getString("longitudeArg")
        cityStr = "" + arguments?.getString("cityArg")


        binding.tvTerms.setOnClickListener {
            val intent = Intent(requireActivity(), CmsActivity::class.java)
            // The extra tells CmsActivity which content page to show.
            intent.putExtra("key_cms_tag", "terms-and-condition")
            startActivity(intent)
        }
        binding.btnSubmit.setOnClickListener {
            if (isValid()) {
                submitRegisterRequest()
            }
        }

        date =
            DatePickerDialog.OnDateSetListener { view1, year, month, dayOfMonth ->
                myCalendar[Calendar.YEAR] = year
                // Calendar months are zero-based: picking the third month gives month = 2, which
                // updateLabel formats as "03".
                myCalendar[Calendar.MONTH] = month
                myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                updateLabel()
            }
        binding.etDateOfBirth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Clears the "Please enter date of birth." error from isValid as soon as a date is
                // filled in.
                if (binding.etDateOfBirth.text.toString() != "") {
                    binding.etDateOfBirth.error = null
                }
            }
        })
        binding.etDateOfBirth.setOnClickListener {

            // The field opens a dialog instead of taking typed text, so the soft keyboard is
            // hidden first.
            Utility.hideSoftKeyboard(requireActivity())


            // Latest allowed birth date: 18 years and one more day before today, so the youngest
            // pick is someone who turned 18 at least a day ago.
            val maxAge = Calendar.getInstance()
            maxAge.add(Calendar.YEAR, -18)
            maxAge.add(Calendar.DAY_OF_MONTH, -1)

            // Earliest allowed birth date: 90 years ago plus one day, so the oldest pick is just
            // under 90.
            val minAge = Calendar.getInstance()
            minAge.add(Calendar.YEAR, -90)
            minAge.add(Calendar.DAY_OF_MONTH, 1)

            val datePickerDialog = DatePickerDialog(
                requireActivity(), date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            )

            datePickerDialog.datePicker.maxDate = System.currentTimeMillis() - 1000
            // This assignment replaces the one on the line above, so the 18-year limit is what the
            // picker enforces.
            datePickerDialog.datePicker.maxDate = maxAge.time.time
            datePickerDialog.datePicker.minDate = minAge.time.time
            datePickerDialog.show()
        }
        binding.imgShowPassword.setOnClickListener {
            // The class name decides the state: PasswordTransformationMethod means the text is
            // masked, so the tap reveals it; any other method means it is shown, so the tap masks
            // it again.
            if (binding.etPassword.transformationMethod.javaClass.simpleName == "PasswordTransformationMethod") {
                // Show Password
                binding.etPassword.transformationMethod = SingleLineTransformationMethod()
                binding.imgShowPassword.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_hide_password)
                )
            } else {
                // Hide Password
                binding.etPassword.transformationMethod = PasswordTransformationMethod()
                binding.imgShowPassword.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_show_password)
                )
            }
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }
        binding.imgShowConfirmPassword.setOnClickListener {
            // Same toggle as the password field, applied to the confirm field and its own eye
            // icon.
            if (binding.etConfirmPassword.transformationMethod.javaClass.simpleName == "PasswordTransformationMethod") {
                // Show Password
                binding.etConfirmPassword.transformationMethod = SingleLineTransformationMethod()
                binding.imgShowConfirmPassword.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_hide_password)
                )
            } else {
                // Hide Password
                binding.etConfirmPassword.transformationMethod = PasswordTransformationMethod()
                binding.imgShowConfirmPassword.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_show_password)
                )
            }
            binding.etConfirmPassword.setSelection(binding.etConfirmPassword.text.length)
        }
        binding.btnChooseImage.setOnClickListener {
            // The picker crops to a square, compresses to at most 5120 KB and caps the output at
            // 720 by 1080 pixels; its result comes back through onActivityResult.
            ImagePicker.with(this)
                .cropSquare()
                .compress(5120)
                .maxResultSize(720, 1080)
                .start()
        }

        // Observer registration belongs after the bindings exist because the callback hides the
        // progress bar through mergeProgressbarBinding.
        handleMultiPartApiResponse()
    }

    private fun updateLabel() {
        val myFormat = "yyyy-MM-dd"
        // Locale.US keeps the digits ASCII, giving a value such as "1990-03-15" whatever the
        // device language is.
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        val strdate = sdf.format(myCalendar.time)
        binding.etDateOfBirth.setText(strdate)
    }

    /**
     * Every check runs without returning early, so all field errors appear at once; result only
     * ever turns from true to false.
     */
    private fun isValid(): Boolean {
        var result = true

        if (!isImageChoosen) {
            snackbar(requireView(), "Please choose your profile picture.")
            result = false
        }

        if (binding.etName.text.isEmpty()) {
            binding.etName.error = "Please enter name."
            result = false
        }
        if (binding.etEmail.text.isEmpty()) {
            binding.etEmail.error = "Please enter email."
            result = false
        } else if (!isValidEmail(binding.etEmail.text.toString())) {
            binding.etEmail.error = "Please enter valid email."
            result = false
        }
        if (binding.etDateOfBirth.text.isEmpty()) {
            binding.etDateOfBirth.error = "Please enter date of birth."
            result = false
        }
        if (binding.etPassword.text.isEmpty()) {
            binding.etPassword.error = "Please enter password."
            result = false
        }
        // An empty password fails both this check and the one above it; this later message
        // overwrites the first one. A five-character password such as "abc12" fails here alone.
        if (binding.etPassword.text.toString().length < 6) {
            binding.etPassword.error = "Password should be more then 6 chars."
            result = false
        }
        if (binding.etConfirmPassword.text.isEmpty()) {
            binding.etConfirmPassword.error = "Please enter confirm password."
            result = false
        }
        if (binding.etConfirmPassword.text.toString().length < 6) {
            binding.etConfirmPassword.error = "Password should be more then 6 chars."
            result = false
        }
        // With ignoreCase = false the comparison is case-sensitive: "Secret1" and "secret1" do not
        // match.
        if (!binding.etPassword.text.toString()
                .equals(binding.etConfirmPassword.text.toString(), false)
        ) {
            snackbar(requireView(), "Password not match.")
            result = false
        }
        if (binding.etAbout.text.isEmpty()) {
            binding.etAbout.error = "Please enter something about yourself."
            result = false
        }
        if (!binding.cbTerms.isChecked) {
            snackbar(
                requireView(),
                "Please accept you readout our terms and conditions."
            )
            result = false
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result delivered to this fragment is handled here; since the image picker is the
        // only activity started for a result, RESULT_OK is taken as a picked image.
        when (resultCode) {
            Activity.RESULT_OK -> {
                //Image Uri will not be null for RESULT_OK
                imageFileUri = data?.data!!
                // The URI's path is wrapped as a File so submitRegisterRequest can stream it as
                // the image part.
                imageFile = File(imageFileUri?.path!!)
                binding.imgProfile.setImageURI(imageFileUri)
                isImageChoosen = true
            }
            ImagePicker.RESULT_ERROR -> {
                // The picker's own error text is shown for its error code; any other non-OK code,
                // including a back press, counts as cancelled.
                snackbar(requireView(), ImagePicker.getError(data))
            }
            else -> {
                snackbar(requireView(), "Task Cancelled")
            }
        }
    }


    private fun submitRegisterRequest() {
        Utility.hideSoftKeyboard(requireActivity())
        // The bar stays visible until the observer gets a Success or Failure.
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE

        // Each text value is sent as its own text/plain form part; the map keys below are the
        // field names the request uses.
        var name: RequestBody = binding.etName.text.toString()
            .toRequestBody("text/plain".toMediaTypeOrNull())

        var email: RequestBody = binding.etEmail.text.toString()
            .toRequestBody("text/plain".toMediaTypeOrNull())

        var date_of_birth: RequestBody = binding.etDateOfBirth.text.toString()
            .toRequestBody("text/plain".toMediaTypeOrNull())

        var password: RequestBody = binding.etPassword.text.toString()
            .toRequestBody("text/plain".toMediaTypeOrNull())

        var about_us: RequestBody = binding.etAbout.text.toString()
            .toRequestBody("text/plain".toMediaTypeOrNull())

        var gender_request: RequestBody = genderStr
            .toRequestBody("text/plain".toMediaTypeOrNull())

        var country_code: RequestBody = contryCodeStr
            .toRequestBody("text/plain".toMediaTypeOrNull())

        var mobile: RequestBody = mobileStr
            .toRequestBody("text/plain".toMediaTypeOrNull())

        var latitude: RequestBody = latitudeStr
            .toRequestBody("text/plain".toMediaTypeOrNull())

        var longitude: RequestBody = longitudeStr
            .toRequestBody("text/plain".toMediaTypeOrNull())

        var city: RequestBody = cityStr
            .toRequestBody("text/plain".toMediaTypeOrNull())


        var parts: ArrayList<MultipartBody.Part> = ArrayList()


        // The image is added as a separate file part named "image" only when a file was picked;
        // isValid already blocks submission without one.
        if (imageFile != null) {
            AppDebugLog.print("imageFileUri : " + imageFile?.absolutePath)
            val part = MultipartBody.Part.createFormData(
                "image",
                imageFile?.name,
                imageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
            )
            parts.add(part)
        }

        var map: HashMap<String, RequestBody> = HashMap()
        map.put("name", name)
        map.put("email", email)
        map.put("date_of_birth", date_of_birth)
        map.put("password", password)
        map.put("about_us", about_us)
        map.put("gender", gender_request)
        map.put("country_code", country_code)
        map.put("mobile", mobile)
        map.put("latitude", latitude)
        map.put("longitude", longitude)
        map.put("city", city)

        // The tag "REGISTER_MEMBER" comes back as requestTag in the response, which is how the
        // observer knows which request finished.
        viewModel.multipartApiCall(
            "https://app-backend.example/api/register",
            parts,
            map,
            "REGISTER_MEMBER"
        )
    }

    private fun handleMultiPartApiResponse() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // callbacks never touch a stale binding.
        viewModel.multiPartApiResponse.observe(viewLifecycleOwner) { getApiResponse ->
            when (getApiResponse) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val getResponse = getApiResponse.value
                        var getResponseRequestTag =
                            getResponse.get("requestTag").asString
                        AppDebugLog.print("getResponse in $getResponseRequestTag : $getResponse")
                        // Replies with any other tag are logged and otherwise ignored.
                        when (getResponseRequestTag) {
                            "REGISTER_MEMBER" -> {
                                // The server's message is shown whatever the status; only a
                                // "success" status, in any letter case, moves on to LoginActivity.
                                snackbar(requireView(), getResponse.get("message").asString)
                                if (getResponse.get("status").asString.equals("success", true)) {
                                    startActivity(
                                        Intent(
                                            requireActivity(),
                                            LoginActivity::class.java
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    (if (getApiResponse.isNetworkError) {
                        snackbar(
                            mergeProgressbarBinding.progressbar,
                            getString(R.string.err_msg_no_intenet_connection)
                        )
                    } else {
                        snackbar(
                            mergeProgressbarBinding.progressbar,
                            "Something went wrong, Please try again later!!"
                        )
                    })
                }
            }
        }
    }

}
