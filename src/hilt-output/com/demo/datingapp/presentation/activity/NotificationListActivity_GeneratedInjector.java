/*
 * Declares the single method that injects dependencies into a NotificationListActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface NotificationListActivity_GeneratedInjector {
  void injectNotificationListActivity(NotificationListActivity notificationListActivity);
}
