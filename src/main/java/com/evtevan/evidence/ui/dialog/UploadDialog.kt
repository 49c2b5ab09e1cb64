/*
 * Uploads a list of evidence files one at a time inside a Material dialog, showing each item's
 * state in a RecyclerView. uploadNext moves currentIndex forward and skips items whose state is
 * not -1. For each waiting item it either marks it done at once, asks EvidenceViewModel for an
 * upload URL, or calls uploadOss with the key already stored. Replies come back through three
 * LiveData observers: restoreLive starts the byte transfer through FileUploader, completePartsLive
 * finishes multipart transfers, and uploadUrlLive records the server's verdict, and every path
 * ends by calling uploadNext again. The dialog becomes cancelable only when the list is finished
 * or a transfer reports start or cancel.
 */
package com.evtevan.evidence.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.data.PartsData
import com.evtevan.evidence.bean.data.UploadEvidence
import com.evtevan.evidence.bean.data.UploadInfo
import com.evtevan.evidence.bean.request.ExtMetadata
import com.evtevan.evidence.databinding.DialogUploadBinding
import com.evtevan.evidence.ui.adapter.UploadAdapter
import com.evtevan.evidence.viewmodel.EvidenceViewModel
import com.evtevan.evidence.viewmodel.LogViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.CustomException
import top.dratevex.common.helper.SafeLogWriter
import top.dratevex.common.helper.formatFloat
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.isEmptyOrNull
import top.dratevex.common.helper.setupLinearList
import top.dratevex.common.helper.showView
import top.dratevex.common.manager.upload.FileUploader
import top.dratevex.common.manager.upload.UploadConfig
import top.dratevex.common.manager.upload.UploadListener
import top.dratevex.common.manager.upload.UploadMethod
import top.dratevex.common.utils.ToastUtils

/**
 * The UploadInfo objects in uploadList carry the run's state: -1 means waiting, uploadNext sets 0
 * when it picks an item up, and 1 means finished, whether it succeeded or failed.
 */
class UploadDialog(val uploadList: List<UploadInfo>) : DialogFragment() {

    private lateinit var alertDialog: AlertDialog

    private var binding: DialogUploadBinding? = null

    /**
     * Index into uploadList of the item being handled. It is -1 before the first item and reaches
     * uploadList.size once the run finishes, and getCurrentUploadInfo pulls it back into range.
     */
    var currentIndex = 0

    lateinit var uploadAdapter: UploadAdapter

    /**
     * Scoped to the activity, so its LiveData is shared with the host, while logViewModel below
     * lives only as long as this fragment.
     */
    val evidenceViewModel by lazy {
        ViewModelProvider(requireActivity())[EvidenceViewModel::class.java]
    }

    private val logViewModel by lazy {
        ViewModelProvider(this)[LogViewModel::class.java]
    }

