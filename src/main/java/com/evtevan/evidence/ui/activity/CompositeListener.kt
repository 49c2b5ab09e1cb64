/*
 * One listener object serves three roles, chosen by which callback fires and by pos: function-chip
 * filtering, sort-chip filtering, and reselecting a bottom-navigation tab. The captured values are
 * untyped, and their meaning and order change with the role. They must have exactly the types cast
 * to in the callback in use. Both chip branches write into a shared EvidenceFilter and then post
 * it through the FilterFragment's view model.
 */
package com.evtevan.evidence.ui.activity

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.NavigationBarView
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.EvidenceFilter
import com.evtevan.evidence.bean.data.SortData
import com.evtevan.evidence.databinding.FragmentEvidenceFilterBinding
import com.evtevan.evidence.ui.fragment.FilterFragment
import com.evtevan.evidence.ui.fragment.main.CustodyCloudFragment
import com.evtevan.evidence.ui.fragment.main.HomeFragment
import com.evtevan.evidence.ui.fragment.main.JustCloudFragment
import com.evtevan.evidence.ui.fragment.main.PersonalFragment

class CompositeListener(
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val fragment: Fragment,
    private val pos: Int
) : ChipGroup.OnCheckedStateChangeListener, NavigationBarView.OnItemReselectedListener {

    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int>) {
        // pos 1 handles the sort chips, any other value the function chips
        if (pos != 1) {
            // captured1 maps task types to chip labels, and each chip's view id is the hashCode of
            // its label. That is how checked ids are matched back to keys below.
            val map = captured1 as LinkedHashMap<Int, String>
            val filter = captured2 as EvidenceFilter
            val binding = captured3 as FragmentEvidenceFilterBinding
            val f = fragment as FilterFragment
            // When the last chip is unchecked, the chip for the current task type is checked
            // again, so one chip always stays selected. If that type has no label, taskType is
            // reset to 0 and the all-types chip is checked.
            if (checkedIds.isEmpty()) {
                val value = map.get(filter.taskType)
                val t = value ?: {
                    filter.taskType = 0
                    f.getString(R.string.evidence_all)
                }.invoke()
                binding.groupFunc.check(t.hashCode())
            } else {
                // Keeps the entry whose label hashes to the first checked id. Checking the chip
                // for label L therefore sets taskType to L's key.
                val filterMap = map.filter {
                    val id = checkedIds[0]
                    val value = it.value
                    id == value.hashCode()
                }
                val list = filterMap.keys.toList()
                // A checked id that matches no label is handled like an empty selection.
                if (list.isEmpty()) {
                    val value = map.get(filter.taskType)
                    val t = value ?: {
                        filter.taskType = 0
                        f.getString(R.string.evidence_all)
                    }.invoke()
                    binding.groupFunc.check(t.hashCode())
                } else {
                    filter.taskType = list[0]
                }
            }
            // The filter is posted after every change, whichever branch ran.
            f.mFilterViewModel.postStatus()
        } else {
            // In sort mode the captured order is different: binding first, then the filter, then
            // the list of sort options.
            val binding = captured1 as FragmentEvidenceFilterBinding
            val filter = captured2 as EvidenceFilter
            val list = captured3 as ArrayList<SortData>
            val f = fragment as FilterFragment
            if (checkedIds.isEmpty()) {
                // The current sort's chip is checked again, because its view id is the sort's
                // mark, so a sort can never be cleared.
                binding.sortGroup.check(filter.sortData.mark)
            } else {
                // Every sort chip id must equal the mark of some list entry, or first throws.
                val sortData = list.first { it.mark == checkedIds[0] }
                // The previous direction carries over, so switching the sort field keeps the
                // ascending or descending order. This writes into the shared entry in the list.
                sortData.isReverse = filter.sortData.isReverse
                filter.sortData = sortData
            }
            f.mFilterViewModel.postStatus()
        }
    }

    /**
     * A reselected tab is forwarded to its fragment. Here the three captured values and fragment
     * are the four main fragments, in menu order.
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        val homeFragment = captured1 as HomeFragment
        val custodyCloudFragment = captured2 as CustodyCloudFragment
        val justCloudFragment = captured3 as JustCloudFragment
        val personalFragment = fragment as PersonalFragment
        when (item.itemId) {
            R.id.menuHome -> {
                homeFragment.handleRapidClick()
            }
            R.id.menuCustodyCloud -> {
                custodyCloudFragment.handleRapidClick()
            }
            R.id.menuJustCloud -> {
                justCloudFragment.handleRapidClick()
            }
            R.id.menuPersonal -> {
                personalFragment.handleRapidClick()
            }
        }
    }

}
