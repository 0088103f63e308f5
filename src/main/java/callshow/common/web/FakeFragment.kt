/*
 * Shows a web page inside the fragment. setUrl stores the address before the view exists,
 * onCreateView builds a WebView that loads it, and saved state carries the address so a recreated
 * fragment loads the same page.
 */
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("url")?.let { url = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("url", url)
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WebView(inflater.context).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            // A URL set after this point is not loaded until the view is rebuilt, and a null URL
            // leaves the WebView blank.
            this@FakeFragment.url?.let { loadUrl(it) }
        }
    }
}
