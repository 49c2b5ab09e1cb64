/*
 * Mutable upload result with a success flag, hash, id and message.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep

@Keep
data class Upload(var status: Boolean, var hash: String,var id: String, var msg: String) {
    /**
     * Starts from a hash alone: status false, id "0", message a single space.
     */
    constructor(hash: String) : this(false, hash, "0", " ")
}
