/*
 * Declares the single method that injects dependencies into a WhoLikesMyProfileActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface WhoLikesMyProfileActivity_GeneratedInjector {
  void injectWhoLikesMyProfileActivity(WhoLikesMyProfileActivity whoLikesMyProfileActivity);
}
