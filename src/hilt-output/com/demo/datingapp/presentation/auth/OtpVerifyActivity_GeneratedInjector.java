package com.demo.datingapp.presentation.auth;

/**
 * Injection entry point: the implementing component fills the injected members of
 * OtpVerifyActivity through this call.
 */
public interface OtpVerifyActivity_GeneratedInjector {
  void injectOtpVerifyActivity(OtpVerifyActivity otpVerifyActivity);
}
