/*
 * Stand-in for Twilio's Video SDK: EncodingParameters holds the sender's maximum audio and video
 * bitrates (0 = no limit) for ConnectOptions.Builder.encodingParameters. Values are only stored.
 */
package com.twilio.video;

public class EncodingParameters {
    private final int maxAudioBitrate;
    private final int maxVideoBitrate;

    public EncodingParameters(int maxAudioBitrate, int maxVideoBitrate) {
        this.maxAudioBitrate = maxAudioBitrate;
        this.maxVideoBitrate = maxVideoBitrate;
    }

    public int getMaxAudioBitrate() {
        return maxAudioBitrate;
    }

    public int getMaxVideoBitrate() {
        return maxVideoBitrate;
    }
}
