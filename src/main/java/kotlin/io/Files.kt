package kotlin.io

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Recursively copies this file or directory to [target], overwriting existing files. If this is a simple file, then it's copied to
 * [target] file, ignoring the directory structure.
 */
@Suppress("NOTHING_TO_INLINE")
@Throws(FileNotFoundException::class, FileSystemException::class)
inline fun File.OooO00o(target: File) {
    // Overwrites existing files at target; any copy error is thrown, because no error handler is
    // passed.
    copyRecursively(target, overwrite = true)
}

/**
 * Deletes this file with all its children.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun File.OooO0O0() {
    // The Boolean result is dropped, so callers cannot tell whether every child was removed.
    deleteRecursively()
}

/** Creates a new empty file or overwrites the contents of the existing file. */
@Suppress("NOTHING_TO_INLINE")
@Throws(IOException::class)
inline fun File.OooO0OO() = writeText("")
