/*
 * Builds its whole view in code as one centered TextView showing the error page string, so it
 * needs no layout resource.
 */
package callshow.common.error

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.awkwar.donat.R

/**
 * 首页标签无法生成页面时的占位页
 */
class ErrorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(R.string.error_page_text)
        }
    }
}
