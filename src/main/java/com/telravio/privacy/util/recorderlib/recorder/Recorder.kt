/*
 * start sets RECORDING and spawns a thread running record, which reads blocks of 16-bit samples,
 * posts each block's decibel value to onVolume on the main thread and appends the block as
 * little-endian bytes. The loop is steered only by the volatile state field: stop sets STOP and
 * joins the thread, so the recorder is released before stop returns.
 */
package com.telravio.privacy.util.recorderlib.recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.concurrent.thread
import kotlin.math.log10
import kotlin.math.sqrt

/** Records the microphone (44100 Hz, mono, 16-bit) on a worker thread, appending raw samples to a file. */
class Recorder(private val onVolume: (Int) -> Unit) {

    enum class RecordState { IDLE, RECORDING, PAUSE, STOP }

    @Volatile
    var state = RecordState.IDLE
        private set
    private var worker: Thread? = null
    private val main = Handler(Looper.getMainLooper())

    fun start(file: File) {
        if (state == RecordState.RECORDING) return
        state = RecordState.RECORDING
        worker = thread { record(file) }
    }

    /** Ends recording and waits until the file is written; false when nothing was recording. */
    fun stop(): Boolean {
        if (state != RecordState.RECORDING) return false
        state = RecordState.STOP
        worker?.join()
        return true
    }

    private fun record(file: File) {
        val size = AudioRecord.getMinBufferSize(RATE, CHANNEL, FORMAT)
        val audio = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, CHANNEL, FORMAT, size)
        // getMinBufferSize counts bytes and each 16-bit sample takes two, so the short array holds
        // half as many entries.
        val samples = ShortArray(size / 2)
        // Append mode: recording again into the same file adds to its end rather than replacing
        // it.
        FileOutputStream(file, true).use { out ->
            audio.startRecording()
            while (state == RecordState.RECORDING) {
                val n = audio.read(samples, 0, samples.size)
                if (n <= 0) continue
                val db = decibel(samples, n)
                main.post { onVolume(db) }
                val bytes = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN)
                bytes.asShortBuffer().put(samples, 0, n)
                out.write(bytes.array())
            }
            audio.stop()
            audio.release()
        }
    }

    companion object {
        private const val RATE = 44100
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val FORMAT = AudioFormat.ENCODING_PCM_16BIT

        /** 20*log10(RMS) of the first [count] samples; silence (RMS below 1) gives 0. */
        fun decibel(samples: ShortArray, count: Int): Int {
            var sum = 0.0
            for (i in 0 until count) sum += samples[i].toDouble() * samples[i]
            val rms = sqrt(sum / count)
            // Example: an RMS of 1000 gives 20 × 3 = 60, and the largest 16-bit RMS, about 32767,
            // gives 90.
            return if (rms < 1) 0 else (20 * log10(rms)).toInt()
        }
    }
}
