/*
 * Makes the ocr_take_photo_require_overlay view visible when the activity has one. If that view is
 * missing, the click does nothing, and nothing here hides the overlay again.
 */
package elnedor;

import android.view.View;

import com.dtf.face.ocr.R;
import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.dtf.face.ocr.ui.overlay.OcrPhotoRequireOverlay;

public class ShowPhotoRequireClickListener implements View.OnClickListener {
    public final OcrGuideBaseActivity activity;

    public ShowPhotoRequireClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        OcrPhotoRequireOverlay overlay = (OcrPhotoRequireOverlay) this.activity.findViewById(R.id.ocr_take_photo_require_overlay);
        if (overlay != null) {
            overlay.setVisibility(View.VISIBLE);
        }
    }
}
