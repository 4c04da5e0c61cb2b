/*
 * Declares the method Dagger uses to inject dependencies into AddMobileNumberActivity.
 */
package com.demo.datingapp.presentation.auth;

public interface AddMobileNumberActivity_GeneratedInjector {
  void injectAddMobileNumberActivity(AddMobileNumberActivity addMobileNumberActivity);
}
