/*
 * Declares the method Dagger uses to inject dependencies into AuthActivity.
 */
package com.demo.datingapp.presentation.auth;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
