/*
 * Runs as the uncaught-exception handler. It appends the crash time in epoch milliseconds and the
 * stack trace to a log file under PathUtils.cachePath, named after the current second. Write
 * failures are only logged, and the same thread and throwable are then passed on to the earlier
 * default handler.
 */
package com.evtevan.evidence

import top.dratevex.common.helper.log
import top.dratevex.common.utils.DateTimeUtils
import top.dratevex.common.utils.PathUtils
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter

/**
 * 全局异常捕获
 */
class AppCrashHandler : Thread.UncaughtExceptionHandler {
    /**
     * This is read when the object is built, so it holds whatever handler was the default before
     * this one was installed.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        val cachePath = PathUtils.resolvePath(PathUtils.cachePath, "crash-${DateTimeUtils.formatNow("yyyy-MM-dd-HH-mm-ss")}.log")
        val logPath = cachePath ?: PathUtils.resolvePath(PathUtils.cachePath, "${DateTimeUtils.formatNow("yyyy-MM-dd-HH-mm-ss")}.log")
        try {
            logPath.let {
                // FileWriter opens in append mode, so crashes within the same second add to one
                // file.
                PrintWriter(FileWriter(it, true)).use { writer ->
                    writer.println("Crash occurred at: ${System.currentTimeMillis()}")
                    e.printStackTrace(writer)
                    writer.println()
                }
            }
        } catch (ioException: IOException) {
            log(ioException)
        }

        // 调用默认的异常处理器
        defaultHandler?.uncaughtException(t, e)
    }
}
