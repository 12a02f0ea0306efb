/*
 * Each row's clickDelay handler passes an activity class to open, which builds an explicit Intent
 * from this fragment's context; the observer and lazy-load hooks stay empty because the page loads
 * no data.
 */
package com.telravio.privacy.ui.mine

import android.content.Intent
import com.cssq.ad.util.clickDelay
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.databinding.FragmentMineBinding
import com.telravio.privacy.ui.mine.activity.AboutActivity
import com.telravio.privacy.ui.mine.activity.DoubleAgreementActivity
import com.telravio.privacy.ui.mine.activity.FeedbackActivity
import com.volumeamplifyfy.intelligence.R

/** The mine page: rows that open About, Agreements and Feedback. */
class MineFragment : AdBaseLazyFragment<BaseViewModel<*>, FragmentMineBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView() {
        mDataBinding.llAbout.clickDelay { open(AboutActivity::class.java) }
        mDataBinding.llAgreement.clickDelay { open(DoubleAgreementActivity::class.java) }
        mDataBinding.llFeedback.clickDelay { open(FeedbackActivity::class.java) }
    }

    override fun initDataObserver() {}

    override fun lazyLoadData() {}

    /**
     * requireContext throws when the fragment is detached; here it is reached only from click
     * handlers on the fragment's own views.
     */
    private fun open(page: Class<*>) = startActivity(Intent(requireContext(), page))
}
