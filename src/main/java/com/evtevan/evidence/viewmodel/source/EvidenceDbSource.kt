/*
 * Wraps the evidence DAO from DataBaseRepository's database in one object. Insert, update and
 * delete suspend and switch to Dispatchers.IO. The other methods run on the caller's thread:
 * queryNotUploaded and updateNow return at once, and getAll and getTypeAll return LiveData scoped
 * to one author.
 */
package com.evtevan.evidence.viewmodel.source

import androidx.lifecycle.LiveData
import com.evtevan.evidence.database.entity.EvidenceTask
import com.evtevan.evidence.viewmodel.repository.DataBaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 本地证据库
 */
object EvidenceDbSource {

    suspend fun insert(task: EvidenceTask): Long = withContext(Dispatchers.IO) {
        DataBaseRepository.getDatabase().getEvidenceDao().insert(task)
    }

    /**
     * Loads every task for the author, then keeps only those where isUpload() is false, in the
     * DAO's order. An author with no tasks yields an empty list. The work blocks the calling
     * thread.
     */
    fun queryNotUploaded(author: String): ArrayList<EvidenceTask> {
        val all = DataBaseRepository.getDatabase().getEvidenceDao().queryAll(author)
        val list = ArrayList<EvidenceTask>()
        all.forEach {
            if (!it.isUpload()) list.add(it)
        }
        return list
    }

    /**
     * This update runs on IO, like insert and delete.
     */
    suspend fun update(task: EvidenceTask) = withContext<Unit>(Dispatchers.IO) {
        DataBaseRepository.getDatabase().getEvidenceDao().update(task)
    }

    /**
     * Runs the same DAO update as update but without switching dispatcher, and returns the DAO's
     * Int result.
     */
    fun updateNow(info: EvidenceTask): Int =
        DataBaseRepository.getDatabase().getEvidenceDao().update(info)

    fun getAll(author: String): LiveData<List<EvidenceTask>> =
        DataBaseRepository.getDatabase().getEvidenceDao().getAll(author)

    fun getTypeAll(author: String, type: Int): LiveData<List<EvidenceTask>> =
        DataBaseRepository.getDatabase().getEvidenceDao().getTypeAll(author, type)

    suspend fun delete(evidence: EvidenceTask): Int = withContext(Dispatchers.IO) {
        DataBaseRepository.getDatabase().getEvidenceDao().delete(evidence)
    }

}
