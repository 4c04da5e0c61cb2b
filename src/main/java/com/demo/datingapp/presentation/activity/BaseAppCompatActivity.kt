package com.demo.datingapp.presentation.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of ForgotPasswordActivity (`@AndroidEntryPoint(BaseAppCompatActivity::class)`). Hilt's
 * generated Hilt_ForgotPasswordActivity extends this class, so it must not be an entry point itself.
 * The screen uses only AppCompatActivity's own members (layoutInflater, setContentView, getString,
 * lifecycleScope, viewModels, onBackPressed), so nothing is added here.
 */
abstract class BaseAppCompatActivity : AppCompatActivity()
