/*
 * Builds the chart statistics for one author by merging server counts from ChartSource with that
 * author's records from EvidenceDbSource.queryNotUploaded. evidenceNumber adds the local records
 * into the server totals and rebuilds a fixed five-category breakdown. evidenceTime groups local
 * records by UTC month and function code, combines them with the server's monthly buckets and
 * sorts them by month when java.time is available. Both results are wrapped in Result.success with
 * code 1 and the server's message.
 */
package com.evtevan.evidence.viewmodel.repository

import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.os.Build
import com.evtevan.evidence.bean.response.EvidenceChart
import com.evtevan.evidence.bean.response.EvidenceDetail
import com.evtevan.evidence.bean.response.EvidenceTime
import com.evtevan.evidence.bean.type.FuncType
import com.evtevan.evidence.manager.FuncManager
import com.evtevan.evidence.viewmodel.source.ChartSource
import com.evtevan.evidence.viewmodel.source.EvidenceDbSource
import java.time.YearMonth
import java.util.Locale
import top.dratevex.common.bean.ResultInfo

class EvidenceChartRepository : BaseRepository() {

    private val evidenceDbSource = EvidenceDbSource
    private val chartSource = ChartSource()

    fun evidenceNumber(author: String) = fire {
        chartSource.evidenceNumber().let {
            // When the server returns no data, counting starts from zero with an empty breakdown,
            // so local records are still counted.
            val data = it.data ?: EvidenceChart(0, 0, 0, arrayListOf())
            evidenceDbSource.queryNotUploaded(author).apply {
                // A record adds to the total only when isUpload() is not true, so a null value
                // counts as not uploaded.
                data.total += this.filter { it.isUpload() != true }.size
                data.delete += this.filter { it.isHasDelete() == true }.size
                // local is overwritten with the local record count rather than added to.
                data.local = this.size
                // Each category adds its local records of one FuncType to the server counts whose
                // label matches. For example, 2 local photos and server counts of 3 give 5.
                val photoTotal =
                    this.filter { it.taskType == FuncType.PHOTO }
                        .size + data.detail.filter { it.type == "拍照取证" }.sumOf { it.count }

                val webTotal =
                    this.filter { it.taskType == FuncType.WEBPAGE }
                        .size + data.detail.filter { it.type == "网页取证" }.sumOf { it.count }

                val recordTotal =
                    this.filter { it.taskType == FuncType.AUDIO }
                        .size + data.detail.filter { it.type == "录音取证" }.sumOf { it.count }

                val videoTotal =
                    this.filter { it.taskType == FuncType.VIDEO }
                        .size + data.detail.filter { it.type == "录像取证" }.sumOf { it.count }

                val screenTotal =
                    this.filter { it.taskType == FuncType.ESCREEN }
                        .size + data.detail.filter { it.type == "录屏取证" }.sumOf { it.count }

                // The server breakdown is replaced in a fixed order, so all five categories appear
                // even at zero. Server entries with any other label are dropped.
                data.detail = arrayListOf(
                    EvidenceDetail("拍照取证", photoTotal, FuncType.PHOTO),
                    EvidenceDetail("网页取证", webTotal, FuncType.WEBPAGE),
                    EvidenceDetail("录音取证", recordTotal, FuncType.AUDIO),
                    EvidenceDetail("录像取证", videoTotal, FuncType.VIDEO),
                    EvidenceDetail("录屏取证", screenTotal, FuncType.ESCREEN),
                )
            }
            Result.success(ResultInfo(data, 1, it.message))
        }
    }

    fun evidenceTime(author: String) = fire {
        chartSource.evidenceTime().let { response ->
            val data = response.data ?: arrayListOf<EvidenceTime>()
            data.forEach {
                it.detail.forEach {
                    it.funcType = FuncManager.getCodeByType(it.type)
                }
            }
            evidenceDbSource.queryNotUploaded(author).let {
                // 按月分组
                val items =
                    it.groupBy {
                        // Records are bucketed by month in UTC. Calendar.MONTH is zero-based,
                        // hence the +1, and the key is zero-padded to match the server's month
                        // strings.
                        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        calendar.timeInMillis = it.createTime
                        val year = calendar.get(Calendar.YEAR)
                        val month = calendar.get(Calendar.MONTH) + 1
                        "%d-%02d".format(Locale.US, year, month)
                    }.map {
                        // Counts this month's local records per taskType, giving one detail entry
                        // for each code present.
                        val eachCount = it.value.groupingBy { item ->
                            item.taskType
                        }.eachCount()
                        val details = eachCount.map {
                            EvidenceDetail(
                                FuncManager.getTypeByCode(it.key),
                                it.value,
                                it.key
                            )
                        }
                        EvidenceTime(it.value.size, it.key, details.toMutableList())
                    }
                // 合并远程与本地统计，按月汇总各功能类型的数量
                val array = data + items
                val sortEvidence = array.groupBy {
                    it.month
                }.map {
                    // For example, a server count of 4 and a local count of 3 for one month give
                    // 7.
                    val total = it.value.sumOf { it.count }
                    val details = ArrayList<EvidenceDetail>()
                    it.value.forEach {
                        details += it.detail
                    }
                    val detailsByType = details.groupBy {
                        it.funcType
                    }
                    // Details sharing a function code are summed into one entry, and the label is
                    // derived again from the code.
                    val mergedDetails = detailsByType.map {
                        EvidenceDetail(
                            FuncManager.getTypeByCode(it.key!!),
                            it.value.sumOf { it.count },
                            it.key!!
                        )
                    }
                    EvidenceTime(total, it.key, mergedDetails.toMutableList())
                }
                // YearMonth.parse needs the yyyy-MM form. Any month string that fails to parse
                // lands in the catch, which returns the unsorted list.
                try {
                    Result.success(ResultInfo(
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            sortEvidence.sortedBy {
                                YearMonth.parse(it.month)
                            }
                        } else {
                            // Below API 26 the list keeps the groupBy order: server months first,
                            // then months found only locally.
                            sortEvidence
                        }).toMutableList(), 1, response.message
                    ))
                } catch (e: Exception) {
                    Result.success(ResultInfo(sortEvidence.toMutableList(), 1, response.message))
                }
            }

        }
    }

}
