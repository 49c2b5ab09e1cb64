/*
 * Reads every row of a query result into a list of evidence tasks. call runs the prepared
 * statement in _statement on the database owned by daoImpl and walks the cursor row by row. Each
 * row becomes an EvidenceTask with an optional LocationData and Blockchain, each built only when
 * at least one of its columns is non-null. An empty result gives an empty list, never null. The
 * statement is released in finalize rather than after each call, and the cursor is always closed
 * in finally.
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

/**
 * Implements the raw Callable type, so call returns Object and the caller must cast it to a list
 * of EvidenceTask.
 */
class EvidenceTaskDao_Impl$6 implements Callable {
    /**
     * Holds the database handle that call queries, read through its __db field.
     */
    public final EvidenceTaskDao_Impl daoImpl;
    /**
     * Query and bound arguments that this object keeps until finalize releases them.
     */
    public final RoomSQLiteQuery _statement;

    public EvidenceTaskDao_Impl$6(EvidenceTaskDao_Impl daoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.daoImpl = daoImpl;
        this._statement = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        // Releasing only here leaves the statement usable for repeated call invocations while this
        // object is reachable.
        this._statement.release();
    }

    @Override
    public final Object call() {
        // Executes the statement with no cancellation signal. The cursor is created before the try
        // block, so a failure here has no cursor to close.
        Cursor _cursor = DBUtil.query(this.daoImpl.__db, this._statement, false, null);
        ArrayList<EvidenceTask> _result;
        try {
            // Indexes are looked up once and reused for every row. getColumnIndexOrThrow throws if
            // the result lacks any of the 26 named columns, and the finally block then closes the
            // cursor.
            int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
            int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
            int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
            int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
            int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            int _cursorIndexOfWebMark = CursorUtil.getColumnIndexOrThrow(_cursor, "webMark");
            int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
            int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
            int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Location columns carry the prefix location, so the field latitude is stored as
            // locationlatitude.
            int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlatitude");
            int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlongitude");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationaddress");
            // Blockchain columns carry the prefix blockchain_. The _1 suffixes keep these indexes
            // apart from the top-level id and hash indexes.
            int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_id");
            int _cursorIndexOfEvId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_evId");
            int _cursorIndexOfTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_txHash");
            int _cursorIndexOfBlockHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_blockHeight");
            int _cursorIndexOfBlockCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_createtime");
            int _cursorIndexOfCertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_certUrl");
            int _cursorIndexOfAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_accessCode");
            int _cursorIndexOfHash_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_hash");
            int _cursorIndexOfBlockUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_updatetime");
            // The list is presized to the row count. For example, a cursor with 3 rows gives
            // capacity 3, the loop runs 3 times, and the list ends with 3 tasks. With 0 rows the
            // loop never runs and an empty list is returned.
            _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts from the position before the first row, so the first iteration
            // reads row one and the loop stops after the last row.
            while (_cursor.moveToNext()) {
                // These locals are declared fresh in each iteration, so no value carries over from
                // the previous row.
                EvidenceTask _item;
                String _tmpAuthor;
                String _tmpTitle;
                long _tmpCreateTime;
                float _tmpSize;
                int _tmpTaskType;
                String _tmpLocalPath;
                String _tmpMd5;
                String _tmpEncrypted;
                String _tmpHash;
                String _tmpWebMark;
                String _tmpUploadKey;
                int _tmpIsDelete;
                int _tmpVer;
                LocationData _tmpLocation;
                double _tmpLatitude;
                double _tmpLongitude;
                String _tmpAddress;
                Blockchain _tmpBlockchain;
                String _tmpId;
                String _tmpEvId;
                String _tmpTxHash;
                String _tmpBlockHeight;
                String _tmpCreateTime2;
                String _tmpCertUrl;
                String _tmpAccessCode;
                String _tmpHash2;
                long _tmpUpdateTime;
                // Each text column is null-checked, so a NULL cell becomes a Java null field.
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                // These three columns feed primitive constructor parameters and are read with no
                // null check.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
                _tmpTaskType = _cursor.getInt(_cursorIndexOfTaskType);
                if (_cursor.isNull(_cursorIndexOfLocalPath)) {
                    _tmpLocalPath = null;
                } else {
                    _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                }
                if (_cursor.isNull(_cursorIndexOfMd5)) {
                    _tmpMd5 = null;
                } else {
                    _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
                }
                if (_cursor.isNull(_cursorIndexOfEncrypted)) {
                    _tmpEncrypted = null;
                } else {
                    _tmpEncrypted = _cursor.getString(_cursorIndexOfEncrypted);
                }
                if (_cursor.isNull(_cursorIndexOfHash)) {
                    _tmpHash = null;
                } else {
                    _tmpHash = _cursor.getString(_cursorIndexOfHash);
                }
                if (_cursor.isNull(_cursorIndexOfWebMark)) {
                    _tmpWebMark = null;
                } else {
                    _tmpWebMark = _cursor.getString(_cursorIndexOfWebMark);
                }
                if (_cursor.isNull(_cursorIndexOfUploadKey)) {
                    _tmpUploadKey = null;
                } else {
                    _tmpUploadKey = _cursor.getString(_cursorIndexOfUploadKey);
                }
                // isDelete and ver are read the same way, as plain ints.
                _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
                _tmpVer = _cursor.getInt(_cursorIndexOfVer);
                // An embedded object is null only when all of its columns are null
                if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpLocation = null;
                } else {
                    // The coordinates have no null check of their own. Only the address can remain
                    // null inside a built LocationData.
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                    if (_cursor.isNull(_cursorIndexOfAddress)) {
                        _tmpAddress = null;
                    } else {
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                    }
                    _tmpLocation = new LocationData(_tmpLatitude, _tmpLongitude, _tmpAddress);
                }
                // The nine blockchain columns follow the same rule. Any one non-null column, such
                // as only blockchain_certUrl, yields a Blockchain whose remaining string fields
                // are null.
                if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfEvId) && _cursor.isNull(_cursorIndexOfTxHash) && _cursor.isNull(_cursorIndexOfBlockHeight) && _cursor.isNull(_cursorIndexOfBlockCreateTime) && _cursor.isNull(_cursorIndexOfCertUrl) && _cursor.isNull(_cursorIndexOfAccessCode) && _cursor.isNull(_cursorIndexOfHash_1) && _cursor.isNull(_cursorIndexOfBlockUpdateTime)) {
                    _tmpBlockchain = null;
                } else {
                    if (_cursor.isNull(_cursorIndexOfId_1)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId_1);
                    }
                    if (_cursor.isNull(_cursorIndexOfEvId)) {
                        _tmpEvId = null;
                    } else {
                        _tmpEvId = _cursor.getString(_cursorIndexOfEvId);
                    }
                    if (_cursor.isNull(_cursorIndexOfTxHash)) {
                        _tmpTxHash = null;
                    } else {
                        _tmpTxHash = _cursor.getString(_cursorIndexOfTxHash);
                    }
                    if (_cursor.isNull(_cursorIndexOfBlockHeight)) {
                        _tmpBlockHeight = null;
                    } else {
                        _tmpBlockHeight = _cursor.getString(_cursorIndexOfBlockHeight);
                    }
                    if (_cursor.isNull(_cursorIndexOfBlockCreateTime)) {
                        _tmpCreateTime2 = null;
                    } else {
                        _tmpCreateTime2 = _cursor.getString(_cursorIndexOfBlockCreateTime);
                    }
                    if (_cursor.isNull(_cursorIndexOfCertUrl)) {
                        _tmpCertUrl = null;
                    } else {
                        _tmpCertUrl = _cursor.getString(_cursorIndexOfCertUrl);
                    }
                    if (_cursor.isNull(_cursorIndexOfAccessCode)) {
                        _tmpAccessCode = null;
                    } else {
                        _tmpAccessCode = _cursor.getString(_cursorIndexOfAccessCode);
                    }
                    if (_cursor.isNull(_cursorIndexOfHash_1)) {
                        _tmpHash2 = null;
                    } else {
                        _tmpHash2 = _cursor.getString(_cursorIndexOfHash_1);
                    }
                    // The update time is read as a long without a null check because Blockchain
                    // takes it as a primitive.
                    _tmpUpdateTime = _cursor.getLong(_cursorIndexOfBlockUpdateTime);
                    _tmpBlockchain = new Blockchain(_tmpId, _tmpEvId, _tmpTxHash, _tmpBlockHeight, _tmpCreateTime2, _tmpCertUrl, _tmpAccessCode, _tmpHash2, _tmpUpdateTime);
                }
                // The constructor arguments are not in read order. Location goes after hash, and
                // blockchain after uploadKey, so the constructor signature and this call must
                // change together.
                _item = new EvidenceTask(_tmpAuthor, _tmpTitle, _tmpCreateTime, _tmpSize, _tmpTaskType, _tmpLocalPath, _tmpMd5, _tmpEncrypted, _tmpHash, _tmpLocation, _tmpWebMark, _tmpUploadKey, _tmpBlockchain, _tmpIsDelete, _tmpVer);
                // The id is set after construction from the id column, since the constructor has
                // no parameter for it.
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _result.add(_item);
            }
        } finally {
            // The cursor is closed on every path, including a throw partway through the rows, in
            // which case no list is returned.
            _cursor.close();
        }
        return _result;
    }
}
