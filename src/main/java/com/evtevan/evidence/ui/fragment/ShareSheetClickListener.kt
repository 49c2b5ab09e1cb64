/*
 * Routes clicks on the share sheet to one action, picked by the integer code the listener was
 * built with. The password and count codes open dialogs whose callbacks get the fragment. The copy
 * and create codes set the fragment's shareType and then ask its view model to create a share from
 * the current shareConfig. Any other code opens a chooser between validity options.
 */
package com.evtevan.evidence.ui.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.evtevan.evidence.R
import com.evtevan.evidence.ui.dialog.InputDialog
import com.evtevan.evidence.ui.dialog.SharePasswordDialog
import top.dratevex.common.ui.dialog.SelectDialog

/**
 * 统一的点击事件监听器
 */
class ShareSheetClickListener(
    val fragment: ShareSheetFragment,
    val action: Int
) : View.OnClickListener {


    /**
     * Action codes passed to the constructor; any value not listed here falls through to the else
     * branch.
     */
    companion object {
        const val ACTION_PASSWD = 0
        const val ACTION_VISIT_COUNT = 1
        const val ACTION_DOWNLOAD_COUNT = 2
        const val ACTION_COPY_LINK = 3
        const val ACTION_CREATE_SHARE = 4
    }

    override fun onClick(v: View?) {
        when (action) {
            ACTION_PASSWD -> {
                with(fragment) {
                    // The dialog that is already open is dismissed first, so the fragment's
                    // passwordDialog field points only at the dialog being shown.
                    passwordDialog?.dismiss()
                    passwordDialog = SharePasswordDialog(requireContext(),
                        shareConfig.passwd,
                        PasswordInputCallback(this)).apply { show() }
                }
            }

            ACTION_VISIT_COUNT -> {
                // The field is prefilled with the current limit as text, so a maxVisits of 10
                // shows "10".
                InputDialog.showNumber(
                    fragment.childFragmentManager,
                    fragment.getString(R.string.share_visits_count),
                    fragment.shareConfig.maxVisits.toString(),
                    VisitsInputCallback(fragment)
                )
            }

            ACTION_DOWNLOAD_COUNT -> {
                InputDialog.showNumber(
                    fragment.childFragmentManager,
                    fragment.getString(R.string.share_download_count),
                    fragment.shareConfig.maxDownload.toString(),
                    DownloadInputCallback(fragment)
                )
            }

            ACTION_COPY_LINK -> {
                // shareType is set before create is called, which is how a copy request is told
                // apart from a share request.
                fragment.shareType = "copy"
                fragment.shareViewModel.create(fragment.shareConfig)
            }

            ACTION_CREATE_SHARE -> {
                fragment.shareType = "share"
                fragment.shareViewModel.create(fragment.shareConfig)
            }

            else -> {
                // Choose between unrestricted and custom share options
                val options = mutableListOf<SelectDialog.SelectOption>()
                // getDrawable can return null, and that option is then left out, so the list may
                // end up with zero, one or two entries. Bounds are set to the drawable's own size,
                // so a 24x24 icon gets (0, 0, 24, 24).
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_no_restrictions)
                    ?.let { drawable ->
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        options.add(
                            SelectDialog.SelectOption(
                                fragment.getString(R.string.share_no_restrictions),
                                "no_restrictions", drawable
                            )
                        )
                    }
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_custom)
                    ?.let { drawable ->
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        options.add(
                            SelectDialog.SelectOption(
                                fragment.getString(R.string.share_custom),
                                "custom", drawable
                            )
                        )
                    }
                // The keys "no_restrictions" and "custom" are the values ValidityOptionListener
                // gets back when an option is picked.
                SelectDialog.Builder(fragment.requireContext())
                    .setOptions(options)
                    .setClickListener(ValidityOptionListener(fragment))
                    .create()
                    .show()
            }
        }
    }
}
