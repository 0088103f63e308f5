package callshow.common.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * 首页的网页标签：在页面内打开标签的网址
 */
class FakeFragment : Fragment() {

    private var url: String? = null

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WebView(inflater.context).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            url?.let { loadUrl(it) }
        }
    }
}
