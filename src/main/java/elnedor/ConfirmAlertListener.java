/*
 * Alert listener for an OcrGuideBaseActivity. Confirming passes the code "Z6001" to the activity's
 * OooOO0o, and cancelling does nothing.
 */
package elnedor;

import com.dtf.face.ToygerConst;
import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.dtf.face.ui.overlay.CommAlertOverlay;

public class ConfirmAlertListener implements CommAlertOverlay.CommAlertOverlayListener {
    public final OcrGuideBaseActivity activity;

    public ConfirmAlertListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling makes no call into the activity.
     */
    @Override // com.dtf.face.ui.overlay.CommAlertOverlay.CommAlertOverlayListener
    public void onCancel() {
    }

    @Override // com.dtf.face.ui.overlay.CommAlertOverlay.CommAlertOverlayListener
    public void onConfirm() {
        OcrGuideBaseActivity activity2 = this.activity;
        String str = ToygerConst.ZcodeConstants.OooO00o;
        activity2.OooOO0o("Z6001");
    }
}
