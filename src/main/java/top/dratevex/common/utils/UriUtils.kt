package top.dratevex.common.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import top.dratevex.common.helper.log
import java.io.File

class UriUtils private constructor() {

    /**
     * A content Uri from the app's FileProvider (paths in xml/common_filepaths). Null when path is
     * null or lies outside those paths.
     */
    fun getUriForPath(context: Context, path: String?): Uri? {
        if (path == null) return null
        return try {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
        } catch (e: IllegalArgumentException) {
            log(e)
            null
        }
    }

    companion object {
        val instance: UriUtils by lazy { UriUtils() }
    }
}
