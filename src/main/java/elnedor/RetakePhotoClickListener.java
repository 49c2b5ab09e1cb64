/*
 * Undoes a capture on the take-photo activity. It disables the clicked view and calls the
 * activity's OooOO0 with false, while TakenPictureCallback calls it with true after a capture. It
 * then re-enables the take, retry and confirm buttons.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.ocr.R;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;

public class RetakePhotoClickListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;
    public final ImageView view;

    public RetakePhotoClickListener(OcrTakePhotoActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View clicked) {
        // If the stored view is one of the three buttons found below, the later lines enable it
        // again.
        this.view.setEnabled(false);
        OcrTakePhotoActivity activity2 = this.activity;
        int i = OcrTakePhotoActivity.o000OoO;
        activity2.OooOO0(false);
        ImageView takeButton = (ImageView) activity2.findViewById(R.id.ocr_do_take_picture);
        // Re-enabling the take button undoes the disable done by TakePhotoClickListener.
        if (takeButton != null) {
            takeButton.setEnabled(true);
        }
        ImageView retakeButton = (ImageView) activity2.findViewById(R.id.ocr_take_photo_retry);
        if (retakeButton != null) {
            retakeButton.setEnabled(true);
        }
        ImageView confirmButton = (ImageView) activity2.findViewById(R.id.ocr_take_photo_confirm);
        if (confirmButton != null) {
            confirmButton.setEnabled(true);
        }
    }
}
