/*
 * Declares the single method that injects dependencies into an AllTransactionHistoryActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface AllTransactionHistoryActivity_GeneratedInjector {
  void injectAllTransactionHistoryActivity(AllTransactionHistoryActivity allTransactionHistoryActivity);
}
