/*
 * On click, passes a CommAlertOverlay listener to the activity's OooOO0O. Confirming through that
 * listener calls OooOOoo on the same activity, and cancelling calls nothing.
 */
package elnedor;

import android.view.View;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.dtf.face.ui.overlay.CommAlertOverlay;

public class ShowCancelAlertClickListener implements View.OnClickListener {
    public final OcrGuideBaseActivity activity;

    public ShowCancelAlertClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The anonymous listener reaches the activity through the outer instance, so it keeps both
        // reachable for as long as the listener is held.
        this.activity.OooOO0O(new CommAlertOverlay.CommAlertOverlayListener() {
            @Override // com.dtf.face.ui.overlay.CommAlertOverlay.CommAlertOverlayListener
            public void onCancel() {
            }

            @Override // com.dtf.face.ui.overlay.CommAlertOverlay.CommAlertOverlayListener
            public void onConfirm() {
                ShowCancelAlertClickListener.this.activity.OooOOoo();
            }
        });
    }
}
