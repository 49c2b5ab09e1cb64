/*
 * Bridges the evidence screens to the server sources and the local evidence database, returning
 * each operation as LiveData built by the inherited fire helper. Most write operations follow one
 * pattern: call the server only when the task has been uploaded, treat a server code of 1 as
 * success, and only then change the local row through evidenceDbSource or the DAO. Tasks that were
 * never uploaded skip the network and are treated as code 1. Server list and status calls run the
 * other way, copying remote state into the local database so the local rows match the server.
 */
package com.evtevan.evidence.viewmodel.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evtevan.evidence.bean.request.EvidenceUpload
import com.evtevan.evidence.bean.request.UploadRequest
import com.evtevan.evidence.bean.response.EvidenceDownload
import com.evtevan.evidence.bean.response.EvidenceItem
import com.evtevan.evidence.bean.response.EvidencePage
import com.evtevan.evidence.bean.response.EvidenceRequest
import com.evtevan.evidence.bean.response.GeographyCode
import com.evtevan.evidence.bean.response.PartsResult
import com.evtevan.evidence.bean.response.Upload
import com.evtevan.evidence.bean.response.UploadUrl
import com.evtevan.evidence.bean.type.UnifiedState
import com.evtevan.evidence.database.entity.Blockchain
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.helper.StateHelper
import com.evtevan.evidence.viewmodel.source.ControlSource
import com.evtevan.evidence.viewmodel.source.EvidenceDbSource
import com.evtevan.evidence.viewmodel.source.EvidenceSource
import com.evtevan.evidence.viewmodel.source.StorageSource
import kotlinx.coroutines.Dispatchers
import top.dratevex.common.bean.CustomException
import top.dratevex.common.bean.ResultInfo
import top.dratevex.common.helper.log
import top.dratevex.common.utils.FileUtils

/**
 * Each public method returns at once with a LiveData whose value comes from the block handed to
 * fire; success and failure of the server call are mostly reported inside ResultInfo.code and
 * message rather than as Result.failure.
 */
class EvidenceRepository : BaseRepository() {

    /**
     * Public and shared: it refers to the EvidenceDbSource object itself, not a new instance, so
     * every repository writes through the same source.
     */
    val evidenceDbSource = EvidenceDbSource
    /**
     * Remote evidence calls: list, delete, rename, restore, status sync and upload registration.
     */
    private val evidenceSource = EvidenceSource()
    /**
     * Object storage calls: multipart completion and abort, upload URLs and downloads.
     */
    private val storageSource = StorageSource()
    private val controlSource = ControlSource()

    /**
     * Fetches one page of server evidence and merges every returned item into the local database
     * before handing the page on.
     */
    fun list(page: Int, funcType: Int, recycle: Boolean, author: String): LiveData<Result<ResultInfo<EvidencePage>>> =
        fire(true) {
            // The sentinel author "-1" short-circuits to an empty page (total 0, page 1 of 1) with
            // no network or database work.
            if (author == "-1") {
                Result.success(ResultInfo(EvidencePage(0, 0, 1, 1, arrayListOf()), 0, ""))
            } else {
                // Map the function type to the evidence category name expected by the server
                val taskType = when (funcType) {
                    200 -> "\u62cd\u7167\u53d6\u8bc1"
                    300 -> "\u7f51\u9875\u53d6\u8bc1"
                    400 -> "\u5f55\u97f3\u53d6\u8bc1"
                    500 -> "\u5f55\u50cf\u53d6\u8bc1"
                    600 -> "\u5f55\u5c4f\u53d6\u8bc1"
                    else -> null
                }
                // A funcType outside the five listed values maps to null, which is passed to the
                // source unchanged.
                val resultInfo = evidenceSource.list(page, recycle, taskType)
                // A null response body or null item list skips the merge and still returns the
                // server's code and message.
                resultInfo.data?.data?.forEach {
                    // Each remote item is converted to a local task tagged with the given author.
                    val task = it.getEvidence(author)
                    // The local match is found by md5 plus task type, so one file recorded under
                    // two types gives two separate rows.
                    val mateTask = DataBaseRepository.getDatabase()
                        .getEvidenceDao()
                        .query2(task.md5, task.taskType)
                    // Copying the local id, localPath and ver onto the fresh task makes updateNow
                    // overwrite the existing row instead of losing the local file path and
                    // version.
                    if (mateTask != null) {
                        task.id = mateTask.id
                        task.localPath = mateTask.localPath
                        task.ver = mateTask.ver
                        evidenceDbSource.updateNow(task)
                    } else {
                        // No match means the evidence exists only on the server, so a new row is
                        // inserted.
                        DataBaseRepository.getDatabase().getEvidenceDao().insert(task)
                    }
                }
                // The page is rewrapped with the original code and message.
                Result.success(ResultInfo(resultInfo.data, resultInfo.code, resultInfo.message))
            }
        }

