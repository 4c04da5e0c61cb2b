package com.demo.datingapp.presentation.auth;

/**
 * Injection entry point: the implementing component fills the injected members of LoginFragment
 * through this call.
 */
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
