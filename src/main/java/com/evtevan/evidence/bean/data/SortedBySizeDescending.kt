/*
 * Orders evidence tasks by size descending by giving compareValues o2 first, then o1.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.database.entity.EvidenceTask

class SortedBySizeDescending<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        // 按照size属性进行降序比较
        return compareValues((o2 as EvidenceTask).size, (o1 as EvidenceTask).size)
    }
}
