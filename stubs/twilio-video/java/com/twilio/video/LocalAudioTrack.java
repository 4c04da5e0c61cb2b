/*
 * Stand-in for Twilio's Video SDK: LocalAudioTrack is a plain object standing for the microphone
 * track. It records its name and enabled flag and whether it was released; no audio is captured.
 */
package com.twilio.video;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LocalAudioTrack {
    private final String name;
    private boolean enabled;
    private boolean released;

    private LocalAudioTrack(boolean enabled, @NonNull String name) {
        this.enabled = enabled;
        this.name = name;
    }

    @Nullable
    public static LocalAudioTrack create(@NonNull Context context, boolean enabled) {
        return create(context, enabled, "audio");
    }

    @Nullable
    public static LocalAudioTrack create(@NonNull Context context, boolean enabled, @NonNull String name) {
        return new LocalAudioTrack(enabled, name);
    }

    @NonNull
    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled && !released;
    }

    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
