/*
 * Wraps an evidence task with a mutable selection flag for list selection. Equality covers both
 * the task and the flag.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.database.entity.EvidenceTask

class EvidenceData(
    val evidence: EvidenceTask,
    var isSelect: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EvidenceData) return false

        if (evidence != other.evidence) return false
        if (isSelect != other.isSelect) return false

        return true
    }

    /**
     * Because isSelect is part of the hash, toggling it changes the hash. An instance held in a
     * hash-based set or map must be removed before toggling and added again after.
     */
    override fun hashCode(): Int {
        var result = evidence.hashCode()
        result = 31 * result + (if (isSelect) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "EvidenceData(evidence=$evidence, isSelect=$isSelect)"
    }
}
