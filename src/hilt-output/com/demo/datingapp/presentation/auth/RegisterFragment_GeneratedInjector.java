package com.demo.datingapp.presentation.auth;

/**
 * Injection entry point: the implementing component fills the injected members of RegisterFragment
 * through this call.
 */
public interface RegisterFragment_GeneratedInjector {
  void injectRegisterFragment(RegisterFragment registerFragment);
}
