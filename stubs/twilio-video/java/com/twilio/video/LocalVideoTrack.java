/*
 * Stand-in for Twilio's Video SDK: LocalVideoTrack is a plain object standing for the camera
 * track. It records its name, capturer and enabled flag, the renderers attached to it (see
 * VideoTrack) and whether it was released; releasing detaches every renderer. No camera is opened.
 */
package com.twilio.video;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LocalVideoTrack extends VideoTrack {
    private final VideoCapturer videoCapturer;
    private boolean released;

    private LocalVideoTrack(boolean enabled, @Nullable VideoCapturer videoCapturer, @NonNull String name) {
        super(name, enabled);
        this.videoCapturer = videoCapturer;
    }

    @Nullable
    public static LocalVideoTrack create(@NonNull Context context, boolean enabled) {
        return create(context, enabled, "camera");
    }

    @Nullable
    public static LocalVideoTrack create(@NonNull Context context, boolean enabled, @NonNull String name) {
        return new LocalVideoTrack(enabled, null, name);
    }

    @Nullable
    public static LocalVideoTrack create(@NonNull Context context, boolean enabled,
            @NonNull VideoCapturer videoCapturer) {
        return create(context, enabled, videoCapturer, "camera");
    }

    @Nullable
    public static LocalVideoTrack create(@NonNull Context context, boolean enabled,
            @NonNull VideoCapturer videoCapturer, @NonNull String name) {
        return new LocalVideoTrack(enabled, videoCapturer, name);
    }

    /** The capturer the track was created with; null for the capturer-less create. */
    @Nullable
    public VideoCapturer getVideoCapturer() {
        return videoCapturer;
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled() && !released;
    }

    public void enable(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        removeAllRenderers();
    }
}
