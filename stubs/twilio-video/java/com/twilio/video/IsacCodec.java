/*
 * Stand-in for Twilio's Video SDK: the audio codec named "isac" for ConnectOptions.Builder.preferAudioCodecs.
 */
package com.twilio.video;

public class IsacCodec extends AudioCodec {
    public IsacCodec() {
        super("isac");
    }
}
