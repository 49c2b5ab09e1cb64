package com.evtevan.evidence.bean.data

/**
 * name defaults to 时间; isReverse is mutable and included in equals and hashCode.
 */
data class SortData(
    val mark: Int = 0,
    val name: String = "时间",
    var isReverse: Boolean = false
) {
    companion object
}
