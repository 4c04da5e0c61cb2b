/*
 * Top-level helpers for blank-text checks, whole-string email matching with Android's
 * Patterns.EMAIL_ADDRESS, snackbars and compat colors.
 */
package com.demo.datingapp.extension

import android.content.Context
import android.util.Patterns
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.demo.datingapp.common.snackbar as showSnackbar

fun isTextViewEmpty(text: CharSequence?): Boolean = text.isNullOrBlank()

fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

/**
 * Without the JvmName this extension and the function above would both compile to a static
 * isValidEmail(String).
 */
@JvmName("isValidEmailText")
fun String.isValidEmail(): Boolean = isValidEmail(this)

/**
 * Renamed for the same JVM clash with snackbar(View, String) below; both forward to the View
 * extension imported as showSnackbar.
 */
@JvmName("viewSnackbar")
fun View.snackbar(message: String) = showSnackbar(message)

fun snackbar(view: View, message: String) = view.showSnackbar(message)

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
