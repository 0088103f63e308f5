/*
 * A full-screen, untitled DialogFragment shows a permission tip rendered from HTML. onCreate sets
 * the style, onCreateView inflates the layout, and onViewCreated finds the tip TextView and shows
 * firstTip, which params reads from the fragment arguments.
 */
package com.eltaria.callmodule.ui.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import callshow.common.util.ext.params

import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecoder

//权限弹窗引导提示页面
class PermissionTipsDialog : DialogFragment() {

    private var tvPermission: TextView? = null
    private val firstTip: String by params(StringDecoder.decode(""))

    /**
     * If this is called before onViewCreated, tvPermission is still null and the content is
     * dropped, not kept for later.
     */
    fun handleShowTipsByHtml(content: String) {
        this.tvPermission?.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_permission_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView succeeds here because onCreateView returned the inflated layout.
        tvPermission = requireView().findViewById(R.id.tv_permission_toast)
        this.tvPermission?.text =
            HtmlCompat.fromHtml(firstTip, HtmlCompat.FROM_HTML_MODE_LEGACY)

    }
}
