/*
 * Shows one stored evidence task, chosen by the database id passed in as an extra, and lets the
 * user preview, rename, share, save, upload, delete and check the certificate of that task.
 * loadContent wires it all together: it observes the task row, sets up the toolbar and buttons,
 * and subscribes handler objects to the view model's LiveData, so most results come back
 * asynchronously through those handlers. Most click paths first check that mTask has been
 * delivered, and several record the requested action in lastOperation before starting work. The
 * certificate's first page is rendered once into a cache image keyed by the task hash, which both
 * refreshCertPreview and previewImage reuse.
 */
package com.evtevan.evidence.ui.fragment.container

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Environment
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cc.shinichi.library.ImagePreview
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.PartsData
import com.evtevan.evidence.bean.data.UploadEvidence
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.databinding.FragmentDetailsBinding
import com.evtevan.evidence.helper.CertHelper
import com.evtevan.evidence.ui.activity.PreviewActivity
import com.evtevan.evidence.utils.FileUtils
import com.evtevan.evidence.utils.Utils
import com.evtevan.evidence.viewmodel.EvidenceViewModel
import com.evtevan.evidence.viewmodel.repository.DataBaseRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.bean.saf.SafContract
import top.dratevex.common.bean.saf.SafRequest
import top.dratevex.common.helper.SafeLogWriter
import top.dratevex.common.helper.bindExtra
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.isFileMissing
import top.dratevex.common.helper.loadRoundedGif
import top.dratevex.common.helper.loadRoundedImage
import top.dratevex.common.helper.log
import top.dratevex.common.helper.showView
import top.dratevex.common.manager.upload.FileUploader
import top.dratevex.common.manager.upload.UploadConfig
import top.dratevex.common.manager.upload.UploadMethod
import top.dratevex.common.ui.dialog.SelectDialog
import top.dratevex.common.utils.BitmapUtils
import top.dratevex.common.utils.PathUtils
import top.dratevex.common.utils.ShareUtils
import top.dratevex.common.utils.encryption.Md5Utils

class DetailsFragment : BaseViewBindingFragment<FragmentDetailsBinding>(), MenuProvider {
    /**
     * Read from the "dbId" extra with a default of 0; loadContent treats anything not above 0 as
     * invalid and finishes the activity.
     */
    val mDbId: Long by bindExtra(0L, "dbId")

    /**
     * Created on first access and scoped to this fragment, so every observer registered in
     * loadContent shares one instance.
     */
    val mEvidenceViewModel by lazy { ViewModelProvider(this).get(EvidenceViewModel::class.java) }
    private lateinit var mFileUploader: FileUploader
    /**
     * A non-null value makes uploadEvidence resume this session instead of starting a new upload;
     * it is set from the value that uploadFile returns.
     */
    var uploadSession: String? = null
    /**
     * Assigned in registerLaunchers, and its results go to FragmentEventListener with code 0.
     */
    lateinit var safLauncher: ActivityResultLauncher<SafRequest>
    /**
     * Only set once the database observer has delivered the row, which is why handlers check
     * isInitialized before reading it.
     */
    lateinit var mTask: EvidenceTask
    var parts: PartsData? = null
    var pendingValue: String? = null
    lateinit var mCertHelper: CertHelper

