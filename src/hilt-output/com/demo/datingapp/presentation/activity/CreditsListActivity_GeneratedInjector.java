/*
 * Declares the one injection entry point for a CreditsListActivity instance.
 */
package com.demo.datingapp.presentation.activity;

public interface CreditsListActivity_GeneratedInjector {
  void injectCreditsListActivity(CreditsListActivity creditsListActivity);
}
