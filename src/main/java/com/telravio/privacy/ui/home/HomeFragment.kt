/*
 * Drives a home screen for setting playback volume as a percentage up to 200, controlling a chosen
 * music player and drawing live audio visualizers. initView builds the preset buttons, mode cards
 * and click handlers, then initListeners attaches the seek bar and a PlayerCallback to
 * MusicPlayerManager. Volume changes from presets, the slider, events and the player all go
 * through updateVolume, which highlights the matching preset, sets the player volume and updates
 * the slider and label. PlayerCallback reflects player events back into the view: track info, a
 * throttled volume sync guarded by isUserAdjusting and lastUpdateTime, and starting or stopping
 * the updateRunnable visualizer loop on the shared main-thread handler. EventBus events toggle the
 * feed ad and force maximum volume, and onDestroyView stops the loop and detaches the callback.
 */
package com.telravio.privacy.ui.home

import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioFormat
import android.media.AudioRecord
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cssq.ad.util.clickDelay
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.FragmentHomeBinding
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.ChangeWaveEvent
import com.telravio.privacy.event.EquityGetEvent
import com.telravio.privacy.event.RemoveAdStartFeed
import com.volumeamplifyfy.intelligence.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AudioRecordReader
import unnamed.DialogHelper
import unnamed.ModelSettings
import unnamed.MusicPlayerManager
import unnamed.OnPlayerChangeListener
import unnamed.PlayState
import unnamed.ClickTracker
import unnamed.ColorResolver
import unnamed.hide
import unnamed.invisible
import unnamed.show
import unnamed.toVisualizerBytes

class HomeFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentHomeBinding>() {

    /**
     * Keeps updateRunnable reposting itself; onPlayStateChanged sets it when playback starts and
     * clears it when playback stops, and onDestroyView clears it too.
     */
    private var isUpdating = false
    private var isBoostEnabled = false
    /**
     * Set just before an in-page volume change so that the next onVolumeChanged callback only
     * records the time and clears the flag, instead of reading the volume back over the value just
     * chosen.
     */
    private var isUserAdjusting = false

    /**
     * Time in ms of the last handled or swallowed onVolumeChanged; with updateInterval it
     * throttles syncs, e.g. a callback at 1000 ms is handled, one at 1300 ms is dropped (300 <
     * 500), one at 1600 ms is handled.
     */
    private var lastUpdateTime: Long = 0
    /**
     * Main-thread handler shared by the visualizer loop and the delayed volume read in
     * PlayerCallback; onDestroyView clears everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val updateInterval = 500L

    /**
     * Preset buttons matched to volumeProgressList by index, so both must keep the same length and
     * order; it stays empty until initView fills it, and updateVolume indexes it directly.
     */
    var volumeButtons = arrayListOf<TextView>()
        private set
    /**
     * Preset percentages; 200 is the top preset and needs confirmation when picked from a button
     * or the outdoor mode card.
     */
    private var volumeProgressList = arrayListOf(0, 20, 60, 100, 125, 150, 175, 200)

    // 缓存 bufferSize
    val bufferSize = AudioRecord.getMinBufferSize(
        44100,
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT
    )

