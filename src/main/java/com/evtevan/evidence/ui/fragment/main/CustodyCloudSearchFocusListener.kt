/*
 * Ties the custody cloud screen's search panel to input focus: gaining focus leaves selection mode
 * and shows the panel, and losing it hides the panel.
 */
package com.evtevan.evidence.ui.fragment.main

import android.view.View
import com.evtevan.evidence.databinding.FragmentCustodyCloudBinding
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.showView

class CustodyCloudSearchFocusListener(val binding: FragmentCustodyCloudBinding,val fragment:CustodyCloudFragment):View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus){
            fragment.exitSelectionMode()
            binding.layoutSearch.showView()
        }else{
            binding.layoutSearch.hideView()
            // Submitting an empty list clears stale results before the next search.
            fragment.mSearchAdapter.submitList(ArrayList())
        }
    }
}
