/*
 * Adds up the sizes of three cache folders in megabytes and returns the total as a string. A
 * folder whose path is null is skipped.
 */
package com.evtevan.evidence.manager

import android.content.Context
import com.evtevan.evidence.utils.FileUtils
import top.dratevex.common.utils.PathUtils
import java.io.File
import java.util.Locale

object CacheManager {

    fun formatCacheSize(context: Context): String {
        // Sizes are added up in megabytes
        var formatSize = 0.0F
        PathUtils.baseDir?.apply {
            // Dividing by 1000 twice gives decimal megabytes, so a folder of 2,500,000 bytes adds
            // 2.5.
            formatSize += PathUtils.getFolderSize(File(this)) / 1000F / 1000F
        }
        FileUtils.cacheDir?.apply {
            formatSize += PathUtils.getFolderSize(File(this)) / 1000F / 1000F
        }
        formatSize += PathUtils.getFolderSize(File(context.cacheDir, "image_manager_disk_cache")) / 1000F / 1000F
        // The total is rounded to two decimals in the default locale, so 2.5 prints as "2.50M".
        return String.format(Locale.getDefault(), "%.2fM", formatSize)
    }

}