    /**
     * Finishes a multipart upload on storage using the upload id, object key and the collected
     * part list; no local state changes here.
     */
    fun completeParts(
        uploadId: String,
        key: String,
        list: List<String>
    ): LiveData<Result<ResultInfo<PartsResult>>> = fire(false) {
        val resultInfo = storageSource.completeParts(uploadId, key, list)
        Result.success(ResultInfo(resultInfo.data, resultInfo.code, resultInfo.message))
    }

    /**
     * recycle true moves the task to the recycle state locally; recycle false removes its row
     * entirely.
     */
    fun delete(task: EvidenceTask, recycle: Boolean): LiveData<Result<ResultInfo<Any?>>> =
        fire(true) {
            // A task that was never uploaded only needs the local change
            val code = if (!task.isUpload()) {
                1
            } else {
                // Uploaded tasks need a non-null webMark; a null here throws before any local
                // change.
                val resultInfo = evidenceSource.delete(task.webMark!!, task.md5, recycle)
                resultInfo.code
            }
            // Any server code other than 1 leaves the local row untouched and reports the fail
            // text with code 0.
            if (recycle) {
                if (code == 1) {
                    // A soft delete: the task is marked deleted in memory and then persisted, so
                    // it can later be recovered.
                    task.delete()
                    evidenceDbSource.updateNow(task)
                    Result.success(
                        ResultInfo(
                            null,
                            1,
                            StateHelper.instance.getSuccessText()
                        )
                    )
                } else {
                    Result.success(
                        ResultInfo(
                            null,
                            0,
                            StateHelper.instance.getFailText()
                        )
                    )
                }
            } else {
                if (code == 1) {
                    // Only the database row is removed by id; the file at localPath is not touched
                    // here.
                    DataBaseRepository.getDatabase().getEvidenceDao()
                        .delete(task.id)
                    Result.success(
                        ResultInfo(
                            null,
                            1,
                            StateHelper.instance.getSuccessText()
                        )
                    )
                } else {
                    Result.success(
                        ResultInfo(
                            null,
                            0,
                            StateHelper.instance.getFailText()
                        )
                    )
                }
            }
        }

