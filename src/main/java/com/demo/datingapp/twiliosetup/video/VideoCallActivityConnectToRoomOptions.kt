/*
 * Fills a Twilio ConnectOptions.Builder with the room name, tracks, codecs and encoding settings
 * taken from the activity. The values are read each time it is invoked, not when it is built.
 */
package com.demo.datingapp.twiliosetup.video

import com.twilio.video.ConnectOptions

class VideoCallActivityConnectToRoomOptions(private val roomName: String, private val activity: VideoCallActivity) :
        (ConnectOptions.Builder) -> Unit {
    override fun invoke(builder: ConnectOptions.Builder) {
        // Each track and codec goes in as a one-element list.
        builder.roomName(roomName)
                .audioTracks(listOf(activity.localAudioTrack))
                .videoTracks(listOf(activity.localVideoTrack))
                .preferAudioCodecs(listOf(activity.audioCodec))
                .preferVideoCodecs(listOf(activity.videoCodec))
                .encodingParameters(activity.encodingParameters)
                .enableAutomaticSubscription(activity.enableAutomaticSubscription)
    }
}
