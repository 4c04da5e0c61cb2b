/*
 * Stand-in for Twilio's Video SDK: VideoCodec names a preferred video codec in
 * ConnectOptions.Builder.preferVideoCodecs. Only the name is kept; nothing is encoded. The concrete
 * codecs are the names in SessionManager.VIDEO_CODEC_NAMES.
 */
package com.twilio.video;

import androidx.annotation.NonNull;

public abstract class VideoCodec {
    private final String name;

    protected VideoCodec(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
