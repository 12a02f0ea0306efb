/*
 * Each tab click calls select with its index, which in one transaction hides every other page
 * found by tag, adds the chosen page under its tag the first time or shows it again later, then
 * marks only the chosen tab as selected and recolours all four labels.
 */
package com.telravio.privacy.ui.main

import androidx.fragment.app.Fragment
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.databinding.ActivityMainBinding
import com.telravio.privacy.ui.home.HomeFragment
import com.telravio.privacy.ui.mine.MineFragment
import com.telravio.privacy.ui.noise.NoiseDetectionFragment
import com.telravio.privacy.ui.noise.NoiseInfoFragment
import com.volumeamplifyfy.intelligence.R
import unnamed.ColorResolver

/** Hosts the four pages, switched by the bottom bar; a page is added the first time it is chosen. */
class MainActivity : AdBaseActivity<BaseViewModel<*>, ActivityMainBinding>() {

    private val tags = listOf("home", "noise", "info", "mine")
    /**
     * tabs and tags are both indexed by the same position, so their orders must match; lazy delays
     * reading the binding until initView first uses it.
     */
    private val tabs by lazy { mDataBinding.run { listOf(tvTabHome, tvTabNoise, tvTabInfo, tvTabMine) } }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { select(index) } }
        select(0)
    }

    override fun initDataObserver() {}

    private fun newPage(index: Int): Fragment = when (index) {
        0 -> HomeFragment()
        1 -> NoiseDetectionFragment()
        2 -> NoiseInfoFragment()
        else -> MineFragment()
    }

    private fun select(index: Int) {
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        // Looked up by tag, so pages restored after recreation are reused, not doubled.
        tags.forEachIndexed { i, tag ->
            val page = fm.findFragmentByTag(tag)
            when {
                i != index -> page?.let { tx.hide(it) }
                page == null -> tx.add(R.id.flContainer, newPage(i), tag)
                else -> tx.show(page)
            }
        }
        // commitNow applies the transaction before returning, so a fast second click finds the
        // page just added by its tag instead of adding a duplicate.
        tx.commitNow()
        tabs.forEachIndexed { i, tab ->
            tab.isSelected = i == index
            tab.setTextColor(ColorResolver.getColor(if (i == index) R.color.color_1F3E75 else R.color.color_343434))
        }
    }
}
