package top.dratevex.common.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.net.URLConnection

object ShareUtils {

    // From the content resolver for a content Uri, else from the file extension; "*/*" when
    // unknown, so the callers' contains("image") and the like all fail.
    fun getMimeType(context: Context, path: String?): String {
        if (path == null) return "*/*"
        val uri = Uri.parse(path)
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            return context.contentResolver.getType(uri) ?: "*/*"
        }
        val name = File(path).name
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path).extension.lowercase())
            ?: URLConnection.guessContentTypeFromName(name) ?: "*/*"
    }

    fun shareText(activity: Activity, text: String?, title: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(Intent.createChooser(intent, title))
    }

    fun shareImage(activity: Activity, path: String, desc: String?) = shareFile(activity, path, "image/*", desc)

    fun shareVideo(activity: Activity, path: String, desc: String?) = shareFile(activity, path, "video/*", desc)

    fun shareAudio(activity: Activity, path: String, desc: String?) = shareFile(activity, path, "audio/*", desc)

    fun shareAnyFile(activity: Activity, path: String, desc: String?) = shareFile(activity, path, "*/*", desc)

    // path is a file path or an already made content Uri string; a file outside the provider's
    // paths is not shared.
    private fun shareFile(activity: Activity, path: String, mimeType: String, desc: String?) {
        val uri = if (path.startsWith(ContentResolver.SCHEME_CONTENT + "://")) Uri.parse(path)
        else UriUtils.instance.getUriForPath(activity, path) ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, desc)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivity(Intent.createChooser(intent, desc))
    }
}
