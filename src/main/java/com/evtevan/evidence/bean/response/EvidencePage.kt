/*
 * Holds one page of paged evidence results, with Gson mapping the snake_case paging fields onto
 * camelCase properties.
 */
package com.evtevan.evidence.bean.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EvidencePage(
    val total: Int,
    @SerializedName("per_page") val perPage: Int,
    @SerializedName("current_page") val currentPage: Int,
    @SerializedName("last_page") val lastPage: Int,
    val data: List<Evidence>
)
