/*
 * Uploads log files and other events through the repository on the IO dispatcher, posting each
 * ResultInfo to logResult via collectResult. log reads the file first, deletes it when empty and
 * renames it with an upload_ prefix when the response code is 1.
 */
package com.evtevan.evidence.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.evtevan.evidence.bean.request.ExtMetadata
import com.evtevan.evidence.viewmodel.repository.LogRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.dratevex.common.bean.ResultInfo
import top.dratevex.common.utils.FileUtils

class LogViewModel: BaseViewModel() {

    private val repository: LogRepository = LogRepository()

    private val logLiveData: MutableLiveData<ResultInfo<*>?> = MutableLiveData()

    val logResult get() = this.logLiveData

    fun log(itemFile: File) {
        viewModelScope.launch(Dispatchers.IO) {
            val log = FileUtils.readFileText(itemFile)
            // Null or empty text leaves nothing to send, so the file is removed and no request is
            // made.
            if (TextUtils.isEmpty(log)) {
                FileUtils.deleteFile(itemFile)
                return@launch
            }
            repository.submit(event = "日志",
                metadata = ExtMetadata(0, itemFile.name, log)).asFlow().collect {
                // A failure or a value that is not a ResultInfo gives null here, so the file keeps
                // its name.
                val info = it.getOrNull() as? ResultInfo<*>
                // 上传成功后给文件加上前缀标记
                if (info != null && info.code == 1) {
                    itemFile.renameTo(File(itemFile.parent, "upload_${itemFile.name}"))
                }
                collectResult(it, logLiveData)
            }
        }
    }

    fun submit(event: String, metadata: ExtMetadata<Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.submit(event = event, metadata).asFlow().collect {
                collectResult(it, logLiveData)
            }
        }
    }
}
