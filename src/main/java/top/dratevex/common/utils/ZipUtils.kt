/*
 * Packs files and directory trees into a zip archive and reports progress as bytes are written.
 * zipFile writes into a sibling .tmp file and walks the listed paths in order. A plain file
 * becomes a top-level entry named by its file name. A directory goes through addFileToZip, which
 * recurses and names each entry by its path relative to that directory. Both routes share one
 * 4096-byte buffer and add their byte counts to a running total, which is passed to the callback
 * with the precomputed total size at most once every 400 ms. Only after both streams close is the
 * temp file renamed to the target.
 */
package top.dratevex.common.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import top.dratevex.common.helper.fileExists
import top.dratevex.common.helper.log

object ZipUtils {

    /**
     * 递归写入目录中的文件，条目名为相对 baseDir 的路径；callback 收到每次写入的字节数
     */
    fun addFileToZip(
            baseDir: File,
            file: File,
            exceptNames: ArrayList<String>,
            zos: ZipOutputStream,
            buffer: ByteArray,
            callback: (Long) -> Unit
    ) {
        if (file.isDirectory) {
            // If listFiles returns null, this directory is skipped silently and no error is
            // raised.
            for (childFile in file.listFiles() ?: return) {
                addFileToZip(baseDir, childFile, exceptNames, zos, buffer, callback)
            }
        } else {
            // This matches only the simple file name, so any file with that name at any depth is
            // skipped, while directories are never filtered.
            if (exceptNames.contains(file.name)) {
                return
            }

            // For example, with baseDir /data/src and file /data/src/img/a.png, the entry name is
            // "img/a.png", so the base directory's own name is not part of the entry.
            val fileName = file.absolutePath.substring(baseDir.absolutePath.length + 1)
            val ze = ZipEntry(fileName)
            // putNextEntry closes any previously open entry, so no explicit closeEntry call is
            // needed between files.
            zos.putNextEntry(ze)
            FileInputStream(file).use { fis ->
                var count: Int
                while (fis.read(buffer).also { count = it } > 0) {
                    zos.write(buffer, 0, count)
                    callback(count.toLong())
                }
            }
        }
    }

    /**
     * 先压缩到 .tmp 临时文件，完成后再重命名为目标文件；目标文件已存在时直接返回
     */
    fun zipFile(zipPath: String, fileList: List<String>, callback: ((Long, Long) -> Unit)? = null) {
        // An existing target counts as done, and its contents are not checked.
        if (fileExists(zipPath)) {
            return
        }

        val totalSize: Long = if (callback == null) {
            0
        } else {
            // The total is computed only when someone listens for progress. It sums the lengths of
            // all regular files under each path.
            fileList.sumOf { path -> File(path).walkTopDown().filter { it.isFile }.sumOf { it.length() } }

        }

        val zipFileTmp = "$zipPath.tmp"
        // This clears any temp file left behind by an earlier failed run.
        FileUtils.deletePath(zipFileTmp)
        var postCurrent = 0L
        var prevTime = System.currentTimeMillis()

        try {
            FileOutputStream(File(zipFileTmp)).use { fos ->
                ZipOutputStream(fos).use { zos ->
                    val buffer = ByteArray(4096)

                    var count: Int
                    // This list stays empty, so nothing inside directories is excluded here.
                    val exceptNames = ArrayList<String>()
                    for (srcFileName in fileList) {
                        if (!fileExists(srcFileName)) {
                            continue
                        }

                        val srcFile = File(srcFileName)
                        if (srcFile.isDirectory) {
                            addFileToZip(srcFile, srcFile, exceptNames, zos, buffer) {
                                postCurrent += it

                                val ts = System.currentTimeMillis()
                                if (ts - prevTime >= 400) {
                                    callback?.invoke(postCurrent, totalSize)
                                    prevTime = ts
                                }
                            }
                            continue
                        }
                        // Two listed files with the same name make a duplicate entry name, which
                        // ZipOutputStream rejects with an exception that is caught below.
                        val ze = ZipEntry(srcFile.name)
                        zos.putNextEntry(ze)
                        FileInputStream(srcFile).use { fis ->
                            while (fis.read(buffer).also { count = it } > 0) {
                                zos.write(buffer, 0, count)
                                postCurrent += count

                                val ts = System.currentTimeMillis()
                                if (ts - prevTime >= 400) {
                                    callback?.invoke(postCurrent, totalSize)
                                    prevTime = ts
                                }
                            }
                        }
                    }
                }
            }

            // This runs only after both use blocks have closed the streams, so the archive is
            // fully written before it is renamed.
            FileUtils.renameFile(zipFileTmp, zipPath)
        } catch (e: Exception) {
            // The failure is logged and swallowed, so the caller sees only that no target file
            // appears.
            log(e)
            FileUtils.deletePath(zipFileTmp)
        }
    }

}
