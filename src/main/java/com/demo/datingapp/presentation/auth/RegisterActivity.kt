/*
 * Collects a new member's profile (photo, name, email, birth date, password, about text, terms
 * acceptance) and sends it as one multipart registration request, together with gender, phone and
 * location values passed in through the launching intent. Setup runs once from onCreate: init
 * copies the intent extras into fields, wires the click listeners and registers the response
 * observer before any submit can happen. The date picker writes the chosen day into a shared
 * calendar and two date strings, and the image picker's result is read back in onActivityResult.
 * Submit runs isValid, then submitRegisterRequest builds text parts plus an optional image part
 * and hands them to AuthViewModel, and the observer hides the progress bar and reacts to the
 * reply.
 */
package com.demo.datingapp.presentation.auth

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.Utility
import com.demo.datingapp.databinding.ActivityRegisterBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.extension.isValidEmail
import com.demo.datingapp.extension.snackbar
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.activity.CmsActivity
import com.demo.datingapp.presentation.activity.LoginActivity
import com.demo.datingapp.utility.AppDebugLog
import com.github.dhaval2404.imagepicker.ImagePicker
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@AndroidEntryPoint(AppCompatActivity::class)
class RegisterActivity : Hilt_RegisterActivity() {
    lateinit var binding: ActivityRegisterBinding

    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    private val viewModel: AuthViewModel by viewModels()

    /**
     * Filled from the launching intent in init and sent unchanged as form fields; the same holds
     * for the six fields below.
     */
    private var genderStr: String = ""

    private var contryCodeStr: String = ""
    private var mobileStr: String = ""
    private var latitudeStr: String = ""
    private var longitudeStr: String = ""
    private var cityStr: String = ""
    private var addressStr: String = ""

    /**
     * Birth date in yyyy-MM-dd form for the request body, while the text field shows dd-MM-yyyy;
     * both are set together in updateLabel.
     */
    var dateOfBith = ""
    /**
     * Starts at today and keeps the last picked date, so reopening the picker starts on the
     * previous choice.
     */
    val myCalendar: Calendar = Calendar.getInstance()
    private lateinit var date: DatePickerDialog.OnDateSetListener

    /**
     * Set only by a successful picker result and checked by isValid, which blocks submission until
     * a photo has been chosen.
     */
    private var isImageChoosen: Boolean = false
    private var imageFileUri: Uri? = null
    private var imageFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        // The progress bar layout is bound against the same root view, so its progressbar view
        // serves both as a loading indicator and as the anchor for every snackbar here.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding.root)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        AppDebugLog.print("genderStr : " + intent.getStringExtra("genderArg"))
        AppDebugLog.print("contryCodeArg : " + intent.getStringExtra("contryCodeArg"))
        AppDebugLog.print("mobileArg : " + intent.getStringExtra("mobileArg"))
        AppDebugLog.print("latitudeArg : " + intent.getStringExtra("latitudeArg"))
        AppDebugLog.print("longitudeArg : " + intent.getStringExtra("longitudeArg"))
        AppDebugLog.print("cityArg : " + intent.getStringExtra("cityArg"))
        AppDebugLog.print("addressArg : " + intent.getStringExtra("addressArg"))
        // getStringExtra returns null for a missing key, and toString on null yields the text
        // "null", so absent extras are sent as that literal word.
        genderStr = intent.getStringExtra("genderArg").toString()
        contryCodeStr = intent.getStringExtra("contryCodeArg").toString()
        mobileStr = intent.getStringExtra("mobileArg").toString()
        latitudeStr = intent.getStringExtra("latitudeArg").toString()
        longitudeStr = intent.getStringExtra("longitudeArg").toString()
        cityStr = intent.getStringExtra("cityArg").toString()
        addressStr = intent.getStringExtra("addressArg").toString()
        binding.cardBack.setOnClickListener {
            finish()
        }

        binding.tvTerms.setOnClickListener {
            val intent = Intent(this, CmsActivity::class.java)
            intent.putExtra("key_cms_tag", "terms-and-condition")
            startActivity(intent)
        }

        binding.btnSubmit.setOnClickListener {
            if (isValid()) {
                submitRegisterRequest()
            }
        }

