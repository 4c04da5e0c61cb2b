/*
 * Stand-in for Twilio's Video SDK: LocalVideoTrack is a plain object standing for the camera
 * track. It records its name and enabled flag and whether it was released; no camera is opened.
 */
package com.twilio.video;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LocalVideoTrack {
    private final String name;
    private boolean enabled;
    private boolean released;

    private LocalVideoTrack(boolean enabled, @NonNull String name) {
        this.enabled = enabled;
        this.name = name;
    }

    @Nullable
    public static LocalVideoTrack create(@NonNull Context context, boolean enabled) {
        return create(context, enabled, "camera");
    }

    @Nullable
    public static LocalVideoTrack create(@NonNull Context context, boolean enabled, @NonNull String name) {
        return new LocalVideoTrack(enabled, name);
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
