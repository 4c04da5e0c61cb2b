/*
 * Stand-in for Twilio's Video SDK: VideoRenderer is what a VideoTrack draws into
 * (VideoTrack.addRenderer); VideoView is one. No frames are produced, so nothing is ever handed to
 * a renderer and it declares no methods.
 */
package com.twilio.video;

public interface VideoRenderer {
}
