/*
 * Declares the one injection entry point for a PaymentProcessActivity instance.
 */
package com.demo.datingapp.presentation.activity;

public interface PaymentProcessActivity_GeneratedInjector {
  void injectPaymentProcessActivity(PaymentProcessActivity paymentProcessActivity);
}
