/*
 * Declares the single method that injects dependencies into a SelectPaymentMethodActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface SelectPaymentMethodActivity_GeneratedInjector {
  void injectSelectPaymentMethodActivity(
      SelectPaymentMethodActivity selectPaymentMethodActivity);
}
