/*
 * Joins video segment files end to end with FFmpeg's concat demuxer, adds each audio file as an
 * extra track, and copies all streams without re-encoding into outfile. mux writes a temporary
 * list file and runs FFmpegKit synchronously. It then deletes the list and returns whether ffmpeg
 * reported success.
 */
package com.evtevan.core.helper.screen

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import top.dratevex.common.utils.FileUtils
import top.dratevex.common.utils.PathUtils

class ScreenRecordingMuxer(
    format: Int,
    private val outfile: String,
    private val videoInputs: List<String>,
    private val audioInputs: List<String>
) {
    private val segmentFiles = mutableListOf<String>()
    private val trackIndices = mutableMapOf<String, Int>()
    private val audioTrackIndices = mutableMapOf<Int, Int>()

    fun mux(): Boolean {
        // With no segments there is nothing to concat, so ffmpeg is not run.
        if (videoInputs.isEmpty()) return false

        val commands = mutableListOf<String>()
        // concat 列表文件
        val listFile = PathUtils.createUniquePath("txt").apply { FileUtils.writeFile(videoInputs.joinToString("\n") { "file '$it'" }, this) }
        // -safe 0 lets the list hold absolute paths; this concatenated video is input 0.
        commands.addAll(arrayOf("-f", "concat", "-safe", "0", "-i", listFile))

        // 添加音频输入
        audioInputs.forEach { audio -> commands.addAll(listOf("-i", audio)) }

        // 复制编码
        commands.addAll(listOf("-c", "copy"))

        // 添加视频轨道
        commands += listOf("-map", "0:v:0")

        // 添加所有音频轨道
        audioInputs.indices.forEach { index ->
            commands += listOf("-map", "${index + 1}:a:0")
        }

        // 输出设置
        commands.addAll(listOf("-movflags", "+faststart"))

        // 输出文件
        commands.add(outfile)
        // Passed as separate arguments, so paths containing spaces stay whole.
        val result = FFmpegKit.executeWithArguments(commands.toTypedArray())

        // 清理临时文件
        FileUtils.deletePath(listFile)
        return ReturnCode.isSuccess(result.returnCode)
    }

    companion object
}
