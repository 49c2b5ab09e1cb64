/*
 * Holds the filter settings the user picked and applies them to a list of EvidenceTask, keeping
 * only the matching tasks and then ordering them with sortData.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.database.entity.EvidenceTask

class EvidenceFilter {
    /**
     * ##### 代表过滤类型 0:全部 1.已上传 2.未上传
     * ##### 代表类型 0:全部
     */
    var startTime: Long = 0L
    var endTime: Long = 0L
    var uploadFilter: Int = 0
    var taskType: Int = 0
    var sortData: SortData = SortData()

    /**
     * Every condition must pass. A zero taskType, uploadFilter, startTime or endTime turns that
     * check off, so a new filter keeps every task before sorting.
     */
    fun filterAndSort(list: List<EvidenceTask>): MutableList<EvidenceTask> {
        val asSequence = list.asSequence()
        val filteredList = asSequence.filter accept@{
            if (taskType != 0 && it.taskType != taskType) {
                return@accept false
            }
            if (uploadFilter != 0) {
                val item1 = uploadFilter == 1
                if (item1 && !it.isUpload()) {
                    return@accept false
                }
                val item2 = uploadFilter == 2
                if (item2 && it.isUpload()) {
                    return@accept false
                }
                // any other non-zero filter value matches nothing
                if (!item1 && !item2) {
                    return@accept false
                }
            }
            // Both bounds are inclusive: with startTime 100 and endTime 200, a createTime of 100
            // or 200 passes, while 99 or 201 is dropped.
            if (startTime > 0L && it.createTime < startTime) {
                return@accept false
            }
            if (endTime > 0L && it.createTime > endTime) {
                return@accept false
            }
            return@accept true
        }
        val sortedList = sortData.sort(filteredList)
        return sortedList.toMutableList()
    }


}
