/*
 * Shows the feedback screen. It sets the title, attaches a FeedbackTextWatcher to the description
 * field so the length label and submit button state follow the text, and routes taps on tv_submit
 * through onClick to submit.
 */
package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFeedBackBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callshow.StringDecoder
import unnamed.AdDisplayGate

/**
 * 问题反馈
 */
class FeedbackActivity : SimpleActivity<ActivityFeedBackBinding>(R.layout.activity_feed_back), View.OnClickListener {

    override fun initView(savedInstanceState: Bundle?) {
        AdDisplayGate.setup(this, false)
        binding.tvTitle.text = StringDecoder.decode("")
        // The watcher writes back into this activity's binding after every edit.
        binding.etDesc.addTextChangedListener(
            FeedbackTextWatcher(
                this
            )
        )
        binding.tvSubmit.setOnClickListener(this)
    }

    private fun submit() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_submit -> submit()
        }
    }

}
