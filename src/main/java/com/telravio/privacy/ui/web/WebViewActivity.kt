package com.telravio.privacy.ui.web

import android.view.View
import android.webkit.WebViewClient
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.databinding.ActivityWebviewBinding
import com.volumeamplifyfy.intelligence.R

/** Shows the page of the "url" extra. */
class WebViewActivity : AdBaseActivity<BaseViewModel<*>, ActivityWebviewBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun initView() {
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        // Keeps redirects inside this screen instead of handing them to a browser.
        mDataBinding.webView.webViewClient = WebViewClient()
        mDataBinding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun initDataObserver() {}
}
