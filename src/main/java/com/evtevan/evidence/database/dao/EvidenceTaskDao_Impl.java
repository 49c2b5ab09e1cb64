/*
 * Stores and loads EvidenceTask objects in one SQLite table through Room. Each write method opens
 * a transaction, runs a prepared statement whose parameters come from a matching bind method, and
 * commits before returning a row id or count. Each read method binds its filters to a pooled
 * query, walks the cursor and rebuilds objects column by column, folding the flattened location
 * and blockchain columns back into LocationData and Blockchain objects. The LiveData methods give
 * the same read logic to Room's invalidation tracker, which reruns it after writes to the table.
 * The database handle, three adapters and one shared statement built in the constructor are the
 * only state held between calls.
 */
package com.evtevan.evidence.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtevan.evidence.database.entity.Blockchain;
import com.evtevan.evidence.database.entity.EvidenceTask;
import com.evtevan.evidence.database.entity.LocationData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements EvidenceTaskDao on a RoomDatabase. Writes go through the adapters and the shared
 * statement held in the fields below, while each read method builds its SQL inline per call. The
 * read methods declare raw List and LiveData return types; the lists they fill hold only
 * EvidenceTask items, and the LiveData from getData carries one EvidenceTask or null.
 */
@SuppressWarnings("unchecked")
public final class EvidenceTaskDao_Impl implements EvidenceTaskDao {
  /**
   * Database handle that every method runs against. Transactions begin and end on it, and its
   * invalidation tracker drives the LiveData queries. It is set once in the constructor and never
   * reassigned.
   */
  public final RoomDatabase __db;

  /**
   * Writes a whole EvidenceTask with INSERT OR REPLACE and is used only by insert(). Its statement
   * text and its bind method must agree on all 26 placeholder positions.
   */
  public final EntityInsertionAdapter<EvidenceTask> __insertionAdapterOfEvidenceTask;

  /**
   * Removes a row chosen by the task's id alone and is used only by delete(EvidenceTask). No other
   * field of the passed task affects which row goes.
   */
  public final EntityDeletionOrUpdateAdapter<EvidenceTask> __deletionAdapterOfEvidenceTask;

