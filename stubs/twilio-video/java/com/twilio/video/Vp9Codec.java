/*
 * Stand-in for Twilio's Video SDK: the video codec named "VP9" for ConnectOptions.Builder.preferVideoCodecs.
 */
package com.twilio.video;

public class Vp9Codec extends VideoCodec {
    public Vp9Codec() {
        super("VP9");
    }
}
