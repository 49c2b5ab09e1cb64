/*
 * Turns a SafRequest into a Storage Access Framework intent, then reads the returned intent back
 * into a SafResult of URIs. createIntent picks the action from the request's SafType. CREATE names
 * a new document, TREE opens a directory tree, and OPEN, reached through the else branch, picks
 * documents. parseResult collects URIs only when the result is RESULT_OK and the intent is not
 * null. Otherwise it returns a SafResult with an empty list.
 */
package top.dratevex.common.bean.saf

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import androidx.activity.result.contract.ActivityResultContract

class SafContract : ActivityResultContract<SafRequest, SafResult>() {
    override fun createIntent(context: Context, input: SafRequest): Intent {
        val intent: Intent = when (input.type) {
            SafType.CREATE -> {
                val createIntent: Intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                    this.type = "*/*"
                    putExtra(Intent.EXTRA_TITLE, input.createName)
                }
                createIntent
            }
            SafType.TREE -> {
                val treeIntent: Intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                    // EXTRA_INITIAL_URI exists only from API 26 (O), so older devices open the
                    // tree picker at its default location.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        putExtra(DocumentsContract.EXTRA_INITIAL_URI, input.uri)
                    }
                }
                treeIntent
            }
            else -> {
                val openIntent: Intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    putExtra(Intent.EXTRA_MIME_TYPES, input.mimeTypes)

                    // 是否选择多个文件
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.multiple)
                    this.type = "*/*"
                }
                openIntent
            }
        }
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SafResult {
        var result: SafResult = SafResult()
        if (resultCode == Activity.RESULT_OK && null != intent) {
            //单选
            val uri: Uri? = intent.data
            // A single pick arrives in data. Both data and clipData are read without
            // de-duplication, so a URI present in both appears twice in uris.
            if (null != uri) {
                result.uris.add(uri)
            }
            //多选
            val clipData: ClipData? = intent.clipData
            if (null != clipData) {
                // 0..<count covers indices 0 to count-1; for example, three picked files give i =
                // 0, 1, 2. Items without a URI are skipped.
                for (i: Int in 0..<clipData.getItemCount()) {
                    val clip: ClipData.Item = clipData.getItemAt(i)
                    val clipUri: Uri? = clip.uri
                    if (null != clipUri) {
                        result.uris.add(clipUri)
                    }
                }
            }
            val flags: Int? = intent.flags
        }
        return result
    }
}
