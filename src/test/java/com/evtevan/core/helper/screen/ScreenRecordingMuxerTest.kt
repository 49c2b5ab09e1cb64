/*
 * Checks that ScreenRecordingMuxer plays two one-second video segments one after the other under a
 * two-second audio track in a single MP4. The inputs are made with the ffmpeg helper from
 * CaptureJobsTest in a temp directory, PathUtils.baseDir points there for the mux, and ffprobe
 * then reads back the streams and duration of the result and the test lists the files that are
 * left.
 */
package com.evtevan.core.helper.screen

import com.evtevan.core.CaptureJobsTest.Companion.ffmpeg
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import top.dratevex.common.utils.PathUtils

/** The screen recording's segments and its audio joined into one MP4 by the FFmpegKit stand-in (the system's ffmpeg). */
@RunWith(RobolectricTestRunner::class)
class ScreenRecordingMuxerTest {

    @Test
    fun segmentsFollowEachOtherUnderTheAudio() {
        // Spaces in the directory and segment names mean every path given to the muxer contains
        // one.
        val dir = Files.createTempDirectory("screen rec").toFile()
        val base = PathUtils.baseDir
        // baseDir is global state, so the finally below puts it back even when mux throws.
        PathUtils.baseDir = dir.path
        val segments = listOf("seg 0.mp4", "seg 1.mp4").map { File(dir, it).path }
        segments.forEach { ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-t", "1", "-c:v", "mpeg4", "-y", it) }
        val audio = File(dir, "screen.m4a").path
        ffmpeg("-f", "lavfi", "-i", "sine=duration=2", "-c:a", "aac", "-y", audio)
        val out = File(dir, "out.mp4")

        try {
            assertTrue(ScreenRecordingMuxer(0, out.path, segments, listOf(audio)).mux())
        } finally {
            PathUtils.baseDir = base
        }
        // With csv=p=0 ffprobe prints each stream's codec_type on its own line and then the format
        // duration, so the first two lines are the stream kinds and the last is the length in
        // seconds.
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration", "-of", "csv=p=0", out.path)
            .start().inputStream.bufferedReader().readLines()
        assertEquals(listOf("video", "audio"), probe.take(2))
        // Two 1 s segments back to back give 2 s, the same length as the sine audio; 0.15 s allows
        // for container rounding.
        assertEquals(2.0, probe.last().toDouble(), 0.15)
        // Only out.mp4 is new: the inputs are kept and no other files are left in dir.
        assertEquals(listOf("out.mp4", "screen.m4a", "seg 0.mp4", "seg 1.mp4"), dir.list()!!.sorted())
        dir.deleteRecursively()
    }
}
