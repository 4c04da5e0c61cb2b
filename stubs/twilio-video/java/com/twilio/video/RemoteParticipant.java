/*
 * Stand-in for Twilio's Video SDK: RemoteParticipant is another member in the Room. It joins only
 * when the run calls Room.addRemoteParticipant, and publishes audio only when the run calls the
 * hook publishAudioTrack.
 */
package com.twilio.video;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RemoteParticipant {
    private final String identity;
    private final List<RemoteAudioTrackPublication> remoteAudioTracks = new ArrayList<>();

    RemoteParticipant(@NonNull String identity) {
        this.identity = identity;
    }

    @NonNull
    public String getIdentity() {
        return identity;
    }

    @NonNull
    public List<RemoteAudioTrackPublication> getRemoteAudioTracks() {
        return Collections.unmodifiableList(remoteAudioTracks);
    }

    /** Run hook: the participant publishes an audio track, already subscribed. */
    @NonNull
    public RemoteAudioTrackPublication publishAudioTrack(@NonNull String trackName) {
        RemoteAudioTrackPublication publication = new RemoteAudioTrackPublication(trackName);
        remoteAudioTracks.add(publication);
        return publication;
    }
}
