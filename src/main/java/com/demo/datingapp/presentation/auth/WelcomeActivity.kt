package com.demo.datingapp.presentation.auth

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.demo.datingapp.databinding.ActivityWelcomeBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * First step of sign-up, opened by LoginActivity's Register button. Join Now goes on to the mobile
 * number step; the back card returns to the login screen.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class WelcomeActivity : Hilt_WelcomeActivity() {

    var binding: ActivityWelcomeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {
        binding!!.cardBack.setOnClickListener {
            finish()
        }

        // This screen stays on the back stack, so the back card of the next step returns here.
        binding!!.btnJoinNow.setOnClickListener {
            startActivity(Intent(this@WelcomeActivity, AddMobileNumberActivity::class.java))
        }
    }
}
