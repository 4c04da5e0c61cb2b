package com.demo.datingapp.presentation.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.demo.datingapp.databinding.ActivityForceUpdateBinding
import com.demo.datingapp.utility.AppDebugLog

/**
 * Opened by SplashActivity instead of any other screen when common-request reports force_update.
 * The only way on is Update Now, which opens this app's page in the store; the screen stays, so
 * returning without updating lands here again.
 */
class ForceUpdateActivity : AppCompatActivity() {

    var binding: ActivityForceUpdateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForceUpdateBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.animationView.playAnimation()

        binding!!.btnUpdateNow.setOnClickListener {
            openStorePage()
        }
    }

    private fun openStorePage() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // No store app on the device: the store's web page instead.
            AppDebugLog.print("No store app : " + e.localizedMessage)
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            } catch (noBrowser: ActivityNotFoundException) {
                AppDebugLog.print("No browser either : " + noBrowser.localizedMessage)
            }
        }
    }
}
