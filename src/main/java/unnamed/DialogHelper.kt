/*
 * Builds, shows and returns the app's modal dialogs: mode and feedback-type pickers, delete and
 * rename prompts, permission and notification prompts, a guide, a player picker and a volume
 * warning. Each function inflates a view binding or layout and wires its buttons, most of them
 * calling ClickTracker.instance.track(), dismissing, then running the caller's callback. It then
 * sets whether back or outside taps cancel, sizes the window and calls show(). Sizing comes either
 * from an OnShowListener that stretches the window to MATCH_PARENT, or from editing window
 * attributes directly. The object holds no state, so choices leave only through callbacks or
 * ModelSettings.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.ad.util.clickDelay
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.didichuxing.doraemonkit.util.ToastUtils
import com.telravio.privacy.databinding.DialogAudioModelBinding
import com.telravio.privacy.databinding.DialogAudioSavePermissionBinding
import com.telravio.privacy.databinding.DialogFeedbackTypeBinding
import com.telravio.privacy.databinding.DialogGuideBinding
import com.telravio.privacy.databinding.DialogMediaPlayerBinding
import com.telravio.privacy.databinding.DialogNeverNoiseAgrantedBinding
import com.telravio.privacy.databinding.DialogNofiticationRequestBinding
import com.telravio.privacy.databinding.DialogNoiseTipsBinding
import com.telravio.privacy.databinding.DialogPermissionTipsBinding
import com.telravio.privacy.databinding.DialogRecordDelBinding
import com.telravio.privacy.databinding.DialogRecordEditNameBinding
import com.telravio.privacy.databinding.DialogVolumeTipsBinding
import com.telravio.privacy.ui.home.adapter.MediaPlayerAdapter
import com.volumeamplifyfy.intelligence.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stateless singleton: no function depends on another or on earlier calls, and each builds a fresh
 * Dialog. Since they create and show views, callers must invoke them on the main thread.
 */
@SuppressLint("SetTextI18n")
object DialogHelper {
    // 音频模式选择对话框

