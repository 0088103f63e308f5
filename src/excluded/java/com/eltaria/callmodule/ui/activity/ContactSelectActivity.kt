/*
 * Lets the user pick contacts from the device list, then either applies a theme to them or returns
 * them to the caller. The intent bundle picks the mode: handleIntent fills mThemeData and mRing,
 * initData builds the adapter, and getData loads contacts on an IO coroutine before handing them
 * to the adapter on the main thread. Item clicks keep mSelectedList in step with each item's
 * select flag. Confirming a non-empty selection goes through setContactTheme: a present theme is
 * applied through the view model, whose result LiveData closes the screen, while an absent one
 * returns the selection through setResult.
 */
package com.eltaria.callmodule.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityContactSelectBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callmodule.ui.adapter.ContactAdapter
import com.eltaria.callmodule.ui.dialog.LoadingDialog
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.vm.ContactSeletViewModel
import com.eltaria.callshow.StringDecoder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.UiHelper

/**
 * 联系人选择界面
 */
class ContactSelectActivity :
    SimpleActivity<ActivityContactSelectBinding>(R.layout.activity_contact_select) {

    private val viewModel by lazy { getActivityScopeViewModel(ContactSeletViewModel::class.java) }


    private lateinit var contactList: List<ContactInfo>
    private lateinit var mContactAdapter: ContactAdapter

    private var mThemeData: ThemeData? = null
    private var mRing = false

    //记录被选中的联系人
    private val mSelectedList = ArrayList<ContactInfo>()

    /**
     * Runs on the IO dispatcher from initView, so reading contacts stays off the main thread;
     * mContactAdapter must already exist, which initData ensures by running first.
     */
    private suspend fun getData() {
        contactList = SystemUtil.getContactInfoList(this@ContactSelectActivity)
        // 列表刷新需在主线程进行
        withContext(Dispatchers.Main) {
            // A mutable copy goes to the adapter, so the adapter's list is a separate list from
            // contactList.
            mContactAdapter.setNewData(contactList.toMutableList())
        }
    }


    companion object {
        const val REQUEST_CODE_CONTACT = 0x40
    }


    @Suppress("DEPRECATION")
    private fun handleIntent() {
        // With no bundle, mThemeData stays null and mRing stays false, which later selects the
        // return-to-caller path in setContactTheme.
        val bundle = intent?.getBundleExtra(StringDecoder.decode(""))
        bundle?.apply {
            if (getParcelable<ThemeData>(StringDecoder.decode("")) != null) {
                mThemeData = getParcelable<ThemeData>(StringDecoder.decode(""))
            }
            // getBoolean yields false when the key is absent.
            mRing = getBoolean(StringDecoder.decode(""))
        }
    }

    private fun initActionBar() {
        StringDecoder.decode("")
    }

    private fun initData() {
        initActionBar()
        val linearLayoutManager = LinearLayoutManager(this)
        binding.rvContacts.layoutManager = linearLayoutManager
        mContactAdapter = ContactAdapter.newInstance(arrayListOf(), ContactAdapter.Type.SELECT, this)
        binding.rvContacts.adapter = mContactAdapter
        mContactAdapter.setOnItemClickListener(::onItemClick)
        binding.tvConfirm.setOnClickListener(::onSubmitClick)
    }

    /**
     * Covers the path where setContactTheme shows the dialog and then finishes without a
     * view-model result; because the dialog is lazy, this call creates it if it was never shown.
     */
    override fun onDestroy() {
        loadingDialog.dismiss()
        super.onDestroy()
    }

    //应用主题
    private fun setContactTheme() {
        loadingDialog.show()


        val themeData = mThemeData
        if (null != themeData) {
            //主题数据不为空时，直接应用主题
            viewModel.themeData = themeData
            // The selection and ring flag are handed over before applyTheme is called; the outcome
            // comes back through resultLiveData, observed in initView, which dismisses the dialog.
            viewModel.cacheSelected(mSelectedList)
            viewModel.setRing(mRing)
            viewModel.applyTheme()
        } else {
            //主题数据为空时，回传选中的联系人
            val intent = Intent()
            // The caller receives the ring flag and the selected contacts with RESULT_OK; the
            // dialog shown above is closed by onDestroy after finish.
            intent.putExtra(StringDecoder.decode(""), mRing)
            intent.putParcelableArrayListExtra(StringDecoder.decode(""), mSelectedList)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(
            this, "", false
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        UiHelper.setupSystemBar(this, true)
        // Handles the theme result: either outcome closes the dialog and the screen, then shows
        // one of two toasts for true or false.
        viewModel.resultLiveData().observe(this, {
            loadingDialog.dismiss()
            finish()
            if (it) {
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        })
        // Redraws all rows whenever the view model's selection changes.
        viewModel.selectedLiveData().observe(this, {
            mContactAdapter.notifyDataSetChanged()
        })
        // handleIntent and initData must run before getData, because getData writes to the adapter
        // that initData creates.
        handleIntent()
        initData()
        launch(Dispatchers.IO) {
            getData()
        }
    }


    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onSubmitClick(view: View) {
        // An empty selection ignores the tap apart from tracking, so no theme is applied and no
        // result is returned.
        if (mSelectedList.isEmpty()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        setContactTheme()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val contactInfo = mContactAdapter.getItem(position) as ContactInfo
        // The item's select flag decides the action: true appends the contact without checking for
        // an existing entry, and false removes it only if present. Example: selecting two contacts
        // gives size 2, and deselecting one leaves size 1.
        if (contactInfo.select) {
            mSelectedList.add(contactInfo)
        } else if (mSelectedList.contains(contactInfo)) {
            mSelectedList.remove(contactInfo)
        }
        if (mSelectedList.isEmpty()) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("") + mSelectedList.size
        }
    }
}
