/*
 * Declares the one injection entry point for an IncomingVideoCallActivity instance.
 */
package com.demo.datingapp.presentation.activity;

public interface IncomingVideoCallActivity_GeneratedInjector {
  void injectIncomingVideoCallActivity(IncomingVideoCallActivity incomingVideoCallActivity);
}
