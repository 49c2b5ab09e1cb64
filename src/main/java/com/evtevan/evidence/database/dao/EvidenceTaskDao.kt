/*
 * Room queries for the evidencetask table, mostly filtered by author and newest first. Methods
 * returning LiveData emit again whenever the table changes. Plain return types run once on the
 * calling thread, which Room refuses on the main thread by default. isDelete marks trash: 0 is a
 * normal row and 1 is a deleted one.
 */
package com.evtevan.evidence.database.dao

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evtevan.evidence.database.entity.EvidenceTask

@Keep
@Dao
interface EvidenceTaskDao {

    @Query("select * from evidencetask where author = :author order by createTime desc")
    fun queryAll(author:String): List<EvidenceTask>

    @Query("select * from evidencetask where id = :id")
    fun query(id:Long): EvidenceTask?

    @Query("select * from evidencetask where md5 = :md5")
    fun query2(md5:String):EvidenceTask?

    @Query("select * from evidencetask where md5 = :md5 and taskType=:taskType")
    fun query2(md5:String,taskType:Int):EvidenceTask?

    @Query("""
        select * from evidencetask 
        where 
            (title LIKE '%' || :key || '%' 
            OR  createTime LIKE '%' || :key  || '%')
            and author = :author 
            and isDelete = 1 
        order by createTime desc
    """)
    /**
     * Searches only the author's deleted rows. createTime is an integer compared as text, so the
     * key "1700" matches any timestamp containing those digits.
     */
    fun queryKey(author:String,key:String): LiveData<List<EvidenceTask>>

    /**
     * A non-empty result means another of the author's tasks already has this title. The id
     * argument excludes the task itself.
     */
    @Query("select * from evidencetask where id != :id and author = :author and title = :name order by createTime desc")
    fun getName(author:String,name:String,id:Long): List<EvidenceTask>

    @Query("select * from evidencetask where author = :author and isDelete = 1 order by createTime desc")
    fun getDeleteAll(author:String): LiveData<List<EvidenceTask>>

    @Query("select * from evidencetask where author = :author and isDelete = 0 and taskType = :type order by createTime desc")
    fun getTypeAll(author:String,type:Int): LiveData<List<EvidenceTask>>

    @Query("select * from evidencetask where author = :author and isDelete = 0 order by createTime desc")
    fun getAll(author:String): LiveData<List<EvidenceTask>>

    @Query("select * from evidencetask where id = :id")
    fun getData(id:Long): LiveData<EvidenceTask?>

    /**
     * REPLACE overwrites a row with the same primary key. An id of 0 gets a newly generated id,
     * which is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: EvidenceTask):Long

    @Update
    fun update(info: EvidenceTask):Int

    @Delete
    fun delete(info: EvidenceTask):Int

    /**
     * Returns the number of rows removed, which is 0 when no row has this id.
     */
    @Query("DELETE FROM evidencetask WHERE id = :id")
    fun delete(id:Long):Int
}
