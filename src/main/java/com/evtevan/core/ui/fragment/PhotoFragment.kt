/*
 * Runs a camera capture screen. Once camera permission is granted, loadContent opens the system
 * camera at once through a TakePicture launcher. It then sets up the toolbar and three buttons
 * with PhotoFragmentClickListener action codes. encryptPhoto later moves the photo at photoPath to
 * a fresh jpg path and posts it to the activity-scoped EvidenceViewModel. mTakePicLauncher must be
 * assigned in registerLaunchers before launchCamera runs.
 */
package com.evtevan.core.ui.fragment

import android.Manifest
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.evtevan.core.bean.EncryptionData
import com.evtevan.core.utils.FileUtils
import com.evtevan.core.viewmodel.EvidenceViewModel
import com.evtevan.evidence.core.R
import com.evtevan.evidence.core.databinding.FragmentPhotoBinding
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.bean.Permission
import top.dratevex.common.helper.fileExists
import top.dratevex.common.ui.dialog.PermissionsDialog
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.PathUtils
import top.dratevex.common.utils.UriUtils

class PhotoFragment: BaseViewBindingFragment<FragmentPhotoBinding>() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * locationData.
     */
    private val viewModel: EvidenceViewModel by lazy {
        ViewModelProvider(requireActivity())[EvidenceViewModel::class.java]
    }

    companion object {
    }

    var photoPath: String? = null
    var tempFilePath: String? = null
    lateinit var mTakePicLauncher : ActivityResultLauncher<Uri>

    override suspend fun loadPermissionList(): List<Permission> {
        val permissionList = arrayListOf<Permission>()
        // When CommonUtils.getPermission returns null, the list stays empty and no permission is
        // requested.
        CommonUtils.getPermission(requireContext(), Manifest.permission.CAMERA)?.apply {
            icon = R.drawable.baseline_camera_alt_24
            permissionList.add(this)
        }
        return permissionList
    }

    override fun loadContent() {
        launchCamera()
        binding!!.apply {
            (requireActivity() as? AppCompatActivity)?.apply {
                setSupportActionBar(toolBar)
                toolBar.title = this@PhotoFragment.getString(R.string.func_photograph)
//设置左上角控件的点击事件
                toolBar.setNavigationOnClickListener(PhotoFragmentClickListener(this@PhotoFragment, 0))
                //显示返回图标
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
            btnTake.setOnClickListener(PhotoFragmentClickListener(this@PhotoFragment, 1))
            btnEncryption.setOnClickListener(PhotoFragmentClickListener(this@PhotoFragment, 2))
            ivPic.setOnClickListener(PhotoFragmentClickListener(this@PhotoFragment, 3))
        }
    }

    override fun registerLaunchers() {
        super.registerLaunchers()
        // Result launchers must be registered before the fragment is started, and launchCamera
        // relies on this lateinit being set here.
        mTakePicLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(),
            ActivityResultHandler(this, 0))
    }

    override fun onPermissionsDenied() {
        // Denial closes the hosting activity, not only this fragment.
        requireActivity().finish()
    }

    override fun onPermissionsRequesting(list: List<Permission>) {
        PermissionsDialog.show(
            childFragmentManager,
            getString(
                R.string.permission_tip,
                getString(R.string.permission_camera)
            ), getString(R.string.permission_photo_msg)
        )
    }


    fun encryptPhoto() {
        if (fileExists(photoPath)) {
            val absolutePath = FileUtils.newFilePath("jpg")
            // EncryptionData carrying the new path is posted only when FileUtils.moveFile returns
            // true. postValue may be called off the main thread.
            if(FileUtils.moveFile(photoPath!!, absolutePath)) {
                val encryptionData = EncryptionData(absolutePath)
                viewModel.locationData.postValue(encryptionData)
            } else {
                showToast(getString(R.string.file_error))
            }
        } else {
            showToast(getString(R.string.unknown_error))
        }
    }

    fun launchCamera() {
        // Each launch makes a new unique path, so every capture targets its own file. If no Uri
        // can be built, the camera is not opened.
        tempFilePath = PathUtils.createUniquePath("jpg")
        val tempPhotoUri = UriUtils.instance
            .getUriForPath(requireContext(), tempFilePath!!)
        if (tempPhotoUri != null) {
            mTakePicLauncher.launch(tempPhotoUri)
        } else {
            showToast(getString(R.string.unknown_error))
        }
    }

    override fun onDestroyView() {
        dismissLoading()
        // Deletes the file still at photoPath when the view is torn down. After a successful
        // encryptPhoto, the photo has already moved to the new path.
        FileUtils.deleteFile(photoPath)
        super.onDestroyView()
    }
}
