/*
 * Orders evidence tasks by createTime descending by swapping the arguments to compareValues; ties
 * return 0.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.database.entity.EvidenceTask

class SortedByCreateTimeDescending<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        // 按照createTime属性进行降序比较
        return compareValues((o2 as EvidenceTask).createTime, (o1 as EvidenceTask).createTime)
    }
}
