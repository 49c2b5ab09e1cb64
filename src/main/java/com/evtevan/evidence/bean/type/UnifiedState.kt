/*
 * Listing states whose toString yields the lowercase identifier.
 */
package com.evtevan.evidence.bean.type

enum class UnifiedState(val state: String) {

    OPEN("open"),  //开放
    DELETE("delete"), //删除
    CLOSE("close"), //下架
    FORBIDDEN("forbidden"); //禁用

    companion object {}

    override fun toString(): String {
        return state
    }
}
