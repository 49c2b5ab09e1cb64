/*
 * Holds a sort choice for evidence task lists and applies it as a comparator; isReverse is a var,
 * so one instance can flip direction.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.database.entity.EvidenceTask

data class SortData(
    val mark: Int = 0,
    val name: String = "时间",
    var isReverse: Boolean = false
) {
    /**
     * mark 0 sorts by create time, 1 by title, 2 by size; isReverse sorts descending.
     */
    fun sort(list: Sequence<EvidenceTask>): Sequence<EvidenceTask> = list.sortedWith(
        when (mark) {
            // Marks other than 1 and 2 fall back to create time, and the sort runs only when the
            // returned sequence is consumed.
            1 -> if (isReverse) SortedByTitleDescending() else SortedByTitle()
            2 -> if (isReverse) SortedBySizeDescending() else SortedBySize()
            else -> if (isReverse) SortedByCreateTimeDescending() else SortedByCreateTime()
        }
    )

    companion object
}
