/*
 * Declares the single method that injects dependencies into a SetNewPasswordActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface SetNewPasswordActivity_GeneratedInjector {
  void injectSetNewPasswordActivity(SetNewPasswordActivity setNewPasswordActivity);
}
