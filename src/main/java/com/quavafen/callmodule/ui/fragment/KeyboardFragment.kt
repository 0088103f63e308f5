/*
 * Dialpad shown during a call, where twelve CallKeyItemView keys map to DTMF characters. Pressing
 * a key appends its character to the digit field and plays the tone on CallManager's active call,
 * and releasing it stops the tone. Presses come in two ways: hardware key events through onKey and
 * touch press changes through onPressed, and both use playDtmf and stopDtmf. The close button
 * posts MessageEvent(4) on the default EventBus. initView reads binding, so initBinding must have
 * set it first.
 */
package com.quavafen.callmodule.ui.fragment

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallKeyItemView
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.databinding.FragmentKeyBoardBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * 来电键盘
 */
class KeyboardFragment : SimpleFragment<FragmentKeyBoardBinding>(), View.OnKeyListener,
    View.OnClickListener, CallKeyItemView.PressedListener {
    /**
     * Maps each key view id to its DTMF character. LinkedHashMap keeps insertion order, so
     * initView wires the keys in keypad order. Its key set also decides which views may trigger
     * tones.
     */
    private val mDisplayMap: MutableMap<Int, Char> = LinkedHashMap()

    init {
        mDisplayMap[R.id.key_one] = '1'
        mDisplayMap[R.id.key_two] = '2'
        mDisplayMap[R.id.key_three] = '3'
        mDisplayMap[R.id.key_four] = '4'
        mDisplayMap[R.id.key_five] = '5'
        mDisplayMap[R.id.key_six] = '6'
        mDisplayMap[R.id.key_seven] = '7'
        mDisplayMap[R.id.key_eight] = '8'
        mDisplayMap[R.id.key_nine] = '9'
        mDisplayMap[R.id.key_star] = '*'
        mDisplayMap[R.id.key_zero] = '0'
        mDisplayMap[R.id.key_pound] = '#'
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentKeyBoardBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        binding.ivCloseKeyboard.setOnClickListener(this)
        for (keyId in mDisplayMap.keys) {
            val keyView = binding.root.findViewById<CallKeyItemView>(keyId)
            keyView.setOnKeyListener(this)
            keyView.setOnClickListener(this)
            keyView.setOnPressedListener(this)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close_keyboard -> {
                //通知关闭键盘
                EventBus.getDefault().post(MessageEvent(4))
            }
        }

    }

    private fun playDtmf(digit: Char) {
        // The digit is appended even when there is no active call; only the tone is skipped when
        // getActiveCall returns null.
        binding.etDigits.text.append(digit)
        val call = CallManager.getInstance().getActiveCall()
        call?.playDtmfTone(digit)
    }

    private fun stopDtmf() {
        val call = CallManager.getInstance().getActiveCall()
        call?.stopDtmfTone()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val viewId = v!!.id
        if (mDisplayMap.containsKey(viewId)) {
            when (event!!.action) {
                KeyEvent.ACTION_DOWN -> mDisplayMap[viewId]?.let { playDtmf(it) }
                KeyEvent.ACTION_UP -> stopDtmf()
            }
        }
        // Returning false leaves the event unconsumed, so the view's default key handling still
        // runs.
        return false
    }

    override fun onPressed(view: View?, pressed: Boolean) {
        val viewId = view?.id ?: return
        if (mDisplayMap.containsKey(viewId)) {
            if (pressed) {
                mDisplayMap[viewId]?.let { playDtmf(it) }
            } else {
                stopDtmf()
            }
        }
    }
}
