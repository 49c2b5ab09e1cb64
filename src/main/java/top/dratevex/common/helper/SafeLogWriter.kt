/*
 * Collects log entries in a bounded in-memory queue and appends them to a file named after the
 * current date under the cache path, using a background daemon thread. writeLog builds each entry
 * and offers it to the queue without blocking. When the day's file does not yet exist, it puts a
 * JSON header with app and device details in front of the entry. The drainer thread polls the
 * queue, drains everything waiting into one batch and passes it to writeBatch. writeBatch rotates
 * the file once it grows past 5 MB, then appends the batch. flushPendingLogs lets a caller drain
 * and write the queue on its own thread.
 */
package top.dratevex.common.helper

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import org.json.JSONObject
import top.dratevex.common.utils.DateTimeUtils
import top.dratevex.common.utils.PathUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.locks.LockSupport

/**
 * 日志安全写入：异步写入（单线程消费队列）+ 简单日志轮转（按大小）
 *
 * - [writeLog] 只做拼装和入队，不阻塞调用线程。
 * - 后台消费线程批量写文件，把 FileIO 的开销放到工作线程上。
 */
object SafeLogWriter {

    /**
     * Volatile, so a change made on one thread is visible to other threads.
     */
    @JvmField
    @Volatile
    var enabled: Boolean = true

    /** 待写入的日志条目，容量 1000，防止内存无限膨胀。
     *  由 [writerThread] 从这里消费。 */
    @JvmField
    val logQueue = LinkedBlockingQueue<String>(1000)

    /**
     * 后台消费线程，专责从 logQueue 批量取出日志写文件。
     * 数据源是 logQueue —— 唯一一份文件缓冲区。
     */
    @JvmField
    val writerThread = Thread(LogQueueDrainer(), "SafeLogWriter-Thread").apply {
        // A daemon thread does not keep the process from exiting.
        isDaemon = true
        // The thread starts in the object initializer, so the consumer runs from the first access
        // to SafeLogWriter.
        start()
    }

    /**
     * 把 logQueue 里已入队但尚未落盘的日志一次性 drain 出来写文件。
     */
    @JvmStatic
    fun flushPendingLogs() {
        val list = ArrayList<String>()
        // drainTo removes each entry it moves, so an entry taken here is never also written by the
        // drainer thread.
        logQueue.drainTo(list)
        if (list.isNotEmpty()) {
            writeBatch(list)
        }
    }

