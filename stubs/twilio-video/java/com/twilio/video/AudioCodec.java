/*
 * Stand-in for Twilio's Video SDK: AudioCodec names a preferred audio codec in
 * ConnectOptions.Builder.preferAudioCodecs. Only the name is kept; nothing is encoded. The concrete
 * codecs are the names in SessionManager.AUDIO_CODEC_NAMES.
 */
package com.twilio.video;

import androidx.annotation.NonNull;

public abstract class AudioCodec {
    private final String name;

    protected AudioCodec(@NonNull String name) {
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
