package top.dratevex.common.bean

import androidx.annotation.Keep

/**
 * icon is the only mutable field, so it can be swapped after creation. level holds the priority.
 */
@Keep
data class Permission(
    var icon: Int ,/*图标*/
    val key: String,/*权限名*/
    val title: String, /*标题*/
    val memo: String, /*简介*/
    val level: Int/*优先级*/
)
