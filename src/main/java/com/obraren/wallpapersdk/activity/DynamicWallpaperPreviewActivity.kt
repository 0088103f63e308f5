package com.obraren.wallpapersdk.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.obraren.wallpapersdk.R
import com.quavafen.callmodule.helper.WallpaperApplyCallback

/**
 * Shown when the app's live wallpaper already runs: the user confirms that the newly chosen video
 * becomes the wallpaper (the running service is told to load it), or goes back.
 */
class DynamicWallpaperPreviewActivity : AppCompatActivity() {

    companion object {
        private var onFinish: (() -> Unit)? = null

        @JvmStatic
        fun start(fragment: Fragment, requestCode: Int, onFinish: () -> Unit) {
            val activity = fragment.activity ?: return
            this.onFinish = onFinish
            fragment.startActivityForResult(Intent(activity, DynamicWallpaperPreviewActivity::class.java), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_wallpaper_preview)
        findViewById<TextView>(R.id.wallpaper_preview_apply).setOnClickListener {
            WallpaperApplyCallback().onActionApply(this)
        }
        findViewById<TextView>(R.id.wallpaper_preview_cancel).setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onFinish?.invoke()
        onFinish = null
    }
}
