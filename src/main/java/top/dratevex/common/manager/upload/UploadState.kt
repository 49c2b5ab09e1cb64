/*
 * Groups every chunk's UploadItemState under one upload id and aggregates their progress,
 * completion and ETag tags.
 */
package top.dratevex.common.manager.upload

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UploadState(val uploadId :String ,var items :List<UploadItemState>) : Parcelable {


    /**
     * Sums each item's resumable progress, giving the upload's starting byte count.
     */
    fun init(continuation: Boolean): Long {
        var start = 0L
        items.forEach {
            start += it.init(continuation)
        }
        return start
    }

    /**
     * Stops at the first unfinished item, so earlier items may already be promoted to success; an
     * empty list counts as complete.
     */
    fun isComplete(): Boolean {
        items.forEach {
            if (!it.isComplete()) {
                return false
            }
        }
        return true
    }

    fun getProgress(): Long {
        var progress = 0L
        items.forEach {
            progress += it.progress.get()
        }
        return progress
    }

    /**
     * Items without a tag are skipped; a repeated URL keeps the last tag.
     */
    fun getTags(): Map<String, String> {
        val tags: MutableMap<String, String> = mutableMapOf()
        items.forEach { itemState ->
            itemState.tag?.apply {
                tags.put(itemState.url, this)
            }
        }
        return tags
    }
}
