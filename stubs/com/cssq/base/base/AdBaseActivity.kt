// Stand-in for the maker's base library (com.cssq.base): activity base with data binding, view model, EventBus and ads.
package com.cssq.base.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.cssq.ad.AdStandIn
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : FragmentActivity() {
    protected lateinit var mDataBinding: DB
    protected lateinit var mViewModel: VM

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initDataObserver()
    open fun regEvent(): Boolean = false
    open fun statusBarView(): View? = null
    open fun enterLoadInterstitialAd(): Boolean = true

    fun requireContext(): Context = this
    fun requireActivity(): FragmentActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mViewModel = ViewModelProvider(this).get(viewModelClass<VM>(this))
        if (regEvent()) EventBus.getDefault().register(this)
        statusBarView()?.let { ImmersionBar.with(this).statusBarView(it).init() }
        initView()
        initDataObserver()
        // The interstitial ad (when enterLoadInterstitialAd()) is a stand-in that shows nothing.
    }

    override fun onDestroy() {
        if (regEvent()) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun adStartFeed(container: ViewGroup) {
        AdStandIn.feed(container)
    }

    fun startRewardVideoAD(reward: () -> Unit = {}, onDismiss: () -> Unit = {}) {
        AdStandIn.rewardVideo(reward, onDismiss)
    }
}
