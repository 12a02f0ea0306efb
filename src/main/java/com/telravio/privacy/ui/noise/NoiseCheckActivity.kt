/*
 * Runs an ambient noise measurement screen: once audio and storage permissions are held, a
 * recorder's volume callbacks drive a meter, a numeric reading and a highlighted level label,
 * refreshed at most once per 500 ms. A one-second coroutine counts elapsed seconds and copies the
 * displayed reading into noiseSamples. Pausing the screen stops recording and the counter, and
 * resuming continues both without resetting the count. The done button averages the samples into a
 * record, saves it through the view model, posts a NoiseDataEvent and opens the details screen.
 */
package com.telravio.privacy.ui.noise

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import android.view.View
import com.cssq.ad.util.clickDelay
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.extension.toFormatStringYearMonthDay
import com.didichuxing.doraemonkit.util.IntentUtils
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.ActivityNoiseCheckBinding
import com.telravio.privacy.db.table.NoiseDataBean
import com.telravio.privacy.event.NoiseDataEvent
import com.telravio.privacy.ui.noise.viewmodel.NoiseViewModel
import com.telravio.privacy.util.recorderlib.recorder.Recorder.RecordState
import com.volumeamplifyfy.intelligence.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date
import unnamed.ColorResolver
import unnamed.DialogHelper
import org.greenrobot.eventbus.EventBus
import unnamed.PermissionHelper
import com.permissionx.guolindev.PermissionX
import unnamed.RecorderManager
import unnamed.ClickTracker

