/*
 * Stand-in for Twilio's Video SDK: the video codec named "VP8" for
 * ConnectOptions.Builder.preferVideoCodecs, with the simulcast flag (SessionManager.PREF_VP8_SIMULCAST).
 */
package com.twilio.video;

public class Vp8Codec extends VideoCodec {
    private final boolean simulcast;

    public Vp8Codec() {
        this(false);
    }

    public Vp8Codec(boolean simulcast) {
        super("VP8");
        this.simulcast = simulcast;
    }

    public boolean isSimulcast() {
        return simulcast;
    }
}
