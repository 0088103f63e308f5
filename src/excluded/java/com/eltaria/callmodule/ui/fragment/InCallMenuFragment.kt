/*
 * Inflates the in-call menu layout through SimpleFragment's binding hook and does no view setup of
 * its own. DialFragment places it into inCallContainer.
 */
package com.eltaria.callmodule.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eltaria.callmodule.databinding.FragmentIncallMenuBinding
import com.eltaria.callmodule.simple.base.SimpleFragment

class InCallMenuFragment : SimpleFragment<FragmentIncallMenuBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        setBinding(FragmentIncallMenuBinding.inflate(layoutInflater, container, false))
    }

    override fun initView() {
    }
}
