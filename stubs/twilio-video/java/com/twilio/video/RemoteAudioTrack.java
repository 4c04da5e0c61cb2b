/*
 * Stand-in for Twilio's Video SDK: RemoteAudioTrack is the audio a remote participant publishes.
 * The code attaches AudioSinks to it; nothing arrives over the network, so the run pushes PCM
 * chunks itself with the hook deliverSamples, which hands them to every attached sink.
 */
package com.twilio.video;

import androidx.annotation.NonNull;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class RemoteAudioTrack {
    private final String name;
    private final List<AudioSink> sinks = new ArrayList<>();

    RemoteAudioTrack(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void addSink(@NonNull AudioSink audioSink) {
        if (!sinks.contains(audioSink)) {
            sinks.add(audioSink);
        }
    }

    public void removeSink(@NonNull AudioSink audioSink) {
        sinks.remove(audioSink);
    }

    /** Run hook: hands one PCM chunk to every attached sink, in the order they were added. */
    public void deliverSamples(@NonNull ByteBuffer audioSamples, int sampleRate, int channelCount, int samples) {
        for (AudioSink sink : new ArrayList<>(sinks)) {
            sink.onAudioSample(audioSamples.duplicate(), sampleRate, channelCount, samples);
        }
    }

    /** Run hook: the sinks currently attached. */
    @NonNull
    public List<AudioSink> getSinks() {
        return new ArrayList<>(sinks);
    }
}
