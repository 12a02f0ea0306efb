package unnamed

import android.app.Application
import android.util.Log
import com.telravio.privacy.util.recorderlib.recorder.Recorder
import java.io.File

/** One recording session at a time: a file in the cache dir that start creates and resume extends. */
class RecorderManager private constructor() {

    companion object {
        private val manager by lazy { RecorderManager() }
        fun getInstance() = manager
    }

    private lateinit var app: Application
    private var showLog = false
    private var cacheDir: String? = null
    private var file: File? = null
    private var fileListener: ((File) -> Unit)? = null
    private var volumeListener: ((Int) -> Unit)? = null
    private var recorder = Recorder { db -> volumeListener?.invoke(db) }

    /** Starts a fresh session (state IDLE, no file). */
    fun init(application: Application, showLog: Boolean) {
        recorder.stop()
        app = application
        this.showLog = showLog
        file = null
        recorder = Recorder { db -> volumeListener?.invoke(db) }
    }

    fun setCacheDir(path: String?) {
        cacheDir = path
    }

    fun setOnFileListener(listener: (File) -> Unit) {
        fileListener = listener
    }

    fun setOnVolumeListener(listener: (db: Int) -> Unit) {
        volumeListener = listener
    }

    fun startRecording() {
        file = File(cacheDir ?: app.cacheDir.path, "noise_${System.currentTimeMillis()}.pcm")
        resumeRecording()
    }

    /** Continues appending to the current file (a new one if none). */
    fun resumeRecording() {
        val target = file ?: return startRecording()
        if (showLog) Log.d("RecorderManager", "recording to $target")
        recorder.start(target)
    }

    fun stopRecording() {
        if (recorder.stop()) file?.let { fileListener?.invoke(it) }
    }

    fun getState(): Recorder.RecordState = recorder.state
}
