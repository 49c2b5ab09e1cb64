/*
 * Orders evidence tasks by title descending, the swapped-argument mirror of SortedByTitle.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.database.entity.EvidenceTask

class SortedByTitleDescending<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        // 按照title属性进行降序比较
        return compareValues((o2 as EvidenceTask).title, (o1 as EvidenceTask).title)
    }
}
