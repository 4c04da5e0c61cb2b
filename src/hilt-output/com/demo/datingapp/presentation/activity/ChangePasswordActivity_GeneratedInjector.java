/*
 * Declares the one injection entry point for a ChangePasswordActivity instance.
 */
package com.demo.datingapp.presentation.activity;

public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
