/*
 * Shows the noise-info page. Three "more" links open NoiseInfoActivity at section index 0, 1 or 2,
 * and a feed ad fills the flAd container. initView styles the status bar and wires the links, and
 * lazyLoadData requests the first ad from the host activity. Two EventBus handlers later hide or
 * restore the ad and record the choice in ProjectConfig.removeAdFeed.
 */
package com.telravio.privacy.ui.noise

import com.cssq.ad.util.clickDelay
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.FragmentNoiseBinding
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.RemoveAdStartFeed
import com.volumeamplifyfy.intelligence.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ClickTracker
import unnamed.hide
import unnamed.show

class NoiseInfoFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentNoiseBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_noise
    override fun regEvent(): Boolean = true

    override fun initDataObserver() {

    }

    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).statusBarView(mDataBinding.statusBarView).init()
        // Each link logs a click with ClickTracker before opening the activity; only the index
        // differs between the three handlers.
        mDataBinding.tvNoiseMore.clickDelay {
            ClickTracker.instance.track()
            NoiseInfoActivity.start(requireContext(), 0)
        }
        mDataBinding.tvTraitMore.clickDelay {
            ClickTracker.instance.track()
            NoiseInfoActivity.start(requireContext(), 1)
        }
        mDataBinding.tvTypeMore.clickDelay {
            ClickTracker.instance.track()
            NoiseInfoActivity.start(requireContext(), 2)
        }
    }

    /**
     * The cast throws ClassCastException unless the hosting activity is an AdBaseActivity.
     */
    override fun lazyLoadData() {
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.flAd)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.removeAdFeed = true
        mDataBinding.flAd.hide()
    }

    /**
     * This shares the name of the handler above but takes AddAdStartFeed; EventBus dispatches by
     * parameter type, and MAIN delivery lets it touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.removeAdFeed = false
        mDataBinding.flAd.show()
        adStartFeed(mDataBinding.flAd)
    }
}
