/*
 * Collects user feedback, made of free text, a contact value and an optional problem type chosen
 * from a dialog. On submit, the content and then the contact must be non-empty. The user must also
 * confirm in a dialog before FeedbackViewModel.submit is called. The observer on getSubmitResult()
 * shows a thank-you toast and closes the screen only when the result is true. The entry
 * interstitial ad is turned off for this screen.
 */
package com.telravio.privacy.ui.mine.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.cssq.ad.util.clickDelay
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.databinding.ActivityFeedbackBinding
import com.telravio.privacy.ui.mine.viewmodel.FeedbackViewModel
import unnamed.DialogHelper
import unnamed.ClickTracker

class FeedbackActivity : AdBaseActivity<FeedbackViewModel, ActivityFeedbackBinding>(){

    override fun initDataObserver() {
        // A false result leaves the user on the page with their input kept and shows no message.
        mViewModel.getSubmitResult().observe(this){
            if (it){
                ToastUtil.showShort("感谢您的反馈")
                finish()
            }
        }
    }

    // 不加载进入时的插屏广告
    override fun enterLoadInterstitialAd(): Boolean {
        return false
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return com.volumeamplifyfy.intelligence.R.layout.activity_feedback
    }

    override fun initView() {
        mDataBinding.toolbar.tvTitle.text = "意见反馈"
        mDataBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }
        // The tip wraps the app name in curly quotes, so for a name "N" it reads "“N”反馈通道".
        mDataBinding.tipText.text = "“${getString(com.qq.e.R.string.app_name)}”反馈通道"
        //点击提交所有的数据
        mDataBinding.commitButton.setOnClickListener {
            ClickTracker.instance.track()
            // A null text becomes "", so a single isEmpty check covers both cases. Nothing is
            // trimmed, so content made only of spaces passes.
            val content = mDataBinding.etContent.text?.toString()?:""
            val qq = mDataBinding.contactEditText.text?.toString()?:""
            if (content.isEmpty()){
                ToastUtil.showShort("请输入反馈的问题或建议")
                return@setOnClickListener
            }

            // Contact is checked after content, so when both fields are empty only the content
            // prompt appears.
            if (qq.isEmpty()){
                ToastUtil.showShort("请输入联系方式")
                return@setOnClickListener
            }

            //弹窗提醒用户
            DialogHelper.showCommonConfirmDialog(this, "提交反馈", "确认提交反馈吗？", onCompleted = {
                //提交反馈
                mViewModel.submit(content,qq)
            })
        }
        //统计输入文字长度
        mDataBinding.etContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // This reads the field itself rather than the callback argument, so typing 12
                // characters shows "12/100". Until the first edit, the counter keeps whatever text
                // the layout gives it.
                val text = mDataBinding.etContent.text.toString()
                mDataBinding.inputCountText.text = "${text.length}/100"
            }

        })
        //点击选择问题类型
        mDataBinding.srlSelectType.clickDelay {
            // The current label text is passed to the dialog, and the value from its callback
            // replaces the label.
            val old = mDataBinding.selectTypeText.text.toString()
            DialogHelper.showFeedbackTypeDialog(requireActivity(),old){
                mDataBinding.selectTypeText.text = it
            }
        }
    }

}
