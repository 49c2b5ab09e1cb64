/*
 * Pairs an uploadId and key with a growable list of part tags.
 */
package com.evtevan.evidence.bean.data

class PartsData(
    val uploadId: String,
    val key: String,
    /**
     * 分片
     */
    val tags: MutableList<String>
)
