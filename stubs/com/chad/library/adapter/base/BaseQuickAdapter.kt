// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): a list adapter on one item layout.
package com.chad.library.adapter.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    @param:LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: ArrayList()
        private set
    private var onItemClick: ((adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit)? = null

    protected abstract fun convert(holder: VH, item: T)

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: Collection<T>?) {
        if (list !== data) data = list?.toMutableList() ?: ArrayList()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
        onItemClick = listener
    }

    /**
     * Unlike the library, which creates the holder subclass by reflection and adds header, footer,
     * empty and load-more rows, this adapter has only item rows, so the clicked position is the
     * data index.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        // Every caller uses BaseViewHolder itself as VH.
        @Suppress("UNCHECKED_CAST")
        val holder = BaseViewHolder(view) as VH
        view.setOnClickListener { v ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(this, v, position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        convert(holder, data[position])
    }

    override fun getItemCount(): Int = data.size
}
