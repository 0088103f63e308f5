/*
 * Shows a full-screen carousel of recommended themes with a close button, a reload link and a
 * guide animation. The constructor that takes data supplies themeData and the listener. init
 * dismisses at once if either is missing; otherwise it records the current time, wraps
 * OldUserCallShowRecommendAdapter in an InfiniteScrollAdapter for a horizontal DiscreteScrollView
 * and wires the buttons. updateAdapter swaps in new themes later, for example after the listener's
 * reload. The guide animation hides the reload link until a timeout or a tap stops it, which sets
 * a flag through CallRecordHelper.
 */
package com.eltaria.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callmodule.ui.adapter.OldUserCallShowRecommendAdapter
import com.eltaria.callmodule.ui.adapter.RecommendDialogClick
import com.eltaria.callmodule.util.CallRecordHelper
import com.eltaria.callshow.StringDecoder
import com.chad.library.adapter.base.BaseViewHolder
import com.xm.ark.base.utils.thread.ThreadUtils
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.oOooooOo
import unnamed.ActivityNavigator

class OldUserCallShowRecommendDialog : BaseDialog, DiscreteScrollView.oOooO00<BaseViewHolder>,
    DiscreteScrollView.oOooooOo<BaseViewHolder> {
    //主题列表数据
    private var themeData: MutableList<ThemeData>? = null

    //点击事件监听
    private var dialogClickListen: DialogClickListen? = null

    //布局ID
    private val layoutId = R.layout.dialog_old_user_call_show_recommend
    /**
     * Both adapters are kept because updateAdapter sets new data on the inner adapter but must
     * notify the outer wrapper the view is bound to.
     */
    private var infiniteAdapter: InfiniteScrollAdapter<*>? = null
    private var recommendAdapter: OldUserCallShowRecommendAdapter? = null
    private var lottieAnimationView: LottieAnimationView? = null
    private var btnOk: Button? = null
    private var groupLottie: Group? = null

    /**
     * With this constructor themeData and dialogClickListen stay null, so init dismisses the
     * dialog straight away.
     */
    constructor() : super()

    constructor(
        themeData: MutableList<ThemeData>,
        activity: FragmentActivity,
        dialogClickListen: DialogClickListen
    ) : super(activity) {
        this.themeData = themeData
        this.dialogClickListen = dialogClickListen
    }


    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun init(view: View?) {
        if (themeData.isNullOrEmpty() || dialogClickListen == null) {
            dismiss()
            return
        }
        // Stores the current time in milliseconds under a key on every init that has content.
        CallRecordHelper.saveTime(
            StringDecoder.decode(""),
            System.currentTimeMillis()
        )
        val discreteScrollView =
            view?.findViewById<DiscreteScrollView>(R.id.item_picker)
        val closeView =
            view?.findViewById<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_close)
        btnOk =
            view?.findViewById<Button>(R.id.btn_dialog_old_user_call_show_recommend_ok)
        groupLottie = view?.findViewById<Group>(R.id.g_lottie)
        // Gives the OK button a vertical fading edge 100 pixels long.
        btnOk?.isVerticalFadingEdgeEnabled = true
        btnOk?.setFadingEdgeLength(100)
        val tvReload = view?.findViewById<TextView>(R.id.tv_dialog_old_user_call_show_recommend_reload)
        discreteScrollView?.apply {
            this.setOrientation(DSVOrientation.HORIZONTAL)
            // The non-null assertion relies on the empty-list guard at the top of init.
            val adapter = OldUserCallShowRecommendAdapter(themeData!!, object :
                RecommendDialogClick {
                override fun enter() {
                    // Opens ThemeDetailAct with two extras, the second being the value the
                    // infinite adapter returns from oOooO00(). If infiniteAdapter is still null,
                    // nothing opens.
                    infiniteAdapter?.apply {
                        ActivityNavigator.start(
                            requireContext(),
                            ThemeDetailAct::class.java,
                            arrayOf(
                                StringDecoder.decode("") to StringDecoder.decode(""),
                                StringDecoder.decode("") to oOooO00()
                            )
                        )
                    }
                }
            })
            recommendAdapter = adapter
            infiniteAdapter = InfiniteScrollAdapter(adapter)
            this.adapter = infiniteAdapter
            // Sets a 200 ms transition between items and installs a transformer built with the
            // value 0.78f.
            this.setItemTransitionTimeMillis(200)
            val transformerBuilder = oOooooOo.oOoo0O()
            transformerBuilder.oOooooOo(0.78f)
            this.setItemTransformer(transformerBuilder.oOoo0O())
        }

        closeView?.setOnClickListener {
            dismiss()
        }
        tvReload?.setOnClickListener {
            dialogClickListen?.reload()
        }
        // The guide animation starts only when both the OK button and the reload link were found
        // in the layout.
        if (btnOk != null && tvReload != null) {
            startGuideAnim(tvReload)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that the FullScreenDialog theme is already in place when
        // the dialog window is built.
        setStyle(1, R.style.FullScreenDialog)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(data: MutableList<ThemeData>) {
        // An empty list is ignored, so the current themes stay on screen.
        if (data.isNotEmpty()) {
            themeData = data
            recommendAdapter?.setNewData(data)
            infiniteAdapter?.notifyDataSetChanged()
        }
    }

    private fun startGuideAnim(tvReload: TextView) {
        // Returns early once CallRecordHelper reports the key as recorded, so the guide is
        // skipped.
        if (CallRecordHelper.isRecorded(StringDecoder.decode(""))) return
        lottieAnimationView =
            view?.findViewById<LottieAnimationView>(R.id.lv_dialog_old_user_call_show_recommend_guide)!!
        tvReload?.visibility = View.GONE
        groupLottie?.visibility = View.VISIBLE
        lottieAnimationView?.setAnimation(StringDecoder.decode(""))
        // With a repeatCount of 4, Lottie plays the animation five times in total.
        lottieAnimationView?.repeatCount = 4
        lottieAnimationView?.oo0o0OOO()//开始播放动画
        // After 4000 ms on the UI thread, this stops the guide only if o0oooo() returns true.
        ThreadUtils.runInUIThreadDelayed({
            if (lottieAnimationView?.o0oooo() == true) {
                stopGuideAnim(tvReload)
            }
        }, 4000L)
        // A tap on the animation stops the guide before the timeout.
        lottieAnimationView?.setOnClickListener {
            if (lottieAnimationView != null) stopGuideAnim(tvReload)
        }
    }

    private fun stopGuideAnim(tvReload: TextView) {
        // Brings back the reload link, hides the Lottie group, makes two calls on the animation
        // view and then sets a flag through CallRecordHelper.
        tvReload?.visibility = View.VISIBLE
        groupLottie?.visibility = View.GONE
        lottieAnimationView?.o0oo00o0()
        lottieAnimationView?.o0O0o()
        CallRecordHelper.setFlag(StringDecoder.decode(""), true)
    }
    override fun onCurrentItemChanged(viewHolder: BaseViewHolder?, adapterPosition: Int) {
    }

    override fun onClick(position: Int) {

    }

    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: BaseViewHolder?,
        newCurrent: BaseViewHolder?
    ) {

    }

    override fun onScrollStart(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
    }

    override fun onScrollEnd(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
    }


}
