/*
 * Shows the related agreements screen, with a toolbar, a fixed app name, a record number that is
 * copied and opens a filing page on tap, and two rows that open the service and privacy links.
 * Each of the three taps starts WebViewActivity and passes its page under the extra key "url".
 * Only the two agreement rows call ClickTracker.instance.track() before navigating. No data is
 * observed, so initDataObserver stays empty.
 */
package com.telravio.privacy.ui.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.cssq.ad.R
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.ActivityDoubleAgreementBinding
import com.telravio.privacy.ui.web.WebViewActivity
import unnamed.ClickTracker

class DoubleAgreementActivity : AdBaseActivity<BaseViewModel<*>, ActivityDoubleAgreementBinding>(){
    override fun getLayoutId(): Int {
        return com.volumeamplifyfy.intelligence.R.layout.activity_double_agreement
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .statusBarColor(R.color.white)
            .statusBarView(mDataBinding.toolbar.vStatusBar)
            .init()
        mDataBinding.toolbar.tvTitle.text = "相关协议"
        mDataBinding.toolbar.rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
        mDataBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }
        //app名称
        mDataBinding.nameText.text = "智能音量控制器"
        //备案号
        mDataBinding.fillingNumberText.text = ProjectJsonConfig.appIcpRecordNumber
        mDataBinding.fillingNumberText.setOnClickListener {
            // The same stripping as on the about screen: "备案号", "：" and ":" are removed before
            // copying, and the full label stays on screen.
            ClipboardUtils.copyText(ProjectJsonConfig.appIcpRecordNumber.replace("备案号","").replace("：","").replace(":",""))
            ToastUtil.showShort("复制成功")
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            // The filing link comes from ProjectConfig, while both agreement links below come from
            // ProjectJsonConfig.
            intent.putExtra("url",ProjectConfig.config.filingLink())
            startActivity(intent)
        }
        //用户协议
        mDataBinding.agreementLayoutOne.setOnClickListener {
            // Tracking runs before the intent is built, so every tap is counted even if the page
            // later fails to load.
            ClickTracker.instance.track()
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            // The service link opens under the same "url" key that WebViewActivity receives in the
            // other handlers.
            intent.putExtra("url",ProjectJsonConfig.serviceLink)
            startActivity(intent)
        }
        //隐私协议
        mDataBinding.agreementLayoutTwo.setOnClickListener {
            ClickTracker.instance.track()
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            // The privacy policy row differs from the service row only in the link it passes.
            intent.putExtra("url",ProjectJsonConfig.policyLink)
            startActivity(intent)
        }
    }

    /**
     * Empty because the screen only shows static values and navigation.
     */
    override fun initDataObserver() {

    }

}
