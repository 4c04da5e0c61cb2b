/*
 * Stand-in for Twilio's Video SDK: VideoTrack is a video track, local (LocalVideoTrack) or remote
 * (RemoteVideoTrack). The renderers attached with addRenderer are only held in a list, in the order
 * they were added; nothing is drawn.
 */
package com.twilio.video;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.List;

public abstract class VideoTrack {
    private final String name;
    private boolean enabled;
    private final List<VideoRenderer> renderers = new ArrayList<>();

    VideoTrack(@NonNull String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void addRenderer(@NonNull VideoRenderer videoRenderer) {
        if (!renderers.contains(videoRenderer)) {
            renderers.add(videoRenderer);
        }
    }

    public void removeRenderer(@NonNull VideoRenderer videoRenderer) {
        renderers.remove(videoRenderer);
    }

    /** The renderers currently attached. */
    @NonNull
    public List<VideoRenderer> getRenderers() {
        return new ArrayList<>(renderers);
    }

    void removeAllRenderers() {
        renderers.clear();
    }
}
