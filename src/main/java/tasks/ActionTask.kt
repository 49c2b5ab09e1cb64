/*
 * Runs one of several library calls on target, chosen by taskType, so a single Runnable class can
 * be posted for each of them. Each branch casts target to the type its call needs, so taskType and
 * target must be chosen together when the task is built. Nothing is stored besides those two
 * fields, and each run repeats the same call.
 */
package tasks

import android.view.View
import android.widget.EditText
import androidx.paging.LivePagedList
import androidx.paging.RxPagedListBuilder
import androidx.room.InvalidationTracker
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.leading.LeadingLoadStateAdapter
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.rx2.RxSchedulerKt

class ActionTask(
    @JvmField val target: Any,
    @JvmField val taskType: Int
) : Runnable {
    
    override fun run() {
        // A target of the wrong type throws ClassCastException only when run() executes, not when
        // the task is built.
        when (taskType) {
            0 -> {
                val adapter = target as LeadingLoadStateAdapter<*>
                // The o0000oO0 flag is cleared before OooO0o runs, so that call already sees it
                // false.
                adapter.o0000oO0 = false
                adapter.OooO0o(LoadState.Loading)
            }
            1 -> {
                val adapter = target as TrailingLoadStateAdapter<*>
                // As in case 0, the flag is cleared before OooO0oO is called.
                adapter.o0000oo0 = false
                adapter.OooO0oO()
            }
            2 -> {
                val holder = target as LivePagedList<*, *>
                LivePagedList.OooO00o(holder)
            }
            3 -> {
                val runnable = target as RxPagedListBuilder.PagingObservableOnSubscribe<*, *>
                RxPagedListBuilder.PagingObservableOnSubscribe.OooO00o(runnable)
            }
            4 -> {
                val outer = target as InvalidationTracker
                InvalidationTracker.OooO00o(outer)
            }
            5 -> {
                val anchor = target as View
                BottomAppBar.OooO00o(anchor)
            }
            6 -> {
                val layoutManager = target as CarouselLayoutManager
                CarouselLayoutManager.OooO00o(layoutManager)
            }
            7 -> {
                val editText = target as EditText
                DateSelector.OooO0OO(editText)
            }
            8 -> {
                val orchestrator = target as MaterialBackOrchestrator
                orchestrator.startListeningForBackCallbacksWithPriorityOverlay()
            }
            else -> {
                // Every taskType outside 0 to 8, negative values included, lands here, so target
                // must then be a Ref.ObjectRef.
                val ref = target as Ref.ObjectRef<*>
                RxSchedulerKt.OooO00o(ref)
            }
        }
    }
}
