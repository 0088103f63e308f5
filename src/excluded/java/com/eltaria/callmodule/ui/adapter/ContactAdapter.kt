/*
 * Binds ContactInfo rows in one of two layouts, chosen by a mode. newInstance stores the activity
 * and the mode in the companion, so they are shared by every instance, and the mode of the last
 * adapter built governs convert for all of them. MODIFY rows show the theme when state is 1 and
 * have a button that finishes the stored activity. SELECT rows toggle item.select on tap, recolor
 * themselves and are rebound. Both layouts forward item taps to mOnItemClickListener only once it
 * has been assigned.
 */
package com.eltaria.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callshow.StringDecoder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@SuppressLint("StaticFieldLeak")
class ContactAdapter(layoutResId: Int, data: MutableList<ContactInfo>?) :
    BaseQuickAdapter<ContactInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * Values for newInstance's type; any value other than MODIFY gives the select layout.
     */
    interface Type {
        companion object {
            const val SELECT = 0
            const val MODIFY = 1
        }
    }

    companion object {
        /**
         * Overwritten by each newInstance call and read by every adapter instance.
         */
        private lateinit var mActivity: Activity
        private var mType: Int = 0
        fun newInstance(
            data: List<ContactInfo>,
            type: Int,
            activity: Activity
        ): ContactAdapter {
            mActivity = activity
            mType = type
            // toMutableList hands the adapter its own copy, so later changes to the adapter's list
            // do not touch the caller's list.
            return if (mType == Type.MODIFY) {
                ContactAdapter(R.layout.item_contact_modify, data.toMutableList())
            } else {
                ContactAdapter(R.layout.item_contact_select, data.toMutableList())
            }
        }
    }

    private fun convertModify(helper: BaseViewHolder, item: ContactInfo) {
        val name = helper.getView<TextView>(R.id.tv_name)
        val phoneNumber = helper.getView<TextView>(R.id.tv_phone_number)
        val state = helper.getView<TextView>(R.id.tv_state)
        val modify = helper.getView<TextView>(R.id.btn_modify)

        name.text = item.name
        phoneNumber.text = item.phoneNum

        // State 1 shows the contact's theme; any other state shows fixed text instead.
        state.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        modify.text = StringDecoder.decode(if (item.state == 1) "" else "")
        modify.setOnClickListener {
            // Closes whichever activity was passed to the most recent newInstance call.
            mActivity.finish()
        }

        helper.itemView.setOnClickListener {
            // The isInitialized check makes taps do nothing when no listener is set, instead of
            // throwing UninitializedPropertyAccessException.
            if (this@ContactAdapter::mOnItemClickListener.isInitialized)
                mOnItemClickListener.onItemClick(
                    this@ContactAdapter,
                    helper.itemView,
                    helper.adapterPosition
                )
        }
    }

    private fun convertSelect(helper: BaseViewHolder, item: ContactInfo) {
        // Parsed on every bind. When a row is selected, all three texts use selected. Otherwise
        // the name uses normal and the phone and state use subNormal.
        val normal: Int = Color.parseColor(StringDecoder.decode(""))
        val subNormal: Int = Color.parseColor(StringDecoder.decode(""))
        val selected: Int = Color.parseColor(StringDecoder.decode(""))

        val name = helper.getView<TextView>(R.id.tv_name)
        val phoneNumber = helper.getView<TextView>(R.id.tv_phone_number)
        val state = helper.getView<TextView>(R.id.tv_state)
        val select = helper.getView<ImageView>(R.id.iv_select)

        name.text = item.name
        phoneNumber.text = item.phoneNum

        state.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        select.isSelected = item.select
        name.setTextColor(if (item.select) selected else normal)
        phoneNumber.setTextColor(if (item.select) selected else subNormal)
        state.setTextColor(if (item.select) selected else subNormal)

        helper.itemView.setOnClickListener {
            // Toggled before the listener runs, so the listener sees the new selection value.
            item.select = !item.select
            if (this@ContactAdapter::mOnItemClickListener.isInitialized)
                mOnItemClickListener.onItemClick(
                    this@ContactAdapter,
                    helper.itemView,
                helper.adapterPosition
            )
        // Rebinding the row applies the selection icon and colors from the toggled flag.
        notifyItemChanged(helper.adapterPosition)
        }
    }

    /**
     * Must be assigned by the caller for taps to be reported; both bind paths check it first.
     */
    lateinit var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener

    override fun convert(holder: BaseViewHolder, item: ContactInfo) {
        // Reads the shared companion mode, not a per-instance value.
        if (mType == Type.MODIFY)
            convertModify(holder, item)
        else
            convertSelect(holder, item)
    }

}
