/*
 * Shows a full-screen dialog with a looping horizontal carousel of ThemeData items, plus a close
 * button, a reload action and a one-time Lottie guide animation. The list and DialogClickListen
 * come only through the second constructor. init dismisses at once if either is missing; otherwise
 * it wraps OldUserCallShowRecommendAdapter in an InfiniteScrollAdapter and wires the clicks.
 * updateAdapter later pushes new data through both adapters. The guide plays until stopGuideAnim
 * stores a flag, and from then on startGuideAnim returns early.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.OldUserCallShowRecommendAdapter
import com.quavafen.callmodule.ui.adapter.RecommendDialogClick
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.thread.ThreadUtils
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

import unnamed.ActivityLauncher

class OldUserCallShowRecommendDialog : BaseDialog, DiscreteScrollView.ScrollStateChangeListener<BaseViewHolder>,
    DiscreteScrollView.OnItemChangedListener<BaseViewHolder> {

    /**
     * Leaves themeData and dialogClickListen null, so init dismisses the dialog straight away.
     */
    constructor() : super()

    constructor(
        themeData: List<ThemeData>,
        activity: FragmentActivity,
        dialogClickListen: DialogClickListen
    ) : super(activity) {
        this.themeData = themeData
        this.dialogClickListen = dialogClickListen
    }

    private var themeData: List<ThemeData>? = null
    override val layoutId: Int = R.layout.dialog_old_user_call_show_recommend
    private var dialogClickListen: DialogClickListen? = null
    /**
     * This is the adapter the picker holds, so change notifications go here; enter() reads
     * realCurrentPosition from it to map the looping position back to an index into the list.
     */
    private var infiniteAdapter: InfiniteScrollAdapter<*>? = null
    /**
     * Inner adapter that owns the item list; updateAdapter replaces its data.
     */
    private var recommendAdapter: OldUserCallShowRecommendAdapter? = null
    private var btnOk: Button? = null
    private var groupLottie: Group? = null
    /**
     * Looked up only in startGuideAnim, so it stays null when the guide is skipped, and
     * stopGuideAnim reaches it only through safe calls.
     */
    private var lottieAnimationView: LottieAnimationView? = null

    /**
     * Hides the reload text and plays the guide with repeatCount 4, but a 4000 ms timer or a tap
     * on the animation ends it earlier through stopGuideAnim.
     */
    private fun startGuideAnim(tvReload: TextView) {
        // the guide is only shown once
        if (MmkvSettings.getBoolean(StringDecoder.decode(""))) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        // The !! throws if the dialog has no view or the id is not found.
        lottieAnimationView =
            view?.findViewById<LottieAnimationView>(R.id.lv_dialog_old_user_call_show_recommend_guide)!!
        tvReload.visibility = View.GONE
        groupLottie?.visibility = View.VISIBLE
        lottieAnimationView?.setAnimation(StringDecoder.decode(""))
        lottieAnimationView?.repeatCount = 4
        lottieAnimationView?.playAnimation()
        ThreadUtils.runInUIThreadDelayed({
            // A tap may already have cancelled the animation; isAnimating is then false, so
            // stopGuideAnim does not run a second time.
            if (lottieAnimationView?.isAnimating() == true) {
                stopGuideAnim(tvReload)
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }, 1000 * 4)
        lottieAnimationView?.setOnClickListener {
            if (lottieAnimationView != null) {
                stopGuideAnim(tvReload)
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Undoes startGuideAnim's visibility changes and stores the flag, so later calls to
     * startGuideAnim return before showing the guide.
     */
    private fun stopGuideAnim(tvReload: TextView) {
        tvReload.visibility = View.VISIBLE
        groupLottie?.visibility = View.GONE
        lottieAnimationView?.cancelAnimation()
        lottieAnimationView?.removeAllAnimatorListeners()
        MmkvSettings.putBoolean(StringDecoder.decode(""), true)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    /**
     * An empty list is ignored and the old items stay. The wrapper is notified as well as the
     * inner adapter, because the picker observes the wrapper.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(data: List<ThemeData>) {
        if (data.isNotEmpty()) {
            themeData = data
            recommendAdapter?.replaceData(data)
            infiniteAdapter?.notifyDataSetChanged()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the no-title full-screen style takes
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }



    override fun init(view: View?) {
        // Both come only from the second constructor; without them there is nothing to show and no
        // reload target.
        if (themeData.isNullOrEmpty() || dialogClickListen == null) {
            dismiss()
            return
        }
        // Records the current time in milliseconds, only when the dialog actually goes on to show.
        MmkvSettings.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        val itemPicker: DiscreteScrollView? = view?.findViewById(R.id.item_picker)
        val ivClose: ImageView? = view?.findViewById(R.id.iv_dialog_old_user_call_show_recommend_close)
        btnOk = view?.findViewById(R.id.btn_dialog_old_user_call_show_recommend_ok)
        groupLottie = view?.findViewById(R.id.g_lottie)
        btnOk?.isVerticalFadingEdgeEnabled = true
        // Fades the button's top and bottom edges over 100 px.
        btnOk?.setFadingEdgeLength(100)
        val tvReload: TextView? = view?.findViewById(R.id.tv_dialog_old_user_call_show_recommend_reload)
        if (itemPicker != null) {
            itemPicker.orientation = DSVOrientation.HORIZONTAL
            // toMutableList hands the adapter its own copy, separate from themeData.
            val oldUserCallShowRecommendAdapter = OldUserCallShowRecommendAdapter(
                themeData!!.toMutableList(),
                object : RecommendDialogClick {
                    override fun enter() {
                        // Opens ThemeDetailAct with the real list index. For example, with 3
                        // themes, any looped copy of the second theme gives 1. Nothing launches if
                        // the wrapper is null.
                        infiniteAdapter?.let { adapter ->
                            ActivityLauncher.startActivity(
                                requireContext(),
                                ThemeDetailAct::class.java,
                                StringDecoder.decode("") to StringDecoder.decode(""),
                                StringDecoder.decode("") to adapter.realCurrentPosition
                            )
                        }
                        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }

                })
            recommendAdapter = oldUserCallShowRecommendAdapter
            // Wrapping lets the carousel scroll past either end and loop around.
            infiniteAdapter = InfiniteScrollAdapter(oldUserCallShowRecommendAdapter)

            itemPicker.adapter = infiniteAdapter
            itemPicker.setItemTransitionTimeMillis(200)

            val transformerBuilder = ScaleTransformer.Builder()
            // Items away from the centre shrink down to 78% of their size.
            transformerBuilder.setMinScale(0.78f)
            itemPicker.setItemTransformer(transformerBuilder.build())
        }


        ivClose?.setOnClickListener {
            dismiss()
        }
        tvReload?.setOnClickListener {
            // The dialog does not refresh itself here; new items appear only when updateAdapter is
            // called.
            dialogClickListen?.reload()
        }
        // The guide starts only when both the OK button and the reload text were found.
        if(this.btnOk!=null){
            tvReload?.let { it1 ->
                startGuideAnim(it1)
            }
        }
    }

    override fun onCurrentItemChanged(viewHolder: BaseViewHolder?, adapterPosition: Int) {
        for (i in 0 until 10) {
        }
    }

    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: BaseViewHolder?,
        newCurrent: BaseViewHolder?,
    ) {
        for (i in 0 until 10) {
        }
    }

    override fun onScrollStart(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
        for (i in 0 until 10) {
        }
    }

    override fun onScrollEnd(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
        for (i in 0 until 10) {
        }
    }

    override fun onClick(position: Int) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }


}
