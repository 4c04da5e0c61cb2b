/*
 * Declares the one injection entry point for a MyWithdrawRequestActivity instance.
 */
package com.demo.datingapp.presentation.activity;

public interface MyWithdrawRequestActivity_GeneratedInjector {
  void injectMyWithdrawRequestActivity(MyWithdrawRequestActivity myWithdrawRequestActivity);
}
