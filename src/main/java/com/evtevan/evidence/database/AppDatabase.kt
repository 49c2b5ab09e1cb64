/*
 * Declares the Room database whose only table holds EvidenceTask rows at schema version 1, and
 * exposes its DAO.
 */
package com.evtevan.evidence.database

import androidx.annotation.Keep
import androidx.room.Database
import androidx.room.RoomDatabase
import com.evtevan.evidence.database.dao.EvidenceTaskDao
import com.evtevan.evidence.database.entity.EvidenceTask

@Keep
@Database(entities = [EvidenceTask::class],version = 1)
abstract class AppDatabase: RoomDatabase(){
    abstract fun getEvidenceDao(): EvidenceTaskDao


    companion object {
        /**
         * Exposed to Java as a plain static field.
         */
        @JvmField
        var instance: AppDatabase? = null
    }
}
