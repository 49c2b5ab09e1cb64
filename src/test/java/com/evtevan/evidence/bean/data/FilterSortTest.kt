/*
 * Runs EvidenceFilter.filterAndSort over four fixed tasks listed out of order, checking that type,
 * upload state and a date range combine and that each of three sort keys works in both directions.
 */
package com.evtevan.evidence.bean.data

import com.evtevan.evidence.database.entity.EvidenceTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The list's filter sheet rules: type, upload state and inclusive date bounds combined, then the chosen sort. */
@RunWith(RobolectricTestRunner::class)
class FilterSortTest {

    /**
     * createTime is day times 86,400,000 ms, so day 10 gives 864,000,000; uploaded tasks get a
     * non-null webMark and the rest get null.
     */
    private fun task(title: String, day: Long, size: Float, type: Int, uploaded: Boolean) =
        EvidenceTask("u", title, day * 86_400_000L, size, type, "", title, "", title, webMark = if (uploaded) "7" else null)

    private val b = task("b", 10, 3f, 200, true)
    private val a = task("a", 12, 1f, 400, false)
    private val c = task("c", 14, 2f, 200, false)
    private val d = task("d", 16, 4f, 200, true)
    private val all = listOf(d, a, c, b)

    private fun EvidenceFilter.titles() = filterAndSort(all).map { it.title }

    @Test
    fun conditionsCombineAndDateBoundsAreInclusive() {
        val filter = EvidenceFilter()
        // A default filter keeps all four, sorted by time ascending: b (day 10), a (12), c (14), d
        // (16).
        assertEquals(listOf("b", "a", "c", "d"), filter.titles())
        filter.taskType = 200
        filter.uploadFilter = 2
        // Type 200 with upload state 2 leaves only c, the one type-200 task that is not uploaded.
        assertEquals(listOf("c"), filter.titles())
        filter.uploadFilter = 1
        filter.startTime = b.createTime + 1
        // State 1 keeps the uploaded b and d, and starting 1 ms after b's time drops b.
        assertEquals(listOf("d"), filter.titles())
        filter.taskType = 0
        filter.uploadFilter = 0
        filter.startTime = a.createTime
        filter.endTime = c.createTime
        // Bounds a.createTime to c.createTime keep both a and c, so each end is inclusive.
        assertEquals(listOf("a", "c"), filter.titles())
    }

    @Test
    fun sortsByTimeTitleOrSizeEitherWay() {
        val filter = EvidenceFilter()
        val orders = listOf(0, 1, 2).flatMap { mark ->
            listOf(false, true).map { reverse -> filter.sortData = SortData(mark, isReverse = reverse); filter.titles().joinToString("") }
        }
        // Mark 0 sorts by time (bacd), mark 1 by title (abcd) and mark 2 by size, where a=1, c=2,
        // b=3 and d=4 give acbd; isReverse flips each order.
        assertEquals(listOf("bacd", "dcab", "abcd", "dcba", "acbd", "dbca"), orders)
    }
}
