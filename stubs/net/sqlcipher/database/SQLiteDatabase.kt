// Stands in for SQLCipher's SQLiteDatabase (net.zetetic android-database-sqlcipher, native): only the passphrase helper.
package net.sqlcipher.database

import java.nio.CharBuffer

class SQLiteDatabase private constructor() {
    companion object {
        /** The passphrase as UTF-8 bytes, as SQLCipher encodes it. */
        @JvmStatic
        fun getBytes(data: CharArray): ByteArray {
            val buffer = Charsets.UTF_8.encode(CharBuffer.wrap(data))
            return ByteArray(buffer.remaining()).also { buffer.get(it) }
        }
    }
}
