/*
 * Declares the single method that injects dependencies into an EditMyProfileActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface EditMyProfileActivity_GeneratedInjector {
  void injectEditMyProfileActivity(EditMyProfileActivity editMyProfileActivity);
}
