package com.demo.datingapp.presentation.auth;

/**
 * Injection entry point: the implementing component fills the injected members of RegisterActivity
 * through this call.
 */
public interface RegisterActivity_GeneratedInjector {
  void injectRegisterActivity(RegisterActivity registerActivity);
}
