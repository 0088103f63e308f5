/*
 * A full-screen DialogFragment shows a permission tip written in HTML. The first tip comes from
 * the fragment arguments and is rendered once the view exists. handleShowTipsByHtml can later
 * replace it with new HTML text. The remaining lifecycle overrides call their superclass and then
 * report the same event to the Sensors Data fragment tracker.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import callshow.common.util.ext.params
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class PermissionTipsDialog : DialogFragment() {

    /**
     * Stays null until onViewCreated finds the tip TextView, so calling handleShowTipsByHtml
     * before then changes nothing.
     */
    private var tvPermission: TextView? = null

    /**
     * Delegated to the fragment arguments through params and read in onViewCreated.
     */
    private val firstTip : String by params(StringDecoder.decode(""))

    fun handleShowTipsByHtml(content: String) {
        // Legacy HTML mode separates block elements such as paragraphs with blank lines, and the
        // previous text is fully replaced.
        tvPermission?.text =HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // and not in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
        for (i in 0 until 10) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.dialog_permission_request, container, false)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return view
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView returns the same view that was just passed in, because onCreateView has
        // already returned it.
        tvPermission = requireView().findViewById(R.id.tv_permission_toast)
        tvPermission?.text =HtmlCompat.fromHtml(firstTip, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The tracker is told about the view only after the first tip has been set on it.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The hidden flag is passed to the tracker after the superclass has handled it.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint goes to the tracker as well as to the superclass.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
