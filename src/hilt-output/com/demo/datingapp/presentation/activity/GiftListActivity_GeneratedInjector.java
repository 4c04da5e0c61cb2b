/*
 * Declares the single method that injects dependencies into a GiftListActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface GiftListActivity_GeneratedInjector {
  void injectGiftListActivity(GiftListActivity giftListActivity);
}
