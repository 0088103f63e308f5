/*
 * Lists phone accounts for the user to pick from, one row per account handle. Each row shows which
 * SIM slot the account belongs to and the account's label. The slot is found by matching the
 * handle id against the ICC ID of the active subscription in slot 0, then slot 1. That lookup
 * needs a runtime permission. Tapping a row reports its adapter position to the listener set
 * through setOnItemClickListener.
 */
package com.eltaria.callmodule.ui.adapter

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
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecoder

class PhoneSelectAdapter @TargetApi(Build.VERSION_CODES.LOLLIPOP)
constructor(private val mPhoneList: List<PhoneAccountHandle>?, private val mContext: Context) :
        RecyclerView.Adapter<PhoneSelectAdapter.PhoneViewHolder>() {

    /**
     * Obtained once in init and cast to TelecomManager; each bind uses it to resolve a handle into
     * its account so the label can be shown.
     */
    private val mTelecomManager: TelecomManager

    private var mOnItemClickListener: OnItemClickListener? = null

    init {
        mTelecomManager = mContext.getSystemService(StringDecoder.decode("")) as TelecomManager
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so the non-null assertion in onBindViewHolder is only
        // reached when a list was supplied.
        return if (mPhoneList != null) mPhoneList.size else 0
    }

    class PhoneViewHolder(val mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        val mTvPhoneId: TextView
        val mTvPhoneType: TextView

        init {
            mTvPhoneId = mItemView.findViewById(R.id.tv_phone_id)
            mTvPhoneType = mItemView.findViewById(R.id.tv_phone_type)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(id: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {

        val phoneAccountHandle = mPhoneList!![position]

        val phoneAccount = mTelecomManager.getPhoneAccount(phoneAccountHandle)
        // Compared as text against each slot's ICC ID rather than a numeric subscription id.
        val subscriptionId = phoneAccountHandle.id

        // Find the SIM slot (0 or 1) whose ICC ID matches the account handle id; -1 if none
        val manager = mContext.getSystemService(StringDecoder.decode("")) as SubscriptionManager
        var phoneType = -1
        // Without the permission the slot lookup is skipped and phoneType stays -1.
        if (mContext.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            val firstSlotInfo = manager.getActiveSubscriptionInfoForSimSlotIndex(0)
            if (firstSlotInfo != null && TextUtils.equals(firstSlotInfo.iccId, subscriptionId)) {
                phoneType = 0
            } else {
                // Slot 1 is queried only when slot 0 is empty or holds a different ICC ID.
                val secondSlotInfo = manager.getActiveSubscriptionInfoForSimSlotIndex(1)
                if (secondSlotInfo != null && TextUtils.equals(secondSlotInfo.iccId, subscriptionId)) {
                    phoneType = 1
                }
            }
        }

        // Displayed 1-based: slot 0 shows "1", slot 1 shows "2", and no match (-1) shows "0".
        holder.mTvPhoneId.text = (phoneType + 1).toString()
        holder.mTvPhoneType.text = phoneAccount.label

        // Reports the position captured at bind time.
        holder.mItemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
        val view = LayoutInflater.from(this.mContext)
                .inflate(R.layout.item_phone_select, parent, false)
        return PhoneViewHolder(view)
    }
}
