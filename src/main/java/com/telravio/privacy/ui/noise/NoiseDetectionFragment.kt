/*
 * Noise-detection tab that requests the saved noise records on view setup, on every resume and
 * whenever a NoiseDataEvent arrives. The records observer shows up to three records in the list
 * and summarizes the first record's samples in the result card, hiding the card when there are
 * none. The start button plays a rewarded video and opens NoiseCheckActivity only from its reward
 * callback. The feed ad is loaded lazily through the host activity, and the ad icon's visibility
 * follows the project config on each resume.
 */
package com.telravio.privacy.ui.noise

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.ad.util.clickDelay
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.AdBaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.FragmentNoiseDetectionBinding
import com.telravio.privacy.db.table.NoiseDataBean
import com.telravio.privacy.event.NoiseDataEvent
import com.telravio.privacy.ui.noise.adapter.NoiseDetectionAdapter
import com.telravio.privacy.ui.noise.viewmodel.NoiseViewModel
import com.volumeamplifyfy.intelligence.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.dp
import unnamed.ClickTracker
import unnamed.hide
import unnamed.show

class NoiseDetectionFragment :
    AdBaseLazyFragment<NoiseViewModel, FragmentNoiseDetectionBinding>() {

    private lateinit var noiseAdapter: NoiseDetectionAdapter

    private val mData = ArrayList<NoiseDataBean>()

    // Average, maximum and minimum of the samples; all zero for an empty list.
    private fun computeStats(data: List<Int>): Triple<Double, Int, Int> {
        // An empty sample list yields zeros here, so the card shows 0 instead of failing on the !!
        // calls below.
        if (data.isEmpty()) return Triple(0.0, 0, 0)
        val average = data.average()
        val max = data.maxOrNull()!!
        val min = data.minOrNull()!!
        return Triple(
            average,
            max,
            min
        )
    }

    private fun <T> List<T>.firstThree(): List<T> {
        // Caps the list at three: five records give the first three, while two records are
        // returned unchanged.
        return if (size >= 3) take(3) else this
    }

    private fun initData() {
        mViewModel.getRecordList()
    }

    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).statusBarView(mDataBinding.vStatusBar).init()
        noiseAdapter = NoiseDetectionAdapter()
        mDataBinding.apply {
            rvNoise.layoutManager = LinearLayoutManager(activity)
            // A 16dp transparent divider only adds spacing between rows.
            rvNoise.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(activity).size(16.dp)
                    .drawable(
                        ColorDrawable(Color.TRANSPARENT)
                    ).build()
            )
            rvNoise.adapter = noiseAdapter
            llNoiseStart.clickDelay {
                ClickTracker.instance.track()
                // The check screen opens only from the reward callback, not directly when the
                // button is tapped.
                startRewardVideoAD(
                    reward = {
                        startActivity(Intent(requireContext(), NoiseCheckActivity::class.java))
                    }
                )
            }
        }
        initData()
    }

    override fun initDataObserver() {
        mViewModel.records.observe(this) {
            // With no records the card is hidden and the adapter keeps whatever list it already
            // had, since setList is not called.
            if (it.size > 0) {
                mDataBinding.sclNoiseResult.show()
                noiseAdapter.setList(it.firstThree())
                // The card's numbers come from the first record only, while the list shows up to
                // three.
                val stats = computeStats(it[0].noiseList)
                val maxValue = stats.second
                val minValue = stats.third
                val averageValue = stats.first.toInt()
                mDataBinding.apply {
                    tvMax.text = "$maxValue"
                    tvMin.text = "$minValue"
                    tvAverage.text = "${averageValue}"
                    tvDuration.text = it[0].noiseDuration.toString()
                    // Reuses the truncated average, so this value and tvAverage always agree; an
                    // average of 60.67 shows 60 in both.
                    tvNoiseValue.text = "$averageValue"
                }
            } else {
                mDataBinding.sclNoiseResult.hide()
            }
        }
    }

    /**
     * Casts the context to AdBaseActivity, so the fragment must be hosted by one or this throws
     * ClassCastException.
     */
    override fun lazyLoadData() {
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.flAd)
    }

    /**
     * Runs on the main thread; the delete action in NoiseDetailsActivity posts this event, so the
     * list reloads without waiting for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoiseDataEvent(event: NoiseDataEvent) {
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (ProjectConfig.config.isShowAdIcon){
            mDataBinding.ivNoiseAd.show()
        }else{
            mDataBinding.ivNoiseAd.hide()
        }
        // Reloads on every return to the fragment, so records added or removed on other screens
        // show up.
        mViewModel.getRecordList()
    }


    override fun getLayoutId(): Int = R.layout.fragment_noise_detection

    /**
     * Returns true; onNoiseDataEvent receives events only while the fragment is registered with
     * EventBus.
     */
    override fun regEvent(): Boolean = true
}
