/*
 * Narrows a directory listing to .log files. Tag 0 also drops names containing "upload", and any
 * other tag keeps them.
 */
package com.evtevan.evidence.ui.activity

import java.io.File
import java.io.FilenameFilter

class LogFileFilter(private val tag: Int) : FilenameFilter {

    override fun accept(dir: File, name: String): Boolean {
        return when (tag) {
            // Log files except the upload ones
            0 -> {
                !name.contains("upload") && name.endsWith(".log")
            }
            else -> {
                name.endsWith(".log")
            }
        }
    }

}
