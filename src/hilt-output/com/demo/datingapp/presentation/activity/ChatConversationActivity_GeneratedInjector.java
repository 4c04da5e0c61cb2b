/*
 * Declares the single method that injects dependencies into a ChatConversationActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface ChatConversationActivity_GeneratedInjector {
  void injectChatConversationActivity(ChatConversationActivity chatConversationActivity);
}
