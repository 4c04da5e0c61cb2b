/*
 * Lets the signed-in user view and change their profile: name, email, about text, date of birth
 * and photo. On creation it registers two observers on the shared view model and fetches the
 * profile, which then fills the form. The submit button validates the form and sends its fields,
 * plus any photo picked in this session, as one multipart request. Each response carries back the
 * tag it was sent with, and each observer switches on that tag. The date of birth is kept twice:
 * once in yyyy-MM-dd for the request and once in dd-MM-yyyy in the visible field.
 */
package com.demo.datingapp.presentation.activity

import androidx.appcompat.app.AppCompatActivity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityEditMyProfileBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.model.UserDataModel
import com.demo.datingapp.utility.AppDebugLog
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * Hilt injection is declared with the explicit base class, so the class extends the Hilt_ base
 * rather than AppCompatActivity itself.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class EditMyProfileActivity : Hilt_EditMyProfileActivity() {
    lateinit var session: SessionManager
    var binding: ActivityEditMyProfileBinding? = null
    internal lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    internal lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    /**
     * Gson uses this pattern only for Date-typed fields it reads; the profile's date of birth is
     * parsed by hand further down.
     */
    val gson: Gson = GsonBuilder().setDateFormat("MMM dd, yyyy hh:mm:ss a").create()

    private var imageFileUri: Uri? = null
    private var imageFile: File? = null
    /**
     * Set only after the picker returns RESULT_OK; submitUpdateRequest attaches a photo part only
     * when this flag is set and imageFile is non-null.
     */
    private var isImageChoosen = false
    /**
     * Scoped to this activity, so the same instance backs both the profile fetch and the edit
     * request.
     */
    private val viewModel by viewModels<BaseViewModel>()
    private lateinit var date: DatePickerDialog.OnDateSetListener
    /**
     * Holds the last date chosen in the picker; the dialog opens at its fields, which start at the
     * current moment.
     */
    val myCalendar: Calendar = Calendar.getInstance()
    /**
     * API-format date (yyyy-MM-dd) sent as date_of_birth. It is written by updateLabel or by a
     * readable stored date, and stays empty if neither ran.
     */
    var dateOfBith : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditMyProfileBinding.inflate(layoutInflater)
        // Both merged layouts are bound against the same root, so their views are looked up inside
        // this activity's layout.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {

        session = SessionManager(this@EditMyProfileActivity)
        mergeToolbarBinding.lblScreenTitle.text = "Edit Information"
        mergeToolbarBinding.btnBack.setOnClickListener {
            finish()
        }
        // Both observers are attached here; the profile fetch is started between them, and its
        // response is handled by handleApiResponse.
        handleApiResponse()
        getMyProfileRequest()
        handleMultiPartApiResponse()
        binding!!.btnChooseImage.setOnClickListener {
            // Crops square and caps the result at 5120 KB and 720x1080 pixels; the result arrives
            // in onActivityResult.
            ImagePicker.with(this@EditMyProfileActivity)
                .cropSquare()
                .compress(5120)
                .maxResultSize(720, 1080)
                .start()
        }

        binding!!.btnSubmit.setOnClickListener {

            if (isValid()) {
                submitUpdateRequest()
            }
        }

        // monthOfYear is zero-based, like Calendar.MONTH, so it is stored unchanged; a value of 6
        // means July.
        date = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateLabel()
        }
        binding!!.etDateOfBirth.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Clears the "Please enter date of birth." error set by isValid as soon as the field
            // has text again.
            override fun afterTextChanged(editable: Editable) {
                if (binding!!.etDateOfBirth.text.toString().isNotEmpty()) {
                    binding!!.etDateOfBirth.error = null
                }
            }
        })
        binding!!.etDateOfBirth.setOnClickListener {
            // The upper bound is today minus 18 years minus one day. The lower bound, d, is today
            // minus 90 years plus one day. Only dates inside that window can be picked.
            val c = Calendar.getInstance()
            // 18 YEAR Minus
            c.add(Calendar.YEAR, -18)
            c.add(Calendar.DATE, -1)
            val d = Calendar.getInstance()
            d.add(Calendar.YEAR, -90)
            d.add(Calendar.DATE, 1)

            val datePickerDialog = DatePickerDialog(
                this,
                date,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            )
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis() - 1000
            // This assignment decides the final upper limit, because it replaces the value set on
            // the previous line.
            datePickerDialog.datePicker.maxDate = c.getTime().getTime()
            datePickerDialog.datePicker.minDate = d.getTime().getTime()
            datePickerDialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode alone, so any result delivered to this activity is treated as an
        // image pick.
        when (resultCode) {
            Activity.RESULT_OK -> {
                //Image Uri will not be null for RESULT_OK
                imageFileUri = data?.data!!
                // The file is built from the URI's path, so it stands for the picked image only
                // when that URI points to a local file.
                imageFile = File(imageFileUri!!.path!!)
                binding!!.imgProfile.setImageURI(imageFileUri)
                isImageChoosen = true
            }
            ImagePicker.RESULT_ERROR -> {
                mergeToolbarBinding.lblScreenTitle.snackbar(ImagePicker.getError(data))
            }
            else -> {
                AppDebugLog.print("Task Cancelled")
            }
        }

    }

    /**
     * Writes the same picked day in two shapes. For example, the 3rd day of month index 6 gives
     * "…-07-03" in dateOfBith and "03-07-…" in the field.
     */
    private fun updateLabel() {
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        val myFormat1 = "dd-MM-yyyy"
        val sdf1 = SimpleDateFormat(myFormat1, Locale.US)
        dateOfBith = sdf.format(myCalendar.time)
        binding!!.etDateOfBirth.setText(sdf1.format(myCalendar.time))
    }

    private fun getMyProfileRequest() {

        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        val API = "https://api.example/api/get-profile"
        // Copies the session value stored under KEY_TOCKEN into Application.headerTocken before
        // the call is made.
        Application.headerTocken = session.getUserData("KEY_TOCKEN")
        // The tag passed here comes back as requestTag and is matched in handleApiResponse.
        viewModel.getDataApiCall(API, "GET_MY_PROFILE")
    }

    private fun isValid(): Boolean {
        // Every empty field gets its own error, not just the first one
        var valid = true
        if (binding!!.etName.text.isEmpty()) {
            binding!!.etName.error = "Please enter name."
            valid = false
        }
        // Checks the visible field, not dateOfBith. Both are filled together by updateLabel or by
        // the profile load.
        if (binding!!.etDateOfBirth.text.isEmpty()) {
            binding!!.etDateOfBirth.error = "Please enter date of birth."
            valid = false
        }
        if (binding!!.etAbout.text.isEmpty()) {
            binding!!.etAbout.error = "Please enter something about yourself."
            valid = false
        }
        return valid
    }

    private fun submitUpdateRequest() {
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        val API = "https://api.example/api/edit-profile"

        val requestNameBody =
            binding!!.etName.text.toString()
                .toRequestBody("text/plain".toMediaTypeOrNull())
        val requestEmailBody =
            binding!!.etEmail.text.toString()
                .toRequestBody("text/plain".toMediaTypeOrNull())
        val requestDOBBody =
            dateOfBith
                .toRequestBody("text/plain".toMediaTypeOrNull())
        val requestAboutUsBody =
            binding!!.etAbout.text.toString()
                .toRequestBody("text/plain".toMediaTypeOrNull())
        // Stays empty when no new photo was picked, so the request then carries only the four text
        // fields.
        var photoParts = java.util.ArrayList<MultipartBody.Part>()
        if (isImageChoosen) {
            if (imageFile != null) {
                AppDebugLog.print("imageFileUri : ${imageFile?.absolutePath}")
                val fileReqBody = imageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                val part =  MultipartBody.Part.createFormData(
                    "image",
                    imageFile?.name,
                    fileReqBody
                )
                photoParts.add(part)
            }
        }
        // The map keys are the form field names of the multipart request, and each value is sent
        // as text/plain.
        val map = HashMap<String, RequestBody>()
        map["name"] = requestNameBody
        map["email"] = requestEmailBody
        map["date_of_birth"] = requestDOBBody
        map["about_us"] = requestAboutUsBody
        // The tag "EDIT_PROFILE" is the value handleMultiPartApiResponse switches on.
        viewModel.multipartApiCall(API, photoParts, map, "EDIT_PROFILE")
    }

    private fun handleApiResponse() {
        viewModel.getApiResponse.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // Runs on the main thread through lifecycleScope, so the views can be updated
                    // directly.
                    lifecycleScope.launch {
                        val object1: JsonObject = it.value
                        val getType = object1["requestTag"].asString
                        AppDebugLog.print("getResponse in $getType : ${it.value}")

                        // The spinner is hidden for every successful response, whatever its tag or
                        // status.
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        when (getType) {
                            "GET_MY_PROFILE" -> {
                                val status = object1["status"].asString
                                // The comparison ignores case, so "Success" also counts. Any other
                                // status leaves the form untouched.
                                if (status.equals("success", true)) {
                                    val getDataArray = object1.get("data").asJsonObject

                                    val userDataModel: UserDataModel = gson.fromJson(
                                        getDataArray,
                                        UserDataModel::class.java
                                    )
                                    AppDebugLog.print("photo url : ${Application.memberPhotoUrl + userDataModel.image}")
                                    // The image field is appended to Application.memberPhotoUrl.
                                    // The placeholder drawable shows while loading and again if
                                    // the load fails.
                                    Picasso.get().load(Application.memberPhotoUrl + userDataModel.image)
                                        .error(R.drawable.ic_user_placeholder)
                                        .placeholder(R.drawable.ic_user_placeholder)
                                        .into(binding!!.imgProfile)
                                    binding!!.etName.setText(userDataModel.name)
                                    binding!!.etEmail.setText(userDataModel.email)
                                    binding!!.etAbout.setText(userDataModel.aboutUs)
                                    // This pre-fills the API-format date so that a submit without
                                    // reopening the picker still sends the stored date. A missing
                                    // or unreadable date leaves the field empty.
                                    val storedDob = userDataModel.dateOfBirth
                                    val fmt = SimpleDateFormat("yyyy-MM-dd")
                                    // This expects yyyy-MM-dd and any other shape is skipped. It
                                    // formats with the default locale, unlike updateLabel.
                                    val date = try {
                                        if (storedDob != null) fmt.parse(storedDob) else null
                                    } catch (e: java.text.ParseException) {
                                        null
                                    }
                                    if (date != null) {
                                        // The non-null assertion holds because date is non-null
                                        // only when storedDob was non-null and parsed.
                                        dateOfBith = storedDob!!
                                        val fmtOut = SimpleDateFormat("dd-MM-yyyy")
                                        binding!!.etDateOfBirth.setText(fmtOut.format(date))
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
                is Resource.Failure -> {
                    // A failure hides the spinner and shows one of two messages, chosen by
                    // isNetworkError.
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    if (it.isNetworkError) mergeProgressbarBinding.progressbar.snackbar(
                        getString(R.string.err_msg_no_intenet_connection))
                    else mergeProgressbarBinding.progressbar.snackbar(
                        "Something went wrong, Please try again later!!")

                    AppDebugLog.print("Something went wrong, Please try again later!!")
                }
            }
        }

    }

    private fun handleMultiPartApiResponse() {
        viewModel.multiPartApiResponse.observe(this@EditMyProfileActivity) {
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        // Unlike the profile observer, this one hides the spinner before reading
                        // the tag.
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        val object1: JsonObject = it.value
                        val getType = object1["requestTag"].asString
                        AppDebugLog.print("getResponse in $getType : ${it.value}")
                        when (getType) {
                            "EDIT_PROFILE" -> {
                                // The server's message is shown whatever the status value is.
                                mergeToolbarBinding.lblScreenTitle.snackbar(
                                    object1.get("message").asString)
                                val status = object1["status"].asString
                                if (status.equals("success", true)) {
                                }
                            }
                            else -> {}
                        }
                    }
                }
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Uses the same two messages as the profile observer; this branch writes
                    // nothing to the debug log.
                    if (it.isNetworkError) mergeProgressbarBinding.progressbar.snackbar(
                        getString(R.string.err_msg_no_intenet_connection))
                    else mergeProgressbarBinding.progressbar.snackbar(
                        "Something went wrong, Please try again later!!")
                }
            }
        }
    }
}
