/*
 * Holds the sharing settings for one hash: an optional password, visit and download limits, and a
 * validity value, all with value equality. Every property is a var that feeds into hashCode.
 */
package com.evtevan.evidence.bean.config

class ShareConfig(
    var hash: String,
    var passwd: String? = null,
    var maxVisits: Int = 0,
    var maxDownload: Int = 0,
    var validity: Long = 0
) {
    /**
     * Because every input here is mutable, changing a field of an instance that is used as a
     * HashMap key or HashSet member leaves it under the wrong hash bucket.
     */
    override fun hashCode(): Int {
        var result = hash.hashCode()
        result = 31 * result + (passwd?.hashCode() ?: 0)
        result = 31 * result + maxVisits
        result = 31 * result + maxDownload
        result = 31 * result + validity.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShareConfig(hash=$hash, passwd=$passwd, maxVisits=$maxVisits, maxDownload=$maxDownload, validity=$validity)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareConfig) return false

        if (hash != other.hash) return false
        if (passwd != other.passwd) return false
        if (maxVisits != other.maxVisits) return false
        if (maxDownload != other.maxDownload) return false
        if (validity != other.validity) return false

        return true
    }
}
