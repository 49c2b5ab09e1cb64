/*
 * Lets the user pick an image, crop it to a square and upload it as the account avatar, then
 * update the locally held user. Picking starts as soon as the content loads, and the crop result
 * lands in dstUri. Pressing btnCrop asks the view model for an upload address. The
 * avatarUrlResultLiveData observer sends the file to that address off the main thread and then
 * reports the returned key through uploadAccount. The uploadResultLiveData observer stores the new
 * avatar and closes the activity.
 */
package com.evtevan.user.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evtevan.evidence.user.R
import com.evtevan.evidence.user.databinding.LoginFragmentAvatarBinding
import com.evtevan.user.bean.UploadFile
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.helper.OssHelper
import com.evtevan.user.viewmodel.AvatarViewModel
import com.evtevan.user.viewmodel.factory.AvatarViewModelFactory
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.bean.saf.SafContract
import top.dratevex.common.bean.saf.SafRequest
import top.dratevex.common.helper.loadCroppedImage
import top.dratevex.common.helper.log
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.PathUtils
import top.dratevex.common.utils.UriUtils
import top.dratevex.common.utils.encryption.Md5Utils
import java.io.File

class AvatarFragment : BaseViewBindingFragment<LoginFragmentAvatarBinding>() {
    /**
     * Created on first access and scoped to this fragment through AvatarViewModelFactory.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this, AvatarViewModelFactory()
        )[AvatarViewModel::class.java]
    }

    lateinit var mMediaLauncher: ActivityResultLauncher<SafRequest>

    lateinit var mCropLauncher: ActivityResultLauncher<Intent>

    /**
     * Holds the image picked by the user before cropping.
     */
    var srcUri: Uri? = null

    /**
     * Holds the cropped image, or the picked image when no crop target could be made. btnCrop does
     * nothing while it is null, and upload reads it.
     */
    var dstUri: Uri? = null


