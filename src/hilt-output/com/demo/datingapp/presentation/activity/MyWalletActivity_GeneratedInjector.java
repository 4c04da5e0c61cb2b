/*
 * Declares the single method that injects dependencies into a MyWalletActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface MyWalletActivity_GeneratedInjector {
  void injectMyWalletActivity(MyWalletActivity myWalletActivity);
}
