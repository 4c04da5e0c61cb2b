/*
 * Stand-in for Twilio's Video SDK (tvi.webrtc.voiceengine): WebRtcAudioUtils stores the choice of
 * WebRTC's software echo canceler, noise suppressor and gain control. There is no audio engine
 * here; the values are only kept for the run to read.
 */
package tvi.webrtc.voiceengine;

public final class WebRtcAudioUtils {
    private static boolean acousticEchoCanceler;
    private static boolean noiseSuppressor;
    private static boolean automaticGainControl;

    private WebRtcAudioUtils() {
    }

    public static synchronized void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
        acousticEchoCanceler = enable;
    }

    public static synchronized void setWebRtcBasedNoiseSuppressor(boolean enable) {
        noiseSuppressor = enable;
    }

    public static synchronized void setWebRtcBasedAutomaticGainControl(boolean enable) {
        automaticGainControl = enable;
    }

    public static synchronized boolean useWebRtcBasedAcousticEchoCanceler() {
        return acousticEchoCanceler;
    }

    public static synchronized boolean useWebRtcBasedNoiseSuppressor() {
        return noiseSuppressor;
    }

    public static synchronized boolean useWebRtcBasedAutomaticGainControl() {
        return automaticGainControl;
    }

    /**
     * There is no device list here: the device counts as blacklisted for OpenSL ES only when
     * WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true) was called.
     */
    public static boolean deviceIsBlacklistedForOpenSLESUsage() {
        return WebRtcAudioManager.isBlacklistDeviceForOpenSLESUsage();
    }
}
