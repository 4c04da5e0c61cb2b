/*
 * Stand-in for Twilio's Video SDK (tvi.webrtc.voiceengine): WebRtcAudioManager stores whether the
 * device is to be treated as blacklisted for OpenSL ES audio. There is no audio engine here; the
 * value is only kept (WebRtcAudioUtils.deviceIsBlacklistedForOpenSLESUsage reads it).
 */
package tvi.webrtc.voiceengine;

public final class WebRtcAudioManager {
    private static boolean blacklistDeviceForOpenSLESUsage;

    private WebRtcAudioManager() {
    }

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }

    public static synchronized boolean isBlacklistDeviceForOpenSLESUsage() {
        return blacklistDeviceForOpenSLESUsage;
    }
}
