package com.demo.datingapp.presentation.auth;

/**
 * Injection entry point: the implementing component fills the injected members of WelcomeActivity
 * through this call.
 */
public interface WelcomeActivity_GeneratedInjector {
  void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
