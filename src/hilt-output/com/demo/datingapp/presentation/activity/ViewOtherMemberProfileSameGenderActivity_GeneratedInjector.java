/*
 * Declares the one injection entry point for a ViewOtherMemberProfileSameGenderActivity instance,
 * taking that activity.
 */
package com.demo.datingapp.presentation.activity;

public interface ViewOtherMemberProfileSameGenderActivity_GeneratedInjector {
  void injectViewOtherMemberProfileSameGenderActivity(
      ViewOtherMemberProfileSameGenderActivity viewOtherMemberProfileSameGenderActivity);
}