    override fun registerLaunchers() {
        // The first picked uri is kept in srcUri and cropped; an empty pick closes the screen.
        mMediaLauncher = registerForActivityResult(SafContract(), FragmentResultCallback(this, 0))

        mCropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Replaces any earlier crop, so a second crop overrides the first before upload.
                dstUri = UCrop.getOutput(it.data!!)
                binding.ivAvatar.loadCroppedImage(dstUri)
            } else if (it.resultCode == UCrop.RESULT_ERROR) {
                // A cancelled crop matches neither branch, so dstUri and the preview keep their
                // earlier values.
                showToast(getString(R.string.login_crop_fail))
            }
        }
    }

    override fun loadContent() {
        (requireActivity() as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.login_upload_avatar)

            binding.toolBar.setNavigationOnClickListener {
                activity.finish()
            }

            // The toolbar's navigation click finishes the whole activity, not just this fragment.
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.btnUpload.setOnClickListener {
            mMediaLauncher.launch(SafRequest(mimeTypes = arrayOf("image/*")))
        }

        binding.btnCrop.setOnClickListener {
            val cropUri = dstUri
            if (cropUri != null) {
                // The upload name is the first 12 characters of the MD5 of the crop uri plus ".png".
                viewModel.avatarUrl("${Md5Utils.md5Hex(cropUri.toString()).substring(0, 12)}.png")
                showLoading(getString(R.string.apk_file_getting_address))
            }
        }

        viewModel.uploadResultLiveData.observe(viewLifecycleOwner) {
            // A null value shows nothing, but the line after this check still clears the loading
            // dialog.
            if (it != null) {
                // A code of 1 counts as success, and any other code shows the server message.
                if (it.code == 1) {
                    it.data?.avatar?.let {
                        // The local copy is updated first so the UI sees the new avatar at once. A
                        // full refresh from the server then runs on the IO dispatcher.
                        val loggedUser = UserSdk.getLoggedUser()!!
                        loggedUser.avatar = it
                        UserSdk.localRefreshUser(loggedUser)
                        lifecycleScope.launch(Dispatchers.IO) {
                            UserSdk.refreshUser()
                        }
                    }
                    // The activity finishes on success even when the response carries no avatar.
                    requireActivity().finish()
                } else {
                    showToast(it.message)
                }
            }
            dismissLoading()
        }

        viewModel.avatarUrlResultLiveData.observe(viewLifecycleOwner) {
            // A missing data payload falls through to the run block, which shows the response
            // message.
            it.data?.let {
                lifecycleScope.launch(context = Dispatchers.IO) {
                    try {
                        // Runs on the IO dispatcher because upload does blocking file copying and
                        // a synchronous network call.
                        val result = upload(this@AvatarFragment, it.url)
                        if (result != null && result.isSuccessful) {
                            // The key from the address response identifies the stored file, and
                            // its outcome arrives later through uploadResultLiveData.
                            viewModel.uploadAccount(it.key)
                        } else {
                            // The UI calls need the main thread, so the coroutine switches there
                            // before touching dialogs or toasts.
                            withContext(Dispatchers.Main) {
                                dismissLoading()
                                showToast(getString(R.string.login_fail))
                            }
                        }
                    } catch (e: Exception) {
                        // An exception is only logged and the dialog dismissed, without a toast.
                        log(e)
                        withContext(Dispatchers.Main) {
                            dismissLoading()
                        }
                    }
                }
            } ?: run {
                dismissLoading()
                showToast(it.message)
            }

        }
        // Opens the picker right away, so entering the screen goes straight to image selection.
        mMediaLauncher.launch(SafRequest(mimeTypes = arrayOf("image/*")))
    }


    fun startCrop(srcUri: Uri) {
        // A fresh unique path per crop keeps earlier outputs from being overwritten.
        val dstPath = PathUtils.createUniquePath("png")
        val dstUri = UriUtils.instance.getUriForPath(requireContext(), dstPath)
        if (dstUri != null) {
            val backgroundColor =
                CommonUtils.getThemeColor(requireContext(), rikka.preference.simplemenu.R.attr.colorPrimaryDark)
            val options = UCrop.Options().apply {
                setActiveControlsWidgetColor(backgroundColor)
                setToolbarColor(Color.TRANSPARENT)
                setStatusBarColor(Color.TRANSPARENT)
                setRootViewBackgroundColor(Color.WHITE)
                // 128 of 255 alpha gives a half-transparent white over the area outside the crop
                // frame.
                setDimmedLayerColor(Color.argb(128, 255, 255, 255))
                setAllowedGestures(
                    UCropActivity.ALL,
                    UCropActivity.ALL,
                    UCropActivity.ALL
                )
                setHideBottomControls(true)
                setToolbarTitle(getString(R.string.login_upload_avatar))
                setCompressionQuality(90)
            }
            // Fixes a 1:1 ratio and limits the output to 512×512 pixels, so larger picks are
            // scaled down.
            val uCrop =
                UCrop.of(srcUri, dstUri).withAspectRatio(1f, 1f).withMaxResultSize(512, 512)
                    .withOptions(options)
            mCropLauncher.launch(uCrop.getIntent(requireActivity()))
        } else {
            // When no output uri can be built, the picked image is used uncropped, so the upload
            // still has a source.
            this.dstUri = srcUri
            binding.ivAvatar.loadCroppedImage(srcUri)
        }
    }

    companion object {
        /**
         * The fragment is passed in explicitly, so the method needs no outer instance. It uploads the
         * cropped picture and returns null when dstUri is unset.
         */
        private suspend fun upload(fragment: AvatarFragment, url: String): Response? {
            fragment.dstUri?.let { it ->
                val outFile = PathUtils.createUniquePath("png")
                // The empty file is created first so it exists as the copy target.
                File(outFile).createNewFile()
                OssHelper.copyPrivate(fragment.requireContext(), outFile, it)
                val file =
                    UploadFile(outFile, "avatar") { progress ->
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            fragment.showLoading(
                                fragment.getString(
                                    R.string.login_upload_progress,
                                    progress
                                )
                            )
                        }
                    }
                val headers = mutableMapOf<String, String>()
                // Declares the body as PNG to match the .png name requested for the upload.
                headers["Content-Type"] = "image/png"
                return OssHelper.uploadSync(url, file, headers)
            }
            return null
        }
    }
}
