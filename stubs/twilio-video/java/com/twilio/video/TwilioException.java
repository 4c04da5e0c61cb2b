/*
 * Stand-in for Twilio's Video SDK: TwilioException is the error handed to Room.Listener callbacks
 * (onConnectFailure, onReconnecting, onDisconnected). Tests build one to drive those callbacks.
 */
package com.twilio.video;

import androidx.annotation.NonNull;

public class TwilioException extends Exception {
    private final int code;

    public TwilioException(int code, @NonNull String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
