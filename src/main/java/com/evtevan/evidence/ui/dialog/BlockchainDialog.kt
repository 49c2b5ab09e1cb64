/*
 * Turns a finished capture into a stored evidence record once its hash has been registered through
 * BlockchainViewModel. onViewCreated first subscribes to the view model's result, then builds an
 * EvidenceTask from the TaskOutput off the main thread, then calls startUpload on the main thread.
 * startUpload sends the hash, the fee id, device info and the media length. On success the task is
 * saved to the database and the success buttons are shown. On failure a retry or recharge choice
 * is offered, and startUpload can run again until its attempt limit is reached.
 */
package com.evtevan.evidence.ui.dialog

import android.app.Dialog
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.evtevan.core.entry.TaskOutput
import com.evtevan.evidence.R
import com.evtevan.evidence.bean.request.ExtMetadata
import com.evtevan.evidence.bean.response.FeeData
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.database.entity.LocationData
import com.evtevan.evidence.databinding.DialogBlockchainBinding
import com.evtevan.evidence.utils.FileUtils
import com.evtevan.evidence.utils.Utils
import com.evtevan.evidence.viewmodel.BlockchainViewModel
import com.evtevan.evidence.viewmodel.LogViewModel
import com.evtevan.evidence.viewmodel.source.EvidenceDbSource
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.loadRoundedGif
import top.dratevex.common.helper.showView
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.DateTimeUtils
import top.dratevex.common.utils.PathUtils
import top.dratevex.common.utils.ToastUtils
import top.dratevex.common.utils.FileUtils as CommonFileUtils

/**
 * feeData.id and output supply what the upload request and the task need, and callback receives
 * "login" when the result code is 401.
 */
class BlockchainDialog(private val feeData: FeeData, private val output: TaskOutput, val callback : (String) -> Unit) : DialogFragment() {
    val blockchainViewModel: BlockchainViewModel by lazy {
        ViewModelProvider(this)[BlockchainViewModel::class.java]
    }
    private val logViewModel: LogViewModel by lazy {
        ViewModelProvider(this)[LogViewModel::class.java]
    }
    private val evidenceDbSource: EvidenceDbSource by lazy { EvidenceDbSource }
    private var binding: DialogBlockchainBinding?=null
    /**
     * Assigned in the IO coroutine of onViewCreated just before startUpload is first called, so
     * reading it any earlier throws.
     */
    lateinit var task: EvidenceTask
    /**
     * Counts calls to startUpload, including the first one, for the limit of three.
     */
    private var retryCount = 0
    private lateinit var alertDialog: AlertDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated here rather than in onCreateView, which only returns this same root, so binding
        // stays null until the dialog has been created.
        binding = DialogBlockchainBinding.inflate(layoutInflater,null,false)
        binding?.let {
            it.loading.loadRoundedGif(R.drawable.loading)
        }


