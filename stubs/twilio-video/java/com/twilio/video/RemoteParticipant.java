/*
 * Stand-in for Twilio's Video SDK: RemoteParticipant is another member in the Room. It joins only
 * when the run calls Room.addRemoteParticipant, and publishes audio or video only when the run calls
 * the hooks publishAudioTrack / publishVideoTrack. Video publications are subscribed at once; the
 * Listener set with setListener hears onVideoTrackSubscribed then, and onVideoTrackUnsubscribed when
 * the run calls unpublishVideoTrack. The real Listener has more callbacks (audio and data tracks,
 * enabled/disabled); only the video-track subscription ones are stood in for.
 */
package com.twilio.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RemoteParticipant {
    public interface Listener {
        void onVideoTrackSubscribed(@NonNull RemoteParticipant remoteParticipant,
                @NonNull RemoteVideoTrackPublication remoteVideoTrackPublication,
                @NonNull RemoteVideoTrack remoteVideoTrack);

        void onVideoTrackUnsubscribed(@NonNull RemoteParticipant remoteParticipant,
                @NonNull RemoteVideoTrackPublication remoteVideoTrackPublication,
                @NonNull RemoteVideoTrack remoteVideoTrack);
    }

    private final String identity;
    private final List<RemoteAudioTrackPublication> remoteAudioTracks = new ArrayList<>();
    private final List<RemoteVideoTrackPublication> remoteVideoTracks = new ArrayList<>();
    private Listener listener;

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

    @NonNull
    public List<RemoteVideoTrackPublication> getRemoteVideoTracks() {
        return Collections.unmodifiableList(new ArrayList<>(remoteVideoTracks));
    }

    public void setListener(@NonNull Listener listener) {
        this.listener = listener;
    }

    /** Run hook: the listener set with setListener, or null. */
    @Nullable
    public Listener getListener() {
        return listener;
    }

    /** Run hook: the participant publishes an audio track, already subscribed. */
    @NonNull
    public RemoteAudioTrackPublication publishAudioTrack(@NonNull String trackName) {
        RemoteAudioTrackPublication publication = new RemoteAudioTrackPublication(trackName);
        remoteAudioTracks.add(publication);
        return publication;
    }

    /**
     * Run hook: the participant publishes a video track, already subscribed; the listener, if any,
     * hears onVideoTrackSubscribed before this returns (call it on the main thread).
     */
    @NonNull
    public RemoteVideoTrackPublication publishVideoTrack(@NonNull String trackName) {
        RemoteVideoTrackPublication publication = new RemoteVideoTrackPublication(trackName);
        remoteVideoTracks.add(publication);
        if (listener != null) {
            listener.onVideoTrackSubscribed(this, publication, publication.getRemoteVideoTrack());
        }
        return publication;
    }

    /**
     * Run hook: the video track with this name is unpublished (onVideoTrackUnsubscribed first);
     * null if there is none.
     */
    @Nullable
    public RemoteVideoTrackPublication unpublishVideoTrack(@NonNull String trackName) {
        for (RemoteVideoTrackPublication publication : remoteVideoTracks) {
            if (publication.getTrackName().equals(trackName)) {
                if (listener != null) {
                    listener.onVideoTrackUnsubscribed(this, publication, publication.getRemoteVideoTrack());
                }
                remoteVideoTracks.remove(publication);
                return publication;
            }
        }
        return null;
    }
}
