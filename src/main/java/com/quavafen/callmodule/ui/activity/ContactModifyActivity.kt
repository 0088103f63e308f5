/*
 * Screen that lists contacts with state 1 through a MODIFY-type ContactAdapter. It shows a
 * notification-settings panel while notifications are disabled. initView(savedInstanceState)
 * builds the views and the empty adapter, then getData fills it. onResume repeats the notification
 * check, so the panel updates after the user returns from system settings. Tapping back or either
 * settings button finishes the activity.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityModifyContactBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.adapter.ContactAdapter
import com.quavafen.callmodule.util.NotificationHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import unnamed.AdDisplayGate

class ContactModifyActivity : SimpleActivity<ActivityModifyContactBinding>(R.layout.activity_modify_contact), View.OnClickListener {

    private lateinit var mContactAdapter: ContactAdapter
    /**
     * Loaded when the activity object is created and loaded again in getData.
     */
    private var mThemeDataList: List<ThemeData> = ThemeDao.getContactThemeList()
    /**
     * Assigned only in getData, so it must not be read before getData runs.
     */
    private lateinit var mContactThemeList: List<ContactInfo>

    override fun initView(savedInstanceState: Bundle?) {
        // This order is required. getData calls setNewData on mContactAdapter, which is a lateinit
        // assigned in initView; running getData first throws UninitializedPropertyAccessException.
        initView()
        getData()
    }

    private fun getData() {
        //从数据库获取主题
        mThemeDataList = ThemeDao.getContactThemeList()

        //设置adapter的数据源
        mContactThemeList = SystemUtil.getContactInfoList(this).filter { it.state == 1 }
        // toMutableList gives the adapter a new list, so the adapter's changes don't alter
        // mContactThemeList.
        mContactAdapter.setNewData(mContactThemeList.toMutableList())
    }

    private fun initView() {
        AdDisplayGate.setImmersive(this, true)
        initActionBar()

        //关闭通知，显示通知开关按钮
        if (!NotificationHelper.isNotificationEnabled(this)) {
            // The panel and its background image are always shown or hidden together.
            binding.layoutSetting.settingRl.visibility = View.VISIBLE
            binding.layoutSetting.ivBg.visibility = View.VISIBLE
        } else {
            binding.layoutSetting.settingRl.visibility = View.GONE
            binding.layoutSetting.ivBg.visibility = View.GONE
        }

        //初始化adapter
        mContactAdapter = ContactAdapter.newInstance(arrayListOf(), ContactAdapter.Type.MODIFY, this)
        binding.contactRv.layoutManager = LinearLayoutManager(this)
        binding.contactRv.adapter = mContactAdapter
        // The listener is empty, so tapping a row does nothing on this screen.
        mContactAdapter.setOnItemClickListener { _, _, _ -> }
    }

    override fun onResume() {
        super.onResume()
        //再监测一次是否开启通知
        if (!NotificationHelper.isNotificationEnabled(this)) {
            // Same visibility logic as initView, applied each time the screen resumes.
            binding.layoutSetting.settingRl.visibility = View.VISIBLE
            binding.layoutSetting.ivBg.visibility = View.VISIBLE
        } else {
            binding.layoutSetting.settingRl.visibility = View.GONE
            binding.layoutSetting.ivBg.visibility = View.GONE
        }
    }

    private fun initActionBar() {
        //更新标题
        binding.layoutTitle.tvTitle.text = StringDecoder.decode("")
        //监听点击事件
        binding.layoutTitle.ivBack.setOnClickListener(this)
        binding.layoutSetting.btnThemeSetting.setOnClickListener(this)
        binding.layoutSetting.btnRingSetting.setOnClickListener(this)
        //监听布局设置右侧按钮(此处为暂无)
        binding.layoutTitle.btnSetting.visibility = View.GONE
        binding.layoutTitle.btnSetting.setText("")
        // The button is set to GONE, so it receives no taps while hidden, even with this listener
        // attached.
        binding.layoutTitle.btnSetting.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            //返回点击事件
            R.id.iv_back -> {
                finish()
            }
            //来电主题设置
            R.id.btn_theme_setting ->{
                // The back branch and both settings branches all end by calling finish().
                ThemeDao.getCurrentSettingTheme()

                finish()
            }
            //铃声设置
            R.id.btn_ring_setting ->{

                finish()
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