    private lateinit var fileUploader: FileUploader

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here rather than in onCreateView, so one root view serves as the
        // AlertDialog's content and is also what onCreateView returns.
        binding = DialogUploadBinding.inflate(layoutInflater, null, false)
        // toMutableList copies the list but not its elements, so changes made to UploadInfo
        // objects through uploadList appear in the adapter after a notify.
        uploadAdapter = UploadAdapter(uploadList.toMutableList())
        binding!!.rvData.setupLinearList(uploadAdapter, requireContext())
        alertDialog =
            MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.upload))
                .setView(binding!!.root).setCancelable(false).create().apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
        alertDialog.setOnCancelListener { }
        return alertDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = false
        // Swallow the back key while the upload is running
        dialog?.setOnKeyListener { _, keyCode, keyEvent ->
            keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN
        }


        evidenceViewModel.restoreLive.observe(viewLifecycleOwner) {
            val evidenceData = it.data
            if (evidenceData != null) {
                startUpload(evidenceData)
            } else {
                handleUploadError(CustomException(it.message, 0))
                uploadNext()
            }
        }

        // Each returned entry is matched to an item by evidence hash, and items with no match keep
        // their fields. Every reply, with or without data, moves on to the next item.
        evidenceViewModel.uploadUrlLive.observe(viewLifecycleOwner) {
            val urlData = it.data
            if (urlData != null) {
                urlData.forEach { uploadData ->
                    val uploadInfo = uploadList.firstOrNull { uploadInfo ->
                        uploadInfo.evidence.hash == uploadData.hash
                    }
                    uploadInfo?.apply {
                        upload.status = uploadData.status
                        upload.id = uploadData.id
                        upload.msg = uploadData.msg
                        state = 1
                        failNumber = 3
                    }

                }

            }
            uploadNext()
        }

        evidenceViewModel.completePartsLive.observe(viewLifecycleOwner) {
            val completePartsData = it.data
            if (completePartsData != null) {
                val uploadInfo = getCurrentUploadInfo()
                val taskFile = uploadInfo.evidence
                val uploadUrlData = uploadInfo.uploadUrl
                // The evidence gets the key from the stored upload URL before uploadOss, the same
                // as the single-part branch in onSuccess.
                taskFile.uploadKey = uploadUrlData?.key
                evidenceViewModel.uploadOss(mutableListOf(uploadInfo.evidence))
            } else {
                handleUploadError(CustomException(it.message, 0))
                uploadNext()
            }
        }

        uploadAdapter.addOnItemChildClickListener(R.id.ivStatue, UploadItemClickListener(this))
        // Uses the view lifecycle's scope, and must exist before the uploadNext call below because
        // startUpload uploads through it.
        fileUploader = FileUploader(requireContext(), viewLifecycleOwner.lifecycleScope)
        fileUploader.bindToLifecycle(lifecycle)
        // Set to -1 because uploadNext increments before reading, so the first item handled is
        // index 0.
        currentIndex = -1
        uploadNext()
    }

    private fun uploadNext() {
        // Finish branch. For example, with 3 items and index 2 the index becomes 3 and the success
        // title is shown. An empty list takes this branch at once (-1 >= -1) and shows the empty
        // view.
        if (currentIndex >= uploadList.size - 1) {
            currentIndex++
            alertDialog.setTitle(getString(R.string.upload_success))
            uploadAdapter.notifyDataSetChanged()
            setDialogCancelable(true)
            if (uploadList.isEmpty()) {
                binding!!.tvEmpty.showView()
                binding!!.rvData.hideView()
            }
        } else {
            currentIndex++
            val uploadInfo = getCurrentUploadInfo()
            // Items that are not waiting are skipped by recursing, which adds one call per skipped
            // item.
            if (uploadInfo.state != -1) {
                uploadNext()
                return
            }
            uploadInfo.state = 0
            val taskFile = uploadInfo.evidence
            // Evidence that is already uploaded is marked successful with no network call.
            if (taskFile.isUpload()) {
                uploadInfo.upload.status = true
                uploadInfo.state = 1
                updateTitle()
                uploadAdapter.notifyDataSetChanged()
                uploadNext()
                return
            }

            // With no upload key yet, a URL is requested first; otherwise the file goes straight
            // to uploadOss. Either way the result arrives in an observer, which calls uploadNext.
            if (TextUtils.isEmpty(taskFile.uploadKey)) {
                evidenceViewModel.uploadUrl(requireContext(), taskFile)

            } else {
                evidenceViewModel.uploadOss(mutableListOf(taskFile))
            }

            updateTitle()
            uploadAdapter.notifyDataSetChanged()
        }

    }

    fun updateTitle() {
        // For example, index 0 of 3 items gives "…：1/3", and after the finish branch index 3 is
        // capped so the title shows 3/3.
        alertDialog.setTitle(
            getString(R.string.upload) + "：${
                (currentIndex + 1).coerceAtMost(
                    uploadList.size
                )
            }/" + uploadList.size
        )
        uploadAdapter.notifyItemChanged(currentIndex)

    }

    /**
     * Stores the URL on the current item and starts a PUT of the local file to the URL list. The
     * transfer resumes if the item still holds an uploadId from an earlier attempt, and the id the
     * uploader returns is saved for the next attempt.
     */
    fun startUpload(uploadUrlData: UploadEvidence) {
        val task = uploadUrlData.evidence
        val path = task.localPath

        val uploadUrl = uploadUrlData.uploadUrl
        try {
            val uploadInfo = getCurrentUploadInfo()
            uploadInfo.uploadUrl = uploadUrl
            val listener = object : UploadListener {
                override fun onStart(uploadId: String) {
                    setDialogCancelable(true)
                    handleUploadError(CustomException(requireContext().getString(R.string.upload_pause), 0))
                    updateTitle()
                    uploadNext()

                }

                override fun onSuccess(
                    uploadId: String,
                    md5: String,
                    tags: Map<String, String>,
                ) {
                    // Cleared so that any later startUpload for this item starts fresh instead of
                    // resuming.
                    uploadInfo.uploadId = null
                    val multipartData = uploadUrlData.uploadUrl.multipart
                    val urlData = uploadUrlData.uploadUrl
                    if (multipartData != null) {
                        // tags must hold an entry for every part URL. The etag list follows the
                        // order of partUrls and goes to completeParts with the multipart uploadId
                        // and key, and the answer comes back through completePartsLive.
                        val etagData =
                            multipartData.partUrls.map { tags[it]!! }.toMutableList()
                        val completeData =
                            PartsData(multipartData.uploadId, urlData.key, etagData)
                        uploadInfo.partsData = completeData
                        evidenceViewModel.completeParts(completeData)
                    } else {
                        uploadUrlData.evidence.uploadKey = urlData.key
                        evidenceViewModel.uploadOss(mutableListOf(uploadUrlData.evidence))
                    }
                }

                override fun onError(uploadId: String, exception: CustomException) {
                    handleUploadError(exception)
                    updateTitle()
                    uploadNext()
                }

                override fun onProgress(current: Long, total: Long, uploadId: String) {
                    setDialogCancelable(false)
                    // For example, 512 of 2048 bytes gives 25.0 before formatFloat(1).
                    val progress = (current.toFloat() / total * 100).formatFloat(1)
                    getCurrentUploadInfo().progress = progress
                    updateTitle()
                }

                override fun onCancel(uploadId: String) {
                    setDialogCancelable(true)
                    ToastUtils.showToast(requireContext(), getString(R.string.waiting_network))
                }

            }
            val tid = uploadInfo.uploadId
            // A stored, non-empty id means an earlier transfer of this item can be resumed.
            val isResume = !tid.isEmptyOrNull()
            val uploadConfig = UploadConfig(
                filePath = path,
                name = "evidence",
                uploadUrlList = uploadUrl.getUriList(),
                uploadMethod = UploadMethod.PUT
            )
            uploadInfo.uploadId = fileUploader.uploadFile(uploadConfig, listener, isResume)
        } catch (e: Exception) {
            handleUploadError(e)
            uploadNext()
        }
    }

    /**
     * Logs the failure, then marks the current item failed. State 1 keeps uploadNext from picking
     * it up again in this run, and failNumber counts the attempt. The log file is written on the
     * IO dispatcher, off the main thread.
     */
    private fun handleUploadError(e: Exception) {
        logViewModel.submit(
            "上传OSS", ExtMetadata(
                0,
                e.message,
                getCurrentUploadInfo().toJson()
            )
        )
        val uploadInfo = getCurrentUploadInfo()
        // When the exception has no message, the unknown_error string is shown instead.
        e.message?.let {
            uploadInfo.upload.msg = it
        } ?: kotlin.run {
            uploadInfo.upload.msg = getString(R.string.unknown_error)
        }
        uploadInfo.upload.status = false
        uploadInfo.state = 1
        uploadInfo.failNumber++
        lifecycleScope.launch(Dispatchers.IO) {
            SafeLogWriter.writeLog(requireContext(), uploadInfo.toJson())
        }
    }


    /**
     * Sets the fragment's cancelable flag and outside-touch dismissal, and replaces the back-key
     * listener installed in onViewCreated with a NonCancelableKeyListener built from the same
     * flag.
     */
    private fun setDialogCancelable(cancelable: Boolean) {
        setCancelable(cancelable)
        alertDialog.setCanceledOnTouchOutside(cancelable)
        dialog?.setOnKeyListener(
            NonCancelableKeyListener
                (
                cancelable
            )
        )
    }

    /**
     * Clamps currentIndex to 0..size-1 and writes the result back. For example, after finishing at
     * index 3 of 3, a late callback moves it to 2. The list must not be empty, since index -1
     * would then throw.
     */
    private fun getCurrentUploadInfo(): UploadInfo {
        currentIndex = 0.coerceAtLeast(currentIndex)
        currentIndex = currentIndex.coerceAtMost(uploadList.size - 1)
        return uploadList[currentIndex]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Items not marked successful whose upload URL has multipart data get their parts removed
        // through deleteParts, using the multipart uploadId and key.
        uploadList.filter { !it.upload.status }.forEach {
            val urlData = it.uploadUrl
            val multipart = urlData?.multipart
            if (urlData != null && multipart != null) {
                evidenceViewModel.deleteParts(multipart.uploadId, urlData.key)
            }
        }
        // Drops the view reference, so any later binding!! access would throw.
        binding = null
    }

}
