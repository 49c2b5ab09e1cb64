// Stands in for FFmpegKit's FFmpegKitConfig (native FFmpeg): the command-line splitter.
package com.arthenica.ffmpegkit

object FFmpegKitConfig {
    /** Splits on spaces; single or double quotes group an argument and are dropped. */
    @JvmStatic
    fun parseArguments(command: String): Array<String> {
        val arguments = ArrayList<String>()
        val current = StringBuilder()
        var quote: Char? = null
        for (c in command) {
            when {
                quote != null && c == quote -> quote = null
                quote == null && (c == '\'' || c == '"') -> quote = c
                quote == null && c == ' ' -> if (current.isNotEmpty()) {
                    arguments.add(current.toString())
                    current.clear()
                }
                else -> current.append(c)
            }
        }
        if (current.isNotEmpty()) arguments.add(current.toString())
        return arguments.toTypedArray()
    }
}
