/*
 * Flips the activity's o0000oOo flag and switches the take-photo flash through the static
 * CameraSurfaceView.o0000oO0 to match the new state. It then swaps the ocr_close_shark_img icon to
 * the open or closed image.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.camera.CameraSurfaceView;
import com.dtf.face.ocr.R;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;

public class FlashToggleClickListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;

    public FlashToggleClickListener(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        OcrTakePhotoActivity activity2 = this.activity;
        boolean wasFlashOn = activity2.o0000oOo;
        activity2.o0000oOo = !wasFlashOn;
        activity2.o0000o0O.getClass();
        // The old value picks the action: if the flag was off before, the flash is turned on now.
        if (!wasFlashOn) {
            CameraSurfaceView.o0000oO0.turnOnTakePhotoFlash();
        } else {
            CameraSurfaceView.o0000oO0.turnOffTakePhotoFlash();
        }
        ImageView imageView = (ImageView) this.activity.findViewById(R.id.ocr_close_shark_img);
        if (imageView != null) {
            // Reads the flag after the flip, so the icon shows the new state.
            imageView.setImageResource(this.activity.o0000oOo ? R.mipmap.dtf_ocr_open_shark : R.mipmap.dtf_ocr_close_shark);
        }
    }
}