  /**
   * Rewrites every column of the row whose id matches the task's id and is used only by update().
   * It binds 27 parameters: 26 column values, then the id again for the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<EvidenceTask> __updateAdapterOfEvidenceTask;

  /**
   * One compiled DELETE reused by delete(long). acquire() hands the statement out and release()
   * takes it back, so every caller must release it even when execution throws.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds the three adapters and the shared delete statement against the given database. Only the
   * SQL text is defined here; Room prepares each statement from createQuery() when the adapter is
   * first used.
   */
  public EvidenceTaskDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvidenceTask = new EntityInsertionAdapter<EvidenceTask>(__db) {
      // Room prepares the insert from this text once and reuses the compiled statement for later
      // inserts through this adapter.
      @Override
      public String createQuery() {
        // The column order fixes the bind positions: author is 1, id is 14, the location columns
        // are 15 to 17 and the blockchain columns are 18 to 26. nullif(?, 0) turns an id of 0 into
        // NULL so SQLite can assign the key, while a nonzero id is written as given. With OR
        // REPLACE, a row that collides on a unique key is removed and the new row takes its place,
        // instead of the insert failing.
        return "INSERT OR REPLACE INTO `EvidenceTask` (`author`,`title`,`createTime`,`size`,`taskType`,`localPath`,`md5`,`encrypted`,`hash`,`webMark`,`uploadKey`,`isDelete`,`ver`,`id`,`locationlatitude`,`locationlongitude`,`locationaddress`,`blockchain_id`,`blockchain_evId`,`blockchain_txHash`,`blockchain_blockHeight`,`blockchain_createtime`,`blockchain_certUrl`,`blockchain_accessCode`,`blockchain_hash`,`blockchain_updatetime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 26 placeholders from one task in the column order of the SQL above. Nullable
      // strings are bound as SQL NULL rather than passed to bindString. The nested location and
      // blockchain are spread over flat columns. Every position is bound on every call, which
      // matters because the compiled statement is reused between inserts and would otherwise keep
      // an earlier task's values.
      @Override
      public void bind(SupportSQLiteStatement stmt, EvidenceTask value) {
        // A null author is stored as SQL NULL, and the same check guards every nullable string
        // below. A later filter such as author = ? never matches that row, because a comparison
        // with NULL is never true.
        if (value.getAuthor() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuthor());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // createTime is a primitive long, so it is bound with no null branch. The list reads sort
        // on this column with the largest value first.
        stmt.bindLong(3, value.getCreateTime());
        // size is bound as a double and read back with getFloat, so a float value round-trips. For
        // example, 2.5 is stored as 2.5 and comes back as 2.5f.
        stmt.bindDouble(4, value.getSize());
        stmt.bindLong(5, value.getTaskType());
        if (value.getLocalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalPath());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMd5());
        }
        if (value.getEncrypted() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEncrypted());
        }
        if (value.getHash() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHash());
        }
        if (value.getWebMark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWebMark());
        }
        if (value.getUploadKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUploadKey());
        }
        // isDelete is an int flag. The reads compare it with 0 and 1, so getAll and getTypeAll
        // return rows holding 0, while getDeleteAll and queryKey return rows holding 1. Any other
        // value is stored as given but falls in neither set.
        stmt.bindLong(12, value.isDelete());
        stmt.bindLong(13, value.getVer());
        // This position is wrapped in nullif(?, 0) in the SQL, so binding 0 here produces NULL in
        // the id column rather than a literal 0.
        stmt.bindLong(14, value.getId());
        // The embedded location is spread over three columns. The reads treat all three being NULL
        // as no location.
        final LocationData _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          // Latitude and longitude are primitives, so a present location always writes two
          // non-NULL doubles. Because of this, a read can tell a stored location from a missing
          // one even when the address is null.
          stmt.bindDouble(15, _tmpLocation.getLatitude());
          stmt.bindDouble(16, _tmpLocation.getLongitude());
          if (_tmpLocation.getAddress() == null) {
            stmt.bindNull(17);
          } else {
            // The address is nullable on its own, so a location with coordinates but no address
            // writes NULL here and still reads back as a non-null LocationData.
            stmt.bindString(17, _tmpLocation.getAddress());
          }
        } else {
          // With no location, all three columns are bound NULL, which is exactly the case the
          // reads turn back into a null location.
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // The blockchain object maps onto nine columns, positions 18 to 26, and eight of them take
        // nullable strings.
        final Blockchain _tmpBlockchain = value.getBlockchain();
        if (_tmpBlockchain != null) {
          if (_tmpBlockchain.getId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpBlockchain.getId());
          }
          if (_tmpBlockchain.getEvId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpBlockchain.getEvId());
          }
          if (_tmpBlockchain.getTxHash() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpBlockchain.getTxHash());
          }
          if (_tmpBlockchain.getBlockHeight() == null) {
            stmt.bindNull(21);
          } else {
            // The block height is held and bound as a string, not a number, so any text the object
            // carries is stored unchanged.
            stmt.bindString(21, _tmpBlockchain.getBlockHeight());
          }
          if (_tmpBlockchain.getCreatetime() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpBlockchain.getCreatetime());
          }
          if (_tmpBlockchain.getCertUrl() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpBlockchain.getCertUrl());
          }
          if (_tmpBlockchain.getAccessCode() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpBlockchain.getAccessCode());
          }
          if (_tmpBlockchain.getHash() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpBlockchain.getHash());
          }
          // updatetime is a primitive long and is always bound when a blockchain exists. A
          // Blockchain whose eight strings are all null therefore still leaves one non-NULL
          // column. Reads rebuild it as a Blockchain holding those nulls and its updatetime, for
          // example 0, rather than as a null blockchain.
          stmt.bindLong(26, _tmpBlockchain.getUpdatetime());
        } else {
          // With no blockchain, all nine columns are bound NULL. This is the only state the reads
          // map back to a null blockchain.
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    // Its handle() binds the task's id, runs the DELETE and returns how many rows it removed.
    this.__deletionAdapterOfEvidenceTask = new EntityDeletionOrUpdateAdapter<EvidenceTask>(__db) {
      @Override
      public String createQuery() {
        // The match is on id alone. When no row carries that id, nothing is removed and the count
        // is 0.
        return "DELETE FROM `EvidenceTask` WHERE `id` = ?";
      }

      // Binds one parameter only, so the task's other fields are never read here.
      @Override
      public void bind(SupportSQLiteStatement stmt, EvidenceTask value) {
        // Only the id is taken from the task. An object whose other fields differ from the stored
        // row still deletes that row.
        stmt.bindLong(1, value.getId());
      }
    };
    // Uses the same binding scheme as the insertion adapter, plus a trailing id for the WHERE
    // clause.
    this.__updateAdapterOfEvidenceTask = new EntityDeletionOrUpdateAdapter<EvidenceTask>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and raise an error, rather
        // than replacing rows. The error reaches update() before the transaction is marked
        // successful, so nothing is committed. Unlike insert, a task whose id matches no row is
        // not added; the call just changes zero rows.
        return "UPDATE OR ABORT `EvidenceTask` SET `author` = ?,`title` = ?,`createTime` = ?,`size` = ?,`taskType` = ?,`localPath` = ?,`md5` = ?,`encrypted` = ?,`hash` = ?,`webMark` = ?,`uploadKey` = ?,`isDelete` = ?,`ver` = ?,`id` = ?,`locationlatitude` = ?,`locationlongitude` = ?,`locationaddress` = ?,`blockchain_id` = ?,`blockchain_evId` = ?,`blockchain_txHash` = ?,`blockchain_blockHeight` = ?,`blockchain_createtime` = ?,`blockchain_certUrl` = ?,`blockchain_accessCode` = ?,`blockchain_hash` = ?,`blockchain_updatetime` = ? WHERE `id` = ?";
      }

      // Positions 1 to 26 are filled exactly as in the insert binding, so both bind methods must
      // change together when a column is added or moved. Position 27 carries the id for the WHERE
      // clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, EvidenceTask value) {
        if (value.getAuthor() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAuthor());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getCreateTime());
        stmt.bindDouble(4, value.getSize());
        stmt.bindLong(5, value.getTaskType());
        if (value.getLocalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalPath());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMd5());
        }
        if (value.getEncrypted() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEncrypted());
        }
        if (value.getHash() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHash());
        }
        if (value.getWebMark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWebMark());
        }
        if (value.getUploadKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUploadKey());
        }
        stmt.bindLong(12, value.isDelete());
        stmt.bindLong(13, value.getVer());
        // The id column is set to the task's own id, which the WHERE clause also matches, so the
        // key stays the same. No nullif wraps this placeholder, so an id of 0 is compared as 0 and
        // updates only a row whose id is 0.
        stmt.bindLong(14, value.getId());
        final LocationData _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          stmt.bindDouble(15, _tmpLocation.getLatitude());
          stmt.bindDouble(16, _tmpLocation.getLongitude());
          if (_tmpLocation.getAddress() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpLocation.getAddress());
          }
        } else {
          // update writes every column rather than only the changed ones, so a task with no
          // location erases any location stored before.
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        final Blockchain _tmpBlockchain = value.getBlockchain();
        if (_tmpBlockchain != null) {
          if (_tmpBlockchain.getId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpBlockchain.getId());
          }
          if (_tmpBlockchain.getEvId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpBlockchain.getEvId());
          }
          if (_tmpBlockchain.getTxHash() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpBlockchain.getTxHash());
          }
          if (_tmpBlockchain.getBlockHeight() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpBlockchain.getBlockHeight());
          }
          if (_tmpBlockchain.getCreatetime() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpBlockchain.getCreatetime());
          }
          if (_tmpBlockchain.getCertUrl() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpBlockchain.getCertUrl());
          }
          if (_tmpBlockchain.getAccessCode() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpBlockchain.getAccessCode());
          }
          if (_tmpBlockchain.getHash() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpBlockchain.getHash());
          }
          // As in the insert binding, a present blockchain writes a non-NULL updatetime, so the
          // updated row reads back with a non-null blockchain.
          stmt.bindLong(26, _tmpBlockchain.getUpdatetime());
        } else {
          // A null blockchain clears all nine columns of the stored row, so updating from a partly
          // loaded task can drop earlier chain data.
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
        // Parameter 27 is the WHERE id and takes the same value as position 14.
        stmt.bindLong(27, value.getId());
      }
    };
    // Shared statement behind delete(long). It holds a single compiled DELETE that callers borrow
    // and return.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite identifiers are case-insensitive, so the lowercase evidencetask used here and in
        // the queries names the same table as the quoted EvidenceTask used by the adapters.
        final String _query = "DELETE FROM evidencetask WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Stores one task and returns the row id that SQLite reports for the written row. With an id of
   * 0 the database picks the key. With a nonzero id that already exists, the old row is replaced
   * and the new row's id comes back.
   */
  @Override
  public long insert(final EvidenceTask task) {
    // Room's guard against making this blocking call from inside a suspending transaction; it
    // throws rather than letting the two transactions interleave.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the single write so it commits or rolls back as one unit. If the
    // caller already holds a transaction, this one nests inside it and only commits with the outer
    // one.
    __db.beginTransaction();
    try {
      // Binds the task through the adapter's bind method, runs the insert and returns the row id
      // in one step.
      final long _result = __insertionAdapterOfEvidenceTask.insertAndReturnId(task);
      // This is reached only after the insert returns. If insertAndReturnId throws, this line is
      // skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both paths. It commits when the transaction was marked successful, rolls back
      // otherwise, and always ends the transaction so the connection is not left holding it.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the task's id and returns the number of rows removed, which is
   * 0 when no row has that id.
   */
  @Override
  public int delete(final EvidenceTask task) {
    int _total = 0;
    // Same blocking-call guard as insert. It runs before the transaction opens, so a misuse fails
    // without touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the id, runs the DELETE and returns the affected row count, which is added
      // to a total that starts at 0.
      _total +=__deletionAdapterOfEvidenceTask.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the row with the task's id and returns how many rows changed. A
   * result of 0 means no row had that id and nothing was inserted.
   */
  @Override
  public int update(final EvidenceTask task) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On a constraint failure handle() throws, the success mark below is skipped and the
      // transaction rolls back.
      _total +=__updateAdapterOfEvidenceTask.handle(task);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by a raw id, with no EvidenceTask object needed, and returns the number of rows
   * removed.
   */
  @Override
  public int delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE. Every path below returns it through the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts. Placeholders are numbered from 1, so the
    // single id takes position 1.
    _stmt.bindLong(_argIndex, id);
    try {
      // The transaction opens inside the try whose finally releases the statement, so a failing
      // beginTransaction still gives the statement back.
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the count of rows the DELETE changed, for example 1 when the
        // id exists and 0 when it does not.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release comes after endTransaction, so the statement goes back for reuse only once this
      // delete has committed or rolled back.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Loads a single task by id on the calling thread and returns null when no row has that id. The
   * isDelete flag is not checked, so flagged rows are returned too.
   */
  @Override
  public EvidenceTask query(final long id) {
    final String _sql = "select * from evidencetask where id = ?";
    // Borrows a query object sized for one argument from Room's pool. The finally block gives it
    // back with release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Same blocking-call guard as the write methods. It runs before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT on the database with no explicit transaction. The false argument means the
    // cursor is used as returned rather than copied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per call rather than once per row. Each lookup
      // throws if the result lacks that column, so a schema that drifts from these names fails
      // here rather than reading the wrong field.
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfWebMark = CursorUtil.getColumnIndexOrThrow(_cursor, "webMark");
      final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlatitude");
      final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlongitude");
      final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationaddress");
      final int _cursorIndexOfBlockchainId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_id");
      final int _cursorIndexOfBlockchainEvId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_evId");
      final int _cursorIndexOfBlockchainTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_txHash");
      final int _cursorIndexOfBlockchainBlockHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_blockHeight");
      final int _cursorIndexOfBlockchainCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_createtime");
      final int _cursorIndexOfBlockchainCertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_certUrl");
      final int _cursorIndexOfBlockchainAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_accessCode");
      final int _cursorIndexOfBlockchainHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_hash");
      final int _cursorIndexOfBlockchainUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_updatetime");
      final EvidenceTask _result;
      // Only the first row is read, even if more rows matched.
      if(_cursor.moveToFirst()) {
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpCreateTime;
        // Primitive columns are read with no null check. A NULL stored in one of them would come
        // back from the cursor as 0.
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final float _tmpSize;
        // getFloat narrows the stored double to match the float size field.
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpEncrypted;
        if (_cursor.isNull(_cursorIndexOfEncrypted)) {
          _tmpEncrypted = null;
        } else {
          _tmpEncrypted = _cursor.getString(_cursorIndexOfEncrypted);
        }
        final String _tmpHash;
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _tmpHash = null;
        } else {
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
        }
        final String _tmpWebMark;
        if (_cursor.isNull(_cursorIndexOfWebMark)) {
          _tmpWebMark = null;
        } else {
          _tmpWebMark = _cursor.getString(_cursorIndexOfWebMark);
        }
        final String _tmpUploadKey;
        if (_cursor.isNull(_cursorIndexOfUploadKey)) {
          _tmpUploadKey = null;
        } else {
          _tmpUploadKey = _cursor.getString(_cursorIndexOfUploadKey);
        }
        final int _tmpIsDelete;
        // The flag comes back as a plain int, so whatever value was written, including values
        // other than 0 or 1, is passed through to the task.
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final int _tmpVer;
        _tmpVer = _cursor.getInt(_cursorIndexOfVer);
        final LocationData _tmpLocation;
        // A location is rebuilt unless all three of its columns are NULL. The writes in this file
        // leave all three NULL exactly when the task had no location.
        if (_cursor.isNull(_cursorIndexOfLocationLatitude) && _cursor.isNull(_cursorIndexOfLocationLongitude) && _cursor.isNull(_cursorIndexOfLocationAddress)) {
          _tmpLocation = null;
        } else {
          final double _tmpLatitude;
          // Reached when at least one location column is non-NULL. A NULL coordinate here reads as
          // 0.0: for example, an address with both coordinates NULL gives LocationData(0.0, 0.0,
          // address).
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfLocationAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfLocationAddress);
          }
          // LocationData takes latitude, longitude and address in that order, matching the column
          // triple read just above.
          _tmpLocation = new LocationData(_tmpLatitude,_tmpLongitude,_tmpAddress);
        }
        final Blockchain _tmpBlockchain;
        // The blockchain is null only when all nine of its columns are NULL. A single non-NULL
        // column, such as the updatetime that every stored blockchain writes, is enough to build
        // one.
        if (_cursor.isNull(_cursorIndexOfBlockchainId) && _cursor.isNull(_cursorIndexOfBlockchainEvId) && _cursor.isNull(_cursorIndexOfBlockchainTxHash) && _cursor.isNull(_cursorIndexOfBlockchainBlockHeight) && _cursor.isNull(_cursorIndexOfBlockchainCreatetime) && _cursor.isNull(_cursorIndexOfBlockchainCertUrl) && _cursor.isNull(_cursorIndexOfBlockchainAccessCode) && _cursor.isNull(_cursorIndexOfBlockchainHash) && _cursor.isNull(_cursorIndexOfBlockchainUpdatetime)) {
          _tmpBlockchain = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfBlockchainId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfBlockchainId);
          }
          final String _tmpEvId;
          if (_cursor.isNull(_cursorIndexOfBlockchainEvId)) {
            _tmpEvId = null;
          } else {
            _tmpEvId = _cursor.getString(_cursorIndexOfBlockchainEvId);
          }
          final String _tmpTxHash;
          if (_cursor.isNull(_cursorIndexOfBlockchainTxHash)) {
            _tmpTxHash = null;
          } else {
            _tmpTxHash = _cursor.getString(_cursorIndexOfBlockchainTxHash);
          }
          final String _tmpBlockHeight;
          if (_cursor.isNull(_cursorIndexOfBlockchainBlockHeight)) {
            _tmpBlockHeight = null;
          } else {
            _tmpBlockHeight = _cursor.getString(_cursorIndexOfBlockchainBlockHeight);
          }
          final String _tmpCreatetime;
          if (_cursor.isNull(_cursorIndexOfBlockchainCreatetime)) {
            _tmpCreatetime = null;
          } else {
            _tmpCreatetime = _cursor.getString(_cursorIndexOfBlockchainCreatetime);
          }
          final String _tmpCertUrl;
          if (_cursor.isNull(_cursorIndexOfBlockchainCertUrl)) {
            _tmpCertUrl = null;
          } else {
            _tmpCertUrl = _cursor.getString(_cursorIndexOfBlockchainCertUrl);
          }
          final String _tmpAccessCode;
          if (_cursor.isNull(_cursorIndexOfBlockchainAccessCode)) {
            _tmpAccessCode = null;
          } else {
            _tmpAccessCode = _cursor.getString(_cursorIndexOfBlockchainAccessCode);
          }
          final String _tmpHash_1;
          if (_cursor.isNull(_cursorIndexOfBlockchainHash)) {
            _tmpHash_1 = null;
          } else {
            _tmpHash_1 = _cursor.getString(_cursorIndexOfBlockchainHash);
          }
          final long _tmpUpdatetime;
          // updatetime is read with getLong. If it were NULL while another blockchain column is
          // set, the cursor would return 0.
          _tmpUpdatetime = _cursor.getLong(_cursorIndexOfBlockchainUpdatetime);
          // The Blockchain constructor takes its nine values in column order, with the second hash
          // read into its own local so it does not clash with the task's hash.
          _tmpBlockchain = new Blockchain(_tmpId,_tmpEvId,_tmpTxHash,_tmpBlockHeight,_tmpCreatetime,_tmpCertUrl,_tmpAccessCode,_tmpHash_1,_tmpUpdatetime);
        }
        // The constructor takes fifteen values but no id. Its argument order differs from the
        // column order: location comes after hash, and blockchain comes after uploadKey.
        _result = new EvidenceTask(_tmpAuthor,_tmpTitle,_tmpCreateTime,_tmpSize,_tmpType,_tmpLocalPath,_tmpMd5,_tmpEncrypted,_tmpHash,_tmpLocation,_tmpWebMark,_tmpUploadKey,_tmpBlockchain,_tmpIsDelete,_tmpVer);
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        // The id is applied through setId after construction, since the constructor has no id
        // parameter.
        _result.setId(_tmpId_1);
      } else {
        // With no matching row the method returns null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      // Both calls run on success and on exceptions, so neither the cursor nor the pooled query
      // object is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every task of one author as a list built on the calling thread, with the largest
   * createTime first. Unlike getAll, it does not filter on isDelete, so rows flagged 1 are
   * included. An empty list, never null, comes back when nothing matches.
   */
  @Override
  public List queryAll(final String author) {
    // Ties on createTime have no second sort key, so the relative order of such rows is not fixed.
    final String _sql = "select * from evidencetask where author = ? order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null author binds SQL NULL, and author = NULL is never true, so queryAll(null) returns an
    // empty list rather than the tasks with no author.
    if (author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, author);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfWebMark = CursorUtil.getColumnIndexOrThrow(_cursor, "webMark");
      final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlatitude");
      final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlongitude");
      final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationaddress");
      final int _cursorIndexOfBlockchainId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_id");
      final int _cursorIndexOfBlockchainEvId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_evId");
      final int _cursorIndexOfBlockchainTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_txHash");
      final int _cursorIndexOfBlockchainBlockHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_blockHeight");
      final int _cursorIndexOfBlockchainCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_createtime");
      final int _cursorIndexOfBlockchainCertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_certUrl");
      final int _cursorIndexOfBlockchainAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_accessCode");
      final int _cursorIndexOfBlockchainHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_hash");
      final int _cursorIndexOfBlockchainUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_updatetime");
      // The list is pre-sized to the cursor's row count, so adding every row needs no growth.
      final List<EvidenceTask> _result = new ArrayList<EvidenceTask>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and goes straight
      // to the return on an empty result.
      while(_cursor.moveToNext()) {
        final EvidenceTask _item;
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final float _tmpSize;
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpEncrypted;
        if (_cursor.isNull(_cursorIndexOfEncrypted)) {
          _tmpEncrypted = null;
        } else {
          _tmpEncrypted = _cursor.getString(_cursorIndexOfEncrypted);
        }
        final String _tmpHash;
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _tmpHash = null;
        } else {
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
        }
        final String _tmpWebMark;
        if (_cursor.isNull(_cursorIndexOfWebMark)) {
          _tmpWebMark = null;
        } else {
          _tmpWebMark = _cursor.getString(_cursorIndexOfWebMark);
        }
        final String _tmpUploadKey;
        if (_cursor.isNull(_cursorIndexOfUploadKey)) {
          _tmpUploadKey = null;
        } else {
          _tmpUploadKey = _cursor.getString(_cursorIndexOfUploadKey);
        }
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final int _tmpVer;
        _tmpVer = _cursor.getInt(_cursorIndexOfVer);
        final LocationData _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocationLatitude) && _cursor.isNull(_cursorIndexOfLocationLongitude) && _cursor.isNull(_cursorIndexOfLocationAddress)) {
          _tmpLocation = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfLocationAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfLocationAddress);
          }
          _tmpLocation = new LocationData(_tmpLatitude,_tmpLongitude,_tmpAddress);
        }
        final Blockchain _tmpBlockchain;
        if (_cursor.isNull(_cursorIndexOfBlockchainId) && _cursor.isNull(_cursorIndexOfBlockchainEvId) && _cursor.isNull(_cursorIndexOfBlockchainTxHash) && _cursor.isNull(_cursorIndexOfBlockchainBlockHeight) && _cursor.isNull(_cursorIndexOfBlockchainCreatetime) && _cursor.isNull(_cursorIndexOfBlockchainCertUrl) && _cursor.isNull(_cursorIndexOfBlockchainAccessCode) && _cursor.isNull(_cursorIndexOfBlockchainHash) && _cursor.isNull(_cursorIndexOfBlockchainUpdatetime)) {
          _tmpBlockchain = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfBlockchainId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfBlockchainId);
          }
          final String _tmpEvId;
          if (_cursor.isNull(_cursorIndexOfBlockchainEvId)) {
            _tmpEvId = null;
          } else {
            _tmpEvId = _cursor.getString(_cursorIndexOfBlockchainEvId);
          }
          final String _tmpTxHash;
          if (_cursor.isNull(_cursorIndexOfBlockchainTxHash)) {
            _tmpTxHash = null;
          } else {
            _tmpTxHash = _cursor.getString(_cursorIndexOfBlockchainTxHash);
          }
          final String _tmpBlockHeight;
          if (_cursor.isNull(_cursorIndexOfBlockchainBlockHeight)) {
            _tmpBlockHeight = null;
          } else {
            _tmpBlockHeight = _cursor.getString(_cursorIndexOfBlockchainBlockHeight);
          }
          final String _tmpCreatetime;
          if (_cursor.isNull(_cursorIndexOfBlockchainCreatetime)) {
            _tmpCreatetime = null;
          } else {
            _tmpCreatetime = _cursor.getString(_cursorIndexOfBlockchainCreatetime);
          }
          final String _tmpCertUrl;
          if (_cursor.isNull(_cursorIndexOfBlockchainCertUrl)) {
            _tmpCertUrl = null;
          } else {
            _tmpCertUrl = _cursor.getString(_cursorIndexOfBlockchainCertUrl);
          }
          final String _tmpAccessCode;
          if (_cursor.isNull(_cursorIndexOfBlockchainAccessCode)) {
            _tmpAccessCode = null;
          } else {
            _tmpAccessCode = _cursor.getString(_cursorIndexOfBlockchainAccessCode);
          }
          final String _tmpHash_1;
          if (_cursor.isNull(_cursorIndexOfBlockchainHash)) {
            _tmpHash_1 = null;
          } else {
            _tmpHash_1 = _cursor.getString(_cursorIndexOfBlockchainHash);
          }
          final long _tmpUpdatetime;
          _tmpUpdatetime = _cursor.getLong(_cursorIndexOfBlockchainUpdatetime);
          _tmpBlockchain = new Blockchain(_tmpId,_tmpEvId,_tmpTxHash,_tmpBlockHeight,_tmpCreatetime,_tmpCertUrl,_tmpAccessCode,_tmpHash_1,_tmpUpdatetime);
        }
        // Same conversion as in query(long): the constructor gets every value except the id, which
        // is applied next through setId.
        _item = new EvidenceTask(_tmpAuthor,_tmpTitle,_tmpCreateTime,_tmpSize,_tmpType,_tmpLocalPath,_tmpMd5,_tmpEncrypted,_tmpHash,_tmpLocation,_tmpWebMark,_tmpUploadKey,_tmpBlockchain,_tmpIsDelete,_tmpVer);
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        _result.add(_item);
      }
      // The caller gets a new list it can modify freely. The cursor is closed in the finally block
      // after this value is computed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of one author's tasks whose isDelete is 0, with the largest createTime first.
   * Nothing runs at call time: the query executes when the LiveData gains an active observer, and
   * again whenever the evidencetask table changes.
   */
  @Override
  public LiveData getAll(final String author) {
    // The isDelete = 0 filter separates this list from getDeleteAll, which selects the value 1 for
    // the same author.
    final String _sql = "select * from evidencetask where author = ? and isDelete = 0 order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // author is bound once, here. Each rerun of the callable reuses that bound value, so a
    // different author needs a new call to getAll.
    if (author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, author);
    }
    // The table name array tells the invalidation tracker which table to watch. The false argument
    // means each run of the callable is not wrapped in a transaction. Room runs the callable off
    // the main thread, so this method returns at once.
    return __db.getInvalidationTracker().createLiveData(new String[]{"evidencetask"}, false, new Callable<List<EvidenceTask>>() {
      @Override
      public List<EvidenceTask> call() throws Exception {
        // Each rerun opens a new cursor over the same bound query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfWebMark = CursorUtil.getColumnIndexOrThrow(_cursor, "webMark");
          final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlatitude");
          final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlongitude");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationaddress");
          final int _cursorIndexOfBlockchainId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_id");
          final int _cursorIndexOfBlockchainEvId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_evId");
          final int _cursorIndexOfBlockchainTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_txHash");
          final int _cursorIndexOfBlockchainBlockHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_blockHeight");
          final int _cursorIndexOfBlockchainCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_createtime");
          final int _cursorIndexOfBlockchainCertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_certUrl");
          final int _cursorIndexOfBlockchainAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_accessCode");
          final int _cursorIndexOfBlockchainHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_hash");
          final int _cursorIndexOfBlockchainUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_updatetime");
          // Each run builds a new list, so every value the LiveData emits is a separate snapshot
          // that later runs do not change.
          final List<EvidenceTask> _result = new ArrayList<EvidenceTask>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvidenceTask _item;
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final float _tmpSize;
            _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpEncrypted;
            if (_cursor.isNull(_cursorIndexOfEncrypted)) {
              _tmpEncrypted = null;
            } else {
              _tmpEncrypted = _cursor.getString(_cursorIndexOfEncrypted);
            }
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final String _tmpWebMark;
            if (_cursor.isNull(_cursorIndexOfWebMark)) {
              _tmpWebMark = null;
            } else {
              _tmpWebMark = _cursor.getString(_cursorIndexOfWebMark);
            }
            final String _tmpUploadKey;
            if (_cursor.isNull(_cursorIndexOfUploadKey)) {
              _tmpUploadKey = null;
            } else {
              _tmpUploadKey = _cursor.getString(_cursorIndexOfUploadKey);
            }
            final int _tmpIsDelete;
            _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            final int _tmpVer;
            _tmpVer = _cursor.getInt(_cursorIndexOfVer);
            final LocationData _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocationLatitude) && _cursor.isNull(_cursorIndexOfLocationLongitude) && _cursor.isNull(_cursorIndexOfLocationAddress)) {
              _tmpLocation = null;
            } else {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfLocationAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfLocationAddress);
              }
              _tmpLocation = new LocationData(_tmpLatitude,_tmpLongitude,_tmpAddress);
            }
            final Blockchain _tmpBlockchain;
            if (_cursor.isNull(_cursorIndexOfBlockchainId) && _cursor.isNull(_cursorIndexOfBlockchainEvId) && _cursor.isNull(_cursorIndexOfBlockchainTxHash) && _cursor.isNull(_cursorIndexOfBlockchainBlockHeight) && _cursor.isNull(_cursorIndexOfBlockchainCreatetime) && _cursor.isNull(_cursorIndexOfBlockchainCertUrl) && _cursor.isNull(_cursorIndexOfBlockchainAccessCode) && _cursor.isNull(_cursorIndexOfBlockchainHash) && _cursor.isNull(_cursorIndexOfBlockchainUpdatetime)) {
              _tmpBlockchain = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfBlockchainId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfBlockchainId);
              }
              final String _tmpEvId;
              if (_cursor.isNull(_cursorIndexOfBlockchainEvId)) {
                _tmpEvId = null;
              } else {
                _tmpEvId = _cursor.getString(_cursorIndexOfBlockchainEvId);
              }
              final String _tmpTxHash;
              if (_cursor.isNull(_cursorIndexOfBlockchainTxHash)) {
                _tmpTxHash = null;
              } else {
                _tmpTxHash = _cursor.getString(_cursorIndexOfBlockchainTxHash);
              }
              final String _tmpBlockHeight;
              if (_cursor.isNull(_cursorIndexOfBlockchainBlockHeight)) {
                _tmpBlockHeight = null;
              } else {
                _tmpBlockHeight = _cursor.getString(_cursorIndexOfBlockchainBlockHeight);
              }
              final String _tmpCreatetime;
              if (_cursor.isNull(_cursorIndexOfBlockchainCreatetime)) {
                _tmpCreatetime = null;
              } else {
                _tmpCreatetime = _cursor.getString(_cursorIndexOfBlockchainCreatetime);
              }
              final String _tmpCertUrl;
              if (_cursor.isNull(_cursorIndexOfBlockchainCertUrl)) {
                _tmpCertUrl = null;
              } else {
                _tmpCertUrl = _cursor.getString(_cursorIndexOfBlockchainCertUrl);
              }
              final String _tmpAccessCode;
              if (_cursor.isNull(_cursorIndexOfBlockchainAccessCode)) {
                _tmpAccessCode = null;
              } else {
                _tmpAccessCode = _cursor.getString(_cursorIndexOfBlockchainAccessCode);
              }
              final String _tmpHash_1;
              if (_cursor.isNull(_cursorIndexOfBlockchainHash)) {
                _tmpHash_1 = null;
              } else {
                _tmpHash_1 = _cursor.getString(_cursorIndexOfBlockchainHash);
              }
              final long _tmpUpdatetime;
              _tmpUpdatetime = _cursor.getLong(_cursorIndexOfBlockchainUpdatetime);
              _tmpBlockchain = new Blockchain(_tmpId,_tmpEvId,_tmpTxHash,_tmpBlockHeight,_tmpCreatetime,_tmpCertUrl,_tmpAccessCode,_tmpHash_1,_tmpUpdatetime);
            }
            _item = new EvidenceTask(_tmpAuthor,_tmpTitle,_tmpCreateTime,_tmpSize,_tmpType,_tmpLocalPath,_tmpMd5,_tmpEncrypted,_tmpHash,_tmpLocation,_tmpWebMark,_tmpUploadKey,_tmpBlockchain,_tmpIsDelete,_tmpVer);
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId_1);
            _result.add(_item);
          }
          // An empty list is emitted when the author has no rows with isDelete 0; null is never
          // emitted here.
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query object stays bound for the next
          // rerun.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable is garbage-collected, because the
      // callable can run again at any time while the LiveData holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds a task by its md5 column on the calling thread and returns the first matching row or
   * null. The query has no ORDER BY, so when several rows share an md5 the one returned is
   * whichever SQLite yields first. The isDelete flag is not checked.
   */
  @Override
  public EvidenceTask query2(final String md5) {
    // The comparison is exact, so an md5 that differs only in letter case is a different value and
    // does not match.
    final String _sql = "select * from evidencetask where md5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null md5 binds NULL, and md5 = NULL never matches, so the result is null even if some rows
    // have a NULL md5.
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfWebMark = CursorUtil.getColumnIndexOrThrow(_cursor, "webMark");
      final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlatitude");
      final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlongitude");
      final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationaddress");
      final int _cursorIndexOfBlockchainId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_id");
      final int _cursorIndexOfBlockchainEvId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_evId");
      final int _cursorIndexOfBlockchainTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_txHash");
      final int _cursorIndexOfBlockchainBlockHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_blockHeight");
      final int _cursorIndexOfBlockchainCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_createtime");
      final int _cursorIndexOfBlockchainCertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_certUrl");
      final int _cursorIndexOfBlockchainAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_accessCode");
      final int _cursorIndexOfBlockchainHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_hash");
      final int _cursorIndexOfBlockchainUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_updatetime");
      final EvidenceTask _result;
      // Only the first matching row is converted, and any further matches are left unread.
      if(_cursor.moveToFirst()) {
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final float _tmpSize;
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpEncrypted;
        if (_cursor.isNull(_cursorIndexOfEncrypted)) {
          _tmpEncrypted = null;
        } else {
          _tmpEncrypted = _cursor.getString(_cursorIndexOfEncrypted);
        }
        final String _tmpHash;
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _tmpHash = null;
        } else {
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
        }
        final String _tmpWebMark;
        if (_cursor.isNull(_cursorIndexOfWebMark)) {
          _tmpWebMark = null;
        } else {
          _tmpWebMark = _cursor.getString(_cursorIndexOfWebMark);
        }
        final String _tmpUploadKey;
        if (_cursor.isNull(_cursorIndexOfUploadKey)) {
          _tmpUploadKey = null;
        } else {
          _tmpUploadKey = _cursor.getString(_cursorIndexOfUploadKey);
        }
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final int _tmpVer;
        _tmpVer = _cursor.getInt(_cursorIndexOfVer);
        final LocationData _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocationLatitude) && _cursor.isNull(_cursorIndexOfLocationLongitude) && _cursor.isNull(_cursorIndexOfLocationAddress)) {
          _tmpLocation = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfLocationAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfLocationAddress);
          }
          _tmpLocation = new LocationData(_tmpLatitude,_tmpLongitude,_tmpAddress);
        }
        final Blockchain _tmpBlockchain;
        // As in query(long), a blockchain object appears whenever any one of its nine columns
        // holds a value.
        if (_cursor.isNull(_cursorIndexOfBlockchainId) && _cursor.isNull(_cursorIndexOfBlockchainEvId) && _cursor.isNull(_cursorIndexOfBlockchainTxHash) && _cursor.isNull(_cursorIndexOfBlockchainBlockHeight) && _cursor.isNull(_cursorIndexOfBlockchainCreatetime) && _cursor.isNull(_cursorIndexOfBlockchainCertUrl) && _cursor.isNull(_cursorIndexOfBlockchainAccessCode) && _cursor.isNull(_cursorIndexOfBlockchainHash) && _cursor.isNull(_cursorIndexOfBlockchainUpdatetime)) {
          _tmpBlockchain = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfBlockchainId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfBlockchainId);
          }
          final String _tmpEvId;
          if (_cursor.isNull(_cursorIndexOfBlockchainEvId)) {
            _tmpEvId = null;
          } else {
            _tmpEvId = _cursor.getString(_cursorIndexOfBlockchainEvId);
          }
          final String _tmpTxHash;
          if (_cursor.isNull(_cursorIndexOfBlockchainTxHash)) {
            _tmpTxHash = null;
          } else {
            _tmpTxHash = _cursor.getString(_cursorIndexOfBlockchainTxHash);
          }
          final String _tmpBlockHeight;
          if (_cursor.isNull(_cursorIndexOfBlockchainBlockHeight)) {
            _tmpBlockHeight = null;
          } else {
            _tmpBlockHeight = _cursor.getString(_cursorIndexOfBlockchainBlockHeight);
          }
          final String _tmpCreatetime;
          if (_cursor.isNull(_cursorIndexOfBlockchainCreatetime)) {
            _tmpCreatetime = null;
          } else {
            _tmpCreatetime = _cursor.getString(_cursorIndexOfBlockchainCreatetime);
          }
          final String _tmpCertUrl;
          if (_cursor.isNull(_cursorIndexOfBlockchainCertUrl)) {
            _tmpCertUrl = null;
          } else {
            _tmpCertUrl = _cursor.getString(_cursorIndexOfBlockchainCertUrl);
          }
          final String _tmpAccessCode;
          if (_cursor.isNull(_cursorIndexOfBlockchainAccessCode)) {
            _tmpAccessCode = null;
          } else {
            _tmpAccessCode = _cursor.getString(_cursorIndexOfBlockchainAccessCode);
          }
          final String _tmpHash_1;
          if (_cursor.isNull(_cursorIndexOfBlockchainHash)) {
            _tmpHash_1 = null;
          } else {
            _tmpHash_1 = _cursor.getString(_cursorIndexOfBlockchainHash);
          }
          final long _tmpUpdatetime;
          _tmpUpdatetime = _cursor.getLong(_cursorIndexOfBlockchainUpdatetime);
          _tmpBlockchain = new Blockchain(_tmpId,_tmpEvId,_tmpTxHash,_tmpBlockHeight,_tmpCreatetime,_tmpCertUrl,_tmpAccessCode,_tmpHash_1,_tmpUpdatetime);
        }
        _result = new EvidenceTask(_tmpAuthor,_tmpTitle,_tmpCreateTime,_tmpSize,_tmpType,_tmpLocalPath,_tmpMd5,_tmpEncrypted,_tmpHash,_tmpLocation,_tmpWebMark,_tmpUploadKey,_tmpBlockchain,_tmpIsDelete,_tmpVer);
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Narrows the md5 lookup to one taskType and returns the first match or null. For example, with
   * rows (md5 a, type 1) and (md5 a, type 2), query2(a, 2) returns the second row and query2(a, 3)
   * returns null.
   */
  @Override
  public EvidenceTask query2(final String md5, final int taskType) {
    final String _sql = "select * from evidencetask where md5 = ? and taskType=?";
    // Two arguments, so the pooled query object is acquired for two bindings; the count must equal
    // the number of placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    // Placeholders are numbered from 1 in SQL order, so md5 is first and taskType is second.
    _argIndex = 2;
    // taskType is an int bound as a long, so it has no null case.
    _statement.bindLong(_argIndex, taskType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfWebMark = CursorUtil.getColumnIndexOrThrow(_cursor, "webMark");
      final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlatitude");
      final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlongitude");
      final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationaddress");
      final int _cursorIndexOfBlockchainId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_id");
      final int _cursorIndexOfBlockchainEvId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_evId");
      final int _cursorIndexOfBlockchainTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_txHash");
      final int _cursorIndexOfBlockchainBlockHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_blockHeight");
      final int _cursorIndexOfBlockchainCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_createtime");
      final int _cursorIndexOfBlockchainCertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_certUrl");
      final int _cursorIndexOfBlockchainAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_accessCode");
      final int _cursorIndexOfBlockchainHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_hash");
      final int _cursorIndexOfBlockchainUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_updatetime");
      final EvidenceTask _result;
      // Only the first row is read. Without ORDER BY, which of several matching rows comes first
      // is not fixed.
      if(_cursor.moveToFirst()) {
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final float _tmpSize;
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpEncrypted;
        if (_cursor.isNull(_cursorIndexOfEncrypted)) {
          _tmpEncrypted = null;
        } else {
          _tmpEncrypted = _cursor.getString(_cursorIndexOfEncrypted);
        }
        final String _tmpHash;
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _tmpHash = null;
        } else {
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
        }
        final String _tmpWebMark;
        if (_cursor.isNull(_cursorIndexOfWebMark)) {
          _tmpWebMark = null;
        } else {
          _tmpWebMark = _cursor.getString(_cursorIndexOfWebMark);
        }
        final String _tmpUploadKey;
        if (_cursor.isNull(_cursorIndexOfUploadKey)) {
          _tmpUploadKey = null;
        } else {
          _tmpUploadKey = _cursor.getString(_cursorIndexOfUploadKey);
        }
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final int _tmpVer;
        _tmpVer = _cursor.getInt(_cursorIndexOfVer);
        final LocationData _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocationLatitude) && _cursor.isNull(_cursorIndexOfLocationLongitude) && _cursor.isNull(_cursorIndexOfLocationAddress)) {
          _tmpLocation = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfLocationAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfLocationAddress);
          }
          _tmpLocation = new LocationData(_tmpLatitude,_tmpLongitude,_tmpAddress);
        }
        final Blockchain _tmpBlockchain;
        if (_cursor.isNull(_cursorIndexOfBlockchainId) && _cursor.isNull(_cursorIndexOfBlockchainEvId) && _cursor.isNull(_cursorIndexOfBlockchainTxHash) && _cursor.isNull(_cursorIndexOfBlockchainBlockHeight) && _cursor.isNull(_cursorIndexOfBlockchainCreatetime) && _cursor.isNull(_cursorIndexOfBlockchainCertUrl) && _cursor.isNull(_cursorIndexOfBlockchainAccessCode) && _cursor.isNull(_cursorIndexOfBlockchainHash) && _cursor.isNull(_cursorIndexOfBlockchainUpdatetime)) {
          _tmpBlockchain = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfBlockchainId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfBlockchainId);
          }
          final String _tmpEvId;
          if (_cursor.isNull(_cursorIndexOfBlockchainEvId)) {
            _tmpEvId = null;
          } else {
            _tmpEvId = _cursor.getString(_cursorIndexOfBlockchainEvId);
          }
          final String _tmpTxHash;
          if (_cursor.isNull(_cursorIndexOfBlockchainTxHash)) {
            _tmpTxHash = null;
          } else {
            _tmpTxHash = _cursor.getString(_cursorIndexOfBlockchainTxHash);
          }
          final String _tmpBlockHeight;
          if (_cursor.isNull(_cursorIndexOfBlockchainBlockHeight)) {
            _tmpBlockHeight = null;
          } else {
            _tmpBlockHeight = _cursor.getString(_cursorIndexOfBlockchainBlockHeight);
          }
          final String _tmpCreatetime;
          if (_cursor.isNull(_cursorIndexOfBlockchainCreatetime)) {
            _tmpCreatetime = null;
          } else {
            _tmpCreatetime = _cursor.getString(_cursorIndexOfBlockchainCreatetime);
          }
          final String _tmpCertUrl;
          if (_cursor.isNull(_cursorIndexOfBlockchainCertUrl)) {
            _tmpCertUrl = null;
          } else {
            _tmpCertUrl = _cursor.getString(_cursorIndexOfBlockchainCertUrl);
          }
          final String _tmpAccessCode;
          if (_cursor.isNull(_cursorIndexOfBlockchainAccessCode)) {
            _tmpAccessCode = null;
          } else {
            _tmpAccessCode = _cursor.getString(_cursorIndexOfBlockchainAccessCode);
          }
          final String _tmpHash_1;
          if (_cursor.isNull(_cursorIndexOfBlockchainHash)) {
            _tmpHash_1 = null;
          } else {
            _tmpHash_1 = _cursor.getString(_cursorIndexOfBlockchainHash);
          }
          final long _tmpUpdatetime;
          _tmpUpdatetime = _cursor.getLong(_cursorIndexOfBlockchainUpdatetime);
          _tmpBlockchain = new Blockchain(_tmpId,_tmpEvId,_tmpTxHash,_tmpBlockHeight,_tmpCreatetime,_tmpCertUrl,_tmpAccessCode,_tmpHash_1,_tmpUpdatetime);
        }
        _result = new EvidenceTask(_tmpAuthor,_tmpTitle,_tmpCreateTime,_tmpSize,_tmpType,_tmpLocalPath,_tmpMd5,_tmpEncrypted,_tmpHash,_tmpLocation,_tmpWebMark,_tmpUploadKey,_tmpBlockchain,_tmpIsDelete,_tmpVer);
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId_1);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list of one author's tasks with isDelete 0 and a single taskType, with the largest
   * createTime first. Like getAll, it reruns after each write to the table.
   */
  @Override
  public LiveData getTypeAll(final String author, final int taskType) {
    // All three conditions must hold: author matches, isDelete is 0 and taskType matches.
    final String _sql = "select * from evidencetask where author = ? and isDelete = 0 and taskType = ? order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, author);
    }
    _argIndex = 2;
    // taskType is bound once at creation, and the LiveData keeps filtering by this value on every
    // rerun.
    _statement.bindLong(_argIndex, taskType);
    // Watches the same table as getAll. Tracking is per table, so a write to a row of another
    // author or type still triggers a rerun of this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"evidencetask"}, false, new Callable<List<EvidenceTask>>() {
      @Override
      public List<EvidenceTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfWebMark = CursorUtil.getColumnIndexOrThrow(_cursor, "webMark");
          final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlatitude");
          final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlongitude");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationaddress");
          final int _cursorIndexOfBlockchainId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_id");
          final int _cursorIndexOfBlockchainEvId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_evId");
          final int _cursorIndexOfBlockchainTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_txHash");
          final int _cursorIndexOfBlockchainBlockHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_blockHeight");
          final int _cursorIndexOfBlockchainCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_createtime");
          final int _cursorIndexOfBlockchainCertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_certUrl");
          final int _cursorIndexOfBlockchainAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_accessCode");
          final int _cursorIndexOfBlockchainHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_hash");
          final int _cursorIndexOfBlockchainUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_updatetime");
          // Pre-sized to the row count of this run. An empty result still yields an empty list,
          // not null.
          final List<EvidenceTask> _result = new ArrayList<EvidenceTask>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvidenceTask _item;
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final float _tmpSize;
            _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpEncrypted;
            if (_cursor.isNull(_cursorIndexOfEncrypted)) {
              _tmpEncrypted = null;
            } else {
              _tmpEncrypted = _cursor.getString(_cursorIndexOfEncrypted);
            }
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final String _tmpWebMark;
            if (_cursor.isNull(_cursorIndexOfWebMark)) {
              _tmpWebMark = null;
            } else {
              _tmpWebMark = _cursor.getString(_cursorIndexOfWebMark);
            }
            final String _tmpUploadKey;
            if (_cursor.isNull(_cursorIndexOfUploadKey)) {
              _tmpUploadKey = null;
            } else {
              _tmpUploadKey = _cursor.getString(_cursorIndexOfUploadKey);
            }
            final int _tmpIsDelete;
            _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            final int _tmpVer;
            _tmpVer = _cursor.getInt(_cursorIndexOfVer);
            final LocationData _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocationLatitude) && _cursor.isNull(_cursorIndexOfLocationLongitude) && _cursor.isNull(_cursorIndexOfLocationAddress)) {
              _tmpLocation = null;
            } else {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfLocationAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfLocationAddress);
              }
              _tmpLocation = new LocationData(_tmpLatitude,_tmpLongitude,_tmpAddress);
            }
            final Blockchain _tmpBlockchain;
            if (_cursor.isNull(_cursorIndexOfBlockchainId) && _cursor.isNull(_cursorIndexOfBlockchainEvId) && _cursor.isNull(_cursorIndexOfBlockchainTxHash) && _cursor.isNull(_cursorIndexOfBlockchainBlockHeight) && _cursor.isNull(_cursorIndexOfBlockchainCreatetime) && _cursor.isNull(_cursorIndexOfBlockchainCertUrl) && _cursor.isNull(_cursorIndexOfBlockchainAccessCode) && _cursor.isNull(_cursorIndexOfBlockchainHash) && _cursor.isNull(_cursorIndexOfBlockchainUpdatetime)) {
              _tmpBlockchain = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfBlockchainId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfBlockchainId);
              }
              final String _tmpEvId;
              if (_cursor.isNull(_cursorIndexOfBlockchainEvId)) {
                _tmpEvId = null;
              } else {
                _tmpEvId = _cursor.getString(_cursorIndexOfBlockchainEvId);
              }
              final String _tmpTxHash;
              if (_cursor.isNull(_cursorIndexOfBlockchainTxHash)) {
                _tmpTxHash = null;
              } else {
                _tmpTxHash = _cursor.getString(_cursorIndexOfBlockchainTxHash);
              }
              final String _tmpBlockHeight;
              if (_cursor.isNull(_cursorIndexOfBlockchainBlockHeight)) {
                _tmpBlockHeight = null;
              } else {
                _tmpBlockHeight = _cursor.getString(_cursorIndexOfBlockchainBlockHeight);
              }
              final String _tmpCreatetime;
              if (_cursor.isNull(_cursorIndexOfBlockchainCreatetime)) {
                _tmpCreatetime = null;
              } else {
                _tmpCreatetime = _cursor.getString(_cursorIndexOfBlockchainCreatetime);
              }
              final String _tmpCertUrl;
              if (_cursor.isNull(_cursorIndexOfBlockchainCertUrl)) {
                _tmpCertUrl = null;
              } else {
                _tmpCertUrl = _cursor.getString(_cursorIndexOfBlockchainCertUrl);
              }
              final String _tmpAccessCode;
              if (_cursor.isNull(_cursorIndexOfBlockchainAccessCode)) {
                _tmpAccessCode = null;
              } else {
                _tmpAccessCode = _cursor.getString(_cursorIndexOfBlockchainAccessCode);
              }
              final String _tmpHash_1;
              if (_cursor.isNull(_cursorIndexOfBlockchainHash)) {
                _tmpHash_1 = null;
              } else {
                _tmpHash_1 = _cursor.getString(_cursorIndexOfBlockchainHash);
              }
              final long _tmpUpdatetime;
              _tmpUpdatetime = _cursor.getLong(_cursorIndexOfBlockchainUpdatetime);
              _tmpBlockchain = new Blockchain(_tmpId,_tmpEvId,_tmpTxHash,_tmpBlockHeight,_tmpCreatetime,_tmpCertUrl,_tmpAccessCode,_tmpHash_1,_tmpUpdatetime);
            }
            _item = new EvidenceTask(_tmpAuthor,_tmpTitle,_tmpCreateTime,_tmpSize,_tmpType,_tmpLocalPath,_tmpMd5,_tmpEncrypted,_tmpHash,_tmpLocation,_tmpWebMark,_tmpUploadKey,_tmpBlockchain,_tmpIsDelete,_tmpVer);
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId_1);
            _result.add(_item);
          }
          // Emits an empty list when nothing matches the author, flag and type.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the two-argument query object back to the pool once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable search among one author's rows whose isDelete is 1. A row matches when the key
   * appears anywhere in the title or in the text form of createTime. Results come with the largest
   * createTime first.
   */
  @Override
  public LiveData queryKey(final String author, final String key) {
    // '%' || ? || '%' wraps the key in wildcards so LIKE matches it as a substring, and SQLite's
    // LIKE ignores ASCII letter case. createTime is numeric, so LIKE compares against its decimal
    // text: key 169 matches createTime 1690000000000. Wildcard characters in the key, such as % or
    // _, keep their pattern meaning.
    final String _sql = "\n"
            + "        select * from evidencetask \n"
            + "        where \n"
            + "            (title LIKE '%' || ? || '%' \n"
            + "            OR  createTime LIKE '%' || ?  || '%')\n"
            + "            and author = ? \n"
            + "            and isDelete = 1 \n"
            + "        order by createTime desc\n"
            + "    ";
    // Three placeholders in SQL order: the title pattern, the createTime pattern, then author.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same key fills both pattern slots. A null key makes both patterns NULL, LIKE NULL is
    // never true, so the LiveData emits an empty list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // author takes the third slot, and a null author again matches no rows.
    _argIndex = 3;
    if (author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, author);
    }
    // Reruns on every write to the table, so a row whose isDelete changes to 1 starts appearing in
    // the results from the next run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"evidencetask"}, false, new Callable<List<EvidenceTask>>() {
      @Override
      public List<EvidenceTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfWebMark = CursorUtil.getColumnIndexOrThrow(_cursor, "webMark");
          final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlatitude");
          final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlongitude");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationaddress");
          final int _cursorIndexOfBlockchainId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_id");
          final int _cursorIndexOfBlockchainEvId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_evId");
          final int _cursorIndexOfBlockchainTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_txHash");
          final int _cursorIndexOfBlockchainBlockHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_blockHeight");
          final int _cursorIndexOfBlockchainCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_createtime");
          final int _cursorIndexOfBlockchainCertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_certUrl");
          final int _cursorIndexOfBlockchainAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_accessCode");
          final int _cursorIndexOfBlockchainHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_hash");
          final int _cursorIndexOfBlockchainUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_updatetime");
          // A new list per run, sized to the number of matching rows.
          final List<EvidenceTask> _result = new ArrayList<EvidenceTask>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvidenceTask _item;
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final float _tmpSize;
            _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpEncrypted;
            if (_cursor.isNull(_cursorIndexOfEncrypted)) {
              _tmpEncrypted = null;
            } else {
              _tmpEncrypted = _cursor.getString(_cursorIndexOfEncrypted);
            }
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final String _tmpWebMark;
            if (_cursor.isNull(_cursorIndexOfWebMark)) {
              _tmpWebMark = null;
            } else {
              _tmpWebMark = _cursor.getString(_cursorIndexOfWebMark);
            }
            final String _tmpUploadKey;
            if (_cursor.isNull(_cursorIndexOfUploadKey)) {
              _tmpUploadKey = null;
            } else {
              _tmpUploadKey = _cursor.getString(_cursorIndexOfUploadKey);
            }
            final int _tmpIsDelete;
            _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            final int _tmpVer;
            _tmpVer = _cursor.getInt(_cursorIndexOfVer);
            final LocationData _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocationLatitude) && _cursor.isNull(_cursorIndexOfLocationLongitude) && _cursor.isNull(_cursorIndexOfLocationAddress)) {
              _tmpLocation = null;
            } else {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfLocationAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfLocationAddress);
              }
              _tmpLocation = new LocationData(_tmpLatitude,_tmpLongitude,_tmpAddress);
            }
            final Blockchain _tmpBlockchain;
            if (_cursor.isNull(_cursorIndexOfBlockchainId) && _cursor.isNull(_cursorIndexOfBlockchainEvId) && _cursor.isNull(_cursorIndexOfBlockchainTxHash) && _cursor.isNull(_cursorIndexOfBlockchainBlockHeight) && _cursor.isNull(_cursorIndexOfBlockchainCreatetime) && _cursor.isNull(_cursorIndexOfBlockchainCertUrl) && _cursor.isNull(_cursorIndexOfBlockchainAccessCode) && _cursor.isNull(_cursorIndexOfBlockchainHash) && _cursor.isNull(_cursorIndexOfBlockchainUpdatetime)) {
              _tmpBlockchain = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfBlockchainId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfBlockchainId);
              }
              final String _tmpEvId;
              if (_cursor.isNull(_cursorIndexOfBlockchainEvId)) {
                _tmpEvId = null;
              } else {
                _tmpEvId = _cursor.getString(_cursorIndexOfBlockchainEvId);
              }
              final String _tmpTxHash;
              if (_cursor.isNull(_cursorIndexOfBlockchainTxHash)) {
                _tmpTxHash = null;
              } else {
                _tmpTxHash = _cursor.getString(_cursorIndexOfBlockchainTxHash);
              }
              final String _tmpBlockHeight;
              if (_cursor.isNull(_cursorIndexOfBlockchainBlockHeight)) {
                _tmpBlockHeight = null;
              } else {
                _tmpBlockHeight = _cursor.getString(_cursorIndexOfBlockchainBlockHeight);
              }
              final String _tmpCreatetime;
              if (_cursor.isNull(_cursorIndexOfBlockchainCreatetime)) {
                _tmpCreatetime = null;
              } else {
                _tmpCreatetime = _cursor.getString(_cursorIndexOfBlockchainCreatetime);
              }
              final String _tmpCertUrl;
              if (_cursor.isNull(_cursorIndexOfBlockchainCertUrl)) {
                _tmpCertUrl = null;
              } else {
                _tmpCertUrl = _cursor.getString(_cursorIndexOfBlockchainCertUrl);
              }
              final String _tmpAccessCode;
              if (_cursor.isNull(_cursorIndexOfBlockchainAccessCode)) {
                _tmpAccessCode = null;
              } else {
                _tmpAccessCode = _cursor.getString(_cursorIndexOfBlockchainAccessCode);
              }
              final String _tmpHash_1;
              if (_cursor.isNull(_cursorIndexOfBlockchainHash)) {
                _tmpHash_1 = null;
              } else {
                _tmpHash_1 = _cursor.getString(_cursorIndexOfBlockchainHash);
              }
              final long _tmpUpdatetime;
              _tmpUpdatetime = _cursor.getLong(_cursorIndexOfBlockchainUpdatetime);
              _tmpBlockchain = new Blockchain(_tmpId,_tmpEvId,_tmpTxHash,_tmpBlockHeight,_tmpCreatetime,_tmpCertUrl,_tmpAccessCode,_tmpHash_1,_tmpUpdatetime);
            }
            _item = new EvidenceTask(_tmpAuthor,_tmpTitle,_tmpCreateTime,_tmpSize,_tmpType,_tmpLocalPath,_tmpMd5,_tmpEncrypted,_tmpHash,_tmpLocation,_tmpWebMark,_tmpUploadKey,_tmpBlockchain,_tmpIsDelete,_tmpVer);
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId_1);
            _result.add(_item);
          }
          // Emits an empty list when no flagged row of the author contains the key.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the three-argument query object once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists tasks of the given author with exactly the given title, leaving out the row with the
   * given id, largest createTime first. It runs on the calling thread and does not filter
   * isDelete. For example, if rows 3 and 7 of one author are both titled A, getName(author, A, 7)
   * returns only row 3. An empty list means no other row has that title.
   */
  @Override
  public List getName(final String author, final String title, final long id) {
    // title = ? is an exact, case-sensitive comparison under SQLite's default collation, unlike
    // the LIKE search in queryKey.
    final String _sql = "select * from evidencetask where id != ? and author = ? and title = ? order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // id is bound first because id != ? is the first condition. An id that matches no row excludes
    // nothing.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, author);
    }
    _argIndex = 3;
    // A null title binds NULL, and title = NULL never holds, so the list is empty.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfWebMark = CursorUtil.getColumnIndexOrThrow(_cursor, "webMark");
      final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlatitude");
      final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlongitude");
      final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationaddress");
      final int _cursorIndexOfBlockchainId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_id");
      final int _cursorIndexOfBlockchainEvId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_evId");
      final int _cursorIndexOfBlockchainTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_txHash");
      final int _cursorIndexOfBlockchainBlockHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_blockHeight");
      final int _cursorIndexOfBlockchainCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_createtime");
      final int _cursorIndexOfBlockchainCertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_certUrl");
      final int _cursorIndexOfBlockchainAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_accessCode");
      final int _cursorIndexOfBlockchainHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_hash");
      final int _cursorIndexOfBlockchainUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_updatetime");
      // Pre-sized to the row count, which is 0 when no other row has the title.
      final List<EvidenceTask> _result = new ArrayList<EvidenceTask>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EvidenceTask _item;
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final float _tmpSize;
        _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpLocalPath;
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _tmpLocalPath = null;
        } else {
          _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpEncrypted;
        if (_cursor.isNull(_cursorIndexOfEncrypted)) {
          _tmpEncrypted = null;
        } else {
          _tmpEncrypted = _cursor.getString(_cursorIndexOfEncrypted);
        }
        final String _tmpHash;
        if (_cursor.isNull(_cursorIndexOfHash)) {
          _tmpHash = null;
        } else {
          _tmpHash = _cursor.getString(_cursorIndexOfHash);
        }
        final String _tmpWebMark;
        if (_cursor.isNull(_cursorIndexOfWebMark)) {
          _tmpWebMark = null;
        } else {
          _tmpWebMark = _cursor.getString(_cursorIndexOfWebMark);
        }
        final String _tmpUploadKey;
        if (_cursor.isNull(_cursorIndexOfUploadKey)) {
          _tmpUploadKey = null;
        } else {
          _tmpUploadKey = _cursor.getString(_cursorIndexOfUploadKey);
        }
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        final int _tmpVer;
        _tmpVer = _cursor.getInt(_cursorIndexOfVer);
        final LocationData _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocationLatitude) && _cursor.isNull(_cursorIndexOfLocationLongitude) && _cursor.isNull(_cursorIndexOfLocationAddress)) {
          _tmpLocation = null;
        } else {
          final double _tmpLatitude;
          _tmpLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfLocationAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfLocationAddress);
          }
          _tmpLocation = new LocationData(_tmpLatitude,_tmpLongitude,_tmpAddress);
        }
        final Blockchain _tmpBlockchain;
        if (_cursor.isNull(_cursorIndexOfBlockchainId) && _cursor.isNull(_cursorIndexOfBlockchainEvId) && _cursor.isNull(_cursorIndexOfBlockchainTxHash) && _cursor.isNull(_cursorIndexOfBlockchainBlockHeight) && _cursor.isNull(_cursorIndexOfBlockchainCreatetime) && _cursor.isNull(_cursorIndexOfBlockchainCertUrl) && _cursor.isNull(_cursorIndexOfBlockchainAccessCode) && _cursor.isNull(_cursorIndexOfBlockchainHash) && _cursor.isNull(_cursorIndexOfBlockchainUpdatetime)) {
          _tmpBlockchain = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfBlockchainId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfBlockchainId);
          }
          final String _tmpEvId;
          if (_cursor.isNull(_cursorIndexOfBlockchainEvId)) {
            _tmpEvId = null;
          } else {
            _tmpEvId = _cursor.getString(_cursorIndexOfBlockchainEvId);
          }
          final String _tmpTxHash;
          if (_cursor.isNull(_cursorIndexOfBlockchainTxHash)) {
            _tmpTxHash = null;
          } else {
            _tmpTxHash = _cursor.getString(_cursorIndexOfBlockchainTxHash);
          }
          final String _tmpBlockHeight;
          if (_cursor.isNull(_cursorIndexOfBlockchainBlockHeight)) {
            _tmpBlockHeight = null;
          } else {
            _tmpBlockHeight = _cursor.getString(_cursorIndexOfBlockchainBlockHeight);
          }
          final String _tmpCreatetime;
          if (_cursor.isNull(_cursorIndexOfBlockchainCreatetime)) {
            _tmpCreatetime = null;
          } else {
            _tmpCreatetime = _cursor.getString(_cursorIndexOfBlockchainCreatetime);
          }
          final String _tmpCertUrl;
          if (_cursor.isNull(_cursorIndexOfBlockchainCertUrl)) {
            _tmpCertUrl = null;
          } else {
            _tmpCertUrl = _cursor.getString(_cursorIndexOfBlockchainCertUrl);
          }
          final String _tmpAccessCode;
          if (_cursor.isNull(_cursorIndexOfBlockchainAccessCode)) {
            _tmpAccessCode = null;
          } else {
            _tmpAccessCode = _cursor.getString(_cursorIndexOfBlockchainAccessCode);
          }
          final String _tmpHash_1;
          if (_cursor.isNull(_cursorIndexOfBlockchainHash)) {
            _tmpHash_1 = null;
          } else {
            _tmpHash_1 = _cursor.getString(_cursorIndexOfBlockchainHash);
          }
          final long _tmpUpdatetime;
          _tmpUpdatetime = _cursor.getLong(_cursorIndexOfBlockchainUpdatetime);
          _tmpBlockchain = new Blockchain(_tmpId,_tmpEvId,_tmpTxHash,_tmpBlockHeight,_tmpCreatetime,_tmpCertUrl,_tmpAccessCode,_tmpHash_1,_tmpUpdatetime);
        }
        _item = new EvidenceTask(_tmpAuthor,_tmpTitle,_tmpCreateTime,_tmpSize,_tmpType,_tmpLocalPath,_tmpMd5,_tmpEncrypted,_tmpHash,_tmpLocation,_tmpWebMark,_tmpUploadKey,_tmpBlockchain,_tmpIsDelete,_tmpVer);
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        _result.add(_item);
      }
      // The list may be empty but is never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable single task by id. The callable collects matching rows into a list and emits the
   * first one or null, so observers get null when no such row exists.
   */
  @Override
  public LiveData getData(final long id) {
    final String _sql = "select * from evidencetask where id = ?";
    // One argument. The id is bound now and kept for every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Any write to the table reruns this lookup, so the value changes to null after delete()
    // removes the row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"evidencetask"}, false, new Callable<EvidenceTask>() {
      @Override
      public EvidenceTask call() throws Exception {
        // The query has no isDelete filter, so a task whose flag changes to 1 keeps being emitted
        // with the new value.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfWebMark = CursorUtil.getColumnIndexOrThrow(_cursor, "webMark");
          final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlatitude");
          final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlongitude");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationaddress");
          final int _cursorIndexOfBlockchainId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_id");
          final int _cursorIndexOfBlockchainEvId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_evId");
          final int _cursorIndexOfBlockchainTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_txHash");
          final int _cursorIndexOfBlockchainBlockHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_blockHeight");
          final int _cursorIndexOfBlockchainCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_createtime");
          final int _cursorIndexOfBlockchainCertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_certUrl");
          final int _cursorIndexOfBlockchainAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_accessCode");
          final int _cursorIndexOfBlockchainHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_hash");
          final int _cursorIndexOfBlockchainUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_updatetime");
          // Rows are gathered into a list, but only the first one is emitted.
          final List<EvidenceTask> _result = new ArrayList<EvidenceTask>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvidenceTask _item;
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final float _tmpSize;
            _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpEncrypted;
            if (_cursor.isNull(_cursorIndexOfEncrypted)) {
              _tmpEncrypted = null;
            } else {
              _tmpEncrypted = _cursor.getString(_cursorIndexOfEncrypted);
            }
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final String _tmpWebMark;
            if (_cursor.isNull(_cursorIndexOfWebMark)) {
              _tmpWebMark = null;
            } else {
              _tmpWebMark = _cursor.getString(_cursorIndexOfWebMark);
            }
            final String _tmpUploadKey;
            if (_cursor.isNull(_cursorIndexOfUploadKey)) {
              _tmpUploadKey = null;
            } else {
              _tmpUploadKey = _cursor.getString(_cursorIndexOfUploadKey);
            }
            final int _tmpIsDelete;
            _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            final int _tmpVer;
            _tmpVer = _cursor.getInt(_cursorIndexOfVer);
            final LocationData _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocationLatitude) && _cursor.isNull(_cursorIndexOfLocationLongitude) && _cursor.isNull(_cursorIndexOfLocationAddress)) {
              _tmpLocation = null;
            } else {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfLocationAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfLocationAddress);
              }
              _tmpLocation = new LocationData(_tmpLatitude,_tmpLongitude,_tmpAddress);
            }
            final Blockchain _tmpBlockchain;
            if (_cursor.isNull(_cursorIndexOfBlockchainId) && _cursor.isNull(_cursorIndexOfBlockchainEvId) && _cursor.isNull(_cursorIndexOfBlockchainTxHash) && _cursor.isNull(_cursorIndexOfBlockchainBlockHeight) && _cursor.isNull(_cursorIndexOfBlockchainCreatetime) && _cursor.isNull(_cursorIndexOfBlockchainCertUrl) && _cursor.isNull(_cursorIndexOfBlockchainAccessCode) && _cursor.isNull(_cursorIndexOfBlockchainHash) && _cursor.isNull(_cursorIndexOfBlockchainUpdatetime)) {
              _tmpBlockchain = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfBlockchainId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfBlockchainId);
              }
              final String _tmpEvId;
              if (_cursor.isNull(_cursorIndexOfBlockchainEvId)) {
                _tmpEvId = null;
              } else {
                _tmpEvId = _cursor.getString(_cursorIndexOfBlockchainEvId);
              }
              final String _tmpTxHash;
              if (_cursor.isNull(_cursorIndexOfBlockchainTxHash)) {
                _tmpTxHash = null;
              } else {
                _tmpTxHash = _cursor.getString(_cursorIndexOfBlockchainTxHash);
              }
              final String _tmpBlockHeight;
              if (_cursor.isNull(_cursorIndexOfBlockchainBlockHeight)) {
                _tmpBlockHeight = null;
              } else {
                _tmpBlockHeight = _cursor.getString(_cursorIndexOfBlockchainBlockHeight);
              }
              final String _tmpCreatetime;
              if (_cursor.isNull(_cursorIndexOfBlockchainCreatetime)) {
                _tmpCreatetime = null;
              } else {
                _tmpCreatetime = _cursor.getString(_cursorIndexOfBlockchainCreatetime);
              }
              final String _tmpCertUrl;
              if (_cursor.isNull(_cursorIndexOfBlockchainCertUrl)) {
                _tmpCertUrl = null;
              } else {
                _tmpCertUrl = _cursor.getString(_cursorIndexOfBlockchainCertUrl);
              }
              final String _tmpAccessCode;
              if (_cursor.isNull(_cursorIndexOfBlockchainAccessCode)) {
                _tmpAccessCode = null;
              } else {
                _tmpAccessCode = _cursor.getString(_cursorIndexOfBlockchainAccessCode);
              }
              final String _tmpHash_1;
              if (_cursor.isNull(_cursorIndexOfBlockchainHash)) {
                _tmpHash_1 = null;
              } else {
                _tmpHash_1 = _cursor.getString(_cursorIndexOfBlockchainHash);
              }
              final long _tmpUpdatetime;
              _tmpUpdatetime = _cursor.getLong(_cursorIndexOfBlockchainUpdatetime);
              _tmpBlockchain = new Blockchain(_tmpId,_tmpEvId,_tmpTxHash,_tmpBlockHeight,_tmpCreatetime,_tmpCertUrl,_tmpAccessCode,_tmpHash_1,_tmpUpdatetime);
            }
            _item = new EvidenceTask(_tmpAuthor,_tmpTitle,_tmpCreateTime,_tmpSize,_tmpType,_tmpLocalPath,_tmpMd5,_tmpEncrypted,_tmpHash,_tmpLocation,_tmpWebMark,_tmpUploadKey,_tmpBlockchain,_tmpIsDelete,_tmpVer);
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId_1);
            _result.add(_item);
          }
          // Null for an empty result, otherwise the first row. For example, when the id exists the
          // list holds one task and that task is emitted.
          return _result.isEmpty() ? null : _result.get(0);
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected. Until then every rerun reuses the
      // bound id.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable list of one author's tasks whose isDelete is 1, largest createTime first. It is the
   * counterpart of getAll for the same author.
   */
  @Override
  public LiveData getDeleteAll(final String author) {
    // Unlike queryKey, no search key narrows the rows, so every flagged row of the author is
    // included.
    final String _sql = "select * from evidencetask where author = ? and isDelete = 1 order by createTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null author matches nothing, so the list is empty.
    if (author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, author);
    }
    // Reruns after each write to the table. The bound author and the query object last as long as
    // the callable does.
    return __db.getInvalidationTracker().createLiveData(new String[]{"evidencetask"}, false, new Callable<List<EvidenceTask>>() {
      @Override
      public List<EvidenceTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfWebMark = CursorUtil.getColumnIndexOrThrow(_cursor, "webMark");
          final int _cursorIndexOfUploadKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadKey");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
          final int _cursorIndexOfVer = CursorUtil.getColumnIndexOrThrow(_cursor, "ver");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLocationLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlatitude");
          final int _cursorIndexOfLocationLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "locationlongitude");
          final int _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "locationaddress");
          final int _cursorIndexOfBlockchainId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_id");
          final int _cursorIndexOfBlockchainEvId = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_evId");
          final int _cursorIndexOfBlockchainTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_txHash");
          final int _cursorIndexOfBlockchainBlockHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_blockHeight");
          final int _cursorIndexOfBlockchainCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_createtime");
          final int _cursorIndexOfBlockchainCertUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_certUrl");
          final int _cursorIndexOfBlockchainAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_accessCode");
          final int _cursorIndexOfBlockchainHash = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_hash");
          final int _cursorIndexOfBlockchainUpdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "blockchain_updatetime");
          // Pre-sized to the number of flagged rows in this run.
          final List<EvidenceTask> _result = new ArrayList<EvidenceTask>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvidenceTask _item;
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final float _tmpSize;
            _tmpSize = _cursor.getFloat(_cursorIndexOfSize);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpLocalPath;
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _tmpLocalPath = null;
            } else {
              _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpEncrypted;
            if (_cursor.isNull(_cursorIndexOfEncrypted)) {
              _tmpEncrypted = null;
            } else {
              _tmpEncrypted = _cursor.getString(_cursorIndexOfEncrypted);
            }
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final String _tmpWebMark;
            if (_cursor.isNull(_cursorIndexOfWebMark)) {
              _tmpWebMark = null;
            } else {
              _tmpWebMark = _cursor.getString(_cursorIndexOfWebMark);
            }
            final String _tmpUploadKey;
            if (_cursor.isNull(_cursorIndexOfUploadKey)) {
              _tmpUploadKey = null;
            } else {
              _tmpUploadKey = _cursor.getString(_cursorIndexOfUploadKey);
            }
            final int _tmpIsDelete;
            _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
            final int _tmpVer;
            _tmpVer = _cursor.getInt(_cursorIndexOfVer);
            final LocationData _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocationLatitude) && _cursor.isNull(_cursorIndexOfLocationLongitude) && _cursor.isNull(_cursorIndexOfLocationAddress)) {
              _tmpLocation = null;
            } else {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLocationLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLocationLongitude);
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfLocationAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfLocationAddress);
              }
              _tmpLocation = new LocationData(_tmpLatitude,_tmpLongitude,_tmpAddress);
            }
            final Blockchain _tmpBlockchain;
            if (_cursor.isNull(_cursorIndexOfBlockchainId) && _cursor.isNull(_cursorIndexOfBlockchainEvId) && _cursor.isNull(_cursorIndexOfBlockchainTxHash) && _cursor.isNull(_cursorIndexOfBlockchainBlockHeight) && _cursor.isNull(_cursorIndexOfBlockchainCreatetime) && _cursor.isNull(_cursorIndexOfBlockchainCertUrl) && _cursor.isNull(_cursorIndexOfBlockchainAccessCode) && _cursor.isNull(_cursorIndexOfBlockchainHash) && _cursor.isNull(_cursorIndexOfBlockchainUpdatetime)) {
              _tmpBlockchain = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfBlockchainId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfBlockchainId);
              }
              final String _tmpEvId;
              if (_cursor.isNull(_cursorIndexOfBlockchainEvId)) {
                _tmpEvId = null;
              } else {
                _tmpEvId = _cursor.getString(_cursorIndexOfBlockchainEvId);
              }
              final String _tmpTxHash;
              if (_cursor.isNull(_cursorIndexOfBlockchainTxHash)) {
                _tmpTxHash = null;
              } else {
                _tmpTxHash = _cursor.getString(_cursorIndexOfBlockchainTxHash);
              }
              final String _tmpBlockHeight;
              if (_cursor.isNull(_cursorIndexOfBlockchainBlockHeight)) {
                _tmpBlockHeight = null;
              } else {
                _tmpBlockHeight = _cursor.getString(_cursorIndexOfBlockchainBlockHeight);
              }
              final String _tmpCreatetime;
              if (_cursor.isNull(_cursorIndexOfBlockchainCreatetime)) {
                _tmpCreatetime = null;
              } else {
                _tmpCreatetime = _cursor.getString(_cursorIndexOfBlockchainCreatetime);
              }
              final String _tmpCertUrl;
              if (_cursor.isNull(_cursorIndexOfBlockchainCertUrl)) {
                _tmpCertUrl = null;
              } else {
                _tmpCertUrl = _cursor.getString(_cursorIndexOfBlockchainCertUrl);
              }
              final String _tmpAccessCode;
              if (_cursor.isNull(_cursorIndexOfBlockchainAccessCode)) {
                _tmpAccessCode = null;
              } else {
                _tmpAccessCode = _cursor.getString(_cursorIndexOfBlockchainAccessCode);
              }
              final String _tmpHash_1;
              if (_cursor.isNull(_cursorIndexOfBlockchainHash)) {
                _tmpHash_1 = null;
              } else {
                _tmpHash_1 = _cursor.getString(_cursorIndexOfBlockchainHash);
              }
              final long _tmpUpdatetime;
              _tmpUpdatetime = _cursor.getLong(_cursorIndexOfBlockchainUpdatetime);
              _tmpBlockchain = new Blockchain(_tmpId,_tmpEvId,_tmpTxHash,_tmpBlockHeight,_tmpCreatetime,_tmpCertUrl,_tmpAccessCode,_tmpHash_1,_tmpUpdatetime);
            }
            _item = new EvidenceTask(_tmpAuthor,_tmpTitle,_tmpCreateTime,_tmpSize,_tmpType,_tmpLocalPath,_tmpMd5,_tmpEncrypted,_tmpHash,_tmpLocation,_tmpWebMark,_tmpUploadKey,_tmpBlockchain,_tmpIsDelete,_tmpVer);
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId_1);
            _result.add(_item);
          }
          // Emits an empty list when the author has no flagged rows.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected. Until then every rerun reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
