/*
 * Declares the one injection entry point for a ClaimRewardActivity instance.
 */
package com.demo.datingapp.presentation.activity;

public interface ClaimRewardActivity_GeneratedInjector {
  void injectClaimRewardActivity(ClaimRewardActivity claimRewardActivity);
}
