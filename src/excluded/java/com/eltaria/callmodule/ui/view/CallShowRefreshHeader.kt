/*
 * Refresh header that shows a state text, a looping Lottie animation and the last update time. The
 * time is kept in private SharedPreferences under a key made from a decoded prefix plus the host
 * context's class name, so each context class keeps its own value. Construction reads that value,
 * defaulting to now, and writes it back through setLastUpdateTime; onStateChanged sets the pull,
 * release and refreshing texts, and onFinish sets a result text and stores the current time.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.eltaria.callmodule.R
import com.eltaria.callshow.StringDecoder
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import unnamed.RefreshHeader
import unnamed.RefreshKernel
import unnamed.RefreshLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CallShowRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {
    private val lottieAnimationView: LottieAnimationView
    private val mStateTv: TextView
    private val mDateTv: TextView

    /**
     * Prefix only; the init block appends the context class name, so the key is unique per context
     * class, not per header instance.
     */
    protected var KEY_LAST_UPDATE_TIME: String = StringDecoder.decode("")
    private val mLastUpdateFormat: SimpleDateFormat
    private val mShared: SharedPreferences?
    private var mLastTime: Date? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        mDateTv = findViewById(R.id.date)
        mStateTv = findViewById(R.id.state)
        lottieAnimationView.setAnimation(StringDecoder.decode(""))
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE
        mLastUpdateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
        KEY_LAST_UPDATE_TIME += context.javaClass.name
        mShared = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
        // With no stored value the current time is shown and at once persisted by
        // setLastUpdateTime.
        setLastUpdateTime(Date(mShared!!.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())))
    }

    /**
     * Updates the field, the date label and, outside edit mode, the stored value; returns this for
     * chaining.
     */
    fun setLastUpdateTime(time: Date): CallShowRefreshHeader {
        mLastTime = time
        mDateTv.text = mLastUpdateFormat.format(time)
        // Skipped in the layout editor preview, where isInEditMode is true, so previews never
        // write preferences.
        if (mShared != null && !isInEditMode) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.time).apply()
        }
        return this
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieAnimationView.playAnimation()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (success) {
            mStateTv.text = StringDecoder.decode("")
        } else {
            mStateTv.text = StringDecoder.decode("")
        }
        // Stores the finish time but does not touch mDateTv or mLastTime; the label shows it only
        // after setLastUpdateTime or when a new header reads it.
        mShared?.edit()?.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())?.apply()
        // The same 500 is returned whether the refresh succeeded or failed.
        return 500
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // None and PullDownToRefresh share one text; states not listed leave the text as it was.
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                mStateTv.text = StringDecoder.decode("")
            }

            RefreshState.ReleaseToRefresh -> {
                mStateTv.text = StringDecoder.decode("")
            }

            RefreshState.Refreshing -> {
                mStateTv.text = StringDecoder.decode("")
            }

            else -> {
            }
        }
    }
}
