/*
 * Shows a contact list in both a RecyclerView and the csContact view. initView sets the csContact
 * title, attaches IntentHelper, creates the adapter and an empty list, and then getData reloads
 * the theme list and pushes that list into the adapter and csContact. Each resume re-attaches
 * IntentHelper and refreshes csContact, and every handled click closes the screen.
 */
package com.eltaria.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ContactInfo
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivityModifyContactBinding
import com.eltaria.callmodule.simple.base.SimpleActivity
import com.eltaria.callmodule.ui.adapter.ContactAdapter
import com.eltaria.callmodule.util.IntentHelper
import com.eltaria.callshow.StringDecoder
import unnamed.UiHelper

class ContactModifyActivity : SimpleActivity<ActivityModifyContactBinding>(R.layout.activity_modify_contact), View.OnClickListener {
    private lateinit var mContactAdapter: ContactAdapter
    private lateinit var mContactThemeList: List<ContactInfo>
    /**
     * Filled when the activity is constructed and loaded again on each getData call.
     */
    private var mThemeDataList: List<ThemeData> = ThemeDao.getContactThemeList()

    private fun getData() {
        mThemeDataList = ThemeDao.getContactThemeList()
        mContactAdapter.setNewData(mContactThemeList)
        binding.csContact.setContactList(mContactThemeList)
    }

    private fun initActionBar() {
        binding.csContact.title = StringDecoder.decode("")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before getData, which reads the lateinit adapter and list that initView
        // assigns. Swapping the two calls throws UninitializedPropertyAccessException.
        initView()
        getData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_theme_setting -> {
                // The theme button queries the current setting theme before closing, while the
                // back and ring buttons just close.
                ThemeDao.getCurrentSettingTheme()
                finish()
            }
            R.id.btn_ring_setting -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        IntentHelper.attach(this)
        binding.csContact.refresh()
    }

    private fun initView() {
        UiHelper.setup(this, true)
        initActionBar()
        IntentHelper.attach(this)
        // 初始化RecyclerView
        binding.rvContact.adapter = ContactAdapter().also { mContactAdapter = it }
        mContactAdapter.setOnItemClickListener { _, _, _ -> }
        // Starts empty, so the first getData shows an empty list in both views.
        mContactThemeList = arrayListOf()
    }
}
