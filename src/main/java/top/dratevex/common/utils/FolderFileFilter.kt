/*
 * Tests a File and accepts it only when it is a regular file.
 */
package top.dratevex.common.utils

import java.io.File

private object FolderFileFilter : (File) -> Boolean {
    override fun invoke(file: File): Boolean = file.isFile
}
