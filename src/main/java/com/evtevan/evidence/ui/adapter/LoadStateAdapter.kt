/*
 * Draws the trailing load-more footer for a paged list by toggling four child views of
 * LoadMoreBinding. onBindViewHolder shows exactly one of the complete, loading, fail and end views
 * for each state, or none for LoadState.None. Taps on the fail or complete view become retry or
 * load-more requests through the listeners set in onCreateViewHolder.
 */
package com.evtevan.evidence.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.evtevan.evidence.databinding.LoadMoreBinding

class LoadStateAdapter:TrailingLoadStateAdapter<LoadStateAdapter.CustomVH>(false) {

    /**
     * Keeps the binding so onBindViewHolder reaches the four child views without lookups.
     */
    class CustomVH(val binding: LoadMoreBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(viewHolder: CustomVH, loadState: LoadState) {
        val binding = viewHolder.binding
        when (loadState) {
            is LoadState.NotLoading -> {
                // A finished list shows the end view; otherwise the complete view stays visible as
                // a tappable way to load the next page.
                if (loadState.endOfPaginationReached) {
                    binding.loadMoreLoadCompleteView.visibility = View.GONE
                    binding.loadMoreLoadingView.visibility = View.GONE
                    binding.loadMoreLoadFailView.visibility = View.GONE
                    binding.loadMoreLoadEndView.visibility = View.VISIBLE
                } else {
                    binding.loadMoreLoadCompleteView.visibility = View.VISIBLE
                    binding.loadMoreLoadingView.visibility = View.GONE
                    binding.loadMoreLoadFailView.visibility = View.GONE
                    binding.loadMoreLoadEndView.visibility = View.GONE
                }
            }
            is LoadState.Loading -> {
                binding.loadMoreLoadCompleteView.visibility = View.GONE
                binding.loadMoreLoadingView.visibility = View.VISIBLE
                binding.loadMoreLoadFailView.visibility = View.GONE
                binding.loadMoreLoadEndView.visibility = View.GONE
            }
            is LoadState.Error -> {
                binding.loadMoreLoadCompleteView.visibility = View.GONE
                binding.loadMoreLoadingView.visibility = View.GONE
                binding.loadMoreLoadFailView.visibility = View.VISIBLE
                binding.loadMoreLoadEndView.visibility = View.GONE
            }
            is LoadState.None->{
                binding.loadMoreLoadCompleteView.visibility = View.GONE
                binding.loadMoreLoadingView.visibility = View.GONE
                binding.loadMoreLoadFailView.visibility = View.GONE
                binding.loadMoreLoadEndView.visibility = View.GONE
            }
        }
    }
    init {
        // Set in init so it applies before the first bind; the library starts loading the next
        // page once the list scrolls within three items of its end.
        preloadSize = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): CustomVH {
        val vh = CustomVH(LoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // Listeners are attached once per holder rather than per bind, because states only change
        // visibility, not the views themselves.
        vh.binding.loadMoreLoadFailView.setOnClickListener { invokeFailRetry() }
        vh.binding.loadMoreLoadCompleteView.setOnClickListener { invokeLoadMore() }
        return vh
    }

}