    fun showAudioModelDialog(context: FragmentActivity, okCallBack: () -> Unit) = Dialog(context, R.style.NewADDialogStyle).apply {
        // Returns the shown Dialog through apply, whose receiver is the dialog itself. The three
        // rows map to indexes 0, 1 and 2. Tapping a row stores that index in ModelSettings,
        // dismisses, then calls okCallBack. Closing stores nothing and skips the callback.
        val binding = DialogAudioModelBinding.inflate(context.layoutInflater)
        // Read once at build time to decide which icon starts as selected. A stored value outside
        // 0..2 leaves all three icons unselected.
        val selectedIndex = ModelSettings.selectedIndex()
        // Row and icon lists are paired by position, so the third row always updates and marks
        // index 2. Adding a mode means adding to both lists in the same order.
        listOf(binding.ivSelect1, binding.ivSelect2, binding.ivSelect3).forEachIndexed { index, imageView ->
            listOf(binding.llModel1, binding.llModel2, binding.llModel3)[index].clickDelay {
                ClickTracker.instance.track()
                ModelSettings.saveSelectedIndex(index)
                dismiss()
                okCallBack.invoke()
            }
            // Example: with selectedIndex 1, only ivSelect2 gets the selected drawable. The icons
            // are not refreshed after a tap, because the dialog closes at once.
            when (index) {
                selectedIndex -> imageView.setImageResource(R.drawable.ic_media_player_selected)
                else -> imageView.setImageResource(R.drawable.ic_media_player_unselect)
            }
        }


        binding.ivClose.setOnClickListener {
            ClickTracker.instance.track()
            dismiss()
        }
        setContentView(binding.root)
        // The layout is forced to full screen only when the dialog is shown, after the window
        // exists.
        setOnShowListener { di: DialogInterface? ->
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // Neither outside taps nor back dismiss the dialog, so only a row or the close icon ends
        // it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        show()
    }


    /**
     * 通用确认（取消）对话框
     */
    fun showCommonConfirmDialog(
        activity: Activity,
        title: String? = null,
        content: String? = null,
        needAdIcon: Boolean? = false,
        onCancel: () -> Unit = {},
        onCompleted: () -> Unit,
    ): Dialog {
        // Generic two-button prompt built from the dialog_common_confirm layout. Title and content
        // keep the layout's own text when null. Back is disabled, so the user must pick confirm
        // (onCompleted) or cancel (onCancel, a no-op by default).
        val dialog = ConfirmDialog(activity)
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_common_confirm, null)
        val tvTitle = view.findViewById<TextView>(com.cssq.ad.R.id.tv_title)
        val tvContent = view.findViewById<TextView>(com.cssq.ad.R.id.tv_content)
        val tvSure = view.findViewById<View>(R.id.tv_sure)
        val tvCancel = view.findViewById<TextView>(com.cssq.ad.R.id.tv_cancel)
        val ivAd = view.findViewById<View>(R.id.ivAd)
        // ivAd may be missing from the layout, hence the safe call. It takes the show branch only
        // when needAdIcon is exactly true, so false and null both go to hide().
        ivAd?.let { if (needAdIcon == true) it.show() else it.hide() }
        title?.let { tvTitle.text = it }
        content?.let { tvContent.text = it }
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog does not stack it under this one.
        tvSure.setOnClickListener {
            ClickTracker.instance.track()
            dialog.dismiss()
            onCompleted()
        }
        tvCancel.setOnClickListener {
            ClickTracker.instance.track()
            dialog.dismiss()
            onCancel()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    //删除录音
    fun showRecordDeleteDialog(context: FragmentActivity, okCallBack: () -> Unit) = Dialog(context, R.style.NewADDialogStyle).apply {
        // Delete confirmation. Cancel only dismisses. Confirm runs okCallBack before dismissing,
        // the reverse of most other dialogs here.
        val binding = DialogRecordDelBinding.inflate(context.layoutInflater)

        binding.tvCancel.setOnClickListener {
            ClickTracker.instance.track()
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            ClickTracker.instance.track()
            okCallBack.invoke()
            dismiss()
        }
        setContentView(binding.root)
        setOnShowListener { di: DialogInterface? ->
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        show()
        // The width, gravity and animation are applied after show(), because the window attributes
        // take effect on a window that has been shown. The width is the screen width minus 40
        // pixels, not dp.
        window?.let {
            val attributes = it.attributes
            attributes.gravity = Gravity.CENTER
            attributes.width = (ScreenUtils.getScreenWidth() - 40)
            attributes.windowAnimations = R.style.MyDialogAnimationCenter
            it.attributes = attributes
        }
    }

    //编辑名称
    fun showEditNameDialog(name: String, context: FragmentActivity, okCallBack: (String) -> Unit) = Dialog(context, R.style.NewADDialogStyle).apply {
        // Rename prompt prefilled with name. Confirm passes the edited text to okCallBack and
        // dismisses. Cancel only dismisses, and back and outside taps do nothing.
        val binding = DialogRecordEditNameBinding.inflate(context.layoutInflater)
        binding.editContext.setText(name)
        binding.tvCancel.setOnClickListener {
            ClickTracker.instance.track()
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            ClickTracker.instance.track()
            // Only emptiness is checked, so text of spaces alone passes. On empty input a "cannot
            // be empty" toast appears and the dialog stays open.
            if (binding.editContext.length() > 0) {
                okCallBack.invoke(binding.editContext.text.toString())
                dismiss()
            } else ToastUtils.showShort("不能为空")
        }
        setContentView(binding.root)
        setOnShowListener { di: DialogInterface? ->
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        show()
    }

    //反馈部分
    fun showFeedbackTypeDialog(activity: FragmentActivity, text: String, function: (String) -> Unit): Dialog {
        // Feedback-type picker. The text that matches one of the three labels starts selected. Row
        // taps only move the selection, and submit passes the chosen label to function, then
        // dismisses. Back and outside taps cancel without a callback.
        val dialog = Dialog(activity, R.style.BottomDialogStyle)
        val binding = DialogFeedbackTypeBinding.inflate(activity.layoutInflater)
        val itemList = listOf("优化建议", "服务流程", "问题反馈")
        // Defaults to 0 when text matches no label. Example: text "服务流程" matches index 1, so the
        // second icon starts selected.
        var selectIndex = 0
        itemList.forEachIndexed { index, s ->
            if (text == s) selectIndex = index
        }
        val llList = listOf(binding.llType1, binding.llType2, binding.llType3)
        val ivList = listOf(binding.ivType1, binding.ivType2, binding.ivType3)

        // Redraws all three icons so exactly one shows as selected. Any position outside 0..2
        // clears them all.
        fun checkPosition(position: Int) {
            ivList.forEachIndexed { index, imageView ->
                imageView.setImageResource(
                    if (position == index)
                        R.drawable.ic_media_player_selected
                    else
                        R.drawable.ic_media_player_unselect
                )
            }
        }

        checkPosition(selectIndex)
        // Each row updates both the icons and the captured selectIndex, which the submit listener
        // reads later. These taps are not tracked.
        llList.forEachIndexed { index, linearLayout ->
            linearLayout.clickDelay {
                checkPosition(index)
                selectIndex = index
            }
        }

        // Because itemList and the row lists share an order, selectIndex always indexes a real
        // label here.
        binding.tvSubmit.setOnClickListener {
            ClickTracker.instance.track()
            function(itemList[selectIndex])
            dialog.dismiss()
        }

        binding.ivClose.clickDelay { dialog.dismiss() }
        dialog.setContentView(binding.root)
        // The width is full and the height wraps the content, centered, instead of the full-screen
        // layout used by the other center-style dialogs.
        dialog.window?.let {
            val windowParams = it.attributes
            windowParams.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            it.attributes = windowParams
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    // 功能介绍


    fun showGuideDialog(activity: AdBaseActivity<*, *>, onStart: () -> Unit, onClose: () -> Unit): Dialog {
        // Feature guide with start and close actions, each dismissing before its callback. When
        // ProjectConfig enables the ad icon, a feed is started in flAdContainer, and close stays
        // hidden behind a three-second countdown.
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val binding = DialogGuideBinding.inflate(activity.layoutInflater)
        // In the ad branch, the close icon is hidden and the countdown shown until the coroutine
        // below swaps them back.
        if (ProjectConfig.config.isShowAdIcon) {
            activity.adStartFeed(binding.flAdContainer)
            binding.ivAd.show()
            binding.ivClose.hide()
            binding.tvCountdown.show()
            // 倒计时结束后才显示关闭按钮
            activity.lifecycleScope.launch {
                repeat(3) {
                    delay(1000)
                    // Iterations 0, 1 and 2 show "2", "1" and "0" after one, two and three
                    // seconds. After that the close icon replaces the countdown.
                    binding.tvCountdown.text = "${3 - (it + 1)}"
                }
                binding.ivClose.show()
                binding.tvCountdown.hide()
            }
        } else {
            binding.ivAd.hide()
        }
        binding.ivClose.setOnClickListener {
            ClickTracker.instance.track()
            dialog.dismiss()
            onClose()
        }
        binding.tvStart.setOnClickListener {
            ClickTracker.instance.track()
            dialog.dismiss()
            onStart()
        }
        dialog.setContentView(binding.root)
        dialog.setOnShowListener { di: DialogInterface? ->
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // Not cancelable, so while the countdown runs, start is the only way out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }


    /**
     * 联系客服
     */
    fun showContactServiceDialog(activity: Activity): Dialog {

        // Contact-service sheet showing the service contact from ProjectConfig. The button copies
        // it to the clipboard and confirms with a toast. Any tap on the root view, the close icon,
        // back or outside dismisses it without copying.
        val dialog = Dialog(activity, R.style.BottomDialogStyle)
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.dialog_contact_service, null)
        val btCommit = view.findViewById<View>(R.id.bt_commit)
        val tvQQ = view.findViewById<TextView>(R.id.tv_qq)

        // Read once, so both the label and the copy action use the same value.
        val qq = ProjectConfig.config.serviceQQ()
        view.findViewById<ImageView>(com.cssq.base.R.id.iv_close).setOnClickListener { dialog.dismiss() }
        tvQQ.text = "官方客服QQ：$qq"
        // The root view also dismisses on tap. Child views with their own listeners, like the
        // button, handle their taps first.
        view.setOnClickListener {
            ClickTracker.instance.track()
            dialog.dismiss()
        }
        btCommit.setOnClickListener {
            ClickTracker.instance.track()
            dialog.dismiss()
            // The dialog is already dismissed before the copy. If the copy throws, the stack trace
            // is printed and no toast appears.
            try {
                ClipboardUtils.copyText(qq)
                ToastUtil.showShort("复制成功")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog.setContentView(view)
        dialog.window?.let {
            val windowParams = it.attributes
            windowParams.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.attributes = windowParams
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }


    /**
     * 选择音乐播放器
     */
    fun showMediaPlayerDialog(
        activity: Activity,
        currentApp: AudioPlayerItem?,
        dataList: ArrayList<AudioPlayerItem>,
        onSelected: (selectedApp: AudioPlayerItem) -> Unit
    ): Dialog {

        // Music-player picker. dataList must not be empty, since first() throws on an empty list.
        // selectedApp starts as the first item and becomes the item whose key() matches
        // currentApp, if there is one.
        var selectedApp: AudioPlayerItem = dataList.first()
        // The highlight index for the adapter is -1 when currentApp is null or matches no key.
        // Example: currentApp matching the third item's key gives 2 and selects that item. With
        // -1, nothing is highlighted, yet confirm still returns dataList.first().
        val selectPosition = when (currentApp) {
            null -> -1
            else -> {
                currentApp.run {
                    dataList.firstOrNull {
                        key() == it.key()
                    }?.let {
                        selectedApp = it
                        dataList.indexOf(it)
                    } ?: -1
                }
            }
        }

        val dialog = Dialog(activity, R.style.BottomDialogStyle)
        val binding = DialogMediaPlayerBinding.inflate(activity.layoutInflater)

        // The adapter gets the list and the starting highlight. Later taps update it through
        // selectItem.
        val mediaAdapter = MediaPlayerAdapter(dataList, selectPosition)
        // Tapping a row commits at once: it highlights the row, toasts, calls onSelected and
        // dismisses, so confirm is not needed after a tap.
        mediaAdapter.setOnItemClickListener { _, _, position ->
            mediaAdapter.selectItem(position)
            selectedApp = dataList[position]
            var settingPlayName = selectedApp.name()
            // A blank name falls back to a generic label, so the toast never reads "open" with
            // nothing after it.
            if (settingPlayName.isEmpty()) {
                settingPlayName = "选中音乐播放器"
            }

            ToastUtil.showShort("请手动打开$settingPlayName")
            onSelected.invoke(selectedApp)
            dialog.dismiss()
        }

        binding.rvPlayer.apply {
            layoutManager = LinearLayoutManager(activity)
            // Adds a transparent 16dp gap between rows.
            addItemDecoration(
                HorizontalDividerItemDecoration
                    .Builder(activity)
                    .size(16.dp)
                    .drawable(ColorDrawable(Color.TRANSPARENT))
                    .build()
            )
            adapter = mediaAdapter
        }
        // Confirm commits the preselected or first item. Unlike a row tap, it dismisses before the
        // toast and callback.
        binding.tvConfirm.setOnClickListener {
            ClickTracker.instance.track()
            dialog.dismiss()
            var settingPlayName = selectedApp.name()
            if (settingPlayName.isEmpty()) {
                settingPlayName = "选中音乐播放器"
            }

            ToastUtil.showShort("请手动打开$settingPlayName")
            onSelected.invoke(selectedApp)
        }

        binding.ivClose.clickDelay { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.window?.let {
            val windowParams = it.attributes
            windowParams.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            it.attributes = windowParams
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }


    /**
     * 用户选择永不允许后录音检查的授权提示
     */
    fun showNeverNoiseDialog(activity: FragmentActivity, onGranted: () -> Unit, onDenied: () -> Unit): Dialog {
        // Shown when the recording permission was permanently refused. Each button runs its
        // callback before dismissing, and the clicks go through clickDelay without tracking. The
        // dialog cannot be cancelled, so one of the two buttons must be chosen.
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val binding = DialogNeverNoiseAgrantedBinding.inflate(activity.layoutInflater)
        // tvDenied leads to onDenied and tvConfirm to onGranted. These only report the user's
        // choice, and no permission request happens here.
        binding.tvDenied.clickDelay {
            onDenied.invoke()
            dialog.dismiss()
        }
        binding.tvConfirm.clickDelay {
            onGranted.invoke()
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        dialog.setOnShowListener { di: DialogInterface? ->
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }

    /**
     * 点击录制提示对话框
     */
    fun showNoiseTipsDialog(activity: FragmentActivity): Dialog {
        // Undimmed hint near the top of the screen that closes on back or an outside tap. It has
        // no buttons and no callbacks.
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val binding = DialogNoiseTipsBinding.inflate(activity.layoutInflater)
        dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.transparent)))
        // Zero dim and a transparent background let the activity stay fully visible around the
        // hint.
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        // Applied after show() like the delete dialog. The width is the screen width minus 80
        // pixels, placed at the top.
        dialog.window?.let {
            val attributes = it.attributes
            attributes.gravity = Gravity.TOP
            attributes.width = (ScreenUtils.getScreenWidth() - 80)
            attributes.windowAnimations = R.style.MyDialogAnimationCenter
            it.attributes = attributes
        }
        return dialog
    }


    /**
     * 开启通知栏权限
     */
    fun showNotificationDialog(activity: Activity, open: () -> Unit): Dialog {
        // Bottom sheet asking for notification access. Open dismisses and then calls open, while
        // cancel, back or an outside tap only dismiss.
        val dialog = Dialog(activity, R.style.BottomDialogStyle)
        val binding = DialogNofiticationRequestBinding.inflate(activity.layoutInflater)
        binding.tvContent.text = "允许智能音量控制器使用通知权限以获取相关的音频/歌曲信息"
        binding.tvOpen.setOnClickListener {
            ClickTracker.instance.track()
            dialog.dismiss()
            open.invoke()
        }
        binding.tvCancel.setOnClickListener {
            ClickTracker.instance.track()
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        // Full width, wrap height, anchored to the bottom edge.
        dialog.window?.let {
            val windowParams = it.attributes
            windowParams.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            it.attributes = windowParams
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /**
     * 音频文件权限提醒
     * @param context Activity
     * @param okCallBack Function0<Unit>
     * @return Dialog
     */
    fun showAudioSavePermissionDialog(context: FragmentActivity, okCallBack: () -> Unit) = Dialog(context, R.style.NewADDialogStyle).apply {
        // Microphone-permission notice that cannot be cancelled. Only tvConfirm is wired: it calls
        // okCallBack, then dismisses.
        val binding = DialogAudioSavePermissionBinding.inflate(context.layoutInflater)

        // Builds styled text where only the word for microphone is colored, and the rest stays in
        // the layout's default color.
        binding.tvContent.text = span {
            text("录制需要使用")
            span("麦克风") {
                textColor(Color.parseColor("#f44b9d"))
            }
            text("，请您授予权限")
        }
        binding.tvConfirm.setOnClickListener {
            ClickTracker.instance.track()
            okCallBack.invoke()
            dismiss()
        }
        setContentView(binding.root)
        setOnShowListener { di: DialogInterface? ->
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        show()
    }

    /**
     * Hint styled like showNoiseTipsDialog, but with the default dialog theme. The function
     * argument is not read in this body.
     */
    fun showPermissionTipsDialog(context: Activity, function: Int): Dialog {
        val dialog = Dialog(context)
        val binding = DialogPermissionTipsBinding.inflate(context.layoutInflater)

        // The audio-permission row is hidden when the permission is already held, so the hint
        // lists only what is still needed.
        if (PermissionHelper.hasAudioPermission()) {
            binding.llAudioPermission.hide()
        }

        // A transparent background and zero dim keep the activity visible. The top gravity and the
        // width of screen width minus 80 pixels are set after show().
        dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        dialog.window?.setDimAmount(0f)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        dialog.window?.let {
            val attributes = it.attributes
            attributes.gravity = Gravity.TOP
            attributes.width = (ScreenUtils.getScreenWidth() - 80)
            attributes.windowAnimations = R.style.MyDialogAnimationCenter
            it.attributes = attributes
        }
        return dialog
    }

    /**
     * 音量提醒，及是否回退
     */
    fun showVolumeTipsDialog(
        activity: Activity,
        onContinue: () -> Unit,
        onRollback: () -> Unit
    ): Dialog {
        // Volume warning that cannot be cancelled. Continue leads to onContinue, while both
        // rollback and the close icon lead to onRollback, so closing counts as rolling back. Each
        // dismisses before its callback.
        val dialog = Dialog(activity, R.style.NewADDialogStyle)
        val binding = DialogVolumeTipsBinding.inflate(activity.layoutInflater)
        binding.tvRollback.setOnClickListener {
            ClickTracker.instance.track()
            dialog.dismiss()
            onRollback.invoke()
        }
        binding.tvContinue.setOnClickListener {
            ClickTracker.instance.track()
            dialog.dismiss()
            onContinue.invoke()
        }
        binding.ivClose.setOnClickListener {
            ClickTracker.instance.track()
            dialog.dismiss()
            onRollback.invoke()
        }
        dialog.setContentView(binding.root)
        // Stretches the window to full screen once it is shown, like the other non-bottom dialogs.
        dialog.setOnShowListener {
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }
}
