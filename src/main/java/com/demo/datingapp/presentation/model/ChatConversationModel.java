package com.demo.datingapp.presentation.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One chat message: parsed from the conversation's message_list, a get-more-message page or
 * the send-message reply, and also built locally for a message just typed or received by
 * broadcast.
 */
public class ChatConversationModel {
    /**
     * Not from JSON: the list screens add an empty model with "loading" here as the
     * pagination row, and the adapters give that row the spinner view type.
     */
    private String loader;

    @SerializedName("id")
    private String id;

    @SerializedName("conversation_id")
    private String conversationId;

    @SerializedName("sender_member_id")
    private String senderMemberId;

    @SerializedName("receiver_member_id")
    private String receiverMemberId;

    /**
     * True when I sent the message: it is drawn on the sent side.
     */
    @SerializedName("is_sender")
    private boolean sender;

    /**
     * True when I received the message: it is drawn on the received side.
     */
    @SerializedName("is_receiver")
    private boolean receiver;

    /**
     * "1" text, "2" image, "3" voice.
     */
    @SerializedName("message_type")
    private String messageType;

    /**
     * The text of a text message.
     */
    @SerializedName("message")
    private String message;

    /**
     * File name under Application.chatAttachmentUrl, for image and voice messages.
     */
    @SerializedName("attachment")
    private String attachment;

    /**
     * "yyyy-MM-dd HH:mm:ss", as Utility.chatDateAndTime reads it.
     */
    @SerializedName("created_at")
    private String createdAt;

    @Nullable
    public String getLoader() {
        return loader;
    }

    public void setLoader(String loader) {
        this.loader = loader;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Nullable
    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Nullable
    public String getSenderMemberId() {
        return senderMemberId;
    }

    public void setSenderMemberId(String senderMemberId) {
        this.senderMemberId = senderMemberId;
    }

    @Nullable
    public String getReceiverMemberId() {
        return receiverMemberId;
    }

    public void setReceiverMemberId(String receiverMemberId) {
        this.receiverMemberId = receiverMemberId;
    }

    public boolean isSender() {
        return sender;
    }

    public void setSender(boolean sender) {
        this.sender = sender;
    }

    public boolean isReceiver() {
        return receiver;
    }

    public void setReceiver(boolean receiver) {
        this.receiver = receiver;
    }

    @Nullable
    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Nullable
    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    @Nullable
    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