    /**
     * Batch form of delete: one server request covers all uploaded tasks, and the single result
     * code decides whether every task, local or uploaded, is changed locally.
     */
    fun deleteList(taskList: List<EvidenceTask>, recycle: Boolean): LiveData<Result<ResultInfo<Any?>>> =
        fire(true) {
            // Tasks are split so only uploaded ones go to the server; local-only ones ride on the
            // shared result.
            val uploadList = arrayListOf<EvidenceTask>()
            val localList = arrayListOf<EvidenceTask>()
            taskList.forEach {
                if (it.isUpload()) {
                    uploadList.add(it)
                } else {
                    localList.add(it)
                }
            }
            // With no uploaded tasks, code 1 is assumed, so a purely local batch always succeeds;
            // for example two local tasks and recycle true simply mark both deleted.
            val code = if (uploadList.isEmpty()) {
                1
            } else {
                // Each uploaded task is identified to the server by its webMark and md5; a null
                // webMark throws.
                val deleteList = uploadList.map { EvidenceItem(it.webMark!!, it.md5) }.toMutableList()
                val list = EvidenceRequest(recycle, deleteList)
                val resultInfo = evidenceSource.deleteList(list)
                resultInfo.code
            }
            if (recycle) {
                if (code == 1) {

                    // The whole taskList is updated, including the local-only tasks that were
                    // never sent.
                    taskList.forEach {
                        it.delete()
                        evidenceDbSource.updateNow(it)
                    }
                    Result.success(
                        ResultInfo(
                            null,
                            1,
                            StateHelper.instance.getSuccessText()
                        )
                    )
                } else {
                    Result.success(
                        ResultInfo(
                            null,
                            0,
                            StateHelper.instance.getFailText()
                        )
                    )
                }
            } else {
                if (code == 1) {
                    // Rows are removed one by one by id after the batch server call succeeded.
                    taskList.forEach {
                        DataBaseRepository.getDatabase().getEvidenceDao().delete(it.id)
                    }
                    Result.success(
                        ResultInfo(
                            null,
                            1,
                            StateHelper.instance.getSuccessText()
                        )
                    )
                } else {
                    Result.success(
                        ResultInfo(
                            null,
                            0,
                            StateHelper.instance.getFailText()
                        )
                    )
                }
            }
        }

    /**
     * Asks storage for a download of an uploaded task's evidence.
     */
    fun download(task: EvidenceTask): LiveData<Result<ResultInfo<EvidenceDownload>>> =
        fire(true) {
            if (!task.isUpload()) {
                // Unlike the other operations, a never-uploaded task yields Result.failure with a
                // CustomException of code 0 instead of a success carrying a fail code.
                Result.failure(CustomException("no upload", 0))
            } else {
                val resultInfo = storageSource.downloadEvidence(task.webMark!!, task.md5)
                Result.success(ResultInfo(resultInfo.data, resultInfo.code, resultInfo.message))
            }
        }

    /**
     * Aborts a multipart upload identified by upload id and key.
     */
    fun deleteParts(uploadId: String, key: String): LiveData<Result<ResultInfo<PartsResult>>> =
        fire(false) {
            val resultInfo = storageSource.deleteParts(uploadId, key)
            Result.success(ResultInfo(resultInfo.data, resultInfo.code, resultInfo.message))
        }

    /**
     * Requests the certificate download for the given hash.
     */
    fun downloadCert(hash: String): LiveData<Result<ResultInfo<EvidenceDownload>>> =
        fire(true) {
            val resultInfo = storageSource.downloadCert(hash)
            Result.success(ResultInfo(resultInfo.data, resultInfo.code, resultInfo.message))
        }

    /**
     * Resolves coordinates into a geography code through the control source.
     */
    fun geography(latitude: Double, longitude: Double): LiveData<Result<ResultInfo<GeographyCode>>> =
        fire(true) {
            val resultInfo = controlSource.fetchGeography(latitude, longitude)
            Result.success(ResultInfo(resultInfo.data, resultInfo.code, resultInfo.message))
        }

