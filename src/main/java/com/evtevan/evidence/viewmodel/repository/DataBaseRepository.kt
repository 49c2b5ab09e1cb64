/*
 * Builds the Room AppDatabase on first use, opening it through a SQLCipher SupportFactory so
 * encrypted_database.db is stored encrypted, and caches it in AppDatabase.instance.
 */
package com.evtevan.evidence.viewmodel.repository

import androidx.room.Room
import com.evtevan.evidence.AppImpl
import com.evtevan.evidence.database.AppDatabase
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

object DataBaseRepository {
    fun getDatabase(): AppDatabase {
        val context = AppImpl.getAppContext()
        var db = AppDatabase.instance
        // Later calls return the cached instance and skip key and builder setup.
        if (db == null) {
            val password = "DATABASE_PASSPHRASE_PLACEHOLDER".toCharArray()
            // Turns the char array into the byte key SupportFactory takes.
            val passphrase = SQLiteDatabase.getBytes(password)
            val factory = SupportFactory(passphrase) // 创建 SQLCipher 加密工厂
            // 创建数据库并使用加密
            val dbBuilder = Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "encrypted_database.db"
            )
                .openHelperFactory(factory) // 使用加密工厂
                .build()
            db = dbBuilder
            AppDatabase.instance = db
        }
        return db
    }
}
