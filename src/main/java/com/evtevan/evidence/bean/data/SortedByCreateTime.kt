/*
 * Orders evidence tasks by createTime ascending; elements are cast to EvidenceTask whatever T is.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.database.entity.EvidenceTask

class SortedByCreateTime<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        // 按照createTime属性进行升序比较
        return compareValues((o1 as EvidenceTask).createTime, (o2 as EvidenceTask).createTime)
    }
}
