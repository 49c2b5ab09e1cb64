/*
 * Carries out one filter action per instance on a FilterFragment's EvidenceFilter: 0 picks a start
 * date, 1 an end date, 2 flips sort direction, and any other value clears the dates and the upload
 * filter. Each branch mutates the filter, refreshes the matching views, then calls postStatus().
 */
package com.evtevan.evidence.ui.fragment

import android.view.View
import com.evtevan.evidence.bean.data.EvidenceFilter
import kotlin.math.max
import kotlin.math.min

class FilterClickListener private constructor(
    private val action: Int,
    private val fragment: FilterFragment,
    private val filter: EvidenceFilter,
) : View.OnClickListener {

    /**
     * Both public constructors forward to the private one and differ only in argument order.
     */
    constructor(
        filter: EvidenceFilter,
        fragment: FilterFragment,
        action: Int
    ) : this(action, fragment, filter)

    constructor(
        fragment: FilterFragment,
        filter: EvidenceFilter,
        action: Int
    ) : this(action, fragment, filter)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // A start later than a set end (end > 0) is stored as that end's 23:59:59 instant.
                fragment.showDatePicker { ts ->
                    filter.startTime = filter.endTime.takeIf { it > 0 }?.let { min(ts, it) } ?: ts
                    fragment.updateDateTexts()
                    fragment.mFilterViewModel.postStatus()
                }
            }

            1 -> {
                // An end before a set start is raised to that start's midnight.
                fragment.showDatePicker(1) { ts ->
                    filter.endTime = filter.startTime.takeIf { it > 0 }?.let { max(ts, it) } ?: ts
                    fragment.updateDateTexts()
                    fragment.mFilterViewModel.postStatus()
                }
            }

            2 -> {
                filter.sortData.isReverse = !filter.sortData.isReverse
                fragment.updateSortIcon()
                fragment.mFilterViewModel.postStatus()
            }

            else -> {
                // Task type and sort order are kept.
                filter.startTime = 0
                filter.endTime = 0
                filter.uploadFilter = 0
                fragment.updateUploadStatus()
                fragment.updateDateTexts()
                fragment.mFilterViewModel.postStatus()
            }
        }
    }
}
