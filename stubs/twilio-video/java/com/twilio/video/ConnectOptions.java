/*
 * Stand-in for Twilio's Video SDK: ConnectOptions carries what Video.connect needs (access token,
 * room name, local tracks, preferred codecs, encoding parameters, automatic subscription), built
 * with ConnectOptions.Builder. The values are only stored; null tracks or codecs in the given lists
 * are left out.
 */
package com.twilio.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectOptions {
    private final String accessToken;
    private final String roomName;
    private final List<LocalAudioTrack> audioTracks;
    private final List<LocalVideoTrack> videoTracks;
    private final List<AudioCodec> preferredAudioCodecs;
    private final List<VideoCodec> preferredVideoCodecs;
    private final EncodingParameters encodingParameters;
    private final boolean automaticSubscription;

    private ConnectOptions(Builder builder) {
        accessToken = builder.accessToken;
        roomName = builder.roomName;
        audioTracks = builder.audioTracks;
        videoTracks = builder.videoTracks;
        preferredAudioCodecs = builder.preferredAudioCodecs;
        preferredVideoCodecs = builder.preferredVideoCodecs;
        encodingParameters = builder.encodingParameters;
        automaticSubscription = builder.automaticSubscription;
    }

    @NonNull
    public String getAccessToken() {
        return accessToken;
    }

    @Nullable
    public String getRoomName() {
        return roomName;
    }

    @NonNull
    public List<LocalAudioTrack> getAudioTracks() {
        return audioTracks;
    }

    @NonNull
    public List<LocalVideoTrack> getVideoTracks() {
        return videoTracks;
    }

    @NonNull
    public List<AudioCodec> getPreferredAudioCodecs() {
        return preferredAudioCodecs;
    }

    @NonNull
    public List<VideoCodec> getPreferredVideoCodecs() {
        return preferredVideoCodecs;
    }

    @Nullable
    public EncodingParameters getEncodingParameters() {
        return encodingParameters;
    }

    public boolean isAutomaticSubscriptionEnabled() {
        return automaticSubscription;
    }

    private static <T> List<T> withoutNulls(List<T> items) {
        List<T> kept = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                if (item != null) {
                    kept.add(item);
                }
            }
        }
        return Collections.unmodifiableList(kept);
    }

    public static class Builder {
        private final String accessToken;
        private String roomName;
        private List<LocalAudioTrack> audioTracks = Collections.emptyList();
        private List<LocalVideoTrack> videoTracks = Collections.emptyList();
        private List<AudioCodec> preferredAudioCodecs = Collections.emptyList();
        private List<VideoCodec> preferredVideoCodecs = Collections.emptyList();
        private EncodingParameters encodingParameters;
        private boolean automaticSubscription = true;

        public Builder(@NonNull String accessToken) {
            this.accessToken = accessToken;
        }

        @NonNull
        public Builder roomName(@NonNull String roomName) {
            this.roomName = roomName;
            return this;
        }

        @NonNull
        public Builder audioTracks(@NonNull List<LocalAudioTrack> audioTracks) {
            this.audioTracks = withoutNulls(audioTracks);
            return this;
        }

        @NonNull
        public Builder videoTracks(@NonNull List<LocalVideoTrack> videoTracks) {
            this.videoTracks = withoutNulls(videoTracks);
            return this;
        }

        @NonNull
        public Builder preferAudioCodecs(@NonNull List<AudioCodec> audioCodecs) {
            this.preferredAudioCodecs = withoutNulls(audioCodecs);
            return this;
        }

        @NonNull
        public Builder preferVideoCodecs(@NonNull List<VideoCodec> videoCodecs) {
            this.preferredVideoCodecs = withoutNulls(videoCodecs);
            return this;
        }

        @NonNull
        public Builder encodingParameters(@NonNull EncodingParameters encodingParameters) {
            this.encodingParameters = encodingParameters;
            return this;
        }

        @NonNull
        public Builder enableAutomaticSubscription(boolean enable) {
            this.automaticSubscription = enable;
            return this;
        }

        @NonNull
        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
