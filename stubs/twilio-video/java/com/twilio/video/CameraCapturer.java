/*
 * Stand-in for Twilio's Video SDK: CameraCapturer is the device camera as a VideoCapturer. It is a
 * plain object that only records which camera is selected; switchCamera flips between front and
 * back. No camera is opened.
 */
package com.twilio.video;

import android.content.Context;
import androidx.annotation.NonNull;

public class CameraCapturer implements VideoCapturer {
    public enum CameraSource {
        FRONT_CAMERA,
        BACK_CAMERA
    }

    private CameraSource cameraSource;

    public CameraCapturer(@NonNull Context context, @NonNull CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }

    @NonNull
    public synchronized CameraSource getCameraSource() {
        return cameraSource;
    }

    public synchronized void switchCamera() {
        cameraSource = cameraSource == CameraSource.FRONT_CAMERA
                ? CameraSource.BACK_CAMERA : CameraSource.FRONT_CAMERA;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }
}
