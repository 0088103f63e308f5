/*
 * An AdWorker subclass that keeps the activity, list view holder and caller listener it is built
 * with, and installs a listener that forwards to the caller's one.
 */
package com.eltaria.callmodule.data.model

import android.app.Activity
import com.chad.library.adapter.base.BaseViewHolder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

class PreloadAdWorker : AdWorker {

    val listener: IAdListener
    val activity: Activity?
    val helper: BaseViewHolder

    constructor(
        activity: Activity?,
        sceneAdRequest: SceneAdRequest,
        params: AdWorkerParams,
        helper: BaseViewHolder,
        listener: IAdListener
    ) : super(activity, sceneAdRequest, params) {
        this.listener = listener
        this.activity = activity
        this.helper = helper
        // Runs after the three fields are set; the wrapper overrides nothing, so every IAdListener
        // call goes straight to the caller's listener.
        super.setAdListener(getIAdListener(listener))
    }

    // Wraps the caller's listener for the preloaded ad
    private fun getIAdListener(listener: IAdListener): IAdListener {
        return object : IAdListener by listener {}
    }
}