    @JvmStatic
    fun writeLog(context: Context?, message: String) {
        val fileName = "${DateTimeUtils.formatNow("yyyy-MM-dd")}.log"
        val filePath = PathUtils.resolvePath(PathUtils.cachePath, fileName)

        // The limit is 102400 characters, not bytes. A 150000-character message keeps its first
        // 102400 characters plus the marker.
        val safeMessage = if (message.length > 100 * 1024) {
            message.take(100 * 1024) + "...(truncated)"
        } else {
            message
        }

        val sb = StringBuilder()

        // 日志文件不存在时，先写入一段设备信息头
        val isNew = context != null && isFileMissing(filePath)

        // isNew can be true only when context is non-null, which is why the later context!! does
        // not throw.
        if (isNew) {
            val sbx = JSONObject().apply {
                val packageManager = context!!.packageManager
                put("appName", try {
                    // Any exception sets appName to null. org.json then leaves the key out of the
                    // header.
                    packageManager.getPackageInfo(context.packageName, 0).applicationInfo?.let { info ->
                        context.resources.getString(info.labelRes)
                    }
                } catch (e: Exception) {
                    log(e)
                    null
                })
                put("packageName", context.packageName)
                // From API 28 the version code comes from longVersionCode, and earlier from
                // versionCode. Any failure records "0.0".
                put("version", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    runCatching {
                        context.packageManager.getPackageInfo(context.packageName, 0)
                            .longVersionCode.toString()
                    }.getOrDefault("0.0")
                } else {
                    @Suppress("DEPRECATION")
                    runCatching {
                        context.packageManager.getPackageInfo(context.packageName, 0)
                            .versionCode.toString()
                    }.getOrDefault("0.0")
                })
                // A null name or a failed lookup falls back to "1.0".
                put("versionName", runCatching {
                    context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
                }.getOrElse { e ->
                    log(e)
                    null
                } ?: "1.0")
                put(
                    "api",
                    "${Build.VERSION.RELEASE}(API  ${Build.VERSION.SDK_INT})"
                )
                // The first supported ABI is the device's preferred one.
                put("abi", Build.SUPPORTED_ABIS[0])
                put("64Bit", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Process.is64Bit()
                } else {
                    // Below API 26 the bitness is inferred from os.arch containing "64".
                    System.getProperty("os.arch")?.contains("64") == true
                })
                // The brand is appended only when it differs, case-sensitively, from the
                // manufacturer. Manufacturer "acme", brand "nova" and model "X1" give "AcmeNova X1
                // ".
                put("device", Build.MANUFACTURER.run {
                    this[0].uppercaseChar() + substring(1)
                } + Build.BRAND.run {
                    if (this != (Build.MANUFACTURER)) {
                        this[0].uppercaseChar() + substring(1)
                    } else ""
                } + " " + Build.MODEL + " ")
                // Reads ro.build.characteristics through the hidden SystemProperties.get(key,
                // default). If reflection fails, the fallback "1" gives false.
                put("isTablet", runCatching {
                    val c = Class.forName("android.os.SystemProperties")
                    val get = c.getMethod("get", String::class.java, String::class.java)
                    get.invoke(c, "ro.build.characteristics", "unknown") as String
                }.getOrElse { e ->
                    log(e)
                    "1"
                }.contains("tablet"))
                put("fingerprint", Build.FINGERPRINT)
                put("other", JSONObject().apply {
                    put("brand", Build.BRAND)         //品牌
                    put("model", Build.MODEL)        //型号
                    put("display", Build.DISPLAY)     //显示
                    put("device", Build.DEVICE)      //设备
                    put("product", Build.PRODUCT)     //产品
                    put("hardware", Build.HARDWARE)    //硬件
                    put("id", Build.ID)
                    put("tags", Build.TAGS)
                    put("type", Build.TYPE)
                    put("user", Build.USER)
                    put("codeName", Build.VERSION.CODENAME)//额外
                    put("release", Build.VERSION.RELEASE)//额外
                    put("api", Build.VERSION.SDK_INT)//额外
                })
            }
            // A blank line separates the header from the first entry.
            sb.appendLine(sbx.toString()).appendLine()
        }

        sb.appendLine(DateTimeUtils.formatNow("yyyy-MM-dd HH:mm:ss"))
        // Each entry is a timestamp line, the message and a blank line.
        sb.appendLine(safeMessage).appendLine()

        val logText = sb.toString()
        // offer returns false once 1000 entries are waiting. The drop marker is itself lost if the
        // queue is still full.
        if (!logQueue.offer(logText)) {
            // 队列满时尝试写入一条丢弃标记
            logQueue.offer("[LOG DROPPED at ${DateTimeUtils.formatNow("yyyy-MM-dd HH:mm:ss")}]\n")
        }
    }

    /**
     * 后台单线程消费 [logQueue]：队列非空时连续批量写入，
     * 队列空时用 [LockSupport.parkNanos] 等待 100ms 后再检查。
     */
    private class LogQueueDrainer : Runnable {
        /** 队列为空时的等待时长 */
        private val PARK_TIMEOUT_NANOS = 100_000_000L // 100ms

        override fun run() {
            // The loop never ends, so the thread lives as long as the process.
            while (true) {
                val first = logQueue.poll()
                if (first != null) {
                    // The capacity uses a snapshot of the queue size. The list still grows if more
                    // entries arrive before drainTo.
                    val batch = ArrayList<String>(maxOf(1, logQueue.size + 1))
                    batch.add(first)
                    logQueue.drainTo(batch)
                    // 一次取出当前所有日志批量写入，只开关一次文件
                    try {
                        // If writing fails, the whole batch is discarded.
                        writeBatch(batch)
                    } catch (e: Exception) {
                        // 本批写入失败则丢弃，线程继续消费后续日志
                    }
                } else {
                    // 队列空，等待 100ms 后再检查
                    LockSupport.parkNanos(PARK_TIMEOUT_NANOS)
                }
            }
        }
    }

    /**
     * 把一批日志字符串追加写入文件，只开关一次 BufferedWriter。
     * 文件超过 5MB 时先做轮转。
     */
    @JvmStatic
    fun writeBatch(batch: ArrayList<String>) {
        if (batch.isEmpty()) return

        val fileName = "${DateTimeUtils.formatNow("yyyy-MM-dd")}.log"
        val filePath = PathUtils.resolvePath(PathUtils.cachePath, fileName)

        val logFile = File(filePath)
        // The limit is 5242880 bytes. It is checked before appending, so the file can exceed it by
        // one batch.
        if (logFile.exists() && logFile.length() > 5 * 1024 * 1024) {
            // 日志超过 5MB，从 .log.5 开始向下轮转
            logFile.parentFile?.let { dir ->
                for (i in 5 downTo 1) {
                    val old = File(dir, "$fileName.$i")
                    if (old.exists()) {
                        if (i == 5) old.delete() else old.renameTo(File(dir, "$fileName.${i + 1}"))
                    }
                }
                // The current file becomes .1. The delete removes it if the rename did not move
                // it.
                logFile.renameTo(File(dir, fileName.plus(".1")))
                logFile.deleteRecursively()
            }
        }

        // Creates the cache directory before the first write.
        logFile.parentFile?.let { if (!it.exists()) it.mkdirs() }
        // Opens in append mode. use closes the writer even when an exception propagates to the
        // caller.
        BufferedWriter(FileWriter(logFile, true)).use { writer ->
            for (entry in batch) writer.append(entry)
        }
    }
}
