/*
 * Declares the single method that injects dependencies into a LoginActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