    // 按当前律动模式把录音数据交给对应的可视化控件，isUpdating 为 true 时每秒重复
    private val updateRunnable = object : Runnable {
        override fun run() {
            // Reads one minimum-size block of 44100 Hz mono 16-bit PCM and converts a copy with
            // toVisualizerBytes.
            val pcm = AudioRecordReader.read(bufferSize)
            val waveform = toVisualizerBytes(pcm.copyOf())
            mDataBinding.apply {
                // Only the view for the current mode gets data, each time as its own copy, by the
                // same index rule updateVisualizerMode uses to pick the visible view.
                when (ModelSettings.selectedIndex()) {
                    0 -> lv.setBytes(waveform.copyOf())
                    1 -> lbv.setBytes(waveform.copyOf())
                    else -> sbv.setBytes(waveform.copyOf())
                }
            }
            if (isUpdating) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Highlights the preset equal to volume when isMenu, or equal to the slider position when not,
     * so a drag to 150 highlights the 150 button. For volume >= 0 it sets the player volume unless
     * isUpdateVolume is false: 60 gives 0.6f, 150 gives 1f. The default -1 only refreshes
     * highlighting, and with isMenu true no preset matches it, so all are drawn unselected.
     */
    private fun updateVolume(volume: Int = -1, isMenu: Boolean = true, isUpdateVolume: Boolean = true) {
        volumeProgressList.forEachIndexed { index, volumeValue ->
            if (isMenu) {
                if (volumeValue == volume) {
                    volumeButtons[index].setBackgroundResource(R.drawable.home_vo_btn_bg_select)
                    volumeButtons[index].setTextColor(ColorResolver.getColor(R.color.color_1F3E75))
                } else {
                    volumeButtons[index].setBackgroundResource(R.drawable.home_vo_btn_bg_un_select)
                    volumeButtons[index].setTextColor(ColorResolver.getColor(R.color.color_343434))
                }
            } else {
                if (volumeValue == mDataBinding.sbEnlargeVolume.progress) {
                    volumeButtons[index].setBackgroundResource(R.drawable.home_vo_btn_bg_select)
                    volumeButtons[index].setTextColor(ColorResolver.getColor(R.color.color_1F3E75))
                } else {
                    volumeButtons[index].setBackgroundResource(R.drawable.home_vo_btn_bg_un_select)
                    volumeButtons[index].setTextColor(ColorResolver.getColor(R.color.color_343434))
                }
            }
        }
        LogUtil.d("getCurrentVolume:setCurrentVolume" + "setEnlargeIconState:$volume")
        if (volume >= 0) {
            if (isUpdateVolume) {
                // Percentages of 100 and above reach the player as 1f, so anything above 100 shows
                // only on the slider and label here.
                MusicPlayerManager.getInstance()
                    .setVolume(requireContext(), if (volume < 100) volume / 100f else 1f)
            }
            updateProgressLabel(volume, isMenu)
        }
    }

    /**
     * Hides all three visualizers and shows the one for ModelSettings.selectedIndex(): 0, 1, or
     * any other value for the third, with the matching mode label.
     */
    private fun updateVisualizerMode() {
        mDataBinding.apply {
            // 隐藏所有可视化器
            lv.hide()
            lbv.hide()
            sbv.hide()
            when (ModelSettings.selectedIndex()) {
                0 -> {
                    lv.show()
                    tvRhythmMode.text = "模式1"
                }

                1 -> {
                    lbv.show()
                    tvRhythmMode.text = "模式2"
                }

                else -> {
                    sbv.show()
                    tvRhythmMode.text = "模式3"
                }
            }
        }
    }

    /**
     * Acts only inside MusicPlayerManager's permission-check callback; a null or empty player list
     * shows a toast and stops, otherwise the dialog opens with the current selection and stores
     * the chosen player.
     */
    private fun showMusicPicker() {
        MusicPlayerManager.getInstance().checkPermission(requireActivity()) {
            val list = MusicPlayerManager.getInstance().getMusicPlayers(requireContext())
            if (list.isNullOrEmpty()) {
                ToastUtil.showShort("未找到音乐播放器")
                return@checkPermission
            }
            DialogHelper.showMediaPlayerDialog(requireActivity(), MusicPlayerManager.getInstance().getSelectedPlayer(), list) { bean ->
                MusicPlayerManager.getInstance().selectPlayer(requireContext(), bean)
            }
        }
    }

    private fun updateProgressLabel(progressValue: Int, isMenu: Boolean) {
        // Only menu-driven changes move the slider; a user drag has already set it. The label
        // always shows the slider's position.
        if (isMenu) {
            mDataBinding.sbEnlargeVolume.progress = progressValue
        }
        mDataBinding.tvEnlargeVolume.text = "${mDataBinding.sbEnlargeVolume.progress}%"
    }

    /**
     * Reflects the stored vibrate setting; called at startup and after each toggle.
     */
    private fun updateVibrateIcon() {
        if (ModelSettings.isVibrateOpen()) {
            mDataBinding.ivVibrate.setImageResource(R.drawable.icon_open_vibrate)
        } else {
            mDataBinding.ivVibrate.setImageResource(R.drawable.icon_close_vibrate)
        }
    }

    /**
     * Attaches the player callback and the seek-bar and playback listeners; initView calls it
     * last, after the starting volume has been applied.
     */
    private fun initListeners() {
        mDataBinding.apply {
            // The callback writes into this binding and fragment directly, so it is only valid
            // while this view exists; onDestroyView removes it.
            MusicPlayerManager.getInstance().setPlayerListener(PlayerCallback(this, this@HomeFragment))

            sbEnlargeVolume.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: android.widget.SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags are handled, so the programmatic progress writes in
                    // updateProgressLabel don't re-enter updateVolume.
                    if(fromUser) {
                        // The slider's top value is 200, or 400 when isBoostEnabled. Reaching it
                        // needs confirmation, and declining applies 10 less, e.g. 190, and moves
                        // the slider there.
                        if (progress == ((if (isBoostEnabled) 2 else 1) * 200)) {
                            DialogHelper.showVolumeTipsDialog(requireActivity(), {
                                // Confirming applies the top value as a drag (isMenu false),
                                // leaving the slider where the user put it.
                                updateVolume(progress, false)
                            }, {
                                updateVolume(progress - 10)
                            })
                        } else {
                            updateVolume(progress, false)
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {
                }
            })

            ivPrevious.setOnClickListener(::onPreviousClick)
            ivNext.setOnClickListener(::onNextClick)
            ivPlay.setOnClickListener(::onPlayClick)
            llPlayer.setOnClickListener(::onPlayerClick)
        }
    }

    /**
     * Each playback button records the click, then acts through MusicPlayerManager only inside its
     * permission-check callback.
     */
    private fun onPreviousClick(v: View) {
        ClickTracker.instance.track()
        MusicPlayerManager.getInstance()
            .checkPermission(requireActivity()) {
                MusicPlayerManager.getInstance().previous(requireContext())
            }
    }

    private fun onNextClick(v: View) {
        ClickTracker.instance.track()
        MusicPlayerManager.getInstance()
            .checkPermission(requireActivity()) {
                MusicPlayerManager.getInstance().next(requireContext())
            }
    }

    private fun onPlayClick(v: View) {
        ClickTracker.instance.track()
        MusicPlayerManager.getInstance()
            .checkPermission(requireActivity()) {
                MusicPlayerManager.getInstance().playOrPause(requireContext())
            }
    }

    private fun onPlayerClick(v: View) {
        ClickTracker.instance.track()
        showMusicPicker()
    }

    override fun initView() {
        // 状态栏设置
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .statusBarView(mDataBinding.viewStatusBar)
            .init()

        // The ad icon shows only when the config allows it and the reward has not been unlocked;
        // the reward flow below hides it once unlocked.
        mDataBinding.ivAd.visibility =
            if (ProjectConfig.config.isShowAdIcon && !ModelSettings.isRewardUnlocked()) View.VISIBLE else View.GONE

        mDataBinding.apply {


            Glide.with(this@HomeFragment)
                .asGif()
                .load(R.drawable.ic_home_music)
                .into(mDataBinding.ivMusic)

            // The player picker is gated by a one-time reward video: once ModelSettings records
            // the unlock on dismiss, later taps go straight to the picker.
            sllSelectMediaPlay.clickDelay {
                ClickTracker.instance.track()
                if (ModelSettings.isRewardUnlocked()) {
                    showMusicPicker()
                } else {
                    startRewardVideoAD(
                        onDismiss = {
                            ModelSettings.setRewardUnlocked()
                            ivAd.hide()
                            showMusicPicker()
                        }
                    )
                }
            }

            // Order must match volumeProgressList: tv0 pairs with 0 through tv200 with 200.
            volumeButtons = arrayListOf(
                tv0, tv20, tv60, tv100, tv125,
                tv150, tv175, tv200,
            )

            lv.setColor(Color.parseColor("#FFEF4F9D"))
            lbv.setColor(Color.parseColor("#FFEF4F9D"))
            sbv.setColor(Color.parseColor("#FFEF4F9D"))

            lbv.density = 70f
            // Applies the stored mode now; onResume repeats it each time the page returns.
            updateVisualizerMode()

            llRhythm.clickDelay {
                ClickTracker.instance.track()
                // The mode dialog's callback re-applies the mode and shows a toast when
                // isPlayerOpen() is false.
                DialogHelper.showAudioModelDialog(requireActivity(), {
                    updateVisualizerMode()
                    if (!MusicPlayerManager.getInstance().isPlayerOpen()) {
                        ToastUtil.showShort("请开启音乐播放器")
                    }
                })
            }

            llOpenVibrate.clickDelay {
                ClickTracker.instance.track()
                ModelSettings.setVibrateOpen(!ModelSettings.isVibrateOpen())
                updateVibrateIcon()
            }

            // Mode cards set isUserAdjusting before applying a preset volume so the following
            // onVolumeChanged is not read back over it; outdoor mode sets 200 and so asks for
            // confirmation first.
            flOutdoorMode.clickDelay {
                isUserAdjusting = true
                ClickTracker.instance.track()
                // Declining the dialog changes nothing and clears isUserAdjusting again.
                DialogHelper.showVolumeTipsDialog(requireActivity(), {
                    updateVolume(200, true)
                    ToastUtil.showShort("室外模式设置成功")
                }, { isUserAdjusting = false })
            }
            flIndoorMode.clickDelay {
                isUserAdjusting = true
                ClickTracker.instance.track()
                updateVolume(60)
                ToastUtil.showShort("室内模式设置成功")
            }
            flMeetingMode.clickDelay {
                isUserAdjusting = true
                ClickTracker.instance.track()

                updateVolume(0)
                ToastUtil.showShort("会议模式设置成功")
            }
            flRestMode.clickDelay {
                isUserAdjusting = true
                ClickTracker.instance.track()
                updateVolume(20)
                ToastUtil.showShort("休息模式设置成功")
            }
            // Labels 0 and 200 with text and the rest as N%, e.g. "125%", and gives each button a
            // 1000 ms click delay.
            volumeButtons.forEachIndexed { index, textView ->
                val volumeProgress = volumeProgressList[index]
                volumeButtons[index].text = when (volumeProgress) {
                    0 -> "静音"
                    200 -> "最大"
                    else -> "$volumeProgress%"
                }

                textView.clickDelay(1000L) {
                    ClickTracker.instance.track()
                    isUserAdjusting = true
                    // Only the 200 preset asks for confirmation; declining clears isUserAdjusting
                    // because no volume change follows.
                    if (volumeProgress != 200) {
                        updateVolume(volumeProgress)
                    } else {
                        volumeButtons[index].text = "最大"
                        DialogHelper.showVolumeTipsDialog(requireActivity(), {
                            updateVolume(volumeProgress, true)
                        }, {
                            isUserAdjusting = false
                        })
                    }
                }
            }

            updateVibrateIcon()
            // Starts the page at the player's current volume through updateVolume with isMenu
            // true, so the slider, label and preset highlight agree; isUpdateVolume is left true,
            // so that volume is also set on the player again.
            updateVolume(
                MusicPlayerManager.getInstance().getCurrentVolume(
                    requireContext()
                )
            )

            initListeners()
        }

    }

    /**
     * Loads the feed ad into flAd; the host context must be an AdBaseActivity, or the cast throws
     * ClassCastException.
     */
    override fun lazyLoadData() {
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.flAd)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initDataObserver() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEquityGetEvent(event: EquityGetEvent) {
        // Applies the 200 preset without the confirmation dialog, moving the slider to 200 and
        // setting the player to 1f.
        updateVolume(200)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Records in ProjectConfig that the feed ad is removed and hides both the ad container and
        // the ad icon; the AddAdStartFeed handler below reverses this and loads the ad again.
        ProjectConfig.removeAdFeed = true
        mDataBinding.flAd.hide()
        mDataBinding.ivAd.hide()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeWaveEvent(event: ChangeWaveEvent) {
    }


    override fun onResume() {
        super.onResume()
        // Keeps the visible visualizer in step with ModelSettings each time the page returns to
        // the foreground.
        updateVisualizerMode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mDataBinding.flAd.show()
        mDataBinding.ivAd.show()
        adStartFeed(mDataBinding.flAd)
    }

    /**
     * Stops the visualizer loop and any pending delayed volume read before the binding goes away,
     * since both write into the view.
     */
    override fun onDestroyView() {
        isUpdating = false
        handler.removeCallbacksAndMessages(null)
        MusicPlayerManager.getInstance().setPlayerListener(null)
        super.onDestroyView()
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Nested class holding the binding and the fragment so it can reach the fragment's private
     * state; it is valid only while that view exists.
     */
    class PlayerCallback(
        private val binding: FragmentHomeBinding,
        private val fragment: HomeFragment
    ) : OnPlayerChangeListener {
        override fun onMusicNameChanged(name: String?) {
            // A null or empty name means no track: the singer line is cleared and made invisible,
            // keeping its space, and the title shows a prompt.
            if (name.isNullOrEmpty()) {
                binding.tvMusicSinger.text = null
                binding.tvMusicSinger.invisible()
                binding.tvMusicName.text = "打开音乐播放器"
            } else {
                binding.tvMusicSinger.show()
                binding.tvMusicName.text = name
            }
        }

        override fun onSingerChanged(singer: String?) {
            binding.tvMusicSinger.text = singer
        }

        // 用户刚在页面内调节过音量时只记录时间；否则按间隔节流，延迟读取系统音量后同步界面
        override fun onVolumeChanged() {
            if (fragment.isUserAdjusting) {
                fragment.lastUpdateTime = System.currentTimeMillis()
                fragment.isUserAdjusting = false
                return
            }
            val nowTime = System.currentTimeMillis()
            if (nowTime - fragment.lastUpdateTime < fragment.updateInterval) {
                return
            }
            fragment.lastUpdateTime = nowTime
            // Reads the volume after 200 ms. isMenu is false only when the slider is above 100 and
            // the player reports 100: with slider 150 and volume 100 the slider stays at 150, the
            // 150 preset is highlighted and the label reads "150%". With slider 60 and volume 40
            // the slider moves to 40 and no preset is highlighted. isUpdateVolume is false, so the
            // value read is not set on the player again.
            fragment.handler.postDelayed({
                val volume = MusicPlayerManager.getInstance().getCurrentVolume(
                    fragment.requireContext()
                )
                LogUtil.d(
                    "getCurrentVolume:setCurrentVolume:onVolumeChanged:" + volume +
                        " +;mDataBinding.sbEnlargeVolume.progress:" + binding.sbEnlargeVolume.progress
                )
                fragment.updateVolume(
                    volume,
                    binding.sbEnlargeVolume.progress <= 100 || volume != 100,
                    false
                )
            }, 200)
        }

        override fun onCoverChanged(bitmap: Bitmap?, path: Uri?) {
        }

        override fun onPlayStateChanged(playState: PlayState) {
            if (playState == PlayState.PLAYING) {
                binding.ivPlay.setImageResource(R.drawable.ic_playing)
                // One loop at a time: a repeated PLAYING restarts it rather than adding another.
                fragment.handler.removeCallbacks(fragment.updateRunnable)
                fragment.isUpdating = true
                fragment.handler.post(fragment.updateRunnable)
            } else {
                // Any other state ends the loop: the running pass won't repost, though a pass
                // already posted still runs once.
                binding.ivPlay.setImageResource(R.drawable.ic_pause)
                fragment.isUpdating = false
            }
        }
    }
}