    /**
     * Records which action started the current request: a menu value from showMenuDialog, "upload"
     * from the upload button, or "cat" just before openPreview starts a download.
     */
    var lastOperation: String = "cat"

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.detail_menu, menu)
    }

    /**
     * Every item returns true, including ids not matched here. In the delete dialog, "delete
     * completely" uses listener code 0, "sure" uses code 1, and cancel sits in the positive slot
     * with no listener.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.save -> showMenuDialog("save")
            R.id.share -> showMenuDialog("share")
            R.id.delete -> {
                if (!this::mTask.isInitialized) return true
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.delete_evidence_title))
                    .setMessage(getString(R.string.delete_evidence_tip, mTask.title))
                    .setNeutralButton(getString(R.string.delete_evidence_completely), DeleteConfirmClickListener(this, 0))
                    .setNegativeButton(getString(R.string.sure), DeleteConfirmClickListener(this, 1))
                    .setPositiveButton(getString(R.string.cancel), null).show()

            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // mCertHelper is added to the fragment lifecycle, not to the view lifecycle, in
        // loadContent, so it is removed here in the matching onDestroy.
        lifecycle.removeObserver(mCertHelper)
    }

    /**
     * lastOperation is set before the dialog opens, so it already holds the value when the
     * callback runs.
     */
    fun showMenuDialog(value: String) {
        if (!this::mTask.isInitialized) return
        lastOperation = value
        val clickCallback: (Int) -> Unit = ClickMenuCallback(this, value)
        // With no blockchain record the chooser is skipped and the callback gets 1 directly;
        // otherwise up to four options are offered.
        if (this.mTask.blockchain != null) {
            val options = ArrayList<SelectDialog.SelectOption>()
            val linkIcon = ContextCompat.getDrawable(requireContext(), R.drawable.menu_link_24)
            // An option is added only when its drawable resolves, so a missing icon drops that
            // option and the later options each move up one place in the list.
            if (linkIcon != null) {
                // Bounds are set to the intrinsic size because a drawable has no bounds of its own
                // and would not draw inside the dialog.
                linkIcon.setBounds(Rect(0, 0, linkIcon.intrinsicWidth, linkIcon.intrinsicHeight))
                options.add(SelectDialog.SelectOption(getString(R.string.link), "link", linkIcon))
            }

            val certIcon = ContextCompat.getDrawable(requireContext(), R.drawable.menu_cert_24)
            if (certIcon != null) {
                certIcon.setBounds(Rect(0, 0, certIcon.intrinsicWidth, certIcon.intrinsicHeight))
                options.add(SelectDialog.SelectOption(getString(R.string.cert), "cert", certIcon))
            }

            val evidenceIcon = ContextCompat.getDrawable(requireContext(), R.drawable.menu_evidence_24)
            if (evidenceIcon != null) {
                evidenceIcon.setBounds(Rect(0, 0, evidenceIcon.intrinsicWidth, evidenceIcon.intrinsicHeight))
                options.add(SelectDialog.SelectOption(getString(R.string.evidence), "evidence", evidenceIcon))
            }

            val zipIcon = ContextCompat.getDrawable(requireContext(), R.drawable.menu_zip_24)
            if (zipIcon != null) {
                zipIcon.setBounds(Rect(0, 0, zipIcon.intrinsicWidth, zipIcon.intrinsicHeight))
                options.add(SelectDialog.SelectOption(getString(R.string.zip), "zip", zipIcon))
            }

            val dialog = SelectDialog.Builder(requireContext())
                .setOptions(options)
                .setClickListener(MenuDialogClickListener(clickCallback))
                .create()
            dialog.show()
        } else {
            clickCallback(1)
        }
    }

    override fun loadContent() {
        val dbId = mDbId
        if (dbId > 0) {
            // Task updates arrive through InitTaskCallback for as long as the view lives.
            DataBaseRepository.getDatabase().getEvidenceDao().getData(mDbId).observe(viewLifecycleOwner, InitTaskCallback(this))

            with(binding) {
                (requireActivity() as? AppCompatActivity)?.let { activity ->
                    activity.setSupportActionBar(toolBar)
                    toolBar.title = getString(R.string.details)
                    toolBar.setNavigationOnClickListener { requireActivity().finish() }
                    // Tying the menu provider to viewLifecycleOwner removes the menu again when
                    // the view is destroyed.
                    requireActivity().addMenuProvider(this@DetailsFragment, viewLifecycleOwner)
                    activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }

                btnPreview.setOnClickListener { openPreview() }

                ivImage.setOnClickListener { previewImage() }

                // Confirming the dialog (titled "clear local backup", warning that the file cannot
                // be fetched again) deletes the local copy and then refreshes the certificate
                // preview.
                layoutType.setOnClickListener {
                    if (!this@DetailsFragment::mTask.isInitialized) return@setOnClickListener
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle("清除本地备份")
                        .setMessage("删除该文件，将无法再次获取该文件，是否继续？")
                        .setNegativeButton(getString(R.string.sure)) { _: DialogInterface?, _: Int ->
                            deleteLocalFile {
                                refreshCertPreview()
                            }
                        }
                        .setPositiveButton(getString(R.string.cancel), null).show()
                }

                btnRename.setOnClickListener {
                    if (!this@DetailsFragment::mTask.isInitialized) return@setOnClickListener
                    val edit = EditText(requireContext()).apply {
                        setText(mTask.title)
                    }
                    MaterialAlertDialogBuilder(requireContext())
                        .setView(edit)
                        .setNegativeButton(getString(R.string.sure)) { dialog: DialogInterface?, _: Int ->
                            val newTitle = edit.text.toString()
                            // An empty or unchanged title shows the generic error instead.
                            // mTask.title is updated locally before the rename request, so the
                            // screen uses the new name right away.
                            if (newTitle.isNotEmpty() && mTask.title != newTitle) {
                                mTask.title = newTitle
                                mEvidenceViewModel.rename(mTask, newTitle)

                                dialog?.dismiss()
                            } else {
                                showToast(getString(R.string.unknown_error))
                            }
                        }
                        .setPositiveButton(getString(R.string.cancel), null).show()
                }

                btnUpload.setOnClickListener {
                    if (!this@DetailsFragment::mTask.isInitialized) return@setOnClickListener
                    // Loading is shown here, before the action listener with code 5 runs.
                    showLoading()
                    lastOperation = "upload"
                    DetailsActionClickListener(this@DetailsFragment, 5).onClick(it)
                }

                btnShare.setOnClickListener {
                    showMenuDialog("share")
                }

                btnCatCert.setOnClickListener {
                    verifyCert()
                }
            }
        } else {
            // Only a toast and a finish request happen here; execution still goes on to the
            // observer setup below.
            showToast(getString(R.string.unknown_error))
            requireActivity().finish()
        }

        mEvidenceViewModel.let {
            it.downloadLive.observe(viewLifecycleOwner, DownloadResultHandler(this, it))
            it.updateInfoLive.observe(viewLifecycleOwner, BlockchainHandler(it, this))
            it.deleteLive.observe(viewLifecycleOwner, DeleteListHandler(it, this))
            it.statueLive.observe(viewLifecycleOwner, ListErrorHandler(this))
            // Rename and address updates report here; loading was shown for the address pick.
            it.recycleLive.observe(viewLifecycleOwner) { recycleResult ->
                dismissLoading()
                showToast(recycleResult.message)
            }
            it.restoreLive.observe(viewLifecycleOwner, UploadUrlHandler(it, this))
            it.uploadUrlLive.observe(viewLifecycleOwner, UploadListHandler(this, it))
            it.listStatueLive.observe(viewLifecycleOwner, RefreshHandler(this))
            it.completePartsLive.observe(viewLifecycleOwner, PartsResultHandler(this))
            it.deletePartsLive.observe(viewLifecycleOwner, PartsCompleteHandler(this))
            it.geographyLive.observe(viewLifecycleOwner, GeographyHandler(it, this))
        }

        // A new uploader is built on each loadContent call; it runs on the view's coroutine scope
        // and is bound to the fragment lifecycle.
        mFileUploader = FileUploader(requireContext(), viewLifecycleOwner.lifecycleScope)
        mFileUploader.bindToLifecycle(lifecycle)

        mCertHelper = CertHelper(requireContext())
        // Each certificate result dismisses loading and re-runs refreshCertPreview, which picks up
        // the certificate file once it exists.
        mCertHelper.resultLiveData.observe(viewLifecycleOwner) {
            dismissLoading()
            refreshCertPreview()
        }
        lifecycle.addObserver(mCertHelper)
    }

    fun refreshCertPreview() {
        if (!this::mTask.isInitialized) return
        // A missing certificate shows the tip with a loading gif and disables the view button; an
        // existing one hides the tip and shows its image.
        val certPath = mTask.getCertPath()
        if (fileExists(certPath)) {
            binding.layoutCertTip.hideView()
            binding.btnCatCert.isEnabled = true
            // The cache name is the MD5 hex of the task hash plus "_img.png", so the same task
            // always maps to the same cached image, and the render is skipped once that file
            // exists.
            val cachePath = FileUtils.getCachePath(Md5Utils.md5Hex(mTask.hash) + "_img.png")
            if (isFileMissing(cachePath)) {
                // The parent folder is passed to PathUtils.createNoMediaDir before the first write
                // into it.
                File(cachePath).parentFile?.let { PathUtils.createNoMediaDir(it) }
                val bitmap = Utils.renderFirstPage(File(certPath))
                try {
                    BitmapUtils.saveAsJpeg(bitmap, cachePath)
                } catch (e: Exception) {
                    log(e)
                    // If saving fails, the rendered bitmap is shown directly and the cache is left
                    // missing, so the next call renders again.
                    binding.ivImage.loadRoundedImage(bitmap)
                    return
                }
            }
            binding.ivImage.loadRoundedImage(cachePath)
        } else {
            binding.layoutCertTip.showView()
            binding.ivLoading.loadRoundedGif(R.drawable.loading)
            binding.btnCatCert.isEnabled = false
        }
    }

    /**
     * This reuses the cache image that refreshCertPreview builds. Here a save failure shows a
     * toast and opens nothing, and a missing certificate falls back to previewing the evidence
     * file itself.
     */
    fun previewImage() {
        if (!this::mTask.isInitialized) return
        val certPath = mTask.getCertPath()
        if (fileExists(certPath)) {
            val cachePath = FileUtils.getCachePath(Md5Utils.md5Hex(mTask.hash) + "_img.png")
            if (isFileMissing(cachePath)) {
                val bitmap = Utils.renderFirstPage(File(certPath))
                try {
                    BitmapUtils.saveAsJpeg(bitmap, cachePath)
                } catch (e: Exception) {
                    showToast(e.message)
                    return
                }
            }
            val preview = ImagePreview.instance
            preview.setContext(requireContext())
            preview.setEnableDragClose(false)
            preview.setImage(cachePath)
            preview.start()
        } else {
            openPreview()
        }
    }

    override fun registerLaunchers() {
        safLauncher = registerForActivityResult(SafContract(), FragmentEventListener(this, 0)::onActivityResult)
    }

    /**
     * The local file opens PreviewActivity with the same dbId. An uploaded task with no local copy
     * is downloaded instead, and the result comes back through DownloadResultHandler.
     */
    fun openPreview() {
        try {
            val filePath = mTask.localPath
            if (fileExists(filePath)) {
                val intent = Intent(requireContext(), PreviewActivity::class.java).apply {
                    putExtra("dbId", mDbId)
                }
                startActivity(intent)
            } else if (mTask.isUpload()) {
                lastOperation = "cat"
                mEvidenceViewModel.download(mTask)
            } else {
                showToast(getString(R.string.unknown_error))
            }
        } catch (e: Exception) {
            // Any exception is only logged, including reading mTask before the row has arrived.
            log(e)
        }
    }

    fun deleteLocalFile(callback: (() -> Unit)?) {
        // Large files are deleted off the main thread
        if (mTask.size > 50f) {
            showLoading()
            lifecycleScope.launch(Dispatchers.IO) {
                // The callback is passed on to deleteLocal, which runs on the IO dispatcher.
                deleteLocal(callback)
            }
        } else {
            top.dratevex.common.utils.FileUtils.deletePath(mTask.localPath)
            callback?.invoke()
        }
    }

    /**
     * With both a blockchain record and an access code, the certificate is fetched through
     * CertHelper and reported through its resultLiveData; without them, the view model queries it
     * by hash.
     */
    fun verifyCert() {
        val blockchain = mTask.blockchain
        val accessCode = blockchain?.accessCode
        if (blockchain != null && accessCode != null) {
            mCertHelper.getCert(accessCode, mTask.hash)
        } else {
            mEvidenceViewModel.queryCert(mTask.hash)
        }
    }

    fun operate(method: String, filePath: String) {
        when (method) {
            "share" -> {
                val title = mTask.title
                // The share text is the title, a space and the MD5, for example "photo.jpg 3a7f…".
                val desc = title + " " + mTask.md5
                val mimeType = ShareUtils.getMimeType(requireContext(), filePath)
                // Matching uses contains and checks image, then video, then audio, so "video/mp4"
                // goes to shareVideo, and anything else is shared as a generic file.
                when {
                    mimeType.contains("image") -> {
                        ShareUtils.shareImage(requireActivity(), filePath, desc)
                    }

                    mimeType.contains("video") -> {
                        ShareUtils.shareVideo(requireActivity(), filePath, desc)
                    }
                    mimeType.contains("audio") -> {
                        ShareUtils.shareAudio(requireActivity(), filePath, desc)
                    }

                    else -> ShareUtils.shareAnyFile(requireActivity(), filePath, desc)
                }
            }

            "save" -> {
                // The copy runs on the IO dispatcher, and every toast switches back to the main
                // dispatcher.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        // The extension is dropped from the title here because each branch below
                        // adds its own.
                        val title = FileUtils.getFileNameWithoutExtension(mTask.title)
                        val resolver = requireContext().contentResolver
                        val mimeType = ShareUtils.getMimeType(requireContext(), filePath)

                        // The target collection and folder are chosen by MIME prefix, and the name
                        // gets a fixed extension. For example, "clip.mov" with "video/quicktime"
                        // is saved as "clip.mp4" under Movies. Other MIME types (the certificate, the
                        // zip) are saved through SAF.
                        val target = when {
                            mimeType.startsWith("image/") ->
                                Triple(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES, "$title.jpg")

                            mimeType.startsWith("video/") ->
                                Triple(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES, "$title.mp4")

                            mimeType.startsWith("audio/") ->
                                Triple(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MUSIC, "$title.mp3")

                            else ->
                                null
                        }
                        if (target != null) {
                            val (collectionUri, relativePath, filename) = target
                            top.dratevex.common.utils.FileUtils.copyFileToStore(resolver, collectionUri, relativePath, filename, filePath)
                            withContext(Dispatchers.Main) {
                                showToast("文件已复制至 " + relativePath)
                            }
                        } else {
                            prepareShare(filePath)
                        }
                    } catch (e: Exception) {
                        log(e)
                        withContext(Dispatchers.Main) {
                            showToast(e.message)
                        }
                    }
                }
            }
        }
    }

    fun uploadEvidence(evidence: UploadEvidence) {
        try {
            showLoading()
            // The local file is sent by PUT to the URIs from the upload URL response, under the
            // fixed name "evidence".
            val task = UploadConfig(
                evidence.evidence.localPath,
                "evidence",
                evidence.uploadUrl.getUriList(),
                uploadMethod = UploadMethod.PUT
            )
            // An open session is resumed rather than starting a new upload.
            uploadSession?.let {
                mFileUploader.resumeUpload(it)
            } ?: run {
                // The returned session id is kept so that a later call resumes this upload instead
                // of starting over.
                uploadSession = mFileUploader.uploadFile(task, UploadEvidenceListener(evidence, this), false)
            }

        } catch (e: Exception) {
            // A synchronous failure is written to the log file, loading is dismissed, and the
            // message is shown.
            logUploadError(e.message)
            dismissLoading()
            showToast(e.message)
        }
    }

    fun logUploadError(message: String?) {
        val error = "上传证据失败："
        val jsonStr = mTask.getJsonStr()
        // The content is a fixed Chinese "upload evidence failed:" prefix, then the message (a
        // null message becomes the text "null"), then the task as JSON, so the log entry holds the
        // full task state.
        val content = error + message + jsonStr
        SafeLogWriter.writeLog(requireContext(), content)
    }

    companion object
}
