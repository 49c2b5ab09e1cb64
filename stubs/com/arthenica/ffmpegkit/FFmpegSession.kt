// Stands in for FFmpegKit's FFmpegSession (native FFmpeg): the result of one finished run.
package com.arthenica.ffmpegkit

class FFmpegSession(val returnCode: ReturnCode?, val output: String)
