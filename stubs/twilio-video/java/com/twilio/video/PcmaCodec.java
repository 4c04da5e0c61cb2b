/*
 * Stand-in for Twilio's Video SDK: the audio codec named "PCMA" for ConnectOptions.Builder.preferAudioCodecs.
 */
package com.twilio.video;

public class PcmaCodec extends AudioCodec {
    public PcmaCodec() {
        super("PCMA");
    }
}
