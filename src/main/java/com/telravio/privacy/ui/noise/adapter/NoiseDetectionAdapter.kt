/*
 * Binds one NoiseDataBean to each item_noise_record row: time and range are shown as they are,
 * while duration and level get unit suffixes.
 */
package com.telravio.privacy.ui.noise.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telravio.privacy.db.table.NoiseDataBean
import com.volumeamplifyfy.intelligence.R

class NoiseDetectionAdapter: BaseQuickAdapter<NoiseDataBean, BaseViewHolder>(R.layout.item_noise_record) {
    override fun convert(holder: BaseViewHolder, item: NoiseDataBean) {
        holder.setText(R.id.tv_noise_time, item.noiseTime)
        holder.setText(R.id.tv_noise_range, item.noiseRange)
        // Duration is suffixed with 秒 (seconds), so a noiseDuration of 12 shows as "12秒", and a
        // noiseDB of 45 shows as "45dB".
        holder.setText(R.id.tv_noise_duration, "${item.noiseDuration}秒")
        holder.setText(R.id.tv_noise_db, "${item.noiseDB}dB")
    }
}
