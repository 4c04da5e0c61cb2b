/*
 * Stand-in for Twilio's Video SDK: Room is the call the code joins with Video.connect. It starts
 * CONNECTING and connects on the main looper (a posted onConnected); disconnect() moves it to
 * DISCONNECTED and posts onDisconnected(room, null). Nobody else is in the room until the run adds
 * them with the hooks below, which call the listener before they return (call them on the main
 * thread): addRemoteParticipant / removeRemoteParticipant (onParticipantConnected /
 * onParticipantDisconnected once the room is connected; a participant added while CONNECTING is
 * simply present when onConnected runs), failConnect (onConnectFailure), startReconnecting and
 * finishReconnecting (onReconnecting / onReconnected).
 */
package com.twilio.video;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Room {
    public enum State {
        CONNECTING,
        CONNECTED,
        RECONNECTING,
        DISCONNECTED
    }

    public interface Listener {
        void onConnected(@NonNull Room room);

        void onConnectFailure(@NonNull Room room, @NonNull TwilioException twilioException);

        void onReconnecting(@NonNull Room room, @NonNull TwilioException twilioException);

        void onReconnected(@NonNull Room room);

        void onDisconnected(@NonNull Room room, @Nullable TwilioException twilioException);

        void onParticipantConnected(@NonNull Room room, @NonNull RemoteParticipant remoteParticipant);

        void onParticipantDisconnected(@NonNull Room room, @NonNull RemoteParticipant remoteParticipant);

        void onRecordingStarted(@NonNull Room room);

        void onRecordingStopped(@NonNull Room room);
    }

    private final String name;
    private final Listener listener;
    private final LocalParticipant localParticipant;
    private final List<RemoteParticipant> remoteParticipants = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private State state = State.CONNECTING;

    Room(@NonNull String name, @NonNull ConnectOptions options, @NonNull Listener listener) {
        this.name = name;
        this.listener = listener;
        this.localParticipant = new LocalParticipant("local", options);
    }

    /** Posts the connection; it completes unless the room was disconnected or failed first. */
    void connectOnMainLooper() {
        mainHandler.post(() -> {
            if (state == State.CONNECTING) {
                state = State.CONNECTED;
                listener.onConnected(this);
            }
        });
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public State getState() {
        return state;
    }

    /** The local participant, until the room is disconnected. */
    @Nullable
    public LocalParticipant getLocalParticipant() {
        return state == State.DISCONNECTED ? null : localParticipant;
    }

    @NonNull
    public List<RemoteParticipant> getRemoteParticipants() {
        return Collections.unmodifiableList(new ArrayList<>(remoteParticipants));
    }

    public void disconnect() {
        if (state == State.DISCONNECTED) {
            return;
        }
        state = State.DISCONNECTED;
        mainHandler.post(() -> listener.onDisconnected(this, null));
    }

    /** Run hook: a remote participant joins. */
    @NonNull
    public RemoteParticipant addRemoteParticipant(@NonNull String identity) {
        requireState("add a participant to", State.CONNECTING, State.CONNECTED, State.RECONNECTING);
        RemoteParticipant participant = new RemoteParticipant(identity);
        remoteParticipants.add(participant);
        if (state != State.CONNECTING) {
            listener.onParticipantConnected(this, participant);
        }
        return participant;
    }

    /** Run hook: the remote participant with this identity leaves; null if there is none. */
    @Nullable
    public RemoteParticipant removeRemoteParticipant(@NonNull String identity) {
        for (RemoteParticipant participant : remoteParticipants) {
            if (participant.getIdentity().equals(identity)) {
                remoteParticipants.remove(participant);
                if (state == State.CONNECTED || state == State.RECONNECTING) {
                    listener.onParticipantDisconnected(this, participant);
                }
                return participant;
            }
        }
        return null;
    }

    /** Run hook: the pending connection fails instead of connecting. */
    public void failConnect(@NonNull TwilioException twilioException) {
        requireState("fail the connection of", State.CONNECTING);
        state = State.DISCONNECTED;
        listener.onConnectFailure(this, twilioException);
    }

    /** Run hook: the connected room loses its connection and starts reconnecting. */
    public void startReconnecting(@NonNull TwilioException twilioException) {
        requireState("reconnect", State.CONNECTED);
        state = State.RECONNECTING;
        listener.onReconnecting(this, twilioException);
    }

    /** Run hook: the reconnecting room is connected again. */
    public void finishReconnecting() {
        requireState("finish reconnecting", State.RECONNECTING);
        state = State.CONNECTED;
        listener.onReconnected(this);
    }

    private void requireState(String action, State... allowed) {
        for (State s : allowed) {
            if (state == s) {
                return;
            }
        }
        throw new IllegalStateException("Cannot " + action + " room " + name + " in state " + state);
    }
}
