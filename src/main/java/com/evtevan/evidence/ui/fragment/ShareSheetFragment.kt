/*
 * A bottom sheet that loads one evidence record by id, lets the user set a password, visit and
 * download limits and an expiry date, and turns a created link into share text. onViewReady
 * observes the record. The first non-null emission builds shareConfig with defaults, and later
 * ones only refresh its hash. Every emission rebinds the click listeners and the link-result
 * observer. shareConfig is public and is changed by the separate input callbacks, which then call
 * refreshViews, so those callbacks must not run before the first record arrives. onStart forces
 * the sheet fully open.
 */
package com.evtevan.evidence.ui.fragment

import android.icu.util.Calendar
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evtevan.evidence.R
import com.evtevan.evidence.config.Configuration
import com.evtevan.evidence.bean.config.ShareConfig
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.databinding.FragmentShareBinding
import com.evtevan.evidence.ui.dialog.SharePasswordDialog
import com.evtevan.evidence.viewmodel.ShareViewModel
import com.evtevan.evidence.viewmodel.repository.DataBaseRepository
import java.util.Locale
import top.dratevex.common.base.BaseViewBindingSheetFragment
import top.dratevex.common.helper.bindExtra
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.helper.isEmptyOrNull
import top.dratevex.common.utils.ClipboardUtils
import top.dratevex.common.utils.DateTimeUtils
import top.dratevex.common.utils.ShareUtils

class ShareSheetFragment : BaseViewBindingSheetFragment<FragmentShareBinding>() {

    /**
     * Falls back to -100L when no "data" value is bound.
     */
    private val evidenceId by bindExtra(-100L, "data")
    private lateinit var task: EvidenceTask
    /**
     * Uninitialized until the first record arrives; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareConfig: ShareConfig
    var passwordDialog: SharePasswordDialog? = null

    // Scoped to this sheet: an activity-wide one would hand a new sheet the last sheet's link.
    val shareViewModel: ShareViewModel by lazy {
        ViewModelProvider(this).get(ShareViewModel::class.java)
    }
    /**
     * "copy" puts the text on the clipboard; any other value opens the system share chooser
     * instead.
     */
    var shareType = "copy"

    /**
     * Non-positive limits and validity read as no restriction. Validity is stored in seconds, so
     * it is scaled to milliseconds before formatting; for example, 1700000000 becomes
     * 1700000000000.
     */
    fun refreshViews() {
        binding.run {
            tvVisits.text =
                if (shareConfig.maxVisits > 0) shareConfig.maxVisits.toString() else getString(R.string.share_no_restrictions)
            tvDownload.text =
                if (shareConfig.maxDownload > 0) shareConfig.maxDownload.toString() else getString(R.string.share_no_restrictions)
            tvPassword.text =
                if (shareConfig.passwd.isEmptyOrNull()) getString(R.string.share_no_password) else shareConfig.passwd
            tvValidity.text =
                if (shareConfig.validity > 0) DateTimeUtils.formatTime(
                    shareConfig.validity * 1000,
                    "yyyy-MM-dd"
                ) else getString(R.string.share_no_restrictions)
        }
    }

    override fun onViewReady() {
        // A missing record closes the sheet instead of leaving stale settings on screen.
        DataBaseRepository.getDatabase().getEvidenceDao().getData(evidenceId).observe(viewLifecycleOwner) {
            if (it == null) {
                dismissSheet()
                return@observe
            }
            task = it
            // Re-emissions keep the user's edits and only update the hash, so the views are not
            // redrawn on this path.
            if (::shareConfig.isInitialized) shareConfig.hash = it.hash
            else {
                // Default validity: end of the day three days from now, in seconds
                shareConfig = ShareConfig(
                    it.hash,
                    validity = Calendar.getInstance().apply {
                        // For example, at 14:05 on the 10th, validity becomes the 13th at
                        // 23:59:59.000 local time, then is divided by 1000 into seconds.
                        this.add(Calendar.DATE, 3)
                        this.set(Calendar.HOUR_OF_DAY, 23)
                        this.set(Calendar.MINUTE, 59)
                        this.set(Calendar.SECOND, 59)
                        this.set(Calendar.MILLISECOND, 0)
                    }.timeInMillis / 1000
                )
                refreshViews()
            }
            // setOnClickListener keeps a single listener per view, so re-running this on each
            // emission replaces the listeners rather than stacking them.
            binding.apply {
                btnCopy.setOnClickListener(ShareSheetClickListener(this@ShareSheetFragment, 3))
                btnShare.setOnClickListener(ShareSheetClickListener(this@ShareSheetFragment, 4))
                layoutPassword.setOnClickListener(ShareSheetClickListener(this@ShareSheetFragment, 0))
                layoutValidity.setOnClickListener(ShareSheetClickListener(this@ShareSheetFragment, 5))
                layoutVisits.setOnClickListener(ShareSheetClickListener(this@ShareSheetFragment, 1))
                layoutDownload.setOnClickListener(ShareSheetClickListener(this@ShareSheetFragment, 2))
            }
            // Replaced too, not added: a second observer would open the chooser twice for one link.
            shareViewModel.createResult.removeObservers(viewLifecycleOwner)
            shareViewModel.createResult.observe(viewLifecycleOwner) { result ->
                if (result.data?.linkId != null) {
                    val url = Configuration.serverUrl("https://verify.example/") + "verification/index?linkId=${result.data?.linkId}"
                    // The second template also includes the password, so recipients get it
                    // alongside the link.
                    val shareContent =
                        if (shareConfig.passwd.isEmptyOrNull()) getString(
                            R.string.share_content_1,
                            task.title,
                            formatSize(task.size),
                            DateTimeUtils.formatDefault(task.createTime),
                            url
                        ) else getString(
                            R.string.share_content_2,
                            task.title,
                            formatSize(task.size),
                            DateTimeUtils.formatDefault(task.createTime),
                            shareConfig.passwd,
                            url
                        )
                    if (shareType == "copy") {
                        ClipboardUtils.copyToClipboard(requireContext(), shareContent)
                        showToast(getString(R.string.copy_tip))
                    } else ShareUtils.shareText(requireActivity(), shareContent, getString(R.string.app_name))
                    dismissSheet()
                } else showToast(result.message)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Exits early if the dialog or its bottom sheet container is not present.
        val sheetView: FrameLayout = dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheetView)
        // Opens the sheet fully rather than at peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    companion object {
        /**
         * Size is treated as megabytes: 20480 gives 20.00GB, while 5120 is not over 10 GB and
         * stays in MB through formatFloat.
         */
        private fun formatSize(size: Float) = if (size / 1024 > 10) {
            String.format(Locale.getDefault(), "%.2fGB", size / 1024)
        } else "${size.formatFloat(2)}MB"
    }
}
