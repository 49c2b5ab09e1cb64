/*
 * Drives the footer's load-more. Loading is allowed while the view model reports more pages, and
 * both onLoad and onFailRetry call listItems, passing true only for a retry.
 */
package com.evtevan.evidence.ui.fragment.main

import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * 上拉加载更多
 */
class JustCloudTrailingListener(private val fragment: JustCloudFragment) :
    TrailingLoadStateAdapter.OnTrailingListener {
    override fun isAllowLoading(): Boolean {
        return fragment.viewModel.hasMorePages()
    }

    override fun onFailRetry() {
        fragment.viewModel.listItems(true)
    }

    override fun onLoad() {
        fragment.viewModel.listItems(false)
    }

}
