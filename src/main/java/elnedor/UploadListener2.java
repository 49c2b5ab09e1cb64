/*
 * Reacts to file upload results for an OcrGuideBaseActivity by sending message codes through its
 * o0000oOO.sendEmptyMessage. It sends 1001 when every file succeeded and 1002 on a general upload
 * error. An "InvalidAccessKeyId" error instead passes "Z6003" to OooOO0o and sends no message.
 */
package elnedor;

import app.text.Helpers;

import com.dtf.face.ToygerConst;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.upload.FileUploadManager;
import com.dtf.face.ocr.ui.OcrGuideBaseActivity;

public class UploadListener2 implements FileUploadManager.IUploadListener {
    public final OcrGuideBaseActivity activity;

    public UploadListener2(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override // com.dtf.face.network.upload.FileUploadManager.IUploadListener
    public void onFinish(int successFileCount, int totalFileCount) {
        // A partial result, such as 2 of 3 files, sends nothing here.
        if (successFileCount == totalFileCount) {
            this.activity.o0000oOO.sendEmptyMessage(1001);
        }
    }

    @Override // com.dtf.face.network.upload.FileUploadManager.IUploadListener
    public boolean onUploadError(int index, String bizUrl, String filePath, String errorMsg) {
        // The comparison ignores case. This path skips the error log and returns true, while the
        // general path logs the index, file and message and returns false.
        if ("InvalidAccessKeyId".equalsIgnoreCase(errorMsg)) {
            OcrGuideBaseActivity activity2 = this.activity;
            String str = ToygerConst.ZcodeConstants.OooO00o;
            activity2.OooOO0o("Z6003");
            return true;
        }
        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "ossUploadFileError", "idx", Helpers.appendInt(index, ""), "fileName", filePath, "errMsg", errorMsg);
        this.activity.o0000oOO.sendEmptyMessage(1002);
        return false;
    }

    @Override // com.dtf.face.network.upload.FileUploadManager.IUploadListener
    public boolean onUploadSuccess(int index, String bizUrl, String filePath) {
        return false;
    }
}
