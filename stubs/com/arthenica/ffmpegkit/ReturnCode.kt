// Stands in for FFmpegKit's ReturnCode (native FFmpeg): the exit code of a run.
package com.arthenica.ffmpegkit

class ReturnCode(val value: Int) {
    companion object {
        const val SUCCESS = 0

        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?): Boolean = returnCode?.value == SUCCESS
    }
}
