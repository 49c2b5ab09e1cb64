/*
 * When the dialog is dismissed, removes the filter fragment from the custody fragment's child
 * fragment manager.
 */
package com.evtevan.evidence.ui.fragment.main

import android.content.DialogInterface
import com.evtevan.evidence.ui.fragment.FilterFragment

class RemoveFragmentOnDismissListener(private val custodyFragment: CustodyCloudFragment, private val filterFragment: FilterFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // `commitAllowingStateLoss` avoids the `IllegalStateException` that `commit` throws when
        // the dismissal happens after the fragment's state has been saved.
        custodyFragment.childFragmentManager.beginTransaction().remove(filterFragment).commitAllowingStateLoss()
    }
}