        // Cancellation is turned off both on the builder and on the created dialog, so neither the
        // back key nor an outside touch closes it while the upload runs.
        alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding!!.root)
            .setCancelable(false).create()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setOnCancelListener {
            it.dismiss()
        }
        return alertDialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // While the upload runs, the back key is handled by a listener built with 2, and success
        // swaps it for one built with 1.
        this.dialog?.setOnKeyListener(BackKeyListener(2))

        // Subscribed before startUpload is first reached, so every result, including those of
        // retries, lands in this observer.
        blockchainViewModel.blockchainData.observe(viewLifecycleOwner){
            if(it.code == 1){
                lifecycleScope.launch(Dispatchers.IO) {
                    task.blockchain = it.data
                    // task.blockchain is set before the insert so the stored row includes the
                    // result data, and the returned row id is copied back into task.
                    val insertId = evidenceDbSource.insert(task)
                    task.id = insertId
                    // An id of zero or less counts as a failed insert, so the task JSON and the
                    // evidence file are moved to a temp folder instead of being lost.
                    if (insertId <= 0L) {
                        val taskJsonStr = Gson().toJson(task)
                        saveEvidenceFiles(taskJsonStr,task.localPath)
                        withContext(Dispatchers.Main) {
                            showToast(getString(R.string.sql_insert_error))
                        }
                        return@launch
                    } else {
                        withContext(Dispatchers.Main) {
                            isCancelable = true
                            this@BlockchainDialog.dialog?.setOnKeyListener(BackKeyListener(1))
                            binding!!.layoutMenu.showView()
                            binding!!.tvTitle.text = getString(R.string.evidence_success)
                            binding!!.loading.hideView()
                            binding!!.tvMsg.showView()
                            binding!!.tvMsg.text = getString(R.string.evidence_success_msg)
                            binding!!.btnPositive.run {
                                text = getString(R.string.cat_cert)
                                setOnClickListener(BlockchainDialogClickListener(this@BlockchainDialog, 0))
                                visibility = View.VISIBLE
                            }
                            binding!!.btnNegative.run {
                                text = getString(R.string.continue_evidence)
                                setOnClickListener(BlockchainDialogClickListener(this@BlockchainDialog, 1))
                                visibility = View.VISIBLE
                            }
                        }

                    }

                }
            }else{
                // A 401 result asks the host to log in, but the failure screen below is still
                // shown.
                if(it.code == 401){
                    callback("login")
                }
                showToast(it.message)

                val failMsg = it.message
                // The flag is passed by reference, so ActionClickListener reads the value set here.
                // Code -100 turns the retry button into recharge.
                val needRecharge = Ref.BooleanRef()
                needRecharge.element = it.code == -100
                binding!!.layoutMenu.showView()
                binding!!.tvTitle.text = getString(R.string.evidence_fail)
                binding!!.loading.hideView()
                binding!!.tvMsg.showView()
                binding!!.layoutFail.showView()
                // The reason text is added only when the result carries a message; with a null
                // message just the generic failure text is shown.
                binding!!.tvMsg.text = getString(R.string.evidence_fail_msg) + if (failMsg != null) getString(R.string.evidence_fail_reason,failMsg) else ""

                binding!!.btnNegative.run {
                    text = getString(R.string.give_up)
                    setOnClickListener(BlockchainDialogClickListener(this@BlockchainDialog, 2))
                    visibility = View.VISIBLE
                }
                binding!!.btnPositive.run {
                    text = getString(if (needRecharge.element) R.string.recharge else R.string.retry_blockchain)
                    setOnClickListener(ActionClickListener(needRecharge, 0, this@BlockchainDialog, this))
                    visibility = View.VISIBLE
                }

                // Every failure is logged with the result code, the message and the hash of the
                // evidence.
                logViewModel.submit("上链失败", ExtMetadata(it.code,it.message, task.hash))
            }

        }

        // Building the task runs on the IO dispatcher, and only the UI work and startUpload switch
        // back to the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // An output is rejected only when both size and createTime are zero or negative; its
            // file and JSON are moved aside and the dialog closes.
            if(output.size <= 0 && output.createTime <= 0){
                val taskJsonStr = Gson().toJson(output)
                saveEvidenceFiles(taskJsonStr,output.file)
                withContext(Dispatchers.Main) {
                    dismiss()
                    showToast(getString(R.string.unknown_error))
                }
                return@launch
            }
            val create = DateTimeUtils.formatDefault(output.createTime)
            // The title joins a type label and the creation time, so taskType 500 gives the video
            // string, then "_", then the formatted time; unknown types use the generic evidence
            // label.
            val prefix = when (output.taskType) {
                200 -> getString(R.string.photo)
                300 -> getString(R.string.webpage)
                400 -> getString(R.string.audio)
                500 -> getString(R.string.video)
                600 -> getString(R.string.screen)
                700 -> getString(R.string.security)
                else -> getString(R.string.evidence)
            }
            val title = prefix + "_" + create
            // Location is copied only when the output has one, so task gets a null location
            // otherwise.
            val location = output.location?.let { LocationData(it.latitude, it.longitude, it.address) }
            task = EvidenceTask(output.author, title, output.createTime, output.size, output.taskType, output.file, output.md5, output.encryption,output.hash, location)
            withContext(Dispatchers.Main) {
                startUpload()
            }
        }
    }



    fun startUpload() {
        // Calls one to three go ahead; the fourth call only shows a toast and leaves the failure
        // screen as it is.
        if(retryCount >= 3){
            showToast(getString(R.string.unknown_error))
            return
        }
        retryCount++
        binding!!.apply {
            layoutMenu.hideView()
            tvTitle.text = getString(R.string.evidence_ing)
            loading.showView()
            tvMsg.hideView()
            layoutFail.hideView()
        }

        // The duration sent is in minutes and is 0 when the file is missing, is not audio or
        // video, or cannot be read.
        val duration = if(File(task.localPath).exists()) {
            val retriever = MediaMetadataRetriever()
            var duration = 0f
            try {
                retriever.setDataSource(task.localPath)
                val mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                // The duration is read only for audio or video MIME types; any other type keeps 0.
                if ((mimeType!= null && mimeType.startsWith("audio/")) || mimeType!= null && mimeType.startsWith("video/")) {
                    val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    val millis = durationStr?.toInt() ?: 0
                    // Example: a duration of 90000 ms gives 90000 / 1000 / 60 = 1.5 minutes.
                    duration = millis / 1000f / 60f
                }
            } catch (e: Exception) {

            } finally {
                retriever.release()
            }
            duration
        }else{
            0f
        }
        // The result does not come back from this call but reaches the blockchainData observer set
        // up in onViewCreated.
        blockchainViewModel.blockchain(task.hash,feeData.id,ext = Utils.getDeviceInfo(requireContext()), time = duration)
    }

    // Moves the evidence file and its JSON description into a new random folder under the temp directory
    private fun saveEvidenceFiles(jsonStr: String,filePath: String){
        // Each call uses a new 16-character random folder name, so a later save does not overwrite
        // an earlier one.
        val tempPath = PathUtils.resolvePath(FileUtils.tempDir, CommonUtils.generateRandomString(16))
        val tempFile = PathUtils.resolvePath(tempPath,File(filePath).name)
        // The source file is deleted only after a successful copy, so a failed copy leaves the
        // original in place.
        if(CommonFileUtils.copyFile(filePath, tempFile)){
            CommonFileUtils.deletePath(filePath)
        }
        // config.json is written whether or not the copy worked.
        CommonFileUtils.writeFile(jsonStr, PathUtils.resolvePath(tempPath,"config.json"))
    }

    private fun showToast(message: String?) {
        // A null message is silently skipped.
        message?.let { ToastUtils.showToast(requireContext(), it) }
    }

}