    /**
     * Pulls the server status of every evidence item and applies it to matching local rows by md5
     * alone.
     */
    fun listStatue(): LiveData<Result<ResultInfo<String>>> =
        fire(true) {
            val resultInfo = evidenceSource.listStatue()
            // Server entries with no local row are ignored.
            resultInfo.data?.forEach { status ->
                val task = DataBaseRepository.getDatabase()
                    .getEvidenceDao()
                    .query2(status.md5)
                if (task != null) {
                    // The numeric status is matched against each UnifiedState's state value; an
                    // unknown status gives null.
                    val state = UnifiedState.values().find { it.state == status.status }
                    when (state) {
                        // Unknown statuses are only logged by md5 and change nothing.
                        null -> log(status.md5)
                        UnifiedState.OPEN -> {
                            task.recover()
                            evidenceDbSource.updateNow(task)
                        }

                        UnifiedState.DELETE -> {
                            task.delete()
                            evidenceDbSource.updateNow(task)
                        }

                        // For these two states both the database row and the local file are
                        // removed, so the evidence disappears from the device completely.
                        UnifiedState.FORBIDDEN, UnifiedState.CLOSE -> {
                            DataBaseRepository.getDatabase().getEvidenceDao()
                                .delete(task.id)
                            FileUtils.deletePath(task.localPath)
                        }

                        else -> Unit
                    }
                }
            }
            // The data is the fixed text "Finish"; callers read the code and message for the
            // outcome.
            Result.success(ResultInfo("Finish", resultInfo.code, resultInfo.message))
        }

    /**
     * Looks up the blockchain certificate record for a hash.
     */
    fun queryCert(hash: String): LiveData<Result<ResultInfo<Blockchain>>> =
        fire(true) {
            val resultInfo = evidenceSource.queryCert(hash)
            Result.success(ResultInfo(resultInfo.data, resultInfo.code, resultInfo.message))
        }

    /**
     * Renames a task; the local title changes only after the server accepts, or at once for a
     * local-only task.
     */
    fun rename(task: EvidenceTask, name: String): LiveData<Result<ResultInfo<Any?>>> =
        fire(true) {
            val code = if (!task.isUpload()) {
                1
            } else {
                val resultInfo = evidenceSource.rename(task.webMark!!, task.md5, name)
                resultInfo.code
            }
            if (code == 1) {
                task.title = name
                evidenceDbSource.updateNow(task)
                Result.success(
                    ResultInfo(
                        null,
                        1,
                        StateHelper.instance.getSuccessText()
                    )
                )
            } else {
                Result.success(
                    ResultInfo(
                        null,
                        0,
                        StateHelper.instance.getFailText()
                    )
                )
            }
        }

    /**
     * Batch restore: uploaded tasks go to the server in one request and every task in the list is
     * recovered locally when the code is 1.
     */
    fun restoreList(taskList: List<EvidenceTask>): LiveData<Result<ResultInfo<Any?>>> =
        fire(true) {
            val uploadList = taskList.filter { it.isUpload() }
            val code = if (uploadList.isEmpty()) {
                1
            } else {
                val restoreList = uploadList.map { EvidenceItem(it.webMark!!, it.md5) }.toMutableList()
                // The request flag is true here, the same value deleteList sends in recycle mode.
                val list = EvidenceRequest(true, restoreList)
                val resultInfo = evidenceSource.restoreList(list)
                resultInfo.code
            }
            // A failed server code leaves every task, including local-only ones, still deleted.
            if (code == 1) {
                taskList.forEach {
                    it.recover()
                    evidenceDbSource.updateNow(it)
                }
                Result.success(
                    ResultInfo(
                        null,
                        1,
                        StateHelper.instance.getSuccessText()
                    )
                )
            } else {
                Result.success(
                    ResultInfo(
                        null,
                        0,
                        StateHelper.instance.getFailText()
                    )
                )
            }
        }

    /**
     * Single-task restore using the same rule: server first when uploaded, then recover and
     * persist locally.
     */
    fun restore(task: EvidenceTask): LiveData<Result<ResultInfo<Any?>>> =
        fire(true) {
            val code = if (!task.isUpload()) {
                1
            } else {
                val resultInfo = evidenceSource.restore(task.webMark!!, task.md5)
                resultInfo.code
            }
            if (code == 1) {
                task.recover()
                evidenceDbSource.updateNow(task)
                Result.success(
                    ResultInfo(
                        null,
                        1,
                        StateHelper.instance.getSuccessText()
                    )
                )
            } else {
                Result.success(
                    ResultInfo(
                        null,
                        0,
                        StateHelper.instance.getFailText()
                    )
                )
            }
        }

