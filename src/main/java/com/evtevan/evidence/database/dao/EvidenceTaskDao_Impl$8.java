/*
 * Runs one prepared query against the DAO's database and turns every result row into an
 * EvidenceTask, returning them in cursor order as an ArrayList. All column positions are looked up
 * once by name before the loop, and each row is then read by those positions. Nullable text
 * columns are read only after an isNull check, so they come back as null. Location and blockchain
 * columns are grouped into nested objects. The cursor is closed on every exit from call(), but the
 * query is released only when the callable is garbage-collected.
 */
package com.evtevan.evidence.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.evtevan.evidence.database.entity.Blockchain;
import com.evtevan.evidence.database.entity.EvidenceTask;
import com.evtevan.evidence.database.entity.LocationData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class EvidenceTaskDao_Impl$8 implements Callable {
    /**
     * Supplies the __db handle that call() reads from; nothing else on the DAO is touched.
     */
    public final EvidenceTaskDao_Impl dao;
    /**
     * Kept for the whole life of this object, not only one call, because it is released only in
     * finalize(); call() may therefore run more than once with the same query.
     */
    public final RoomSQLiteQuery query;

    public EvidenceTaskDao_Impl$8(EvidenceTaskDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The false argument asks DBUtil not to copy the result into memory, and the null means no
        // cancellation signal is passed, so the read cannot be cancelled from here.
        Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // Each lookup throws if the result set has no column of that name, so a query that
            // selects too few columns fails here, before any row is read or any object is built.
            int authorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int taskTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskType");
            int localPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localPath");
            int md5Index = CursorUtil.getColumnIndexOrThrow(cursor, "md5");
            int encryptedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encrypted");
            int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
            int webMarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "webMark");
            int uploadKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadKey");
            int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDelete");
            int verIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ver");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationlatitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationlongitude");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationaddress");
            int blockchainIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockchain_id");
            int blockchainEvIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockchain_evId");
            int blockchainTxHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockchain_txHash");
            int blockchainBlockHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockchain_blockHeight");
            int blockchainCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockchain_createtime");
            int blockchainCertUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockchain_certUrl");
            int blockchainAccessCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockchain_accessCode");
            int blockchainHashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockchain_hash");
            int blockchainUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockchain_updatetime");
            // Sized from the row count so the list does not grow while rows are added; zero rows
            // give an empty list, not null.
            ArrayList list = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                String author = cursor.isNull(authorIndex) ? null : cursor.getString(authorIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                // Numeric columns are read with no isNull check, so a null value in SQLite arrives
                // as zero here and never as null.
                long createTime = cursor.getLong(createTimeIndex);
                float size = cursor.getFloat(sizeIndex);
                int taskType = cursor.getInt(taskTypeIndex);
                String localPath = cursor.isNull(localPathIndex) ? null : cursor.getString(localPathIndex);
                String md5 = cursor.isNull(md5Index) ? null : cursor.getString(md5Index);
                String encrypted = cursor.isNull(encryptedIndex) ? null : cursor.getString(encryptedIndex);
                String hash = cursor.isNull(hashIndex) ? null : cursor.getString(hashIndex);
                String webMark = cursor.isNull(webMarkIndex) ? null : cursor.getString(webMarkIndex);
                String uploadKey = cursor.isNull(uploadKeyIndex) ? null : cursor.getString(uploadKeyIndex);
                int isDelete = cursor.getInt(isDeleteIndex);
                int ver = cursor.getInt(verIndex);
                // Embedded objects are null only when all of their columns are null
                LocationData location = cursor.isNull(latitudeIndex) && (cursor.isNull(longitudeIndex)) && (cursor.isNull(addressIndex)) ? null : new LocationData(cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex), cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex));
                // A blockchain object is built when any of its nine columns is non-null, and each
                // text field keeps its own null. The update time is read with getLong and no null
                // check. So a row with only blockchain_txHash set yields a Blockchain whose other
                // text fields are null and whose update time is 0. The location above follows the
                // same rule: a row with only locationlatitude set still gets a LocationData.
                Blockchain blockchain = !cursor.isNull(blockchainIdIndex) || !cursor.isNull(blockchainEvIdIndex) || !cursor.isNull(blockchainTxHashIndex) || !cursor.isNull(blockchainBlockHeightIndex) || !cursor.isNull(blockchainCreateTimeIndex) || !cursor.isNull(blockchainCertUrlIndex) || !cursor.isNull(blockchainAccessCodeIndex) || !cursor.isNull(blockchainHashIndex) || !cursor.isNull(blockchainUpdateTimeIndex) ? new Blockchain(cursor.isNull(blockchainIdIndex) ? null : cursor.getString(blockchainIdIndex), cursor.isNull(blockchainEvIdIndex) ? null : cursor.getString(blockchainEvIdIndex), cursor.isNull(blockchainTxHashIndex) ? null : cursor.getString(blockchainTxHashIndex), cursor.isNull(blockchainBlockHeightIndex) ? null : cursor.getString(blockchainBlockHeightIndex), cursor.isNull(blockchainCreateTimeIndex) ? null : cursor.getString(blockchainCreateTimeIndex), cursor.isNull(blockchainCertUrlIndex) ? null : cursor.getString(blockchainCertUrlIndex), cursor.isNull(blockchainAccessCodeIndex) ? null : cursor.getString(blockchainAccessCodeIndex), cursor.isNull(blockchainHashIndex) ? null : cursor.getString(blockchainHashIndex), cursor.getLong(blockchainUpdateTimeIndex)) : null;
                EvidenceTask task = new EvidenceTask(author, title, createTime, size, taskType, localPath, md5, encrypted, hash, location, webMark, uploadKey, blockchain, isDelete, ver);
                // The id is not a constructor argument, so it is set on the finished task before
                // the task is added.
                task.setId(cursor.getLong(idIndex));
                list.add(task);
            }

            return list;
        }
        finally {
            // Runs whether the loop finishes or a read throws, so the cursor is closed in both
            // cases; the list is already complete when it is returned.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing here rather than at the end of call() keeps the query usable for repeated
        // calls until this object is collected.
        query.release();
    }
}
