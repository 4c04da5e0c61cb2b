/*
 * Declares the one injection entry point for a CallSettingsActivity instance.
 */
package com.demo.datingapp.presentation.activity;

public interface CallSettingsActivity_GeneratedInjector {
  void injectCallSettingsActivity(CallSettingsActivity callSettingsActivity);
}