    /**
     * Updates the recorded address for a task, on the server first when uploaded.
     */
    fun updateInfo(task: EvidenceTask, address: String): LiveData<Result<ResultInfo<Any?>>> =
        fire(true) {
            val code = if (!task.isUpload()) {
                1
            } else {
                val resultInfo = evidenceSource.updateInfo(task.webMark!!, task.md5, address)
                resultInfo.code
            }
            if (code == 1) {
                // When the task has no location object, nothing is set, yet the row is still saved
                // and success is reported.
                task.location?.address = address
                evidenceDbSource.updateNow(task)
                Result.success(
                    ResultInfo(
                        null,
                        1,
                        StateHelper.instance.getSuccessText()
                    )
                )
            } else {
                Result.success(
                    ResultInfo(
                        null,
                        0,
                        StateHelper.instance.getFailText()
                    )
                )
            }
        }

    /**
     * Registers a batch of tasks with the server and records the server id of each accepted one;
     * custom success and error blocks are passed so a -300 code resets upload keys on either path.
     */
    fun uploadOss(list: List<EvidenceTask>): LiveData<Result<ResultInfo<List<Upload>>>> {
        // The timestamp is in whole seconds, so 12_345_678 ms becomes 12_345; every request in the
        // batch is signed with this same value.
        val uploadBlock: suspend () -> Result<ResultInfo<List<Upload>>> = {
            val timestamp = System.currentTimeMillis() / 1000
            val taskList = list.map {
                // Each task is persisted before it is wrapped, so the local row holds the state
                // being sent.
                evidenceDbSource.updateNow(it)
                EvidenceUpload(it)
            }.toMutableList()
            taskList.forEach {
                // Signing must happen after all wrappers exist and before the request is built,
                // since the request carries both the timestamp and the signed items.
                it.sign(timestamp)
            }
            val uploadRequest = UploadRequest(timestamp, taskList)
            val result = evidenceSource.upload(uploadRequest)
            result.data?.forEach { upload ->
                val task = list.find { it.hash == upload.hash }
                // Results are matched back to tasks by hash; a rejected item or one with no
                // matching task keeps its previous webMark.
                if (upload.status) {
                    if (task != null) {
                        // Storing the returned id as webMark is what later lets the delete, rename
                        // and restore operations address this task on the server.
                        task.webMark = upload.id
                        evidenceDbSource.updateNow(task)
                    }
                }
            }
            // -300: the signed timestamp was rejected, so the upload keys are reset
            if (result.code == -300) {
                // Every task in the batch is reset, including any that were just accepted.
                list.forEach {
                    it.uploadKey = null
                    evidenceDbSource.updateNow(it)
                }
            }
            Result.success(ResultInfo(result.data, result.code, result.message))
        }
        // Handles a thrown CustomException; only code -300 triggers the reset, and the exception
        // is always passed on as a failure.
        val errorBlock: suspend (CustomException) -> Result<ResultInfo<List<Upload>>> = {
            if (it.code == -300) {
                list.forEach {
                    it.uploadKey = null
                    evidenceDbSource.updateNow(it)
                }
            }
            Result.failure(it)
        }
        // The work runs on the IO dispatcher because it mixes database writes with the network
        // call.
        return fire(true, Dispatchers.IO, uploadBlock, errorBlock)
    }

    /**
     * Requests an upload URL for a file identified by hash and suffix, with multipart controlling
     * the type of upload requested.
     */
    fun uploadUrl(multipart: Int, hash: String, suffix: String): LiveData<Result<ResultInfo<UploadUrl>>> =
        fire(true) {
            val resultInfo = storageSource.uploadEvidence(hash, suffix, multipart)
            Result.success(ResultInfo(resultInfo.data, resultInfo.code, resultInfo.message))
        }
}
