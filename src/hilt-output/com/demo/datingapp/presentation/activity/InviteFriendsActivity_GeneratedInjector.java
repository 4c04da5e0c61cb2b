/*
 * Declares the one injection entry point for an InviteFriendsActivity instance.
 */
package com.demo.datingapp.presentation.activity;

public interface InviteFriendsActivity_GeneratedInjector {
  void injectInviteFriendsActivity(InviteFriendsActivity inviteFriendsActivity);
}
