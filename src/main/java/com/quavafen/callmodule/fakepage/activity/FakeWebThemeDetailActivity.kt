/*
 * Shows a routed theme detail page. ARouter injects the theme fields, and initView packs them into
 * a ThemeData plus extra arguments for a FakeWebThemeDetailFragment attached to fl_container.
 * initData is empty, so all setup happens in initView after injection, and the close button
 * finishes the activity.
 */
package com.quavafen.callmodule.fakepage.activity

import android.os.Build
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityFakeWebThemeDetailBinding
import com.quavafen.callmodule.fakepage.fragment.FakeWebThemeDetailFragment
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.SystemInfoUtils
import callshow.common.util.ext.DimenUtils

@Route(path = "/fakepage/FakeWebThemeDetailActivity")
class FakeWebThemeDetailActivity : AbstractActivity<ViewBinding>() {

    /**
     * Routed theme id; it is turned into a string for ThemeData, so an unrouted value arrives as
     * "-1".
     */
    @Autowired
    @JvmField
    var themeId: Long = -1L

    @Autowired
    @JvmField
    var themeTitle: String = ""

    @Autowired
    @JvmField
    var videoUrl: String = ""

    @Autowired
    @JvmField
    var coverUrl: String = ""

    @Autowired
    @JvmField
    var webUrl: String = ""

    /**
     * Defaults of 264 and 52 are used unless the route supplies contentWidth and contentHeight;
     * both pass unchanged to the fragment.
     */
    @Autowired
    @JvmField
    var contentWidth: Int = 264

    @Autowired
    @JvmField
    var contentHeight: Int = 52

    /**
     * Returns the typed binding as a plain ViewBinding, so initView casts it back to
     * ActivityFakeWebThemeDetailBinding.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val binding = ActivityFakeWebThemeDetailBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    override fun initData() {

    }

    override fun initView() {
        // Injection has to run first, because every field read below comes from it.
        ARouter.getInstance().inject(this)
        SystemInfoUtils.setImmersiveStatusBar(this, false)
        (binding as ActivityFakeWebThemeDetailBinding).closeButton.setOnClickListener {
            finish()
        }

        val transaction = supportFragmentManager.beginTransaction()
        // isTheme = true and type = 1 are fixed here whatever the route supplies; only id, title,
        // videoUrl and detailCoverUrl come from the extras.
        val data = ThemeData()
        data.id = themeId.toString()
        data.isTheme = true
        data.title = themeTitle
        data.type = 1
        data.videoUrl = videoUrl
        data.detailCoverUrl = coverUrl
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        val fragment = FakeWebThemeDetailFragment()
        // Passes the theme data, web URL, width and height as four argument pairs, each key
        // produced by StringDecoder.
        DimenUtils.withArguments(
            fragment,
            StringDecoder.decode("") to data,
            StringDecoder.decode("") to webUrl,
            StringDecoder.decode("") to contentWidth,
            StringDecoder.decode("") to contentHeight
        )
        for (i in 0 until 10) {
        }
        // commitNow adds the fragment synchronously, so it exists before initView returns.
        transaction.add(R.id.fl_container, fragment, StringDecoder.decode("")).commitNow()

    }


}
