/*
 * Stand-in for Twilio's Video SDK: VideoCapturer is the source a LocalVideoTrack is created with
 * (LocalVideoTrack.create(context, enabled, capturer, name)); CameraCapturer is the one the app
 * uses. Nothing is captured.
 */
package com.twilio.video;

public interface VideoCapturer {
    boolean isScreencast();
}
