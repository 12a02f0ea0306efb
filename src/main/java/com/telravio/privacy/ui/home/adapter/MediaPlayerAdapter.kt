/*
 * Binds each player item to a row with its name, the app icon looked up by using its key as a
 * package name, and a selected or unselected mark; selectItem moves the mark and redraws only the
 * old and new rows.
 */
package com.telravio.privacy.ui.home.adapter

import android.content.pm.PackageManager
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.volumeamplifyfy.intelligence.R
import unnamed.AudioPlayerItem

// Player list of the picker dialog, one row marked as selected.
class MediaPlayerAdapter(dataList: ArrayList<AudioPlayerItem>, private var selectPosition: Int) :
    BaseQuickAdapter<AudioPlayerItem, BaseViewHolder>(R.layout.layout_media_player_item, dataList) {

    override fun convert(holder: BaseViewHolder, item: AudioPlayerItem) {
        holder.setText(R.id.tvName, item.name())
        // A key that names no installed package gets no icon instead of failing the bind.
        val icon = try {
            holder.itemView.context.packageManager.getApplicationIcon(item.key())
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        holder.getView<ImageView>(R.id.ivIcon).setImageDrawable(icon)
        holder.setImageResource(
            R.id.ivSelect,
            if (holder.layoutPosition == selectPosition) R.drawable.ic_media_player_selected
            else R.drawable.ic_media_player_unselect
        )
    }

    fun selectItem(position: Int) {
        val old = selectPosition
        selectPosition = position
        // A negative starting position means no row was marked, so there is no old row to redraw.
        if (old >= 0) notifyItemChanged(old)
        notifyItemChanged(position)
    }
}
