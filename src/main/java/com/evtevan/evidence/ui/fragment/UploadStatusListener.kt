/*
 * Maps the checked upload radio button to filter.uploadFilter (2 for not uploaded, 1 for uploaded,
 * 0 for anything else), then posts status through the fragment's shared view model.
 */
package com.evtevan.evidence.ui.fragment

import android.widget.RadioGroup
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.EvidenceFilter

class UploadStatusListener(
    private val filter: EvidenceFilter,
    private val fragment: FilterFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        filter.uploadFilter = when (checkedId) {
            R.id.cbUploadedNot -> 2
            R.id.cbUploaded -> 1
            else -> 0
        }
        fragment.mFilterViewModel.postStatus()
    }
}
