/*
 * Lists phone accounts as PhoneAccountHandle entries so the user can pick a SIM card. For each
 * row, the account label comes from the telecom manager. The slot number comes from matching the
 * handle's id against the ICC ID of the cards active in slots 0 and 1. Taps report the row
 * position to the OnItemClickListener. That listener is read at click time, so setting or clearing
 * it later affects rows that are already bound.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

/**
 * 用于切换sim卡的列表适配器
 */
class PhoneSelectAdapter @TargetApi(Build.VERSION_CODES.LOLLIPOP) constructor(
    private val mPhoneList: List<PhoneAccountHandle>?, private val mContext: Context
) : RecyclerView.Adapter<PhoneSelectAdapter.PhoneViewHolder>() {
    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Looked up once, when the adapter is built, and cast as nullable. onBindViewHolder assumes it
     * is non-null.
     */
    private val mTelecomManager: TelecomManager? =
        mContext.getSystemService(StringDecoder.decode("")) as TelecomManager?

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder, with its non-null assertions, is never
        // reached.
        return mPhoneList?.size ?: 0
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        val phoneAccountHandle = mPhoneList!![position]
        val phoneAccount = mTelecomManager!!.getPhoneAccount(phoneAccountHandle)
        // Compared below with each active SIM's ICC ID to find the slot.
        val iccId = phoneAccountHandle.id
        val telephonyManager =
            mContext.getSystemService(StringDecoder.decode("")) as SubscriptionManager
        // Without the permission the slot stays -1, and the row shows 0.
        var simId = if (mContext.checkSelfPermission(
                StringDecoder.decode("")
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 使用getActiveSubscriptionInfoForSimSlotIndex()方法拿到的是当前插入卡的信息（收集的信息)，如果卡槽没卡就为null
            val simInfo0 = telephonyManager.getActiveSubscriptionInfoForSimSlotIndex(0)
            if (simInfo0 != null && TextUtils.equals(simInfo0.iccId, iccId)) {
                0
            } else {
                // Only slots 0 and 1 are checked; a card found in neither gives -1.
                val simInfo1 = telephonyManager.getActiveSubscriptionInfoForSimSlotIndex(1)
                if (simInfo1 != null && TextUtils.equals(simInfo1.iccId, iccId)) {
                    1
                } else -1
            }
        } else {
            -1
        }
        // Converts to a 1-based label: slot 0 shows "1", slot 1 shows "2", and no match shows "0".
        simId += 1
        holder.mTvPhoneId.text = simId.toString()
        holder.mTvPhoneType.text = phoneAccount.label
        // 给卡槽添加点击事件
        holder.mItemView.setOnClickListener {
            // The position is captured at bind time and passed unchanged to the listener.
            mOnItemClickListener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        val inflater = LayoutInflater.from(mContext)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_phone_select, parent, false)
        return PhoneViewHolder(view)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Looks up the row views once per holder so binding does not search for them again.
     */
    class PhoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mItemView: View = view
        var mTvPhoneId: TextView = view.findViewById(R.id.tv_phone_id)
        var mTvPhoneType: TextView = view.findViewById(R.id.tv_phone_type)
    }
}
