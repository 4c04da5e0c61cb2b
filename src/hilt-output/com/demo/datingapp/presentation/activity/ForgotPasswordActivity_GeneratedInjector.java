/*
 * Declares the one injection entry point for a ForgotPasswordActivity instance.
 */
package com.demo.datingapp.presentation.activity;

public interface ForgotPasswordActivity_GeneratedInjector {
  void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);
}
