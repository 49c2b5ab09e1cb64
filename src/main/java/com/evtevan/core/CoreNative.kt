/*
 * Singleton bridge to the native library "evtevan", exposing encoding, decoding, SM3 and MD5
 * hashing and file compression. sm3Hash and zipFileList call loadLibrary themselves, while the
 * external functions called directly need it to have run first. zipFileList writes to a temporary
 * file and keeps it only on success.
 */
package com.evtevan.core

import androidx.annotation.Keep

import java.util.concurrent.atomic.AtomicBoolean

import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.isFileMissing
import top.dratevex.common.helper.log
import top.dratevex.common.utils.FileUtils

@Keep
object CoreNative {
    private val IS_SO_LOADED = AtomicBoolean()

    /**
     * Synchronized so concurrent callers cannot both load the library.
     */
    @Synchronized
    fun loadLibrary() {
        // The flag is set only after a successful load, so a failed load is tried again on the
        // next call.
        if (IS_SO_LOADED.get().not())
            runCatching {
                System.loadLibrary("evtevan")
                IS_SO_LOADED.set(true)
            }.onFailure {
                // The original failure is kept as the cause.
                throw RuntimeException("Load libNative.so failed, please check it exists in apk file.", it)
            }
    }

    external fun decoding(path: String, content: String): String

    external fun encoding(path: String, content: String): String

    /**
     * Each hash byte becomes two lowercase hex digits, with -1 becoming "ff", and null is returned
     * when the native hash is null.
     */
    fun sm3Hash(filePath: String): String? {
        loadLibrary()
        val hashBytes = calculateSm3Hash(filePath) ?: return null
        val sb = StringBuilder()
        for (b in hashBytes) sb.append(String.format("%02x", b))
        return sb.toString()
    }

    fun zipFileList(paths: List<String>, path: String, forced: Boolean = false): Boolean {
        // Unless forced, an existing output counts as done without checking the inputs.
        if (forced) FileUtils.deletePath(path) else if (fileExists(path)) return true

        // Any missing input fails before the library is loaded.
        val missingFile = paths.stream().filter { isFileMissing(it) }.count()
        if (missingFile > 0)
            return false

        loadLibrary()

        val tmpPath = "${path}.tmp"
        FileUtils.deletePath(tmpPath)
        var ret = false
        try {
            // A native result of 0 means success.
            ret = compressFiles(paths.toTypedArray(), tmpPath) == 0
        } catch (e: Exception) {
            log(e)
        }
        // Renaming only on success keeps a partial archive from ever appearing at path.
        if (ret)
            FileUtils.renameFile(tmpPath, path)
        else
            FileUtils.deletePath(tmpPath)
        return ret
    }

    external fun calculateSm3Hash(path: String): ByteArray?
    external fun calculateMd5Hash(path: String): String?

    external fun compressFiles(paths: Array<String>, path: String): Int

}
