/*
 * Shows a payment page in an embedded web view and closes itself once the page reaches a known
 * result address or fails to load. onCreate inflates the layout and binds the progress bar from
 * the same root, then init configures the web view and loads the URL from the "url" extra. The web
 * view reports back through the listener callbacks. Page start shows the progress bar and page
 * finish hides it. Page finish also compares the finished URL with the success and failure
 * addresses, and a load error shows a message before finishing.
 */
package com.demo.datingapp.presentation.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.common.snackbar
import com.demo.datingapp.databinding.ActivityPaymentProcessBinding
import com.demo.datingapp.databinding.LayoutProgressbarBinding
import com.demo.datingapp.utility.AppDebugLog
import dagger.hilt.android.AndroidEntryPoint
import im.delight.android.webview.AdvancedWebView

/**
 * Hilt generates Hilt_PaymentProcessActivity from this annotation, and the class extends that
 * generated base rather than AppCompatActivity directly.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class PaymentProcessActivity : Hilt_PaymentProcessActivity(), AdvancedWebView.Listener {

    var binding: ActivityPaymentProcessBinding? = null
    private lateinit var mergeProgressbarBinding: LayoutProgressbarBinding

    lateinit var session: SessionManager

    private var paymentUrl = ""

    private val DESKTOP_USER_AGENT =
        "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPaymentProcessBinding.inflate(layoutInflater)
        // The progress bar layout is bound to the same root as the activity layout, before init
        // starts loading, so every web view callback can reach the progress bar.
        mergeProgressbarBinding = LayoutProgressbarBinding.bind(binding!!.root)
        setContentView(binding!!.root)

        init()
    }

    private fun init() {

        session = SessionManager(this)

        // getStringExtra returns null when the extra is missing, and toString turns that into the
        // text "null", which is then loaded as the URL.
        paymentUrl = intent.getStringExtra("url").toString()

        AppDebugLog.print("paymentUrl : $paymentUrl")

        // Init webview
        binding!!.webPayment.setListener(this, this)
        // With mixed content off, plain HTTP resources are blocked inside an HTTPS page.
        binding!!.webPayment.setMixedContentAllowed(false)
        binding!!.webPayment.settings.loadsImagesAutomatically = true
        binding!!.webPayment.settings.javaScriptEnabled = true
        // A desktop browser user agent is sent, so servers that vary by user agent return their
        // desktop layout; wide viewport and overview mode below then fit that layout to the screen
        // width.
        binding!!.webPayment.settings.userAgentString = DESKTOP_USER_AGENT
        // These two settings let the page's script ask for new windows instead of being refused.
        binding!!.webPayment.settings.setSupportMultipleWindows(true)
        binding!!.webPayment.settings.javaScriptCanOpenWindowsAutomatically = true
        binding!!.webPayment.settings.useWideViewPort = true
        binding!!.webPayment.settings.loadWithOverviewMode = true;
        binding!!.webPayment.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY;
        binding!!.webPayment.loadUrl(paymentUrl)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        AppDebugLog.print("onPageStarted")
        mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        AppDebugLog.print("onPageFinished : $url")
        mergeProgressbarBinding.progressbar.visibility = View.GONE

        // Only an exact string match counts, so a result URL with extra query text or a different
        // scheme matches neither branch and the page stays open.
        when (url) {
            "https://payments.example/api/membershipPlan/paymentFail" -> {
                mergeProgressbarBinding.progressbar.snackbar("Payment Failed")
                // Finishing is delayed 1500 ms so the snackbar can be seen before the activity
                // closes.
                Handler().postDelayed({
                    finish()
                }, 1500)
            }
            "https://payments.example/api/membershipPlan/paymentSuccess" -> {
                mergeProgressbarBinding.progressbar.snackbar("Payment Success. Thank you")
                // The bar was just hidden above, and it is shown again as a busy indicator during
                // the 1.5 s wait before closing.
                mergeProgressbarBinding.progressbar.visibility = View.VISIBLE
                Handler().postDelayed({
                    finish()
                }, 1500)
            }
        }
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        AppDebugLog.print("onPageError")

        mergeProgressbarBinding.progressbar.snackbar("Something went wrong, Please try again after some time.")
        Handler().postDelayed({
            mergeProgressbarBinding.progressbar.visibility = View.GONE
            finish()
        }, 1500)
    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
        AppDebugLog.print("onDownloadRequested")
        // This hides the bar shown by onPageStarted, and nothing else is done with the request.
        mergeProgressbarBinding.progressbar.visibility = View.GONE
    }

    override fun onExternalPageRequest(url: String?) {
        AppDebugLog.print("onExternalPageRequest")
        mergeProgressbarBinding.progressbar.visibility = View.GONE
    }
}
