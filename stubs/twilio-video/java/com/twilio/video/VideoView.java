/*
 * Stand-in for Twilio's Video SDK: VideoView is the layout view (primaryVideoView,
 * thumbnailVideoView in content_video) that shows a video track: a VideoRenderer attached with
 * VideoTrack.addRenderer. It is an empty FrameLayout that only remembers its mirror flag; nothing is
 * rendered.
 */
package com.twilio.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoView extends FrameLayout implements VideoRenderer {
    private boolean mirror;

    public VideoView(@NonNull Context context) {
        super(context);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
}
