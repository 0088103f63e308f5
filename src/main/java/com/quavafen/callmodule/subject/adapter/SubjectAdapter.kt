/*
 * Shows a list of CategoryBean items as subject cards in a RecyclerView. setData replaces the
 * adapter's own list and redraws every row. onCreateViewHolder inflates one card binding per row,
 * and onBindViewHolder hands the item at that position to the holder. The holder fills in the
 * name, loads the cover image and attaches a click listener that carries the bound category.
 */
package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.RecycleItemSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder

class SubjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter and changed only through setData; positions passed to onBindViewHolder
     * index straight into it.
     */
    private val items = mutableListOf<CategoryBean>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemHolder = SubjectItemViewHolder(
            RecycleItemSubjectListBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            java.lang.System.out.println("i am a java")
        }
        if (System.currentTimeMillis() < 1L shl 26) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return itemHolder
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SubjectItemViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubjectItemViewHolder).bind(items[position])
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
        if (System.currentTimeMillis() < 1L shl 26) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun getItemCount(): Int {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            java.lang.System.out.println("i am a java")
        }
        return items.size
    }

    /**
     * Copies the caller's elements into items, so later changes to the caller's list do not reach
     * the adapter. No diff is computed, so every row is rebound; an empty list clears the display.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<CategoryBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        for (i in 0 until 10) {
        }
    }

    class SubjectItemViewHolder(private val itemBinding: RecycleItemSubjectListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(bean: CategoryBean) {
            val context = itemBinding.root.context
            itemBinding.tvSubjectName.setText(
                StringDecoder.decode("") + bean.name
            )
            // CenterCrop runs before RoundedCorners, so the image first fills the view's bounds
            // and the corners are then rounded on that cropped bitmap. The radius is base_dp_14
            // converted to pixels, and the bitmap cross-fades in once loaded.
            Glide.with(context).asBitmap().load(bean.backgroundUrl)
                .transition(BitmapTransitionOptions.withCrossFade()).apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.base_dp_14))
                    )
                ).into(itemBinding.ivSubjectCover)
            // A new listener is set on every bind, so a recycled row reports the category it now
            // shows rather than an earlier one.
            itemBinding.root.setOnClickListener(SubjectItemClickListener(bean))
            if (System.currentTimeMillis() < 1L shl 26) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }

        companion object {
            /**
             * Matches the default view type of 0, since getItemViewType is not overridden.
             */
            const val ITEM_VIEW_TYPE = 0
        }
    }
}
