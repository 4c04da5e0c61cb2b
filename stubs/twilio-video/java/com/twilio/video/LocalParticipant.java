/*
 * Stand-in for Twilio's Video SDK: LocalParticipant is this device's member of the Room. It exists
 * from Video.connect on and holds the local tracks passed in the ConnectOptions, and any audio track
 * published after that.
 */
package com.twilio.video;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;

public class LocalParticipant {
    private final String identity;
    private final List<LocalAudioTrack> localAudioTracks;
    private final List<LocalVideoTrack> localVideoTracks;

    LocalParticipant(@NonNull String identity, @NonNull ConnectOptions options) {
        this.identity = identity;
        this.localAudioTracks = new ArrayList<>(options.getAudioTracks());
        this.localVideoTracks = options.getVideoTracks();
    }

    @NonNull
    public String getIdentity() {
        return identity;
    }

    @NonNull
    public List<LocalAudioTrack> getLocalAudioTracks() {
        return localAudioTracks;
    }

    @NonNull
    public List<LocalVideoTrack> getLocalVideoTracks() {
        return localVideoTracks;
    }

    /** Adds an audio track made after connecting; false when it is published already. */
    public boolean publishTrack(@NonNull LocalAudioTrack localAudioTrack) {
        return !localAudioTracks.contains(localAudioTrack) && localAudioTracks.add(localAudioTrack);
    }
}
