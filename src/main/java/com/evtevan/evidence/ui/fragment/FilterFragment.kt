/*
 * Bottom-sheet UI that edits the EvidenceFilter held by an activity-scoped FilterViewModel, so the
 * same filter object is seen by everything using that activity's ViewModelProvider. onViewReady
 * builds the task-type and sort chip groups, wires the date, upload and reset controls, and syncs
 * the views with the current filter. Each control mutates the filter in place, refreshes its views
 * through updateDateTexts, updateUploadStatus or updateSortIcon, and then calls postStatus(). Date
 * buttons go through showDatePicker, which returns day-boundary timestamps via DateSetListener.
 */
package com.evtevan.evidence.ui.fragment

import android.app.DatePickerDialog
import android.icu.util.Calendar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.SortData
import com.evtevan.evidence.config.Configuration
import com.evtevan.evidence.databinding.FragmentEvidenceFilterBinding
import com.evtevan.evidence.viewmodel.FilterViewModel
import top.dratevex.common.base.BaseViewBindingSheetFragment
import top.dratevex.common.utils.DateTimeUtils
import kotlin.math.max
import kotlin.math.min

class FilterFragment :
    BaseViewBindingSheetFragment<FragmentEvidenceFilterBinding>() {

    /**
     * Resolved on first use, which requires the fragment to be attached to an activity.
     */
    val mFilterViewModel by lazy {
        ViewModelProvider(requireActivity())[FilterViewModel::class.java]
    }

    override fun onViewReady() {
        with(binding) {
            val filter = mFilterViewModel.filter

            // 初始化类型筛选（按 funcType 动态创建 Chip）
            val cfg = Configuration
            val funcNames = cfg.getFuncNames(requireContext())
            // Key 0 gets the "all" label so the chip listener can map that chip's id back to
            // taskType 0.
            funcNames.put(0, getString(R.string.evidence_all))

            // 添加“全部”
            run {
                val label = getString(R.string.evidence_all)
                val chip = layoutInflater.inflate(
                    R.layout.chip_choice,
                    groupFunc,
                    false
                ) as Chip
                chip.id = label.hashCode()
                chip.text = label
                chip.isChecked = (filter.taskType == 0)
                groupFunc.addView(chip)
            }

            cfg.funcTypes.forEach {
                // Types with no name in funcNames get no chip.
                val label = funcNames[it] ?: return@forEach
                val chip =
                    layoutInflater.inflate(R.layout.chip_choice, groupFunc, false) as Chip
                chip.id = label.hashCode()
                chip.text = label
                chip.isChecked = (it == filter.taskType)
                groupFunc.addView(chip)
            }
            // Only the first checked id is used; an empty selection, or an id matching no label,
            // returns early and leaves taskType unchanged.
            groupFunc.setOnCheckedStateChangeListener { _, checked ->
                val id = checked.firstOrNull() ?: return@setOnCheckedStateChangeListener
                // Chip 的 id 为名称的 hashCode，据此找回类型
                filter.taskType = funcNames.entries.firstOrNull { it.value.hashCode() == id }?.key
                    ?: return@setOnCheckedStateChangeListener
                mFilterViewModel.postStatus()
            }

            // A start later than a set end is stored as that end, as in FilterClickListener action
            // 0.
            btnStartTime.setOnClickListener {
                showDatePicker { ts ->
                    filter.startTime = filter.endTime.takeIf { it > 0 }?.let { min(ts, it) } ?: ts
                    updateDateTexts()
                    mFilterViewModel.postStatus()
                }
            }
            // Type 1 makes the picker return 23:59:59 of the chosen day; the result is floored at
            // any set start.
            btnEndTime.setOnClickListener {
                showDatePicker(1) { ts ->
                    filter.endTime = filter.startTime.takeIf { it > 0 }?.let { max(ts, it) } ?: ts
                    updateDateTexts()
                    mFilterViewModel.postStatus()
                }
            }
            rgUpload.setOnCheckedChangeListener { _, checkedId ->
                filter.uploadFilter = when (checkedId) {
                    R.id.cbUploadedNot -> 2
                    R.id.cbUploaded -> 1
                    else -> 0
                }
                mFilterViewModel.postStatus()
            }
            // Clears dates and upload filter only. updateUploadStatus checks cbUploadedAll, which
            // fires rgUpload's listener when the selection changes.
            btnRest.setOnClickListener {
                filter.startTime = 0
                filter.endTime = 0
                filter.uploadFilter = 0
                updateUploadStatus()
                updateDateTexts()
                mFilterViewModel.postStatus()
            }
            // rgUpload's listener is already attached, so this initial check can trigger it and
            // post status.
            updateUploadStatus()
            updateDateTexts()
        }
        binding.initSortChips()
        updateSortIcon()
    }

    private fun FragmentEvidenceFilterBinding.initSortChips() {
        val filter = mFilterViewModel.filter
        // The list order must match the order in which chips are added, because the listener maps
        // a chip's child index back into this list.
        val sortArray = mutableListOf<SortData>().apply {
            add(SortData(0, getString(R.string.create_time)))
            add(SortData(1, getString(R.string.title)))
            add(SortData(2, getString(R.string.info_size)))
        }
        sortArray.forEach { data ->
            val chip = layoutInflater.inflate(R.layout.chip_choice, sortGroup, false) as Chip
            // The mark (0, 1, 2) doubles as the chip's view id.
            chip.id = data.mark
            chip.text = data.name
            chip.isChecked = (data.mark == filter.sortData.mark)
            sortGroup.addView(chip)
        }
        sortGroup.setOnCheckedStateChangeListener { _, checked ->
            val id = checked.firstOrNull() ?: return@setOnCheckedStateChangeListener
            // filter.sortData becomes the sortArray instance itself, so later reverse toggles flip
            // that shared instance.
            filter.sortData = sortArray[sortGroup.indexOfChild(sortGroup.findViewById(id))]
            mFilterViewModel.postStatus()
        }
        btnReverse.setOnClickListener {
            filter.sortData.isReverse = !filter.sortData.isReverse
            updateSortIcon()
            mFilterViewModel.postStatus()
        }
    }

    fun updateUploadStatus() {
        // Reverse of the rgUpload listener's mapping: 1 checks cbUploaded, 2 checks cbUploadedNot,
        // and anything else checks cbUploadedAll.
        binding.rgUpload.check(
            when (mFilterViewModel.filter.uploadFilter) {
                1 -> R.id.cbUploaded
                2 -> R.id.cbUploadedNot
                else -> R.id.cbUploadedAll
            }
        )
    }

    fun updateDateTexts() {
        with(binding) {
            val filter = mFilterViewModel.filter
            // Zero or negative means unset and leaves the button with no text; otherwise the day
            // is shown as yyyy-MM-dd.
            btnStartTime.text = if (filter.startTime <= 0) null
            else DateTimeUtils.formatTime(filter.startTime, "yyyy-MM-dd")
            btnEndTime.text = if (filter.endTime <= 0) null
            else DateTimeUtils.formatTime(filter.endTime, "yyyy-MM-dd")
        }
    }

    fun updateSortIcon() {
        with(binding) {
            // 根据是否倒序显示不同的图标
            if (mFilterViewModel.filter.sortData.isReverse) {
                // Bounds are set explicitly because setCompoundDrawables does not size the
                // drawable itself.
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_sorting)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    tvSorting.setCompoundDrawables(this, null, null, null)
                }
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_filter_sorting_reversal)
                    ?.apply {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                        tvSorting.setCompoundDrawables(this, null, null, null)
                    }
            }
        }
    }

    /**
     * Opens on today's date and returns the start of the picked day, or its last second for type 1
     * (an end date), through DateSetListener.
     */
    fun showDatePicker(type: Int = 0, callback: (ts: Long) -> Unit) {
        // A fresh Calendar set to now supplies the dialog's default date and is then reused by
        // DateSetListener to build the result.
        val cal = Calendar.getInstance()
        DatePickerDialog(
            requireContext(),
            DateSetListener(cal, callback, type),
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    companion object
}
