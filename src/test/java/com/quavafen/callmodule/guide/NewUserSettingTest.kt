package com.quavafen.callmodule.guide

import android.app.Application
import android.graphics.Color
import android.text.SpannableString
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieTask
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.features.settle
import com.quavafen.callmodule.guide.setting.NewUserSettingActivity
import com.quavafen.callmodule.guide.setting.NewUserSettingViewModel
import com.quavafen.callmodule.guide.video.NewUserVideoViewModel
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callmodule.ui.dialog.DialogClickListen
import com.quavafen.callmodule.ui.dialog.OldUserCallShowRecommendDialog
import com.quavafen.callmodule.ui.dialog.newprocess.NewPeopleADialog
import com.tencent.mmkv.MMKV
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import kotlinx.coroutines.job
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.Executor

/** The new-user guide's setting page (opened without its countdown) sets the call show from "set" and leaves from "cancel"; the guide's pages load their category's themes, its new-process guide stays on back, and the old users' recommendation shows reloaded themes. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NewUserSettingTest.HiddenColor::class, NewUserSettingTest.HiddenTip::class])
class NewUserSettingTest {

    // the notify tip's text and colour are hidden strings (read ""): its colour span (chars 0-5, a hidden colour) is left off an empty text
    @Implements(Color::class)
    class HiddenColor {
        companion object {
            @JvmStatic
            @Implementation
            fun parseColor(color: String): Int = if (color.isEmpty()) Color.BLACK
                else Shadow.directlyOn(Color::class.java, "parseColor", ClassParameter.from(String::class.java, color))
        }
    }

    @Implements(SpannableString::class)
    class HiddenTip {
        @RealObject
        lateinit var real: SpannableString

        @Implementation
        fun setSpan(what: Any, start: Int, end: Int, flags: Int) {
            if (end <= real.length) Shadow.directlyOn<Any?, SpannableString>(real, SpannableString::class.java, "setSpan",
                ClassParameter.from(Any::class.java, what), ClassParameter.from(Int::class.javaPrimitiveType!!, start),
                ClassParameter.from(Int::class.javaPrimitiveType!!, end), ClassParameter.from(Int::class.javaPrimitiveType!!, flags))
        }
    }

    // a theme page is read through URLDecoder with a hidden charset (""), which no decoding takes: the page is handed as that decoding gives it
    @Implements(ThemeDataRepository::class)
    class DecodedThemePage {
        companion object {
            var page: ThemeList? = null
        }

        @Implementation
        suspend fun requestWallPaperTheme(request: ThemeRequestData): ThemeList = page!!
    }

    // the app's own start posts to the hidden path ("/") that the categories come from: the cases that serve them run on a plain Application
    private fun plainApp(): Application = RuntimeEnvironment.getApplication().also { MMKV.initialize(it); Utils.init(it) }

    private fun openPage(): NewUserSettingActivity {
        // its injector reads showCountDown (and autoStart) under a hidden key (reads ""): the extra is put under ""
        ARouter.getInstance().build("/guide/NewUserSettingActivity").withBoolean("", false).navigation(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(NewUserSettingActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
    }

    @Test
    fun setStartsTheSettingAndCancelLeaves() {
        // the setting animation's asset name is hidden (reads ""), so Lottie's loading would fail: its loading is left undone
        LottieTask.EXECUTOR = Executor { }
        val page = openPage()
        page.findViewById<View>(R.id.tv_count_down).performClick()
        assertFalse(page.findViewById<View>(R.id.content_layout).isShown)

        val other = openPage()
        other.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    @Config(application = Application::class, shadows = [DecodedThemePage::class], instrumentedPackages = ["com.quavafen.callmodule.repository.ThemeDataRepository"])
    fun anOldUserOnTheLastThemePageGoesBackToTheFirst() {
        val server = LocalServer.start()
        try {
            val app = plainApp()
            // the old users' category is found by a hidden name (reads "")
            server.put("POST", "/", """{"": true, "data": [{"id": 5, "name": ""}]}""")
            DecodedThemePage.page = ThemeList(listOf(ThemeData(id = "3")), total = 3)
            MmkvStore.putInt("", 3) // the saved page (hidden key ""): the last of the category's three one-theme pages
            val model = NewUserSettingViewModel(app)
            model.getSingleData()
            settle({ model.getThemeData().value != null }, 10_000)
            assertEquals("3", model.getThemeData().value!!.id)
            // the page saved once the reward video shows
            assertEquals(1, ReflectionHelpers.getField<Int>(model, "currentPage"))
        } finally {
            server.stop()
        }
    }

    @Test
    @Config(application = Application::class, shadows = [DecodedThemePage::class], instrumentedPackages = ["com.quavafen.callmodule.repository.ThemeDataRepository"])
    fun theGuideVideosLoadAfterALoadThatFoundNoCategory() {
        val server = LocalServer.start()
        try {
            plainApp()
            server.put("POST", "/", """{"": true, "data": [{"id": 4, "name": "Pets"}]}""")
            DecodedThemePage.page = ThemeList(listOf(ThemeData(id = "7"), ThemeData(id = "8")))
            val model = NewUserVideoViewModel()
            model.getData()
            settle({ model.viewModelScope.coroutineContext.job.children.none() }, 10_000)
            // now the guide's category (a hidden name, reads "") is there
            server.put("POST", "/", """{"": true, "data": [{"id": 5, "name": ""}]}""")
            model.getData()
            settle({ model.themes.value != null }, 10_000)
            assertEquals(listOf("7", "8"), model.themes.value?.map { it.id })
        } finally {
            server.stop()
        }
    }

    @Test
    fun backLeavesTheNewProcessGuideShown() {
        val guide = NewPeopleADialog(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        guide.show()
        guide.onBackPressed()
        assertTrue(guide.isShowing)
    }

    @Test
    fun theOldUsersRecommendationShowsTheReloadedThemes() {
        // the guide animation's asset name is hidden (reads ""), so Lottie's loading would fail: its loading is left undone
        LottieTask.EXECUTOR = Executor { }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val recommend = OldUserCallShowRecommendDialog(listOf(ThemeData(id = "1")), activity, object : DialogClickListen {
            override fun reload() {}
        })
        recommend.show(activity.supportFragmentManager, "recommend")
        ShadowLooper.idleMainLooper()
        recommend.updateAdapter(listOf(ThemeData(id = "2"), ThemeData(id = "3")))
        val picker = recommend.requireView().findViewById<DiscreteScrollView>(R.id.item_picker)
        assertEquals(2, (picker.adapter as InfiniteScrollAdapter<*>).realItemCount)
    }
}
