/*
 * Declares the single method that injects dependencies into an IncomingCallClaimedRequestActivity
 * instance.
 */
package com.demo.datingapp.presentation.activity;

public interface IncomingCallClaimedRequestActivity_GeneratedInjector {
  void injectIncomingCallClaimedRequestActivity(
      IncomingCallClaimedRequestActivity incomingCallClaimedRequestActivity);
}
