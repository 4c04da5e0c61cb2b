/*
 * Declares the single method that injects dependencies into an IncomingVoiceCallActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface IncomingVoiceCallActivity_GeneratedInjector {
  void injectIncomingVoiceCallActivity(IncomingVoiceCallActivity incomingVoiceCallActivity);
}
