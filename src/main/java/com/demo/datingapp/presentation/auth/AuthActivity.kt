package com.demo.datingapp.presentation.auth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.demo.datingapp.R
import com.demo.datingapp.databinding.ActivityAuthBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Host of the fragment sign-up flow: LoginFragment → VerifyOtpFragment → LocationFragment →
 * RegisterFragment. The container `fragment` in activity_auth is the NavHostFragment
 * (app:defaultNavHost, so system Back pops the flow one step) and names the auth navigation graph;
 * the fragments move on with their *Directions actions. Login, VerifyOtp and Register are Hilt
 * fragments, so this host must be an entry point too.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AuthActivity : Hilt_AuthActivity() {

    var binding: ActivityAuthBinding? = null
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // The NavHostFragment is created by the layout, so it exists once the content is set.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment
        navController = navHostFragment.navController
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }
}
