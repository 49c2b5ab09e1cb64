package com.evtevan.evidence.utils

import top.dratevex.common.utils.PathUtils

/**
 * The app's own directories, set by Configuration.init under the channel's external files dir.
 */
object FileUtils {

    var imageDir: String? = null
    var cacheDir: String? = null
    var pdfDir: String? = null
    var tempDir: String? = null

    fun getPdfPath(hash: String) = PathUtils.resolvePath(pdfDir, "$hash.pdf")

    fun getCachePath(name: String) = PathUtils.resolvePath(cacheDir, name)

    fun getFileNameWithoutExtension(name: String) = name.substringBeforeLast('.')
}
