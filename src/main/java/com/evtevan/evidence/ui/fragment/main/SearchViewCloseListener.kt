/*
 * When the search view closes, hides the search results layout and empties the search adapter by
 * submitting an empty list.
 */
package com.evtevan.evidence.ui.fragment.main

import androidx.appcompat.widget.SearchView
import com.evtevan.evidence.databinding.FragmentCustodyCloudBinding
import top.dratevex.common.helper.hideView

class SearchViewCloseListener(private val binding: FragmentCustodyCloudBinding, private val fragment: CustodyCloudFragment) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        binding.layoutSearch.hideView()
        fragment.mSearchAdapter.submitList(arrayListOf())
        // Returning `false` lets `SearchView` carry out its default close behaviour of clearing
        // the query and collapsing.
        return false
    }
}
