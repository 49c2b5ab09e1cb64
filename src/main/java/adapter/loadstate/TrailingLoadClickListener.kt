/*
 * Handles clicks on a DefaultTrailingLoadStateAdapter's view: action 0 sets LoadState.Loading,
 * then calls OooO0OO on o0000oO0 when it is set; any other action calls OooO0oO.
 */
package adapter.loadstate

import android.view.View
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.DefaultTrailingLoadStateAdapter

class TrailingLoadClickListener(
    val adapter: DefaultTrailingLoadStateAdapter,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                adapter.OooO0o(LoadState.Loading.OooO0O0)
                adapter.o0000oO0?.OooO0OO()
            }
            else -> {
                adapter.OooO0oO()
            }
        }
    }
}
