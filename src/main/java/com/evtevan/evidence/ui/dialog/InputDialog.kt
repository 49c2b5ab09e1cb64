/*
 * Asks for text in a Material dialog with a length counter and a filter set to the same limit. The
 * positive button gets a null listener at build time. After show, DialogShowListener kind 1
 * replaces its click handler with DialogButtonClickListener, so what confirming does is decided
 * there. The negative button uses a CancelClickListener built with 2.
 */
package com.evtevan.evidence.ui.dialog

import android.text.InputFilter
import android.text.InputType
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.core.ui.fragment.DialogClickListener as CancelClickListener
import com.evtevan.evidence.R
import com.evtevan.evidence.databinding.DialogInputBinding
import kotlin.math.max
import top.dratevex.common.base.BaseMaterialDialog

class InputDialog(
    private val title: String,
    private val init: String?,
    private val maxLength: Int,
    val callback: (String) -> Unit,
    val allowEmpty: Boolean = false,
    private val type: Int = InputType.TYPE_CLASS_TEXT
) : BaseMaterialDialog<DialogInputBinding>() {

    companion object {
        fun showNumber(
            manager: FragmentManager,
            title: String,
            initialText: String?,
            callback: (String) -> Unit
        ) {
            // Number input capped at five characters, with allowEmpty false, shown under the tag
            // "input".
            InputDialog(title, initialText, 5, callback, false, InputType.TYPE_CLASS_NUMBER)
                .show(manager, "input")
        }
    }

    /**
     * Assigned in createAlertDialog and read in initViews and by DialogShowListener, so it must be
     * built before either of them runs.
     */
    lateinit var alertDialog: AlertDialog

    override fun createAlertDialog(): AlertDialog {
        alertDialog =
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(title)
                .setView(binding.root)
                .setNegativeButton(getString(R.string.cancel), CancelClickListener(2))
                .setPositiveButton(getString(R.string.sure), null)
                .create()
        // Keeps the soft keyboard visible as soon as the dialog appears.
        alertDialog.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        return alertDialog
    }

    override fun initViews() {
        with(binding) {
            etInput.apply {
                setText(
                    init
                )
                setInputType(type)
                // max(1, maxLength) keeps the limit at least 1, so maxLength 0 or -3 gives a limit
                // of 1, matching the counter below. += adds to the existing filters instead of
                // replacing them.
                filters += InputFilter.LengthFilter(max(1, maxLength))
            }
            textInputLayout.setCounterMaxLength(max(1, maxLength))

            alertDialog.setOnShowListener(DialogShowListener(this@InputDialog, 1))
        }
    }


    /**
     * Runs on every resume, so returning to the dialog selects all the text again, and typing
     * replaces the initial value.
     */
    override fun onResume() {
        super.onResume()
        binding.etInput.requestFocus()
        binding.etInput.selectAll()
    }
}
