/*
 * Shows one saved noise measurement in detail. After initView asks the view model for the record
 * list, the records observer takes the first record and fills the time, range, duration and dB
 * labels. It then derives the average, maximum and minimum from that record's samples and draws
 * the samples as a line chart. renderChart builds a single line series and calls the two axis
 * helpers, so the chart is rebuilt each time records emit. The toolbar delete button removes the
 * held record, posts a NoiseDataEvent so listeners can reload, and closes the screen, with
 * noiseBean as the state shared between the observer, the chart and the delete action.
 */
package com.telravio.privacy.ui.noise

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.cssq.ad.util.clickDelay
import com.cssq.base.base.AdBaseActivity
import com.telravio.privacy.databinding.ActivityNoiseDetailsBinding
import com.telravio.privacy.db.table.NoiseDataBean
import com.telravio.privacy.event.NoiseDataEvent
import com.telravio.privacy.ui.noise.viewmodel.NoiseViewModel
import com.volumeamplifyfy.intelligence.R
import org.greenrobot.eventbus.EventBus
import unnamed.AxisBase
import unnamed.AxisValueFormatter
import unnamed.ChartEntry
import unnamed.ColorResolver
import unnamed.DialogHelper
import unnamed.LineChartData
import unnamed.LineSeries
import unnamed.ClickTracker
import unnamed.XAxisConfig
import unnamed.show

class NoiseDetailsActivity : AdBaseActivity<NoiseViewModel, ActivityNoiseDetailsBinding>() {

    companion object {
        private const val KEY_NOISE_DATA = "noiseData"
        /**
         * putExtra accepts the record only because NoiseDataBean is storable as an intent extra;
         * it is attached under KEY_NOISE_DATA.
         */
        fun start(context: Context, noise: NoiseDataBean) {
            context.startActivity(Intent(context, NoiseDetailsActivity::class.java).apply {
                putExtra(KEY_NOISE_DATA, noise)
            })
        }
    }

    /**
     * Assigned only inside the records observer; renderChart and the delete confirmation read it,
     * so reaching either before the first emission throws UninitializedPropertyAccessException.
     */
    private lateinit var noiseBean: NoiseDataBean

    // Average, maximum and minimum of the samples; all zero for an empty list.
    private fun computeStats(data: List<Int>): Triple<Double, Int, Int> {
        // Returning early keeps the !! calls below from ever seeing null, since maxOrNull and
        // minOrNull return null only for an empty list.
        if (data.isEmpty()) return Triple(0.0, 0, 0)
        // For samples [50, 62, 70] this yields average 60.666…, max 70 and min 50.
        val average = data.average()
        val max = data.maxOrNull()!!
        val min = data.minOrNull()!!
        return Triple(
            average,
            max,
            min
        )
    }

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        mViewModel.records.observe(this) {
            // Only the first element is displayed, so the list must be non-empty when it emits;
            // it[0] throws IndexOutOfBoundsException otherwise.
            noiseBean = it[0]
            mDataBinding.tvTime.text = noiseBean.noiseTime
            mDataBinding.tvRange.text = noiseBean.noiseRange
            mDataBinding.tvDuration.text = "${noiseBean.noiseDuration}秒"
            mDataBinding.tvNoiseDb.text = "${noiseBean.noiseDB}dB"
            val stats = computeStats(noiseBean.noiseList)
            val average = stats.first
            val max = stats.second
            val min = stats.third
            mDataBinding.tvMax.text = "最大值：${max}dB"
            // toInt truncates toward zero, so an average of 60.67 is shown as 60.
            mDataBinding.tvAverage.text = "平均值：${average.toInt()}dB"
            mDataBinding.tvMin.text = "最小值：${min}dB"
            // Runs after noiseBean is reassigned, so the chart always reflects the record just
            // bound to the labels.
            renderChart()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        adStartFeed(mDataBinding.flAd)
        // Starts the load whose result arrives at the records observer registered in
        // initDataObserver.
        mViewModel.getRecordList()
        mDataBinding.toolbar.tvTitle.text = "环境音量检测"
        mDataBinding.toolbar.tvTitle.setTextColor(Color.parseColor("#FFFFFFFF"))
        mDataBinding.toolbar.ivBack.setImageResource(R.drawable.ic_back_white)
        mDataBinding.toolbar.ivRight.setImageResource(R.drawable.ic_noise_del)
        mDataBinding.toolbar.ivRight.show()
        mDataBinding.toolbar.ivBack.setOnClickListener {
            ClickTracker.instance.track()
            finish()
        }
        mDataBinding.toolbar.ivRight.clickDelay {
            ClickTracker.instance.track()
            // The lambda runs only on confirmation, and its steps run in order: the record is
            // deleted, the event is posted so subscribers such as the list fragment reload, and
            // then this screen closes.
            DialogHelper.showCommonConfirmDialog(this, "删除", "删除后该条数据将不会出现在历史记录中，是否删掉该条数据？") {
                mViewModel.deleteData(noiseBean)
                EventBus.getDefault().post(NoiseDataEvent(true))
                finish()
            }
        }
    }


