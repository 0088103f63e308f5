/*
 * Reacts to each edit of the feedback description. It updates FeedbackActivity's length label and
 * marks the submit button selected only while text exists; the other two callbacks do nothing.
 */
package com.quavafen.callmodule.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.quavafen.callshow.StringDecoder

class FeedbackTextWatcher(private val activity: FeedbackActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val length = s.length
        activity.binding.tvLength.text = length.toString() + StringDecoder.decode("")
        // Selected only for at least one character, so a length of 0 gives false.
        activity.binding.tvSubmit.isSelected = length > 0
    }

}
