/*
 * Computes a file's MD5 and SM3 digests at the same time on the IO dispatcher and returns them as
 * an (md5, sm3) pair. MD5 is handled by Md5HashLambda. SM3 is tried natively first and recomputed
 * in Java with Bouncy Castle when that gives nothing. Both tasks run inside coroutineScope, so a
 * failure in either child cancels the other and is rethrown to the caller.
 */
package com.evtevan.core.ui.activity

import android.text.TextUtils
import com.evtevan.core.CoreNative
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.bouncycastle.crypto.digests.SM3Digest
import top.dratevex.common.utils.PathUtils

suspend fun File.preEvidenceHashes(): Pair<String, String> = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    val md5Deferred = async(
        Dispatchers.IO, block = Md5HashLambda(this@preEvidenceHashes, null) as suspend CoroutineScope.() -> String
    )
    val sm3Deferred = async(Dispatchers.IO) {
        if (this@preEvidenceHashes.exists() && this@preEvidenceHashes.isFile) {
            var sm3: String? = null
            try {
                // Any exception from the native call is swallowed, which leaves sm3 null so the
                // Java path below runs.
                sm3 = CoreNative.sm3Hash(PathUtils.getCanonicalPathSafe(this@preEvidenceHashes))
            } catch (e: Exception) {
            }
            // Fall back to hashing the file in Java when the native hash is unavailable
            if (!TextUtils.isEmpty(sm3)) return@async sm3!!
            val digest = SM3Digest()
            // Reads the file in 256 KiB chunks so large files are never held in memory at once.
            val bs = ByteArray(256 * 1024)
            this@preEvidenceHashes.inputStream().use {
                while (true) {
                    val read = it.read(bs)
                    if (read == -1) break
                    digest.update(bs, 0, read)
                }
            }
            // SM3 produces 32 bytes, which print as 64 lowercase hex characters; the %02x format
            // renders negative bytes as unsigned, so each byte takes exactly two characters.
            val hash = ByteArray(32)
            digest.doFinal(hash, 0)
            val str = StringBuilder(64)
            for (i in hash.indices) str.append(String.format("%02x", hash[i]))
            return@async str.toString()
        } else {
            // A missing path or a directory fails the SM3 task, and through coroutineScope the
            // whole call.
            throw IllegalArgumentException("文件不存在或不是有效的文件: ${this@preEvidenceHashes.path}")
        }
    }
    val md5 = md5Deferred.await()
    val sm3 = sm3Deferred.await()
    md5 to sm3
}
