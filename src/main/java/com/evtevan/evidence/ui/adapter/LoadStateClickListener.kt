/*
 * Handles clicks on a load-state footer, where kind picks the action to take.
 */
package com.evtevan.evidence.ui.adapter

import android.view.View
import com.chad.library.adapter4.loadState.LoadState

class LoadStateClickListener(
    val adapter: LoadStateAdapter,
    val kind: Int
): View.OnClickListener {

    override fun onClick(view: View) {
        // Kind 0 sets the adapter to Loading and then asks its trailing listener to retry after a
        // failure; any other kind calls invokeLoadMore.
        when(kind) {
            0 -> {
                adapter.loadState = LoadState.Loading
                adapter.onTrailingListener?.onFailRetry()
            }
            else -> adapter.invokeLoadMore()
        }
    }
}
