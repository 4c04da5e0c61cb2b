/*
 * Chooses a sample rate and a buffer size once, at construction, and then allocates the byte
 * buffer. Subclasses supply the minimum-size query and the validity test, and the constructor
 * calls both of them.
 */
package com.demo.datingapp.presentation.custom;

public abstract class AudioBuffer {
    private static final int POSSIBLE_SAMPLE_RATES[]= {8000, 11025, 16000, 22050, 44100, 48000};

    final byte[] data;
    final int size;
    final int sampleRate;

    protected AudioBuffer() {

        int minSize=-1;
        int rate=-1;

        // Use the first sample rate whose minimum buffer size is valid
        for(int pSampleRate:POSSIBLE_SAMPLE_RATES) {
            rate=pSampleRate;
            minSize=getMinBufferSize(pSampleRate);
            if(validSize(minSize)) {
                break;
            }
        }
        // If no rate yields a valid size, rate stays at the last one tried, 48000, and the size
        // falls back to 1024 bytes.
        if(!validSize(minSize)) {
            minSize=1024;
        }
        sampleRate=rate;
        size=minSize;
        data=new byte[size];
    }

    protected abstract boolean validSize(int size);

    protected abstract int getMinBufferSize(int sampleRate);
}
