package com.evtevan.evidence.ui.fragment.container

import androidx.appcompat.app.AppCompatActivity
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.FragmentSecurityBinding
import top.dratevex.common.base.BaseViewBindingFragment

/**
 * This only sets up the toolbar with the invoices title; its navigation button finishes the whole
 * host activity rather than popping back.
 */
class SecurityFragment : BaseViewBindingFragment<FragmentSecurityBinding>() {

    override fun init() {
        with(binding) {
            (requireActivity() as? AppCompatActivity)?.run {
                setSupportActionBar(toolBar)
                toolBar.title = this@SecurityFragment.getString(R.string.invoices)
                toolBar.setNavigationOnClickListener {
                    requireActivity().finish()
                }
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    companion object
}
