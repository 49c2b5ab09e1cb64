/*
 * Runs a video-recording screen that needs camera and microphone permissions. It shows the
 * balance, free storage and estimated recording minutes, and starts capture through the system
 * CaptureVideo contract. Its overrides of BaseViewBindingFragment supply the permission list and
 * explain a pending request. They also finish the activity on denial, register the capture
 * launcher and fill the views. The toolbar navigation, capture and end buttons get a
 * VideoClickListener with index 0, 1 or 2, and the capture result goes to ActivityResultHandler
 * with index 1. The internal fields are readable by those helpers, and the file at tempPath is
 * deleted when the view is destroyed.
 */
package com.evtevan.core.ui.fragment

import android.Manifest
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evtevan.core.entry.EvidenceSdk
import com.evtevan.core.utils.FileUtils
import com.evtevan.core.viewmodel.EvidenceViewModel
import com.evtevan.evidence.core.R
import com.evtevan.evidence.core.databinding.FragmentVideoBinding
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.bean.Permission
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.helper.formatTwoDecimals
import top.dratevex.common.helper.hideView
import top.dratevex.common.ui.dialog.PermissionsDialog
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.PathUtils

class VideoFragment : BaseViewBindingFragment<FragmentVideoBinding>() {


    /**
     * Scoped to the activity, so every fragment in that activity shares one EvidenceViewModel
     * instance.
     */
    internal val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(EvidenceViewModel::class.java)
    }
    internal var tempPath: String? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var filePath: String

    /**
     * Assigned in registerLaunchers, so it must not be launched before that runs.
     */
    internal lateinit var recordLauncher: ActivityResultLauncher<Uri>

    /**
     * The loading indicator and the temporary file are cleaned up before the base class tears down
     * the view.
     */
    override fun onDestroyView() {
        dismissLoading()
        FileUtils.deleteFile(tempPath)
        super.onDestroyView()
    }

    /**
     * A permission is added only when CommonUtils.getPermission returns non-null, and each one
     * gets its icon. The list can end up empty.
     */
    override suspend fun loadPermissionList() = mutableListOf<Permission>().apply {
        CommonUtils.getPermission(requireContext(), Manifest.permission.CAMERA)?.let {
            it.icon = R.drawable.baseline_camera_alt_24
            add(it)
        }
        CommonUtils.getPermission(requireContext(), Manifest.permission.RECORD_AUDIO)?.let {
            it.icon = R.drawable.baseline_mic_24
            add(it)
        }
    }

    override fun loadContent() {
        binding.run {
            (requireActivity() as? AppCompatActivity?)?.let {
                it.setSupportActionBar(toolBar)
                toolBar.title = getString(R.string.func_video_recording)
                toolBar.setNavigationOnClickListener(VideoClickListener(this@VideoFragment, 0))
                it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            btnCapture.setOnClickListener(VideoClickListener(this@VideoFragment, 1))
            btnEnd.setOnClickListener(VideoClickListener(this@VideoFragment, 2))
        }
        binding.run {
            val config = EvidenceSdk.config
            // When money is zero or negative, the balance and duration views are both hidden
            // instead of filled.
            if (config.money > 0) {
                tvBalance.text = config.money.formatFloat(2)
                tvBalanceDuration.text = getString(R.string.recording_duration, config.duration.toInt())
            } else {
                tvBalance.hideView()
                tvBalanceDuration.hideView()
            }
            // Only free space is used, treated as gigabytes. For example, 10 GB gives 10×1024³×8 /
            // 16,000,000 / 60 ≈ 89 minutes.
            val (_, freeSpace) = PathUtils.getStorageSpace()
            tvStorage.text = getString(R.string.storage_size, freeSpace.formatTwoDecimals())
            // Free space converted to bits, divided by a 16 Mbit/s bitrate, in minutes
            tvStorageDuration.text = getString(R.string.recording_duration, (freeSpace * 1024 * 1024 * 1024 * 8 / 16_000_000 / 60).toInt())
        }
    }

    override fun registerLaunchers() {
        super.registerLaunchers()
        // registerForActivityResult has to be called before the fragment is started. The video
        // result is handled by ActivityResultHandler with index 1.
        recordLauncher = registerForActivityResult(ActivityResultContracts.CaptureVideo(), ActivityResultHandler(this, 1))
    }

    /**
     * Any denial closes the hosting activity, so the screen is never shown without the
     * permissions.
     */
    override fun onPermissionsDenied() {
        requireActivity().finish()
    }

    /**
     * Joins the names of the requested permissions with "、". Camera plus audio gives the two names
     * with one separator, and any other keys are skipped.
     */
    override fun onPermissionsRequesting(permissions: List<Permission>) {
        val msg = StringBuilder()
        permissions.forEach {
            when (it.key) {
                Manifest.permission.CAMERA -> {
                    // A separator is added only when a name is already in the message, so there is
                    // never a leading "、".
                    if (msg.isNotEmpty()) {
                        msg.append("、")
                    }
                    msg.append(getString(R.string.permission_camera))
                }
                Manifest.permission.RECORD_AUDIO -> {
                    if (msg.isNotEmpty()) {
                        msg.append("、")
                    }
                    msg.append(getString(R.string.permission_audio))
                }
            }
        }

        // The joined names are filled into the permission_tip title, and the video-specific
        // explanation is passed as the second text.
        PermissionsDialog.show(
            childFragmentManager,
            getString(R.string.permission_tip, msg.toString()),
            getString(R.string.permission_video_msg)
        )
    }

    companion object
}
