package com.quavafen.callshow.main.ad

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.databinding.ActivityBackPressFlowAdBinding
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBus

/**
 * 退出插屏广告展示时垫在下面的信息流广告页，插屏关闭后结束
 */
class BackPressFlowAdActivity : AppCompatActivity() {

    private var adWorker: AdWorker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBackPressFlowAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        EventBus.observe(StringDecoder.decode(""), this, FinishActivityObserver(this))

        val params = AdWorkerParams()
        params.setBannerContainer(binding.flContainer)
        adWorker = AdWorker(this, SceneAdRequest(StringDecoder.decode("")), params, object : AdEventListener() {
            override fun onAdLoaded() {
                if (!isFinishing && !isDestroyed) {
                    adWorker?.show(this@BackPressFlowAdActivity)
                }
            }
        })
        adWorker?.load()
    }

    override fun onDestroy() {
        adWorker?.destroy()
        super.onDestroy()
    }
}
