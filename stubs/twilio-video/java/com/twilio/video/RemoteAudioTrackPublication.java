/*
 * Stand-in for Twilio's Video SDK: RemoteAudioTrackPublication is one audio track a remote
 * participant has published. Publications made with RemoteParticipant.publishAudioTrack are
 * subscribed at once, so getRemoteAudioTrack returns the track.
 */
package com.twilio.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RemoteAudioTrackPublication {
    private final String trackName;
    private final RemoteAudioTrack remoteAudioTrack;

    RemoteAudioTrackPublication(@NonNull String trackName) {
        this.trackName = trackName;
        this.remoteAudioTrack = new RemoteAudioTrack(trackName);
    }

    @NonNull
    public String getTrackName() {
        return trackName;
    }

    @Nullable
    public RemoteAudioTrack getRemoteAudioTrack() {
        return remoteAudioTrack;
    }
}