        // Copies the picked year, month and day into myCalendar, then refreshes both date
        // representations.
        date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateLabel()
        }
        binding.etDateOfBirth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Clears the "Please enter date of birth." error from isValid once the picker has
                // filled the field.
                if (binding.etDateOfBirth.getText().toString() != "") {
                    binding.etDateOfBirth.error = null
                }
            }
        })
        binding.etDateOfBirth.setOnClickListener {
            Utility.hideSoftKeyboard(this)
            // Birth date must lie between 90 and 18 years ago
            val maxDate = Calendar.getInstance()
            // The latest selectable birth date is 18 years and one day before today, so on the
            // 15th of a month the picker stops at the 14th of that month 18 years back; the
            // earliest is 90 years back plus one day.
            maxDate.add(Calendar.YEAR, -18)
            maxDate.add(Calendar.DATE, -1)
            val minDate = Calendar.getInstance()
            minDate.add(Calendar.YEAR, -90)
            minDate.add(Calendar.DATE, 1)
            val dialog: DatePickerDialog =
                DatePickerDialog(
                    this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)
                )
            dialog.datePicker.setMaxDate(System.currentTimeMillis() - 1000);
            // This assignment sets the picker's upper bound to the 18-year limit computed above.
            dialog.datePicker.maxDate = maxDate.time.time;
            dialog.datePicker.minDate = minDate.time.time;
            dialog.show()
        }

        // Password visible/hide toggle
        binding.imgShowPassword.setOnClickListener(View.OnClickListener {
            // Shows the plain text when the field currently masks it and masks it otherwise,
            // switching the eye icon to match.
            if (binding.etPassword!!.transformationMethod.javaClass.simpleName == "PasswordTransformationMethod") {
                binding.etPassword!!.transformationMethod = SingleLineTransformationMethod()
                binding.imgShowPassword?.setImageDrawable(resources.getDrawable(R.drawable.ic_hide_password))
            } else {
                binding.etPassword!!.transformationMethod = PasswordTransformationMethod()
                binding.imgShowPassword?.setImageDrawable(resources.getDrawable(R.drawable.ic_show_password))
            }
            // Moves the cursor to the end after the transformation method changes.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        })

        // Confirm password visible/hide toggle
        binding.imgShowConfirmPassword.setOnClickListener(View.OnClickListener {
            if (binding.etConfirmPassword!!.transformationMethod.javaClass.simpleName == "PasswordTransformationMethod") {
                binding.etConfirmPassword!!.transformationMethod = SingleLineTransformationMethod()
                binding.imgShowConfirmPassword?.setImageDrawable(resources.getDrawable(R.drawable.ic_hide_password))
            } else {
                binding.etConfirmPassword!!.transformationMethod = PasswordTransformationMethod()
                binding.imgShowConfirmPassword?.setImageDrawable(resources.getDrawable(R.drawable.ic_show_password))
            }
            binding.etConfirmPassword.setSelection(binding.etConfirmPassword.text.length)
        })

        binding.btnChooseImage.setOnClickListener {
            // Crops to a square and bounds size and dimensions; the picked file comes back through
            // onActivityResult.
            ImagePicker.with(this)
                .cropSquare()
                .compress(5120)
                .maxResultSize(720, 1080)
                .start()
        }
        // Registered once here so that a response arriving after a submit is always observed while
        // the activity is started.
        handleMultiPartApiResponse()

    }

    private fun updateLabel() {
        val myFormat = "yyyy-MM-dd"
        val myFormat2 = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        val sdf2 = SimpleDateFormat(myFormat2, Locale.US)
        dateOfBith = sdf.format(myCalendar.getTime())
        // Example: picking 5 March of year Y stores "Y-03-05" for the server and shows "05-03-Y"
        // in the field.
        binding.etDateOfBirth.setText(sdf2.format(myCalendar.getTime()))
    }

    /**
     * Runs every check without returning early, so all failing fields get their error at once;
     * returns true only if no check failed.
     */
    private fun isValid(): Boolean {
        var isVerify = true
        if (!isImageChoosen) {
            isVerify = false
            mergeProgressbarBinding.progressbar.snackbar("Please choose your profile picture.")
        }
        if (binding.etName.text.length == 0) {
            isVerify = false
            binding.etName.setError("Please enter name.")
        }
        if (binding.etEmail.getText().length == 0) {
            isVerify = false
            binding.etEmail.setError("Please enter email.")
        } else if (!binding.etEmail.text.toString().isValidEmail()) {
            isVerify = false
            binding.etEmail.setError("Please enter valid email.")
        }
        if (binding.etDateOfBirth.text.length == 0) {
            isVerify = false
            binding.etDateOfBirth.setError("Please enter date of birth.")
        }

        // An empty password is also shorter than 6, so the length check below runs as well and its
        // message replaces this one; the confirm field behaves the same way.
        if (binding.etPassword.text.length == 0) {
            isVerify = false
            binding.etPassword.setError("Please enter password.")
        }
        if (binding.etPassword.text.toString().length < 6) {
            isVerify = false
            binding.etPassword.setError("Password should be more then 6 chars.")
        }
        if (binding.etConfirmPassword.text.length == 0) {
            isVerify = false
            binding.etConfirmPassword.setError("Please enter confirm password.")
        }
        if (binding.etConfirmPassword.text.toString()
                .length < 6
        ) {
            isVerify = false
            binding.etConfirmPassword.setError("Password should be more then 6 chars.")
        }
        // Compared as plain strings, so passwords that differ only in case count as a mismatch.
        if (binding.etPassword.text.toString() != binding.etConfirmPassword.text.toString()) {
            isVerify = false
            mergeProgressbarBinding.progressbar.snackbar("Password not match.")
        }
        if (binding.etAbout.text.length == 0) {
            isVerify = false
            binding.etAbout.setError("Please enter something about yourself.")
        }
        if (!binding.cbTerms.isChecked) {
            isVerify = false
            mergeProgressbarBinding.progressbar.snackbar("Please accept you readout our terms and conditions.")
        }

        return isVerify
    }

    /**
     * Any RESULT_OK result is treated as a picked image whose data URI has a file path, which is
     * then wrapped in a File for upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                imageFileUri = data?.data!!
                imageFile = File(imageFileUri?.path!!)
                binding.imgProfile.setImageURI(imageFileUri)
                isImageChoosen = true
            }
            ImagePicker.RESULT_ERROR -> {
                // Shows the picker's own error text for the returned intent.
                mergeProgressbarBinding.progressbar.snackbar(ImagePicker.getError(data))
            }
            else -> {
                mergeProgressbarBinding.progressbar.snackbar("Task Cancelled")
            }
        }
    }

    /**
     * Runs only after isValid returns true; the progress bar shown here is hidden again by the
     * response observer.
     */
    private fun submitRegisterRequest() {
        Utility.hideSoftKeyboard(this@RegisterActivity)
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE

        val name = binding.etName.text.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val email = binding.etEmail.text.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Sends the yyyy-MM-dd string from updateLabel, not the dd-MM-yyyy text the user sees.
        val date_of_birth = dateOfBith.toRequestBody("text/plain".toMediaTypeOrNull())
        val password =
            binding.etPassword.text.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val aboutus =
            binding.etAbout.text.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val gender = genderStr.toRequestBody("text/plain".toMediaTypeOrNull())
        val country_code = contryCodeStr.toRequestBody("text/plain".toMediaTypeOrNull())
        val mobile = mobileStr.toRequestBody("text/plain".toMediaTypeOrNull())
        val latitude = latitudeStr.toRequestBody("text/plain".toMediaTypeOrNull())
        val longitude = longitudeStr.toRequestBody("text/plain".toMediaTypeOrNull())
        val city = cityStr.toRequestBody("text/plain".toMediaTypeOrNull())
        val address = addressStr.toRequestBody("text/plain".toMediaTypeOrNull())

        val multiPartImages = ArrayList<MultipartBody.Part>()
        // The photo becomes one part under the form name "image"; with no file the list stays
        // empty and only the text fields go out.
        if (imageFile != null) {
            AppDebugLog.print("imageFileUri : " + imageFile?.absolutePath)
            val fileReqBody: RequestBody = imageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
            val part: MultipartBody.Part =
                MultipartBody.Part.createFormData("image", imageFile?.name, fileReqBody)
            multiPartImages.add(part)
        }

        // Keys are the form field names for the text parts and are sent as given.
        val map: HashMap<String, RequestBody> = HashMap()
        map["name"] = name
        map["email"] = email
        map["date_of_birth"] = date_of_birth
        map["password"] = password
        map["about_us"] = aboutus
        map["gender"] = gender
        map["country_code"] = country_code
        map["mobile"] = mobile
        map["latitude"] = latitude
        map["longitude"] = longitude
        map["city"] = city
        map["address"] = address
        // The tag is echoed back in the response as requestTag, which the observer matches against
        // "REGISTER_MEMBER" before acting.
        viewModel.multipartApiCall(
            "https://backend.example/api/register",
            multiPartImages, map, "REGISTER_MEMBER"
        )
    }

    private fun handleMultiPartApiResponse() {
        viewModel.multiPartApiResponse.observe(this) { result ->
            when (result) {
                is Resource.Success -> lifecycleScope.launch {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Assumes the response JSON holds requestTag, message and status as strings; a
                    // missing key would fail at the get call.
                    val requestTag = result.value.get("requestTag").asString
                    AppDebugLog.print("getResponse in " + requestTag + " : " + result.value)
                    if (requestTag == "REGISTER_MEMBER") {
                        mergeProgressbarBinding.progressbar.apply {
                            snackbar(result.value.get("message").asString)
                        }
                        // Status is compared ignoring case, so "SUCCESS" also counts as success;
                        // for any other status only the message is shown.
                        if (result.value.get("status").asString.equals("success", true)) {
                            val intent = Intent(this@RegisterActivity, LoginActivity::class.java)
                            // Starts login in a new task with the old one cleared, so Back cannot
                            // return to this form.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                            val handler = Handler()
                            // Login opens 600 ms after the success message appears.
                            handler.postDelayed(
                                {
                                    startActivity(intent)
                                },
                                600
                            )
                        }
                    }
                }
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Network failures get the no-connection string resource; every other failure
                    // gets one generic message.
                    if (result.isNetworkError) mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    else
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                }
            }
        }
    }


}
