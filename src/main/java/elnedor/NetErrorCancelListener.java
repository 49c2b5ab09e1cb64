/*
 * Implements a() from OcrIdentityNetErrorOverlay. It logs an "ocrNetError" info event with the
 * status "user cancel on net error", then passes a result code to the activity's OooOO0o.
 */
package elnedor;

import com.dtf.face.ToygerConst;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.dtf.face.ocr.ui.overlay.OcrIdentityNetErrorOverlay;

public class NetErrorCancelListener implements OcrIdentityNetErrorOverlay.c {
    public final OcrGuideBaseActivity activity;
    public final String errorCode;

    public NetErrorCancelListener(OcrGuideBaseActivity activity, String errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override // com.dtf.face.ocr.ui.overlay.OcrIdentityNetErrorOverlay.c
    public void a() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ocrNetError", "status", "user cancel on net error");
        OcrGuideBaseActivity activity2 = this.activity;
        String str = ToygerConst.ZcodeConstants.OooO00o;
        // Only the exact code "Z1028" is passed through. Any other value, null included, becomes
        // "Z1042".
        activity2.OooOO0o(!"Z1028".equals(this.errorCode) ? "Z1042" : "Z1028");
    }
}
