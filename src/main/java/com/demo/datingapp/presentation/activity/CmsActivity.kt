/*
 * Shows one content page fetched from the server, chosen by a tag in the launching intent.
 * onCreate inflates the layout, binds the back-toolbar and progress-bar include layouts onto the
 * same root, and then calls init. init reads the tag, registers the response observer and sends
 * the request labelled "GET_CMS". The observer hides the spinner on every Success or Failure. On a
 * success status it fills in the title and the HTML content, and otherwise it shows a snackbar
 * message.
 */
package com.demo.datingapp.presentation.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.demo.datingapp.R
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.data.viewmodel.BaseViewModel
import com.demo.datingapp.databinding.ActivityCmsBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.databinding.LayoutToolbarBackBinding
import com.demo.datingapp.network.Resource
import com.demo.datingapp.utility.AppDebugLog
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Make call and get response from server of CMS
 */
@AndroidEntryPoint(BaseActivity::class)
class CmsActivity : Hilt_CmsActivity() {
    var binding: ActivityCmsBinding? = null
    private val viewModel: BaseViewModel by viewModels()
    /**
     * Stays empty until init runs, then becomes the last path segment of the request URL.
     */
    private var cmsTag = ""
    lateinit var mergeToolbarBinding: LayoutToolbarBackBinding
    lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCmsBinding.inflate(layoutInflater)
        // Both include bindings look up their views inside the same root, so the included layouts
        // must be part of the activity_cms layout.
        mergeToolbarBinding = LayoutToolbarBackBinding.bind(binding!!.root)
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)
        init()
    }

    /**
     * function for initialize all variable and UI
     */
    private fun init() {
        mergeToolbarBinding.btnBack.setOnClickListener { finish() }
        // If the extra is missing, toString on the null value gives the text "null", and that text
        // goes into the URL.
        cmsTag = intent.getStringExtra("key_cms_tag").toString()
        handleApiResponse()
        getCMSDataRequest()
    }

    /**
     * Make CMS data request
     */
    private fun getCMSDataRequest() {
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
        // The second argument is a request tag, and the observer below acts only on responses
        // whose requestTag field equals "GET_CMS".
        viewModel.getDataApiCall("https://dating.example/api/cms/${cmsTag}", "GET_CMS")
    }

    /**
     * Get the Response of CMS data request
     */
    private fun handleApiResponse() {
        // Observing with this activity as the lifecycle owner stops delivery once it is destroyed,
        // so the bindings touched below are used only while the activity exists.
        viewModel.getApiResponse.observe(this) { it ->
            when (it) {
                is Resource.Success -> {
                    lifecycleScope.launch {
                        val data = it.value as JsonObject
                        val requestTag = data["requestTag"].asString
                        AppDebugLog.print("getResponse in $requestTag : ${it.value}")
                        // The spinner is hidden before the tag is checked, so it also disappears
                        // for responses that carry any other tag.
                        mergeProgressbarBinding.progressbar.visibility = View.GONE
                        when (requestTag) {
                            "GET_CMS" -> {
                                // The comparison ignores case, so "Success" and "SUCCESS" also
                                // count as success.
                                if (data["status"].asString.equals("success", true)) {
                                    val dataObject = data["data"].asJsonObject
                                    mergeToolbarBinding.lblScreenTitle.text = dataObject["page_title"].asString
                                    // The content is decoded twice: the first pass turns escaped
                                    // markup such as "&lt;b&gt;Hi&lt;/b&gt;" into "<b>Hi</b>", and
                                    // the second renders it as bold "Hi".
                                    binding!!.lblContent.text = HtmlCompat.fromHtml(HtmlCompat.fromHtml(dataObject["page_content"].asString, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY)
                                } else {
                                    // The message text comes straight from the server response,
                                    // and the snackbar is attached to the progress bar view.
                                    mergeProgressbarBinding.progressbar.snackbar(data["message"].asString)
                                }
                            }
                        }
                    }
                }
                is Resource.Failure -> {
                    mergeProgressbarBinding.progressbar.visibility = View.GONE
                    // Network errors get a localized string resource, while every other failure
                    // gets a fixed English message.
                    if (it.isNetworkError) {
                        mergeProgressbarBinding.progressbar.snackbar(getString(R.string.err_msg_no_intenet_connection))
                    } else {
                        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again later!!")
                    }
                    AppDebugLog.print("Something went wrong, Please try again later!!")
                }
            }
        }
    }
}
