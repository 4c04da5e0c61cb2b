package com.demo.datingapp.presentation.auth;

/**
 * Injection entry point: the implementing component fills the injected members of
 * VerifyOtpFragment through this call.
 */
public interface VerifyOtpFragment_GeneratedInjector {
  void injectVerifyOtpFragment(VerifyOtpFragment verifyOtpFragment);
}
