/*
 * Starts a capture. It disables the take button, then asks the preview's camera interface to take
 * a photo, and the bitmap is delivered to a TakenPictureCallback for the same activity.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.camera.ICameraInterface;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;

public class TakePhotoClickListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;
    public final ImageView button;

    public TakePhotoClickListener(OcrTakePhotoActivity activity, ImageView button) {
        this.activity = activity;
        this.button = button;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.button.setEnabled(false);
        OcrTakePhotoActivity activity2 = this.activity;
        // With no preview view or no camera interface, no photo is taken, and the button stays
        // disabled until RetakePhotoClickListener enables it.
        if (activity2.o0000o0O != null) {
            ICameraInterface cameraInterface = activity2.o0000o0O.getCameraInterface();
            if (cameraInterface != null) {
                cameraInterface.takePhoto(new TakenPictureCallback(this.activity));
            }
        }
    }
}
