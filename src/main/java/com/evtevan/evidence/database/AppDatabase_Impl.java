/*
 * Builds the Room database for a single `EvidenceTask` table. The open helper's delegate creates
 * the table and writes an identity row into `room_master_table`. On each open, it checks the
 * on-disk schema against a column map built in code. The invalidation tracker watches only
 * `EvidenceTask`, and `getEvidenceDao` lazily creates one DAO instance shared by all callers.
 * `clearAllTables` deletes every row inside a transaction, then checkpoints the WAL and vacuums
 * once no transaction remains open.
 */
package com.evtevan.evidence.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtevan.evidence.database.dao.EvidenceTaskDao;
import com.evtevan.evidence.database.dao.EvidenceTaskDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Written once, under the lock in `getEvidenceDao`; `volatile` lets the unlocked fast path
    * there see a fully constructed instance.
    */
   public volatile EvidenceTaskDao_Impl evidenceTaskDao;

   /**
    * Wraps the delegate below in a `RoomOpenHelper` and hands it to the configured factory, so
    * every create, open, drop and validate step for the file goes through that delegate.
    */
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The `1` is the schema version the delegate reports; the two hash strings passed at the end
      // of this call are the identity values `RoomOpenHelper` checks the stored
      // `room_master_table` row against.
      return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         public void createAllTables(SupportSQLiteDatabase db) {
            // Column names, types and `NOT NULL` flags here must match the map in
            // `onValidateSchema` exactly, or every open fails validation; `id` is the only key
            // column and is filled by `AUTOINCREMENT`.
            db.execSQL("CREATE TABLE IF NOT EXISTS `EvidenceTask` (`author` TEXT NOT NULL, `title` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `size` REAL NOT NULL, `taskType` INTEGER NOT NULL, `localPath` TEXT NOT NULL, `md5` TEXT NOT NULL, `encrypted` TEXT NOT NULL, `hash` TEXT NOT NULL, `webMark` TEXT, `uploadKey` TEXT, `isDelete` INTEGER NOT NULL, `ver` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `locationlatitude` REAL, `locationlongitude` REAL, `locationaddress` TEXT, `blockchain_id` TEXT, `blockchain_evId` TEXT, `blockchain_txHash` TEXT, `blockchain_blockHeight` TEXT, `blockchain_createtime` TEXT, `blockchain_certUrl` TEXT, `blockchain_accessCode` TEXT, `blockchain_hash` TEXT, `blockchain_updatetime` INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Fixed key 42 with `INSERT OR REPLACE` keeps exactly one identity row, and its hash
            // is the same string passed to `RoomOpenHelper` below.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f719f485fcaa28cf158674a13cbde3af')");
         }

         // Drops the table, then tells each registered callback that a destructive migration
         // happened.
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `EvidenceTask`");
            if (AppDatabase_Impl.this.mCallbacks != null) {
               // The size is read once, so callbacks added while the loop runs are not visited.
               int _size = AppDatabase_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((Callback)AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
               }
            }

         }

         // Tables already exist at this point; this step only notifies callbacks.
         public void onCreate(SupportSQLiteDatabase db) {
            if (AppDatabase_Impl.this.mCallbacks != null) {
               int _size = AppDatabase_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((Callback)AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
               }
            }

         }

         public void onOpen(SupportSQLiteDatabase db) {
            // Stores the open database before starting the invalidation tracker and running
            // callbacks, so both see the live connection.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (AppDatabase_Impl.this.mCallbacks != null) {
               int _size = AppDatabase_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((Callback)AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
               }
            }

         }

         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Runs before any migration; it drops FTS sync triggers only.
            DBUtil.dropFtsSyncTriggers(db);
         }

         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         // Builds the expected `TableInfo`, reads the real one with `TableInfo.read`, and reports
         // failure with both printed when they differ.
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Capacity 26 is the number of columns put below.
            HashMap<String, TableInfo.Column> _columnsEvidenceTask = new HashMap<String, TableInfo.Column>(26);
            // The arguments are name, SQL type, not-null flag, primary-key position (0 means not
            // part of the key), default value (none) and the origin flag.
            _columnsEvidenceTask.put("author", new TableInfo.Column("author", "TEXT", true, 0, (String)null, 1));
            _columnsEvidenceTask.put("title", new TableInfo.Column("title", "TEXT", true, 0, (String)null, 1));
            _columnsEvidenceTask.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, (String)null, 1));
            _columnsEvidenceTask.put("size", new TableInfo.Column("size", "REAL", true, 0, (String)null, 1));
            _columnsEvidenceTask.put("taskType", new TableInfo.Column("taskType", "INTEGER", true, 0, (String)null, 1));
            _columnsEvidenceTask.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, (String)null, 1));
            _columnsEvidenceTask.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, (String)null, 1));
            _columnsEvidenceTask.put("encrypted", new TableInfo.Column("encrypted", "TEXT", true, 0, (String)null, 1));
            _columnsEvidenceTask.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, (String)null, 1));
            _columnsEvidenceTask.put("webMark", new TableInfo.Column("webMark", "TEXT", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("uploadKey", new TableInfo.Column("uploadKey", "TEXT", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, (String)null, 1));
            _columnsEvidenceTask.put("ver", new TableInfo.Column("ver", "INTEGER", true, 0, (String)null, 1));
            // Position 1 marks `id` as the first and only key column, matching `PRIMARY KEY` in
            // the `CREATE` statement.
            _columnsEvidenceTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            _columnsEvidenceTask.put("locationlatitude", new TableInfo.Column("locationlatitude", "REAL", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("locationlongitude", new TableInfo.Column("locationlongitude", "REAL", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("locationaddress", new TableInfo.Column("locationaddress", "TEXT", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("blockchain_id", new TableInfo.Column("blockchain_id", "TEXT", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("blockchain_evId", new TableInfo.Column("blockchain_evId", "TEXT", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("blockchain_txHash", new TableInfo.Column("blockchain_txHash", "TEXT", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("blockchain_blockHeight", new TableInfo.Column("blockchain_blockHeight", "TEXT", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("blockchain_createtime", new TableInfo.Column("blockchain_createtime", "TEXT", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("blockchain_certUrl", new TableInfo.Column("blockchain_certUrl", "TEXT", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("blockchain_accessCode", new TableInfo.Column("blockchain_accessCode", "TEXT", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("blockchain_hash", new TableInfo.Column("blockchain_hash", "TEXT", false, 0, (String)null, 1));
            _columnsEvidenceTask.put("blockchain_updatetime", new TableInfo.Column("blockchain_updatetime", "INTEGER", false, 0, (String)null, 1));
            // Both sets are empty because the table declares no foreign keys or indices; `equals`
            // compares them too, so adding an index to the table also requires adding it here.
            HashSet<TableInfo.ForeignKey> _foreignKeysEvidenceTask = new HashSet<TableInfo.ForeignKey>(0);
            HashSet<TableInfo.Index> _indicesEvidenceTask = new HashSet<TableInfo.Index>(0);
            TableInfo _infoEvidenceTask = new TableInfo("EvidenceTask", _columnsEvidenceTask, _foreignKeysEvidenceTask, _indicesEvidenceTask);
            TableInfo _existingEvidenceTask = TableInfo.read(db, "EvidenceTask");
            // A table missing from the file is also reported as a mismatch here.
            if (!_infoEvidenceTask.equals(_existingEvidenceTask)) {
               return new RoomOpenHelper.ValidationResult(false, "EvidenceTask(com.evtevan.evidence.database.entity.EvidenceTask).\n Expected:\n" + _infoEvidenceTask + "\n Found:\n" + _existingEvidenceTask);
            }

            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "f719f485fcaa28cf158674a13cbde3af", "e2e33e300cfb6341988ebbe1ee770354")).build());
   }

   /**
    * No shadow tables or views; change notifications are tracked for `EvidenceTask` alone.
    */
   public InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"EvidenceTask"});
   }

   public void clearAllTables() {
      // Throws if called on the main thread, because the delete and `VACUUM` block.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         // With a single statement, the transaction mainly lets the `finally` block below end it
         // cleanly on failure.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `EvidenceTask`");
         super.setTransactionSuccessful();
      } finally {
         // Without `setTransactionSuccessful`, for example when the delete throws, ending the
         // transaction rolls the delete back.
         super.endTransaction();
         // A full WAL checkpoint writes the deletions into the main file before `VACUUM` shrinks
         // it; the cursor is closed at once because no rows are read.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite refuses `VACUUM` inside a transaction, so it is skipped while an outer
         // transaction is still open.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }

   /**
    * Returns an empty list because no automatic migrations are declared.
    */
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return new ArrayList<Migration>();
   }

   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<Class<? extends AutoMigrationSpec>>();
   }

   /**
    * Maps the DAO to an empty list, meaning it needs no type converters.
    */
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
      _typeConvertersMap.put(EvidenceTaskDao.class, Collections.<Class<?>>emptyList());
      return _typeConvertersMap;
   }

   /**
    * Double-checked locking: the unlocked read serves the common case, and the lock is taken only
    * while the field is still null.
    */
   public EvidenceTaskDao getEvidenceDao() {
      if (this.evidenceTaskDao != null) {
         return this.evidenceTaskDao;
      } else {
         synchronized(this) {
            // Rechecked under the lock so two threads racing past the first check build only one
            // DAO.
            if (this.evidenceTaskDao == null) {
               this.evidenceTaskDao = new EvidenceTaskDao_Impl(this);
            }

            return this.evidenceTaskDao;
         }
      }
   }
}
