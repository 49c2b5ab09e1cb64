package com.evtevan.user.helper

import android.content.Context
import android.net.Uri
import com.evtevan.user.bean.UploadFile
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import top.dratevex.common.helper.log

/**
 * Direct upload to a pre-signed OSS url, and the copy of a picked image into a private file.
 */
object OssHelper {

    private val client: OkHttpClient by lazy { OkHttpClient() }

    /**
     * Blocking PUT of the file to the pre-signed url. Null when the file is missing or the call
     * fails; the returned response is already closed, only its status is meant to be read.
     */
    fun uploadSync(url: String, file: UploadFile, headers: Map<String, String>): Response? {
        val body = file.createCustomRequestBody() ?: return null
        val request = Request.Builder().url(url).headers(headers.toHeaders()).put(body).build()
        return try {
            client.newCall(request).execute().also { it.close() }
        } catch (e: IOException) {
            log(e)
            null
        }
    }

    /**
     * Copies the content behind uri into dstPath, replacing what is there.
     */
    fun copyPrivate(context: Context, dstPath: String, uri: Uri) {
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(dstPath).use { output -> input.copyTo(output) }
        }
    }
}
