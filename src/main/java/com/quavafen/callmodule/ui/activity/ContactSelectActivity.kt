/*
 * Lets the user pick device contacts and then either applies a theme to them through the view
 * model or hands the picks back to the caller. initView first registers observers and reads the
 * optional ThemeData and ring flag from the intent. It then builds the adapter and listeners, and
 * finally loads contacts on the IO dispatcher before switching to Main to fill the list. Row
 * clicks keep mSelectedList in step with each item's select flag. Confirm uses the theme path when
 * ThemeData was supplied, and otherwise finishes with RESULT_OK carrying the ring flag and the
 * selected list.
 */
package com.quavafen.callmodule.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityContactSelectBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ContactSeletViewModel
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdDisplayGate

/**
 * 联系人选择
 */
class ContactSelectActivity : SimpleActivity<ActivityContactSelectBinding>(R.layout.activity_contact_select) {

    companion object {
        /**
         * The binary literal 0b1000000 equals 64.
         */
        const val REQUEST_CODE_CONTACT = 0b1000000;
    }

    /**
     * Created lazily on first access, which happens in initView when the observers are registered.
     */
    private val viewModel by lazy {
        getActivityScopeViewModel(ContactSeletViewModel::class.java)
    }

    private lateinit var mContactAdapter: ContactAdapter
    private var mThemeData: ThemeData? = null
    private var mRing: Boolean = false
    private val mSelectedList: ArrayList<ContactInfo> = ArrayList()
    /**
     * Only assigned in getData, so reading it before the IO load finishes throws.
     */
    private lateinit var contactList: List<ContactInfo>

    private val loadingDialog by lazy { LoadingDialog(this, "", false) }

    // Reads the contacts off the main thread, then fills the list on the main thread
    private suspend fun getData() {
        // Runs on the IO dispatcher because initView launches getData there, keeping the contact
        // query off the main thread.
        contactList = SystemUtil.getContactInfoList(this)
        withContext(Dispatchers.Main) {
            // toMutableList hands the adapter a new list, so adapter edits do not change
            // contactList.
            mContactAdapter.setNewData(contactList.toMutableList())
            // With no contacts the list is hidden rather than shown empty.
            binding.rvContacts.isVisible = contactList.isNotEmpty()
        }
    }

    private fun initActionBar() {
        binding.tvTitle.text = StringDecoder.decode("")
        binding.ivActionTitleClose.setOnClickListener { finish() }
    }

    private fun initData() {
        initActionBar()
        binding.rvContacts.layoutManager = LinearLayoutManager(this)
        // Starts empty and is filled later by getData, which is why initData must run before the
        // launch in initView.
        mContactAdapter = ContactAdapter.newInstance(arrayListOf(), ContactAdapter.Type.SELECT, this)
        binding.rvContacts.adapter = mContactAdapter
        mContactAdapter.mOnItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            var contactInfo: ContactInfo = mContactAdapter.getItem(position)!!
            // A true select flag adds the contact; a false one removes it if present.
            if (contactInfo.select) {
                mSelectedList.add(contactInfo)
            } else {
                if (mSelectedList.contains(contactInfo)) {
                    mSelectedList.remove(contactInfo)
                }
            }
            // The button label gets the selection count appended, so three picks show the decoded
            // prefix followed by 3.
            binding.tvConfirm.text = if (mSelectedList.isEmpty()) StringDecoder.decode("") else StringDecoder.decode("") + mSelectedList.size
        }
        binding.tvConfirm.setOnClickListener { view: View ->
            if (mSelectedList.isEmpty()) {
                return@setOnClickListener
            }
            setContactTheme()
        }
    }

    /**
     * 设置联系人铃声主题
     */
    private fun setContactTheme() {
        // In the theme branch the resultLiveData observer dismisses this dialog; in the other
        // branch finish leads to onDestroy, which dismisses it.
        loadingDialog.show()
        if (mThemeData != null) {
            // themeData, contacts and ring flag are all set before applyTheme, which reports back
            // through resultLiveData.
            viewModel.themeData = this.mThemeData!!
            viewModel!!.setSelectedContacts(mSelectedList)
            viewModel!!.setRing(mRing)
            viewModel!!.applyTheme()
        } else {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode(""), mRing)
            intent.putParcelableArrayListExtra(StringDecoder.decode(""), mSelectedList)
            // The caller receives the ring flag and the selected contacts under the decoded keys.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        AdDisplayGate.setup(this, true)

        // Fires once applyTheme finishes, closing the screen and showing a long toast chosen by
        // success.
        viewModel.resultLiveData().observe(this, { isSuccess: Boolean ->
            loadingDialog.dismiss()
            finish()
            if (isSuccess) {
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        })

        // Any selection change redraws every row.
        viewModel.selectionChanged().observe(this) {
            mContactAdapter.notifyDataSetChanged()
        }

        handleIntent()
        initData()

        launch(Dispatchers.IO) {
            getData()
        }
    }

    //处理Intent
    private fun handleIntent() {
        val intent = intent
        // Returning early leaves mThemeData null and mRing false, so confirm takes the
        // return-result path.
        if (intent == null) return
        val bundleExtra = intent.getBundleExtra(StringDecoder.decode(""))
        if (bundleExtra == null) return
        // The parcelable is read once for the null check and again for the cast to ThemeData.
        if (bundleExtra.getParcelable<Parcelable>(StringDecoder.decode("")) != null) {
            mThemeData = bundleExtra.getParcelable<Parcelable>(StringDecoder.decode(""))!! as ThemeData
        }
        mRing = bundleExtra.getBoolean(StringDecoder.decode(""))
    }

    override fun onDestroy() {
        loadingDialog.dismiss()
        super.onDestroy()
    }
}
