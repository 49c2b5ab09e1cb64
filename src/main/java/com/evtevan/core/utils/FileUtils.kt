/*
 * Builds timestamped file paths under baseDir and moves or deletes files through the common
 * library's FileUtils.
 */
package com.evtevan.core.utils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import top.dratevex.common.utils.PathUtils

object FileUtils {

    var tempDir: String? = null
    var baseDir: String? = null

    // 根据输入的格式进行生成文件名
    fun newFilePath(ext: String): String {
        // Names have one-second resolution, so two calls within the same second give the same
        // path.
        val fileName = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(
            Calendar.getInstance().time
        )
        // If the name with its extension cannot be resolved, the bare timestamp is tried.
        return (PathUtils.resolvePath(
            baseDir,
            "$fileName.$ext"
        ) ?: PathUtils.resolvePath(baseDir, fileName))
    }

    /**
     * The source is deleted only after a successful copy, and false leaves it in place.
     */
    fun moveFile(src: String, target: String): Boolean {
        return if (top.dratevex.common.utils.FileUtils.copyFile(src, target)) {
            top.dratevex.common.utils.FileUtils.deletePath(src)
            true
        } else {
            false
        }
    }

    fun deleteFile(fileName: String?) {
        fileName?.run {
            top.dratevex.common.utils.FileUtils.deleteFile(File(fileName))
        }
    }


}
