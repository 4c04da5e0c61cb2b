/*
 * Declares the one injection entry point for a SessionExpiredActivity instance.
 */
package com.demo.datingapp.presentation.activity;

public interface SessionExpiredActivity_GeneratedInjector {
  void injectSessionExpiredActivity(SessionExpiredActivity sessionExpiredActivity);
}
