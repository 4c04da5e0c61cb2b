/*
 * Stand-in for Twilio's Video SDK: the video codec named "H264" for ConnectOptions.Builder.preferVideoCodecs.
 */
package com.twilio.video;

public class H264Codec extends VideoCodec {
    public H264Codec() {
        super("H264");
    }
}
