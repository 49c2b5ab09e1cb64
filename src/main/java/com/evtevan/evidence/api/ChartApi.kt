package com.evtevan.evidence.api

import com.evtevan.evidence.bean.response.EvidenceChart
import com.evtevan.evidence.bean.response.EvidenceTime
import com.evtevan.user.bean.response.ResponseData
import retrofit2.Call
import retrofit2.http.POST

/**
 * 获取图表数据
 */
interface ChartApi {
    /**
     * 存证月增量
     *
     */
    @POST("addons/evtevan/chart/evidence")
    fun getEvidenceChart(): Call<ResponseData<EvidenceChart>>

    /**
     * 每日存证数量
     *
     */
    @POST("addons/evtevan/chart/evidenceTime")
    fun getEvidenceTime(): Call<ResponseData<List<EvidenceTime>>>
}
