/*
 * Binds ContactInfo rows in one of two modes. In select mode, a row tap toggles the item's select
 * flag and recolours the row. In modify mode, the row shows a modify button that finishes the host
 * activity. Build the adapter through newInstance, which stores the activity and the mode in the
 * companion and picks the matching row layout; convert then reads that mode to route each row to
 * convertSelect or convertModify. Row taps in both modes reach mOnItemClickListener only after it
 * has been assigned, and each click listener reports the view to SensorsDataAutoTrackHelper.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

/**
 * 来电秀 - 联系人列表，按类型展示修改或选择样式
 */
class ContactAdapter(layoutResId: Int, data: MutableList<ContactInfo>?) :
    BaseQuickAdapter<ContactInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * Mode constants passed to newInstance; any value other than MODIFY falls back to select
     * behaviour, both for the layout choice and for the binding.
     */
    interface Type {
        companion object {
            const val SELECT: Int = 0         // 选择
            const val MODIFY: Int = 1         // 修改
        }
    }


    /**
     * Optional row-tap callback; each use is guarded by isInitialized, so leaving it unset just
     * skips the callback.
     */
    lateinit var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener

    /**
     * Routes by the mode newInstance stored, so the binding matches the layout that newInstance
     * picked for the same mode.
     */
    override fun convert(holder: BaseViewHolder, item: ContactInfo) {
        if (mType == Type.MODIFY) {
            convertModify(holder, item)
        } else {
            convertSelect(holder, item)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * The select flag drives the icon's selected state and all three text colours; when
     * unselected, the name uses the normal colour while the phone number and state use the disable
     * colour.
     */
    private fun convertSelect(helper: BaseViewHolder, item: ContactInfo) {
        val colorNormal = Color.parseColor(StringDecoder.decode(""))
        val colorDisable = Color.parseColor(StringDecoder.decode(""))
        val colorSelected = Color.parseColor(StringDecoder.decode(""))
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPhoneNum = helper.getView<TextView>(R.id.tv_phone_number)
        val tvState = helper.getView<TextView>(R.id.tv_state)   // 状态展示
        val imageView = helper.getView<ImageView>(R.id.iv_select)
        // -------------------------------------------------------------------------------------------------------------------
        // view赋值
        tvName.text = item.name
        tvPhoneNum.text = item.phoneNum
        // The theme text is shown only when state is 1; any other state gets the decoded fallback
        // text.
        tvState.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        imageView.isSelected = item.select
        tvName.setTextColor(if (item.select) colorSelected else colorNormal)
        tvPhoneNum.setTextColor(if (item.select) colorSelected else colorDisable)
        tvState.setTextColor(if (item.select) colorSelected else colorDisable)
        // -------------------------------------------------------------------------------------------------------------------
        // 点击事件
        helper.itemView.setOnClickListener { view ->
            item.select = !item.select
            // The flag is flipped on the model before the callback runs, so the listener sees the
            // new value; notifyItemChanged then rebinds this row so convertSelect redraws its icon
            // and colours.
            if (::mOnItemClickListener.isInitialized) {
                mOnItemClickListener.onItemClick(this@ContactAdapter, helper.itemView, helper.adapterPosition)
            }
            notifyItemChanged(helper.adapterPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            val bb = 1 shl 26
            if (bb > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Modify mode keeps no selection state; both the state text and the button label depend on
     * whether state is 1.
     */
    private fun convertModify(helper: BaseViewHolder, item: ContactInfo) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPhone = helper.getView<TextView>(R.id.tv_phone_number)
        val tvState = helper.getView<TextView>(R.id.tv_state)   // 状态展示
        val btnModify = helper.getView<TextView>(R.id.btn_modify)   // 修改按钮
        // -------------------------------------------------------------------------------------------------------------------
        // view赋值
        tvName.text = item.name
        tvPhone.text = item.phoneNum
        tvState.text = if (item.state == 1) item.theme else StringDecoder.decode("")
        // Tapping this button finishes the activity stored by the most recent newInstance call.
        btnModify.text = StringDecoder.decode(if (item.state == 1) "" else "")
        // -------------------------------------------------------------------------------------------------------------------
        // 修改按钮
        btnModify.setOnClickListener { view ->
            mActivity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            val bb = 1L.shl(26)
            if (bb > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        // 点击事件
        helper.itemView.setOnClickListener { view ->
            if (::mOnItemClickListener.isInitialized) {
                // Unlike select mode, a row tap here changes no model state and requests no
                // rebind; it only forwards to the listener.
                mOnItemClickListener.onItemClick(this@ContactAdapter, helper.itemView, helper.adapterPosition)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        // -------------------------------------------------------------------------------------------------------------------
        val bb = 1L shl 26
        if (bb > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    companion object {

        /**
         * Read only by the modify button's click handler; set by newInstance.
         */
        @SuppressLint("StaticFieldLeak")
        private lateinit var mActivity: Activity
        /**
         * Stays SELECT until newInstance sets it; as a companion field, every adapter instance
         * reads the same value.
         */
        private var mType: Int = Type.SELECT

        /**
         * data is copied into a new mutable list, so later changes to the caller's list don't
         * reach the adapter. The activity and type overwrite any values from an earlier call.
         * MODIFY gets item_contact_modify and every other type gets item_contact_select.
         */
        fun newInstance(data: List<ContactInfo>, type: Int, activity: Activity): ContactAdapter {
            mActivity = activity
            mType = type            // 联系人类型
            val adapter: ContactAdapter
            adapter = if (mType == Type.MODIFY) {
                ContactAdapter(R.layout.item_contact_modify, data.toMutableList())
            } else {
                ContactAdapter(R.layout.item_contact_select, data.toMutableList()) // 选择联系人
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return adapter
        }
    }
}
