/*
 * Stand-in for Twilio's Video SDK: the audio codec named "G722" for ConnectOptions.Builder.preferAudioCodecs.
 */
package com.twilio.video;

public class G722Codec extends AudioCodec {
    public G722Codec() {
        super("G722");
    }
}
