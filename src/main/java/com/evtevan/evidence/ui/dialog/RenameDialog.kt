/*
 * Lets the user rename an evidence task, rejecting a name already used by another of the same
 * user's tasks. createAlertDialog builds the dialog, and initViews then fills in the current title
 * and hooks the confirm button once the dialog is shown. Confirming runs renameTask on the IO
 * dispatcher, which queries the database and then switches to the main thread to either show a
 * duplicate toast or ask the view model to rename. The dialog closes only when the view model's
 * recycleLive emits.
 */
package com.evtevan.evidence.ui.dialog

import android.text.TextUtils
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.databinding.DialogEditBinding
import com.evtevan.evidence.viewmodel.EvidenceViewModel
import com.evtevan.evidence.viewmodel.repository.DataBaseRepository
import com.evtevan.user.entry.UserSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dratevex.common.base.BaseMaterialDialog
import top.dratevex.common.utils.ToastUtils

class RenameDialog(private val task: EvidenceTask) :
    BaseMaterialDialog<DialogEditBinding>() {
    lateinit var mAlertDialog: AlertDialog

    private val mEvidenceViewModel: EvidenceViewModel by lazy {
        ViewModelProvider(this)[EvidenceViewModel::class.java]
    }

    override fun createAlertDialog(): AlertDialog {
        mAlertDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.rename))
            .setView(binding.root)
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.sure), null).create()
        // Keeps the keyboard up as soon as the dialog appears, so the new name can be typed at
        // once.
        mAlertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return mAlertDialog
    }

    override fun initViews() {
        binding.tvName.setText(task.title)
        // The positive button exists only after show, and replacing its click listener stops the
        // default auto-dismiss, so a duplicate or empty name leaves the dialog open.
        mAlertDialog.setOnShowListener {
            mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val text = binding.tvName.text
                if (!TextUtils.isEmpty(text)) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        renameTask(text.toString())
                    }
                }
            }
        }
        mEvidenceViewModel.recycleLive.observe(viewLifecycleOwner) {
            dialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.tvName.requestFocus()
        binding.tvName.selectAll()
    }

    suspend fun renameTask(name: String) {
        // With no logged-in user, the lookup uses "-1" as the user id.
        val userId = UserSdk.getLoggedUser()?.userId ?: "-1"
        // Another task of the same user that already has this name
        val findName = DataBaseRepository.getDatabase().getEvidenceDao()
            .getName(userId, name, task.id)
        withContext(Dispatchers.Main) {
            if (findName.isNotEmpty()) {
                ToastUtils.showToast(requireContext(), getString(R.string.duplicate_name))
            } else
                mEvidenceViewModel.rename(task, name)
        }

    }

}
