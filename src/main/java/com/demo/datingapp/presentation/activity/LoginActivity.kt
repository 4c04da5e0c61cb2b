/*
 * Signs a user in, and first loads app-wide settings from the server. In onCreate, one observer is
 * attached to the view model's shared response LiveData, and then the common request is posted.
 * The login request is posted later, and only after the submit button's validation passes. Both
 * requests go through postDataApiCall and come back on the same stream, so the observer reads the
 * "requestTag" field to pick the branch. The common branch fills static URL fields on Application
 * and stores topic names in SessionManager. The login branch stores the user, subscribes to a call
 * topic built from those stored values, and then opens MainActivity.
 */
package com.demo.datingapp.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.View
import android.view.Window
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.application.Application
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.Utility
import com.demo.datingapp.common.getAppVersionName
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityLoginBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.extension.isValidEmail
import com.demo.datingapp.network.Resource
import com.demo.datingapp.presentation.auth.WelcomeActivity
import com.demo.datingapp.presentation.model.CommonResponse
import com.demo.datingapp.presentation.model.UserDataModel
import com.demo.datingapp.utility.AppDebugLog
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The explicit-base form of the Hilt annotation needs the class to extend Hilt_LoginActivity,
 * which lets Hilt provide the view model returned by viewModels().
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity() {
    /**
     * Both requests share this one view model, so every reply, common or login, arrives on its
     * single postApiResponse stream.
     */
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Assigned in onCreate, and every later use dereferences it with !!, so nothing may touch it
     * before onCreate runs.
     */
    var binding: ActivityLoginBinding?=null
    /**
     * Shown when a valid login is submitted and hidden again on every Success or Failure reply.
     */
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding
    lateinit var session: SessionManager
    /**
     * Holds the last parsed common settings, which are also copied into
     * Application.commonResponse.
     */
    var commonResponseModel: CommonResponse? = null

    /**
     * Gson uses this pattern for date fields in CommonResponse and UserDataModel, so dates sent in
     * any other pattern will not parse.
     */
    val gson = GsonBuilder()
        .setDateFormat("MMM dd, yyyy hh:mm:ss a")
        .create()

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before any content is set, which is why this runs
        // ahead of super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTION_BAR)
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        binding = ActivityLoginBinding.inflate(layoutInflater)
        // Binds the progress layout to the login root, so its progress bar is looked up inside the
        // same inflated tree.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)

        setContentView(binding!!.root)

        session = SessionManager(this@LoginActivity)

        // The observer is attached before any request is posted, so the common reply and the later
        // login reply are both dispatched to it.
        handleApiResponse()

        commonRequest()
        binding!!.imgShowPassword.setOnClickListener {
            // Hidden mode is detected by the transformation's simple class name. On the first tap
            // a masked field matches, turns visible and shows the hide icon; on the next tap it is
            // masked again.
            if (binding!!.etPassword.transformationMethod.javaClass.simpleName == "PasswordTransformationMethod") {
                binding!!.etPassword.transformationMethod = SingleLineTransformationMethod()
                binding!!.imgShowPassword.setImageDrawable(resources.getDrawable(R.drawable.ic_hide_password))
            } else {
                binding!!.etPassword.transformationMethod = PasswordTransformationMethod()
                binding!!.imgShowPassword.setImageDrawable(resources.getDrawable(R.drawable.ic_show_password))
            }
            // Changing the transformation moves the cursor, so it is put back at the end of the
            // text.
            binding!!.etPassword.setSelection(binding!!.etPassword.text.length)
        }

        binding!!.btnSubmit.setOnClickListener {
            // The progress bar appears only when validation passes; otherwise the field errors
            // that isValid set stay visible.
            if (isValid()) {
                mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
                submitLoginRequest()
            }
        }

        binding!!.btnRegister.setOnClickListener {
            val intent = Intent(this@LoginActivity, WelcomeActivity::class.java)
            startActivity(intent)
        }

        binding!!.btnForgotPassword.setOnClickListener {
            val intent = Intent(this@LoginActivity, ForgotPasswordActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Runs once per onCreate; its reply fills the shared URL fields and the topic names that the
     * login branch relies on.
     */
    private fun commonRequest(){
        val hashMapParam = HashMap<String, String>()
        hashMapParam["user_agent"] = "NI-AOS"
        // The !! throws if the version name comes back null.
        hashMapParam["latest_android_app_version"] = getAppVersionName(this@LoginActivity)!!

        // The last argument is the tag that the observer compares against the reply's requestTag
        // to choose the common branch.
        viewModel.postDataApiCall("https://api.example/api/common-request", hashMapParam,"COMMON_REQUEST")
    }


    /**
     * Checks every field before returning, so several errors can show at once. An empty email and
     * an empty password both get errors and the result is false. The two email checks exclude each
     * other, and the password is only checked for emptiness.
     */
    private fun isValid(): Boolean {
        var isReturn = true
        if(binding?.etEmail!!.text.isEmpty()){
            binding?.etEmail!!.error = "Please enter email."
            isReturn = false
        }else if(!isValidEmail(binding?.etEmail!!.text.toString())){
            binding?.etEmail!!.error = "Please enter valid email."
            isReturn = false
        }

        if (binding?.etPassword!!.text.isEmpty()) {
            binding?.etPassword!!.error = "Please enter password."
            isReturn = false
        }

        return isReturn
    }

    /**
     * Hides the keyboard, then sends the typed credentials together with the stored FCM id. The !!
     * on getFCMID throws if no id has been stored.
     */
    private fun submitLoginRequest(){
        Utility.hideSoftKeyboard(this)
        val hashMapParam = HashMap<String, String>()
        hashMapParam["user_agent"] = "NI-AOS"
        hashMapParam["email"] = binding?.etEmail!!.text.toString()
        hashMapParam["password"] = binding?.etPassword!!.text.toString()
        hashMapParam["device_tocken"] = session.getFCMID()!!

        viewModel.postDataApiCall("https://api.example/api/login", hashMapParam,"LOGIN")
    }

    private fun handleApiResponse() {
        viewModel.postApiResponse.observe(this) {
            // Replies that are neither Success nor Failure are ignored.
            if (it is Resource.Success) {
                lifecycleScope.launch {

                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // The branch is chosen from this field; asString throws if it is missing.
                    val requestTag = it.value.get("requestTag").asString

                    AppDebugLog.print("getResponse in " + requestTag)

                    if(requestTag=="COMMON_REQUEST"){
                        AppDebugLog.print("getResponse in " + requestTag + " : " + it.value)
                        // The status check ignores case, so "SUCCESS" also counts.
                        if (it.value.get("status").asString.equals(
                                "success",
                                true
                            )
                        ) {
                            val data = it.value.get("data").asJsonObject
                            commonResponseModel = gson.fromJson(
                                data,
                                CommonResponse::class.java
                            )

                            Application.commonResponse = commonResponseModel!!
                            // Each media URL is mediaBaseUrl followed by one path, so a base of
                            // "m/" and a path of "p/" give "m/p/". In Kotlin, calling toString on
                            // a null base gives the text null, and a null path adds null to the
                            // end.
                            Application.mediaBaseUrl = Application.commonResponse?.mediaBaseUrl.toString() + ""
                            Application.memberPhotoUrl = Application.commonResponse?.mediaBaseUrl.toString() + Application.commonResponse?.photoUrl?.memberPhotoUrl
                            Application.memberVideoUrl = Application.commonResponse?.mediaBaseUrl.toString() + Application.commonResponse?.photoUrl?.memberVideoUrl
                            Application.giftUrl = Application.commonResponse?.mediaBaseUrl.toString() + Application.commonResponse?.photoUrl?.giftUrl
                            Application.chatAttachmentUrl = Application.commonResponse?.mediaBaseUrl.toString() + Application.commonResponse?.photoUrl?.chatAttachmentUrl

                            // Stored under "topic" and subscribed to only when the key is present
                            // and non-empty.
                            if (data.has("online_status_topic") && data.get("online_status_topic").asString.length > 0) {
                                session.storeUserData(
                                    "topic",
                                    data.get("online_status_topic").asString
                                )
                                Firebase.messaging.subscribeToTopic(data.get("online_status_topic").asString)
                                    .addOnCompleteListener { task ->
                                        if (task.isSuccessful) {
                                            AppDebugLog.print("success subscribe")
                                        } else {
                                            AppDebugLog.print("fail subscribe")
                                        }
                                    }
                            }

                            // Stored under "call_topic", which the login branch later joins with
                            // the user id.
                            if (data.has("unique_tpoic_key") && data.get("unique_tpoic_key").asString.length > 0) {
                                session.storeUserData(
                                    "call_topic",
                                    data.get("unique_tpoic_key").asString
                                )
                            }
                        }

                    }
                    else if (requestTag=="LOGIN") {

                        // The server message is shown for successful and failed logins alike.
                        snackbar(mergeProgressbarBinding.progressbar, it.value.get("message").asString)

                        if (it.value.get("status").asString.equals("success",
                                true)) {

                            val data = it.value.get("data").asJsonObject
                            val userDataModel: UserDataModel = gson.fromJson(
                                data,
                                UserDataModel::class.java
                            )
                            // The whole model is stored, and then the id, gender and token are
                            // also saved as separate keys read straight from the raw JSON.
                            session.storeUserDataModel(userDataModel)

                            session.storeUserData("key_user_id", data.get("id").asString)
                            session.storeUserData("KEY_GENDER", data.get("gender").asString)
                            session.storeUserData("KEY_TOCKEN", data.get("tocken").asString)
                            session.setIsLoggedIn(true)


                            //subscribe user topic for incomming call
                            val callNameTopic = session.getUserData("call_topic") + session.getUserData(
                                "key_user_id")
                            // The topic name is the stored call_topic followed by the user id, for
                            // example "call_" and "42" give "call_42". It depends on the common
                            // reply having been handled before login.
                            AppDebugLog.print("call topic name : $callNameTopic")
                            Firebase.messaging.subscribeToTopic(callNameTopic)
                                .addOnCompleteListener { task ->
                                    if (task.isSuccessful) {
                                        AppDebugLog.print("call topic success subscribe")
                                    } else {
                                        AppDebugLog.print("call topic fail subscribe")
                                    }
                                }

                            // open the main screen after a short delay so the message can be seen
                            val handler = Handler()
                            handler.postDelayed({
                                val intent = Intent(
                                    this@LoginActivity,
                                    MainActivity::class.java
                                )
                                // The task flags together with finish() take the login screen off
                                // the back stack, so pressing Back from MainActivity does not
                                // return here.
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                                startActivity(intent)

                                finish()
                            }, 1000)
                        }
                    }
                }

            } else if (it is Resource.Failure) {


                // Every failure hides the progress bar. Network errors show the string resource,
                // and all other failures show a generic message.
                mergeProgressbarBinding.progressbar.visibility = View.GONE

                if (it.isNetworkError) {
                    snackbar(mergeProgressbarBinding.progressbar, getString(R.string.err_msg_no_intenet_connection))
                } else {
                    snackbar(mergeProgressbarBinding.progressbar, "Something went wrong, Please try again later!!")
                }
            }
        }
    }

}
