/*
 * Pull-to-refresh header for a SmartRefreshLayout that shows a looping Lottie animation, a state
 * label and the last refresh time. The time is kept in SharedPreferences under a key that has the
 * host context's class name appended, so each context class keeps its own time. The time is read
 * during construction and written in onFinish and setLastUpdateTime. onStateChanged and onFinish
 * update the label, and onFinish asks for a 500 ms pause before the header closes.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.scwang.smartrefresh.layout.api.RefreshKernel as RefreshBinder
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout as RefreshListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CallShowRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {
    private val lottieAnimationView: LottieAnimationView
    private val mDateTv: TextView

    private val mStateTv: TextView
    private var mLastTime: Date? = null

    private val mLastUpdateFormat: SimpleDateFormat
    /**
     * Declared nullable, but the init block always assigns it from getSharedPreferences and then
     * dereferences it with !!.
     */
    private val mShared: SharedPreferences?
    protected var KEY_LAST_UPDATE_TIME: String = StringDecoder.decode("")
        get() {
            val s = field
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return s
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }


    init {
        LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        mDateTv = findViewById(R.id.date)
        mStateTv = findViewById(R.id.state)
        lottieAnimationView.setAnimation(StringDecoder.decode(""))
        lottieAnimationView.repeatCount = -1
        // The date pattern comes from StringDecoder and is formatted with the device's default
        // locale.
        mLastUpdateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
        // Appending the context's class name keeps stored times apart per host class, so two
        // different activities read and write different entries. This must run before the key is
        // read below.
        KEY_LAST_UPDATE_TIME += context.javaClass.name
        mShared = context.getSharedPreferences(
            StringDecoder.decode(""),
            Context.MODE_PRIVATE
        )
        // Falls back to the current time when nothing is stored yet. setLastUpdateTime then writes
        // that value straight back, unless the view is in edit mode, so the entry exists after the
        // first construction.
        setLastUpdateTime(Date(mShared!!.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())))
    }

    override fun getView(): View {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header slide along with the content during the drag.
        val style = SpinnerStyle.Translate
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return style
    }

    override fun setPrimaryColors(vararg colors: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onStateChanged(
        refreshLayout: RefreshListener,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // None and PullDownToRefresh share one label. States not listed here keep whatever text
        // was set last, such as the text written by onFinish.
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> mStateTv.setText(StringDecoder.decode(""))
            RefreshState.ReleaseToRefresh -> mStateTv.setText(StringDecoder.decode(""))
            RefreshState.Refreshing -> mStateTv.setText(StringDecoder.decode(""))
            else -> {}
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onStartAnimator(layout: RefreshListener, height: Int, extendHeight: Int) {
        lottieAnimationView.playAnimation()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onFinish(layout: RefreshListener, success: Boolean): Int {
        // The label depends on success, but the stored time is updated either way, so a failed
        // refresh still counts as the last update. mDateTv is not changed here; it shows the new
        // time only after setLastUpdateTime is called or a new header reads the stored value.
        if (success) {
            mStateTv.setText(StringDecoder.decode(""))
        } else {
            mStateTv.setText(StringDecoder.decode(""))
        }
        mShared?.edit()?.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())?.apply()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // 500 is the delay in milliseconds that the layout waits before closing the header, which
        // leaves the finish label visible for that time.
        return 500
    }

    override fun onInitialized(layout: RefreshBinder, height: Int, extendHeight: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return false
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onReleased(layout: RefreshListener, height: Int, extendHeight: Int) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 设置最后更新时间
     *
     * @param date 时间
     */
    fun setLastUpdateTime(date: Date): CallShowRefreshHeader {
        mLastTime = date
        mDateTv.setText(mLastUpdateFormat.format(date))
        // Skipped in the layout editor's preview (isInEditMode), so design-time rendering does not
        // write preferences. Because mShared is a val, the null check allows a plain call without
        // the safe-call operator.
        if (mShared != null && !isInEditMode) {
            mShared.edit().putLong(KEY_LAST_UPDATE_TIME, date.time).apply()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // Returns this so that calls can be chained.
        return this
    }
}
