/*
 * Dialog that renders agreement text taken from its arguments as HTML, with horizontal padding,
 * and that closes when the user taps outside it.
 */
package callshow.common.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.text.HtmlCompat

import callshow.common.R
import callshow.common.base.BaseFragmentDialog
import callshow.common.databinding.DialogPermissionComplianceTipBinding

import com.quavafen.callshow.StringDecoder

import kotlin.LazyThreadSafetyMode

class PermissionComplianceTipDialog : BaseFragmentDialog<DialogPermissionComplianceTipBinding>() {
    /**
     * Read once, on first access after the fragment has arguments; a missing bundle or key gives
     * an empty string, so the text view ends up blank.
     */
    private val agreementText by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(StringDecoder.decode(""))?:""
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.textView.text = HtmlCompat.fromHtml(agreementText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun initData() {

    }

    override fun getPadding(): Rect {
        // The base_dp_19 value is applied to the left and right only, and top and bottom stay
        // zero.
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_19)
        return Rect(padding, 0, padding, 0)
    }

    override fun getGravity()=48
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    )= DialogPermissionComplianceTipBinding.inflate(inflater)

    override fun isCanceledOnTouchOutsize()=true
}
