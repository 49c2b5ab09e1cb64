/*
 * Turns a captured bitmap into the cropped, resized picture that the confirm step returns. The
 * full bitmap is kept in o0000o0o, and the activity's OooOO0 is called with true. The mask
 * rectangle is turned into fractions of the mask view's size, and those fractions are applied to
 * the bitmap. The crop is then scaled to 800 pixels wide and stored in o0000o for
 * ConfirmPhotoClickListener.
 */
package elnedor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.dtf.face.camera.ICameraTakePicture;
import com.dtf.face.log.RecordService;
import com.dtf.face.ocr.R;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.dtf.face.ocr.ui.widget.RectMaskView;

public class TakenPictureCallback implements ICameraTakePicture {
    public final OcrTakePhotoActivity activity;

    public TakenPictureCallback(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override // com.dtf.face.camera.ICameraTakePicture
    public void onTakenPicture(Bitmap takenPicture) {
        Bitmap roiPicture;
        OcrTakePhotoActivity activity2 = this.activity;
        activity2.o0000o0o = takenPicture;
        activity2.OooOO0(true);
        RectMaskView maskView = (RectMaskView) this.activity.findViewById(R.id.ocr_take_photo_rect_mask);
        int maskWidth = maskView.getWidth();
        int maskHeight = maskView.getHeight();
        int maskLeft = (int) maskView.getRectLeft();
        int maskTop = (int) maskView.getRectTop();
        int maskRectWidth = (int) maskView.getRectWidth();
        int maskRectHeight = (int) maskView.getRectHeigth();
        // Uses fractions rather than pixels because the bitmap and the mask view differ in size.
        // Example: a 1000 by 2000 mask with its rect at left 50, top 200, size 900 by 600 gives
        // 0.05, 0.1, 0.95 and 0.4. On a 2000 by 4000 bitmap the crop then starts at 100, 400 and
        // is 1800 by 1200.
        RectF scale = new RectF();
        scale.left = (maskLeft * 1.0f) / maskWidth;
        scale.top = (maskTop * 1.0f) / maskHeight;
        scale.right = scale.left + ((maskRectWidth * 1.0f) / maskWidth);
        scale.bottom = scale.top + ((maskRectHeight * 1.0f) / maskHeight);
        Bitmap bpm = this.activity.o0000o0o;
        try {
            int bpmWidth = bpm.getWidth();
            int bpmHeight = bpm.getHeight();
            roiPicture = Bitmap.createBitmap(bpm, (int) (bpmWidth * scale.left), (int) (bpmHeight * scale.top), (int) (bpmWidth * (scale.right - scale.left)), (int) (bpmHeight * (scale.bottom - scale.top)), (Matrix) null, false);
        } catch (Throwable throwable) {
            RecordService.getInstance().recordException(throwable);
            // Cropping failed: fall back to the full picture.
            roiPicture = bpm;
        }
        if (roiPicture != null) {
            try {
                int roiWidth = roiPicture.getWidth();
                int roiHeight = roiPicture.getHeight();
                // Keeps the aspect ratio at a fixed width of 800, so the 1800 by 1200 crop becomes
                // 800 by 533.
                float ratio = (roiHeight * 1.0f) / roiWidth;
                int dstWidth = 800;
                int dstHeight = (int) (ratio * 800);
                roiPicture = Bitmap.createScaledBitmap(roiPicture, dstWidth, dstHeight, true);
            } catch (Throwable throwable2) {
                RecordService.getInstance().recordException(throwable2);
            }
        }
        this.activity.o0000o = roiPicture;
    }
}
