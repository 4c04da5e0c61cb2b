/*
 * Stand-in for Twilio's Video SDK: the audio codec named "PCMU" for ConnectOptions.Builder.preferAudioCodecs.
 */
package com.twilio.video;

public class PcmuCodec extends AudioCodec {
    public PcmuCodec() {
        super("PCMU");
    }
}
