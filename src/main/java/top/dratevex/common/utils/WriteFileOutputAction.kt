/*
 * Copies a FileInputStream into a given OutputStream and closes neither, so the caller owns both
 * streams.
 */
package top.dratevex.common.utils

import java.io.FileInputStream
import java.io.OutputStream

private class WriteFileOutputAction(private val input: FileInputStream) : (OutputStream) -> Unit {

    override fun invoke(output: OutputStream) {
        input.copyTo(output)
    }
}
