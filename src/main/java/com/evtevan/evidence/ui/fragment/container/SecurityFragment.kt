package com.evtevan.evidence.ui.fragment.container

import androidx.appcompat.app.AppCompatActivity
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentSecurityBinding
import top.dratevex.common.base.BaseViewBindingFragment

/**
 * This only sets up the toolbar with the security title; its navigation button finishes the whole
 * host activity rather than popping back.
 */
class SecurityFragment : BaseViewBindingFragment<FragmentSecurityBinding>() {

    override fun loadContent() {
        with(binding) {
            (requireActivity() as? AppCompatActivity)?.run {
                setSupportActionBar(toolBar)
                toolBar.title = this@SecurityFragment.getString(R.string.func_security)
                toolBar.setNavigationOnClickListener {
                    requireActivity().finish()
                }
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    companion object
}
