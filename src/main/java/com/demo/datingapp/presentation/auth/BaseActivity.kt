package com.demo.datingapp.presentation.auth

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the sign-up screens in this package (AddMobileNumberActivity). They are Hilt entry
 * points written as `@AndroidEntryPoint(BaseActivity::class) class X : Hilt_X()`, so this class is
 * the base that Hilt's generated Hilt_X extends and must not be an entry point itself.
 *
 * The screens use only AppCompatActivity's own members (layoutInflater, setContentView, viewModels,
 * startActivity, finish), so nothing is added here.
 */
abstract class BaseActivity : AppCompatActivity()
