/*
 * Stand-in for Twilio's Video SDK: AudioSink receives raw PCM chunks from a RemoteAudioTrack
 * (RemoteAudioTrack.addSink). A Java functional interface, so a Kotlin lambda
 * { samples: ByteBuffer, sampleRate: Int, channelCount: Int, count: Int -> } converts to it.
 */
package com.twilio.video;

import androidx.annotation.NonNull;
import java.nio.ByteBuffer;

@FunctionalInterface
public interface AudioSink {
    void onAudioSample(@NonNull ByteBuffer audioSamples, int sampleRate, int channelCount, int samples);
}
