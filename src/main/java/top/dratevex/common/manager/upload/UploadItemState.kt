/*
 * Tracks one chunk of an upload: its URL, its byte range, the bytes sent so far (AtomicLong) and a
 * status code (AtomicInteger). The init, start and fail methods set the status directly. The
 * complete and isComplete methods compare progress with endChunk - startChunk to decide on
 * success.
 */
package top.dratevex.common.manager.upload

import android.os.Parcelable
import androidx.annotation.Keep
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UploadItemState(
    val url :String,
    var startChunk :Long =0,
    var endChunk :Long=0,
    var chunkSize:Long=0,
    var progress :AtomicLong=AtomicLong(0),
    var tag: String? = null,
    var state :AtomicInteger=AtomicInteger(0)
) : Parcelable {

    companion object{
        const val STATE_WAIT=0
        const val STATE_ING=1
        const val STATE_SUCCESS=200
        const val STATE_FAIL=-1
    }

    fun complete(tag: String?) {
        // For example, startChunk 100 and endChunk 300 need progress of at least 200; anything
        // less drops back to waiting, even from a failed state.
        state.set(if ((progress.get()) >= (endChunk - startChunk)) STATE_SUCCESS else STATE_WAIT)
        this.tag = tag
    }

    /**
     * Returns the byte count to resume from: the kept progress with continuation, otherwise 0
     * after the reset.
     */
    fun init(continuation: Boolean = false): Long {
        if (!continuation) {
            progress.set(0)
        }
        state.set(STATE_WAIT)
        return progress.get()
    }

    /**
     * Only ever promotes to success. A failed item is not complete, though its bytes all went out.
     */
    fun isComplete(): Boolean {
        val isComplete = state.get() != STATE_FAIL && (progress.get()) >= (endChunk - startChunk)
        if (isComplete) {
            state.set(STATE_SUCCESS)
        }
        return isComplete
    }

    fun start() {
        state.set(STATE_ING)
    }

    fun fail() {
        state.set(STATE_FAIL)
    }

}
