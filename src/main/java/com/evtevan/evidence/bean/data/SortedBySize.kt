/*
 * Orders evidence tasks by size ascending; each argument is cast to EvidenceTask regardless of T.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.database.entity.EvidenceTask

class SortedBySize<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        // 按照size属性进行升序比较
        return compareValues((o1 as EvidenceTask).size, (o2 as EvidenceTask).size)
    }
}