    fun renderChart() {
        val chartEntries = ArrayList<ChartEntry>()
        // Each sample becomes one point with its list index as x and its dB value as y, so samples
        // [50, 62] plot at (0, 50) and (1, 62).
        for (index in 0 until noiseBean.noiseList.size) {
            chartEntries.add(ChartEntry(index.toFloat(), noiseBean.noiseList[index].toFloat()))
        }
        val lineDataSet = LineSeries(chartEntries, "")
        lineDataSet.setColor(ColorResolver.getColor(R.color.color_00FF64))
        lineDataSet.setValueTextColor(Color.WHITE)
        lineDataSet.setLineWidth(2f)
        lineDataSet.setCircleRadius(4f)
        lineDataSet.setCircleColor(Color.GREEN)
        lineDataSet.setDrawValues(true)
        val lineData = LineChartData(lineDataSet)
        mDataBinding.lineChart.description.setEnabled(false)
        lineData.setHighlightEnabled(false)
        mDataBinding.lineChart.setScaleEnabled(false)
        mDataBinding.lineChart.data = lineData
        configureXAxis()
        configureYAxis()
        mDataBinding.lineChart.legend.setEnabled(false)
        // Redraws once the data and both axes have been replaced.
        mDataBinding.lineChart.invalidate()
    }

    private fun configureXAxis() {
        val xAxis = mDataBinding.lineChart.xAxis
        xAxis.setPosition(XAxisConfig.Position.BOTTOM)
        xAxis.setTextColor(Color.WHITE)
        xAxis.setTextSize(12f)
        xAxis.setDrawGridLines(false)
        xAxis.setAxisLineColor(Color.WHITE)
        xAxis.setValueFormatter(object : AxisValueFormatter() {
            override fun formatValue(value: Float): String {
                // The x value is a sample index, truncated and suffixed with "s", so 2.0 is
                // labeled "2s".
                val time = value.toInt()
                return "${time}s"
            }
        })
    }

    private fun configureYAxis() {
        val chart = mDataBinding.lineChart
        val leftAxis = chart.axisLeft
        val rightAxis = chart.axisRight

        leftAxis.setTextColor(Color.WHITE)
        leftAxis.setTextSize(12f)
        // The fixed range of 0 to 140 keeps the vertical scale the same for every record instead
        // of fitting it to that record's samples.
        leftAxis.setAxisMinimum(0f)
        leftAxis.setAxisMaximum(140f)
        leftAxis.setDrawGridLines(false)
        leftAxis.setLabelCount(6, false)
        leftAxis.setAxisLineColor(Color.WHITE)
        leftAxis.setValueFormatter(object : AxisValueFormatter() {
            override fun formatAxisValue(value: Float, axis: AxisBase?): String {
                return value.toInt().toString()
            }
        })
        // Only the left axis carries labels.
        rightAxis.setEnabled(false)
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int = R.layout.activity_noise_details
}
