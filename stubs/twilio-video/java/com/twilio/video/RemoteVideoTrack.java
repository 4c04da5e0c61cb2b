/*
 * Stand-in for Twilio's Video SDK: RemoteVideoTrack is the video a remote participant publishes
 * (RemoteParticipant.publishVideoTrack). The code attaches renderers to it (VideoTrack.addRenderer);
 * no frames arrive.
 */
package com.twilio.video;

import androidx.annotation.NonNull;

public class RemoteVideoTrack extends VideoTrack {
    RemoteVideoTrack(@NonNull String name) {
        super(name, true);
    }
}
