/*
 * Stand-in for Twilio's Video SDK: RemoteVideoTrackPublication is one video track a remote
 * participant has published. Publications made with RemoteParticipant.publishVideoTrack are
 * subscribed at once, so getRemoteVideoTrack returns the track.
 */
package com.twilio.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RemoteVideoTrackPublication {
    private final String trackName;
    private final RemoteVideoTrack remoteVideoTrack;

    RemoteVideoTrackPublication(@NonNull String trackName) {
        this.trackName = trackName;
        this.remoteVideoTrack = new RemoteVideoTrack(trackName);
    }

    @NonNull
    public String getTrackName() {
        return trackName;
    }

    public boolean isTrackSubscribed() {
        return true;
    }

    @Nullable
    public RemoteVideoTrack getRemoteVideoTrack() {
        return remoteVideoTrack;
    }
}
