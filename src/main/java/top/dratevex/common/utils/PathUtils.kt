/*
 * Keeps three mutable, process-wide path settings that start as null. Its helpers resolve
 * canonical paths, make random file names under baseDir, create a .nomedia directory, and report
 * storage totals and recursive folder size. baseDir must be assigned before createUniquePath is
 * called. storagePath chooses the volume getStorageSpace reads.
 */
package top.dratevex.common.utils

import android.os.Environment
import android.os.StatFs
import java.io.File
import java.io.IOException

object PathUtils {

    var storagePath: String? = null
    var cachePath: String? = null
    var baseDir: String? = null

    /**
     * 创建无媒体目录
     *
     * @param path 创建的目录
     */
    fun createNoMediaDir(path: File) {
        if (!path.exists()) {
            path.mkdirs()
        }
        // A .nomedia file tells the Android media scanner to skip this directory.
        val noMediaFile = File(path, ".nomedia")
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun createUniquePath(ext: String): String {
        // If baseDir is null or empty, resolvePath returns an empty string.
        var path = resolvePath(baseDir, CommonUtils.generateRandomString(16) + "." + ext)
        if (path == null) {
            path = resolvePath(baseDir, CommonUtils.generateRandomString(16))
        }
        return path
    }


    fun getCanonicalPathSafe(file: File?): String {
        return if (file == null) "" else try {
            file.canonicalPath
        } catch (e: IOException) {
            ""
        }
    }

    fun resolvePath(subDir: String?, fileName: String?): String {
        // Returns "" for a null or empty argument, and also when canonicalisation fails.
        if (subDir.isNullOrEmpty() || fileName.isNullOrEmpty()) return ""
        return getCanonicalPathSafe(File(subDir, fileName))
    }

    /**
     * 获取磁盘内存空间大小
     *
     * @return  pair(总共，可用)
     */
    fun getStorageSpace(): Pair<Double, Double> {
        val path = storagePath ?: Environment.getDataDirectory().absolutePath
        val stat = StatFs(path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        val availableBlocks = stat.availableBlocksLong
        val size = 1024.0 * 1024.0 * 1024.0
        // Converts bytes to GiB. For example, 4096-byte blocks × 2,621,440 blocks = 10,737,418,240
        // bytes, and dividing by 1,073,741,824 gives 10.0.
        val totalSize = blockSize * totalBlocks / size
        val availableSize = blockSize * availableBlocks / size
        return Pair(totalSize, availableSize)
    }

    // 计算文件夹大小
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        val listFiles = file.listFiles()
        // listFiles gives null for a regular file or an unreadable directory, so such a path
        // counts as 0.
        if (!listFiles.isNullOrEmpty()) {
            listFiles.forEach {
                size += if (it.isDirectory) {
                    getFolderSize(it)
                } else {
                    it.length()
                }
            }
        }
        return size
    }

}
