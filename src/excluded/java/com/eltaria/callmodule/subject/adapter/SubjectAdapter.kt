/*
 * Shows category beans as tappable cards in a RecyclerView. A caller passes a whole list to
 * setData, which replaces the adapter's own list and redraws every row. Each row inflates one
 * binding and sets the bean's name. It then loads the background image through Glide with a
 * rounded-corner transform, and a tap opens the subject detail screen for that bean's category.
 */
package com.eltaria.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.ooOOO
import com.bumptech.glide.request.RequestOptions
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.RecycleItemSubjectListBinding
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.eltaria.callmodule.subject.activity.SubjectDetailFragmentActivity
import com.eltaria.callshow.StringDecoder

@SuppressLint("NotifyDataSetChanged")
class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list. setData copies elements into it, so later changes to the caller's
     * list do not reach the adapter until setData runs again.
     */
    private val items: MutableList<CategoryBean> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecycleItemSubjectListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubjectItemViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds a SubjectItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubjectItemViewHolder).bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Clears, refills and then redraws every row. An empty list leaves the view with no rows.
     */
    fun setData(list: List<CategoryBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }


    class SubjectItemViewHolder(private val binding: RecycleItemSubjectListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val viewTypeItem = 0
        }

        fun bind(bean: CategoryBean) {
            val context = binding.root.context
            binding.tvName.text = StringDecoder.decode("") + bean.name
            // The corner radius comes from the base_dp_14 dimension, read as pixels. The ooOOO
            // transform is listed first, so Glide applies it before the rounding.
            Glide.with(context).asBitmap().load(bean.backgroundUrl).transition(BitmapTransitionOptions.OooOooo()).apply(
                RequestOptions().transform(
                    ooOOO(),
                    RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.base_dp_14))
                )
            ).into(binding.ivCover)

            // The listener is set again on every bind. A recycled holder therefore opens the bean
            // it currently shows, not the one it was first bound to.
            binding.root.setOnClickListener {
                SubjectDetailFragmentActivity.start(context, bean.categoryId, bean.name, bean.hotPackCategoryType)
            }
        }

    }

}
