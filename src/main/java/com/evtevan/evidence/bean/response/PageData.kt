/*
 * Generic wrapper for one page of a list response; the covariant T lets PageData<Sub> stand where
 * PageData<Super> is expected.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageData<out T>(
    /**
     * 数据总数
     */
    val total: Int,
    /**
     * 每页数据
     */
    @SerializedName("per_page")
    val perPage: Int,
    /**
     * 当前页码
     */
    @SerializedName("current_page")
    val currentPage: Int,
    /**
     * 总页数
     */
    @SerializedName("last_page")
    val lastPage: Int,
    /**
     * 数据集
     */
    val data: List<T>
)