class NoiseCheckActivity : AdBaseActivity<NoiseViewModel, ActivityNoiseCheckBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_noise_check

    private var cacheFile: File? = null
    private var durationJob: Job? = null
    private var seconds: Int = 0
    private var lastUpdateTime: Long = 0L
    /**
     * Minimum gap between UI refreshes from volume callbacks, so each one-second sample reads a
     * value at most about 500 ms old.
     */
    private val updateIntervalMs: Int = 500

    /**
     * Gets one entry per elapsed second, read from the on-screen decibel text, and is handed to
     * NoiseDataBean on completion after being averaged for its level.
     */
    private val noiseSamples: ArrayList<Int> = ArrayList()

    /**
     * Called for a first start, both from the permission grant callback and from onResume while
     * the recorder is IDLE; the counter restarts at zero.
     */
    private fun startRecordingAndTimer() {
        RecorderManager.getInstance().startRecording()
        startNoiseDuration()
    }

    private fun cancelDuration() {
        durationJob?.cancel()
    }

    /**
     * Returns 0.0 for an empty list, so finishing within the first second saves average 0 and the
     * 0..29 label.
     */
    private fun averageOf(list: List<Int>): Double = if (list.isEmpty()) 0.0 else list.average()

    /**
     * True when the file is absent or a regular file was deleted; false for null, a directory or a
     * failed delete. The caller ignores the result.
     */
    private fun deleteFile(file: File?): Boolean =
        file != null && (!file.exists() || (file.isFile && file.delete()))

    @SuppressLint("SetTextI18n")
    fun startNoiseDuration(from: Int = 0) {
        seconds = from
        durationJob?.cancel()
        // The coroutine runs in a fresh Main scope that is not bound to the activity lifecycle, so
        // it keeps running until cancelDuration is called from onPause or onDestroy.
        durationJob = CoroutineScope(Dispatchers.Main).launch {
            // The first tick lands a full second after start, so seconds and the number of samples
            // added stay equal.
            delay(1000L)
            while (true) {
                // Each tick bumps the count and records the decibel text; setupRecorder only ever
                // sets it to a whole number from 0 to 160, so toInt can parse it. Samples follow
                // the last throttled reading, not the live volume.
                seconds++
                noiseSamples.add(mDataBinding.tvDecibel.text.toString().toInt())
                mDataBinding.tvDuration.text = "${seconds}s"
                delay(1000L)
            }
        }
    }

    override fun initDataObserver() {
        // The observer body is empty, so updates to records do not change this screen.
        mViewModel.records.observe(this) { }
    }

    override fun initView() {
        adStartFeed(mDataBinding.adContainer)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .statusBarView(mDataBinding.toolbar.vStatusBar)
            .init()
        with(mDataBinding.toolbar) {
            tvTitle.text = "环境音量检测"
            tvTitle.setTextColor(Color.parseColor("#FFFFFFFF"))
            ivBack.setImageResource(R.drawable.ic_back_white)
            ivBack.setOnClickListener {
                ClickTracker.instance.track()
                // While recording, leaving goes through a confirmation dialog whose completion
                // callback finishes the screen; otherwise it finishes at once. Leaving this way
                // never saves a record.
                if (RecorderManager.getInstance().getState() == RecordState.RECORDING) {
                    DialogHelper.showCommonConfirmDialog(
                        activity = this@NoiseCheckActivity,
                        title = "返回",
                        content = "返回将不记录当前数据，是否返回？",
                        onCompleted = {
                            finish()
                        })
                } else {
                    finish()
                }
            }
        }

        mDataBinding.stvNoiseDone.clickDelay {
            ClickTracker.instance.track()
            // Example: samples [40, 50, 61] over 3 s average 50.33, which toInt truncates to 50,
            // and levelLabel maps that to the 30..59 label.
            val date = Date().toFormatStringYearMonthDay()
            val duration = seconds
            val average = averageOf(noiseSamples).toInt()
            val level = levelLabel(average)
            val bean = NoiseDataBean(date, level, duration, average, noiseSamples)
            mViewModel.insertData(bean)
            // Recording stops after the insert is requested and before the event is posted and the
            // details screen opens with the same bean.
            RecorderManager.getInstance().stopRecording()
            EventBus.getDefault().post(NoiseDataEvent(true))
            NoiseDetailsActivity.start(requireContext(), bean)
            finish()
        }
        // Init and listener setup come before the permission request, so the callbacks are in
        // place before any recording starts from the grant callback or onResume.
        RecorderManager.getInstance().init(applicationContext as Application, true)
        setupRecorder()
        requestPermissionsIfNeeded()
    }

    private fun requestPermissionsIfNeeded() {
        // When permissions are already held nothing is requested here; onResume then finds the
        // recorder IDLE and starts recording.
        if (!PermissionHelper.hasPermissions(requireActivity())) {
            val dialog = DialogHelper.showNoiseTipsDialog(requireActivity())

            PermissionX.init(requireActivity())
                .permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                )
                .request { allGranted, grantedList, deniedList ->
                    when {
                        allGranted -> {
                            startRecordingAndTimer()
                            dialog.dismiss()
                        }

                        // Denial leads to a dialog that opens the app details settings page;
                        // coming back runs onResume, which starts recording if permissions are now
                        // held.
                        deniedList.isNotEmpty() -> {
                            dialog.dismiss()
                            DialogHelper.showNeverNoiseDialog(
                                activity = requireActivity(),
                                onGranted = {
                                    startActivity(
                                        IntentUtils.getLaunchAppDetailsSettingsIntent(
                                            packageName
                                        )
                                    )
                                },
                                onDenied = { finish() }
                            )
                        }

                        else -> {
                            // Reached when not all permissions are granted but the denied list is
                            // empty.
                            finish()

                        }
                    }
                }
        }
    }

    private fun setupRecorder() {
        // Resets the meter and the text, so the sampler has a parsable "0" before the first volume
        // arrives.
        mDataBinding.noiseMeter.setPercent(0)
        mDataBinding.tvDecibel.text = "0"

        // externalCacheDir can be null, in which case a null path is passed.
        RecorderManager.getInstance().setCacheDir(externalCacheDir?.path)
        RecorderManager.getInstance().setOnFileListener { file -> onRecordFile(file) }
        RecorderManager.getInstance().setOnVolumeListener { volume ->
            // 按固定间隔节流刷新界面
            val now = System.currentTimeMillis()
            // Example: callbacks 0, 300 and 600 ms after a refresh update the UI only at 0 and
            // 600. The first callback always passes because lastUpdateTime starts at 0.
            if (now - lastUpdateTime < updateIntervalMs) return@setOnVolumeListener
            lastUpdateTime = now

            // Out-of-range values show 0 but leave the level label colors as they were.
            if (volume in 0..160) {
                mDataBinding.noiseMeter.setPercent(volume)
                mDataBinding.tvDecibel.text = volume.toString()
                updateTextColors(volume)
            } else {
                mDataBinding.noiseMeter.setPercent(0)
                mDataBinding.tvDecibel.text = "0"
            }
        }
    }

    private fun onRecordFile(file: File) {
        // Stored only so onDestroy can delete the last file the recorder reported.
        cacheFile = file
    }

    private fun updateTextColors(volume: Int) {
        with(mDataBinding) {
            // Exactly one of the five labels turns white and the rest use c_99fff. The bands are
            // 0-20, 21-60, 61-80, 81-120 and 121-160, which differ from levelLabel's bands: 65
            // highlights the third label, while a saved average of 65 falls in 60..89.
            when (volume) {
                in 0..20 -> {
                    tvLevel1.setTextColor(ColorResolver.getColor(com.cssq.ad.R.color.white))
                    tvLevel2.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel3.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel4.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel5.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                }

                in 21..60 -> {
                    tvLevel1.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel2.setTextColor(ColorResolver.getColor(com.cssq.ad.R.color.white))
                    tvLevel3.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel4.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel5.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                }

                in 61..80 -> {
                    tvLevel1.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel2.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel3.setTextColor(ColorResolver.getColor(com.cssq.ad.R.color.white))
                    tvLevel4.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel5.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                }

                in 81..120 -> {
                    tvLevel1.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel2.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel3.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel4.setTextColor(ColorResolver.getColor(com.cssq.ad.R.color.white))
                    tvLevel5.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                }

                in 121..160 -> {
                    tvLevel1.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel2.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel3.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    tvLevel4.setTextColor(ColorResolver.getColor(R.color.c_99fff))
                    // 最后一个固定为白色
                    tvLevel5.setTextColor(ColorResolver.getColor(com.cssq.ad.R.color.white))
                }
            }
        }
    }

    /**
     * Maps a truncated average to its stored label. The else branch covers 130 and above, and any
     * negative value.
     */
    private fun levelLabel(volume: Int): String = when (volume) {
        in 0..29 -> "非常安静"
        in 30..59 -> "安静"
        in 60..89 -> "响亮"
        in 90..119 -> "非常响亮"
        in 120..129 -> "痛苦阈"
        else -> "极响"
    }

    override fun onDestroy() {
        super.onDestroy()
        // With no file reported by the recorder, cacheFile is null and deleteFile does nothing.
        deleteFile(cacheFile)
        cancelDuration()
    }

    override fun onPause() {
        super.onPause()
        // Recording and the seconds stop whenever the screen leaves the foreground. onResume
        // restarts them if permissions are held.
        RecorderManager.getInstance().stopRecording()
        cancelDuration()
    }

    override fun onResume() {
        super.onResume()
        if (PermissionHelper.hasPermissions(requireActivity())) {
            // IDLE means no recording has begun yet, so both recording and the timer start. PAUSE
            // or STOP resumes recording and the timer without resetting seconds.
            if (RecorderManager.getInstance().getState() == RecordState.IDLE) {
                startRecordingAndTimer()
            } else if (RecorderManager.getInstance().getState() == RecordState.PAUSE || RecorderManager.getInstance()
                    .getState() == RecordState.STOP
            ) {
                RecorderManager.getInstance().resumeRecording()
                // Passing seconds keeps the count; the first sample after resuming is taken one
                // second later.
                startNoiseDuration(seconds)
            }
        }
    }

    /**
     * Returns the toolbar spacer, the same view given to ImmersionBar in initView.
     */
    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }
}
