/*
 * Stateless file helpers for copying from assets, between paths and into a MediaStore collection,
 * plus deleting, renaming, and reading or writing UTF-8 text. Each method opens and closes its own
 * streams, so no state is shared between calls. copyFile logs and returns false on failure and
 * readFileText returns null, while copyAsset, writeFile and copyFileToStore let their exceptions
 * reach the caller.
 */
package top.dratevex.common.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import top.dratevex.common.helper.log

object FileUtils {

    /**
     * FileOutputStream replaces any existing file at destPath, and both streams close even if the
     * copy throws.
     */
    fun copyAsset(am: AssetManager, assetName: String, destPath: String) {
        am.open(assetName).use { indata ->
            FileOutputStream(File(destPath)).use { out ->
                indata.copyTo(out)
            }
        }
    }

    fun copyFile(
        src: String,
        dst: String,
    ): Boolean {
        return try {
            // copyTo does not overwrite, so an existing dst throws and the method returns false;
            // missing parent directories of dst are created.
            File(src).copyTo(target = File(dst))
            true
        } catch (e: Exception) {
            log(e)
            false
        }
    }

    fun deleteFile(file: File?) {
        if (file != null) file.deleteRecursively()
    }

    fun deletePath(s: String?) {
        if (s != null) deleteFile(File(s))
    }

    // On failure the text read so far is returned untrimmed
    fun readStream(stream: InputStream): String {
        val str = StringBuffer()
        var read: BufferedReader? = null
        var reader: InputStreamReader? = null
        try {
            reader = InputStreamReader(stream, "UTF-8")
            read = BufferedReader(reader)
            var line: String?
            while (read.readLine().also { line = it } != null) {
                // readLine drops each line terminator and a \n is appended instead, so \r\n input
                // comes back with \n endings.
                str.append(line)
                str.append("\n")
            }
            reader.close()
            read.close()
            // The predicate it <= ' ' strips leading and trailing spaces and control characters,
            // including the final appended \n.
            return str.toString().trim { it <= ' ' }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // These closes also run on the exception path, where the earlier closes were skipped;
            // the caller's stream is closed too.
            try {
                read?.close()
                reader?.close()
                stream.close()
            } catch (e: IOException) {
                log(e)
            }
        }
        return str.toString()
    }

    fun readFileText(file: File): String? {
        return try {
            if (file.exists()) {
                file.readText(charset = Charsets.UTF_8)
            } else {
                null
            }
        } catch (e: java.lang.Exception) {
            null
        }

    }

    /**
     * Copies the file at path into a MediaStore collection as displayName, under relativePath
     * (Android 10 and later). Throws when the entry cannot be made.
     */
    fun copyFileToStore(resolver: ContentResolver, collectionUri: Uri, relativePath: String, displayName: String, path: String) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        }
        val uri = resolver.insert(collectionUri, values) ?: throw IOException("insert into $collectionUri failed")
        // If openOutputStream returns null, nothing is copied and no error is raised.
        resolver.openOutputStream(uri)?.use { out -> File(path).inputStream().use { it.copyTo(out) } }
    }

    fun renameFile(oldFile: String, newFile: String) {
        val old = File(oldFile)
        val new = File(newFile)
        // An existing target is deleted first so renameTo can take its name; neither boolean
        // result is checked.
        if (new.exists()) {
            new.delete()
        }
        old.renameTo(new)
    }

    fun writeFile(
        text: String,
        path: String?,
    ) {
        // A null path writes nothing; otherwise outputStream truncates any existing file before
        // the UTF-8 bytes are written.
        path?.let {
            val f = File(it)
            f.outputStream().use {
                val byte = text.toByteArray(Charsets.UTF_8)
                it.write(byte)
            }
        }
    }
}
