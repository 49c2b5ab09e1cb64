/*
 * Copies a check box's new state onto the bound evidence item, if there is one, and then invokes
 * the adapter's callback.
 */
package com.evtevan.evidence.ui.adapter

import android.widget.CompoundButton
import com.evtevan.evidence.bean.data.EvidenceData

class EvidenceCheckListener(
    val evidence: EvidenceData?,
    val adapter: EvidenceAdapter
): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        evidence?.isSelect = checked
        adapter.callback.invoke()
    }

}
