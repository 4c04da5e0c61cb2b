/*
 * Declares the single method that injects dependencies into a ViewOtherMemberProfileActivity
 * instance.
 */
package com.demo.datingapp.presentation.activity;

public interface ViewOtherMemberProfileActivity_GeneratedInjector {
  void injectViewOtherMemberProfileActivity(
      ViewOtherMemberProfileActivity viewOtherMemberProfileActivity);
}
