// Stands in for FFmpegKit (com.arthenica.ffmpegkit, native FFmpeg): runs the system's ffmpeg binary with the same arguments.
package com.arthenica.ffmpegkit

import java.io.IOException

object FFmpegKit {
    private const val FFMPEG = "/usr/bin/ffmpeg"

    @JvmStatic
    fun execute(command: String): FFmpegSession = executeWithArguments(FFmpegKitConfig.parseArguments(command))

    /** Runs synchronously; -nostdin keeps ffmpeg from waiting on a prompt, as the library never reads a console. */
    @JvmStatic
    fun executeWithArguments(arguments: Array<String>): FFmpegSession {
        val process = try {
            ProcessBuilder(listOf(FFMPEG, "-nostdin") + arguments).redirectErrorStream(true).start()
        } catch (e: IOException) {
            return FFmpegSession(null, e.toString())
        }
        val output = process.inputStream.bufferedReader().use { it.readText() }
        return FFmpegSession(ReturnCode(process.waitFor()), output)
    }
}
