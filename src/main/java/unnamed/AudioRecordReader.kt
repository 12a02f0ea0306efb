package unnamed

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

// Reads one buffer of 16-bit mono 44.1 kHz PCM from the microphone; silence when it cannot record.
object AudioRecordReader {
    @SuppressLint("MissingPermission")
    fun read(bufferSize: Int): ByteArray {
        val buffer = ByteArray(maxOf(bufferSize, 0))
        if (bufferSize <= 0 || !PermissionHelper.hasAudioPermission()) return buffer
        var record: AudioRecord? = null
        try {
            record = AudioRecord(
                MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize
            )
            if (record.state != AudioRecord.STATE_INITIALIZED) return buffer
            record.startRecording()
            if (record.read(buffer, 0, bufferSize) <= 0) buffer.fill(0)
            record.stop()
        } catch (e: Exception) {
            buffer.fill(0)
        } finally {
            record?.release()
        }
        return buffer
    }
}

// Little-endian 16-bit PCM to 8-bit unsigned waveform bytes (128 = centre), one per sample.
fun toVisualizerBytes(bytes: ByteArray): ByteArray = ByteArray(bytes.size / 2) { i ->
    val sample = (bytes[2 * i].toInt() and 0xFF) or (bytes[2 * i + 1].toInt() shl 8)
    ((sample shr 8) + 128).toByte()
}
