package com.demo.datingapp.twiliosetup.audio

import android.content.Context
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Captures the remote participant's audio into a WAV file (AudioCallActivity's AudioSink).
 *
 * createFile() opens the file and reserves the 44-byte header; writeBytesToFile() appends each
 * 16-bit PCM chunk as it arrives from the audio thread; finish() writes the header with the format
 * of the first chunk and the final sizes, then closes the file. Only one capture is open at a time,
 * and a new capture replaces the previous file.
 */
class WavFileHelper(context: Context) {

    private val file = File(context.filesDir, FILE_NAME)
    private val lock = Any()
    private var output: RandomAccessFile? = null
    private var dataSize = 0L
    private var sampleRate = 0
    private var channelCount = 0

    /**
     * Absolute path of the capture, for MediaPlayerHelper.playFile.
     */
    val fullFilePath: String
        get() = file.absolutePath

    /**
     * True from createFile() until finish(). The audio thread reads it through writeBytesToFile.
     */
    @Volatile
    var isFileWriteInProgress: Boolean = false
        private set

    /**
     * Starts a new capture, truncating any earlier one.
     */
    @Throws(IOException::class)
    fun createFile() {
        synchronized(lock) {
            closeQuietly()
            val raf = RandomAccessFile(file, "rw")
            raf.setLength(0)
            raf.write(ByteArray(HEADER_SIZE))
            output = raf
            dataSize = 0
            sampleRate = 0
            channelCount = 0
            isFileWriteInProgress = true
        }
    }

    /**
     * Appends one chunk of 16-bit PCM. [samples] is the number of frames in the chunk, so at most
     * samples * channelCount * 2 bytes are taken from [audioSamples]; its position is not moved.
     * Chunks that arrive when no capture is open are dropped.
     */
    @Throws(IOException::class)
    fun writeBytesToFile(audioSamples: ByteBuffer, sampleRate: Int, channelCount: Int, samples: Int) {
        synchronized(lock) {
            val raf = output ?: return
            if (!isFileWriteInProgress) return
            if (this.sampleRate == 0) {
                this.sampleRate = sampleRate
                this.channelCount = channelCount
            }
            val source = audioSamples.duplicate()
            val expected = samples.toLong() * channelCount * BYTES_PER_SAMPLE
            val length = if (expected > 0) minOf(expected, source.remaining().toLong()).toInt() else source.remaining()
            if (length <= 0) return
            val bytes = ByteArray(length)
            source.get(bytes)
            raf.seek(HEADER_SIZE + dataSize)
            raf.write(bytes)
            dataSize += length
        }
    }

    /**
     * Ends the capture: writes the RIFF/WAVE header for the data written and closes the file.
     */
    @Throws(IOException::class)
    fun finish() {
        synchronized(lock) {
            val raf = output ?: run {
                isFileWriteInProgress = false
                return
            }
            try {
                raf.seek(0)
                raf.write(header())
            } finally {
                raf.close()
                output = null
                isFileWriteInProgress = false
            }
        }
    }

    /**
     * True when a capture with at least its header is on disk.
     */
    fun doesFileExist(): Boolean = file.exists() && file.length() >= HEADER_SIZE

    private fun header(): ByteArray {
        // A capture that received no audio still gets a valid (empty) header.
        val rate = if (sampleRate > 0) sampleRate else DEFAULT_SAMPLE_RATE
        val channels = if (channelCount > 0) channelCount else 1
        val byteRate = rate * channels * BYTES_PER_SAMPLE
        val header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray(Charsets.US_ASCII))
        header.putInt((36 + dataSize).toInt())
        header.put("WAVE".toByteArray(Charsets.US_ASCII))
        header.put("fmt ".toByteArray(Charsets.US_ASCII))
        header.putInt(16)                                   // size of the fmt chunk
        header.putShort(1)                                  // PCM
        header.putShort(channels.toShort())
        header.putInt(rate)
        header.putInt(byteRate)
        header.putShort((channels * BYTES_PER_SAMPLE).toShort()) // block align
        header.putShort((BYTES_PER_SAMPLE * 8).toShort())   // bits per sample
        header.put("data".toByteArray(Charsets.US_ASCII))
        header.putInt(dataSize.toInt())
        return header.array()
    }

    private fun closeQuietly() {
        try {
            output?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        output = null
        isFileWriteInProgress = false
    }

    private companion object {
        const val FILE_NAME = "audio_sink.wav"
        const val HEADER_SIZE = 44
        const val BYTES_PER_SAMPLE = 2
        const val DEFAULT_SAMPLE_RATE = 48000
    }
}
