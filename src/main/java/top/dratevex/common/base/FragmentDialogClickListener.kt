/*
 * Button handler for a fragment's permission dialog. Both modes dismiss the dialog, then mode 0
 * finishes the host activity and every other mode calls the fragment's openAppSettings.
 */
package top.dratevex.common.base

import android.content.DialogInterface

// mode 0: finish the host activity; otherwise: open this app's settings screen
class FragmentDialogClickListener(private val fragment: BaseFragment, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                // requireActivity throws if the fragment is detached when the button is clicked.
                fragment.requireActivity().finish()
            }

            else -> {
                dialog.dismiss()
                fragment.openAppSettings()
            }
        }
    }
}
