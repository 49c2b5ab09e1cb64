/*
 * Orders evidence tasks by title ascending via compareValues; elements are cast to EvidenceTask.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.database.entity.EvidenceTask

class SortedByTitle<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        // 按照title属性进行升序比较
        return compareValues((o1 as EvidenceTask).title, (o2 as EvidenceTask).title)
    }
}
