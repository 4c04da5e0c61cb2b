package com.demo.datingapp.presentation.custom;

import android.media.MediaRecorder;

import com.demo.datingapp.application.Application;

import java.io.IOException;

public class MediaRecordUtil {
    private MediaRecorder mediaRecorder;
    /**
     * Created when the class loads, so the application context must already be available at that
     * point.
     */
    private static MediaRecordUtil mediaRecordUtil = new MediaRecordUtil();
    public static MediaRecordUtil getInstance() {
        return mediaRecordUtil;
    }
    private  MediaRecordUtil() {
        init();
    }

    private void init() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        mediaRecorder = new MediaRecorder();
        // The audio source must be set before the output format, and the format before the
        // encoder.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);  //设置麦克风
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);

        mediaRecorder.setAudioSamplingRate(44100);//采样率
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//设置音频编码
        mediaRecorder.setAudioEncodingBitRate(96000);//比特率
        String absolutePah = Application.Companion.getAppContext().getExternalCacheDir() + "/audio123.aac";
        mediaRecorder.setOutputFile(absolutePah);
    }

    public void start() {
        try {
            // Builds a new recorder each time, because stop() releases the current one and sets it
            // to null.
            init();
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            // Only a failed prepare() lands here. The unprepared recorder is released, so the
            // caller's stop() has nothing to stop. An exception from start() propagates to the
            // caller.
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }

    }

    /**
     * Call this after start(). Without a recorder (stopped already, or prepare() failed) it does
     * nothing.
     */
    public void stop() {
        if (mediaRecorder == null) return;
        mediaRecorder.stop();
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;
    }
}
