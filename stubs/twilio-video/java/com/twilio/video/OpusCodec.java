/*
 * Stand-in for Twilio's Video SDK: the audio codec named "opus" for ConnectOptions.Builder.preferAudioCodecs.
 */
package com.twilio.video;

public class OpusCodec extends AudioCodec {
    public OpusCodec() {
        super("opus");
    }
}
