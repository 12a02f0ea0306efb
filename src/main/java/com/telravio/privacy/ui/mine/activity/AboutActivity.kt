/*
 * Shows the about screen, with a white toolbar and back button, the version prefixed with "V", the
 * release channel, the app name and a record number. Tapping the record number copies it and opens
 * a web page. The class overrides the hooks of AdBaseActivity for the layout id, the status bar
 * view, view setup and an empty data observer, with a plain BaseViewModel because this screen
 * loads nothing.
 */
package com.telravio.privacy.ui.mine.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.cssq.ad.R
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.AppInfo
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.ActivityAboutBinding
import com.telravio.privacy.ui.web.WebViewActivity

class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>(){
    override fun getLayoutId(): Int {
        // The returned layout must be the one ActivityAboutBinding was generated from, because
        // every mDataBinding field used below is typed by that binding.
        return com.volumeamplifyfy.intelligence.R.layout.activity_about
    }

    override fun statusBarView(): View {
      return mDataBinding.toolbar.vStatusBar
    }

    override fun initView() {
        // ImmersionBar makes the status bar transparent with dark icons over white bars, and uses
        // the toolbar's vStatusBar view to fill the status bar area.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .statusBarColor(R.color.white)
            .statusBarView(mDataBinding.toolbar.vStatusBar)
            .init()
        mDataBinding.toolbar.tvTitle.text = "关于我们"
        mDataBinding.toolbar.rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
        mDataBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }

        //获取app发布版本号
        mDataBinding.versionText.text = "V${AppInfo.versionName}"
        //App发布渠道
        mDataBinding.channelText.text = AppInfo.channel.toString()
        //app名称
        mDataBinding.appNameText.text = getString(com.qq.e.R.string.app_name)
        //备案号，点击复制并打开备案查询页
        mDataBinding.recordText.text = ProjectJsonConfig.appIcpRecordNumber
        mDataBinding.recordText.setOnClickListener {
            // The copied text drops the "备案号" label and both full-width and ASCII colons, so
            // "备案号：X" becomes "X". The label still shows in the text view.
            ClipboardUtils.copyText(ProjectJsonConfig.appIcpRecordNumber.replace("备案号","").replace("：","").replace(":",""))
            ToastUtil.showShort("复制成功")
            val intent = Intent(requireContext(), WebViewActivity::class.java)
            intent.putExtra("url",ProjectConfig.config.filingLink())
            startActivity(intent)
        }
    }

    /**
     * Empty because this screen has no data to observe.
     */
    override fun initDataObserver() {

    }

}
