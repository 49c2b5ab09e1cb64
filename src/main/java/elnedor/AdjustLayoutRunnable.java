/*
 * Resizes the camera preview, the taken-picture image and the rectangle mask to one shared size,
 * then places the mask's cut-out over the ocr_photo_rect view. The size keeps the aspect ratio
 * o0000oOO / o0000oO0 while covering the screen frame. Giving all three views the same size lets
 * TakenPictureCallback map the mask rectangle onto the captured bitmap by plain fractions. The run
 * reads laid-out view sizes, so it must run after layout, because getWidth and getHeight return 0
 * before that.
 */
package elnedor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dtf.face.ocr.R;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.dtf.face.ocr.ui.widget.RectMaskView;

public class AdjustLayoutRunnable implements Runnable {
    public final OcrTakePhotoActivity activity;

    public AdjustLayoutRunnable(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        int rectTop;
        OcrTakePhotoActivity activity2 = this.activity;
        int i = OcrTakePhotoActivity.o000OoO;
        View screenFrame = activity2.findViewById(R.id.take_photo_screen_frame);
        // Stays 0 by 0 when the frame view is missing, and that zero size is then applied to every
        // view below.
        int imageWidth = 0;
        int imageHeight = 0;
        if (screenFrame != null) {
            imageWidth = screenFrame.getWidth();
            imageHeight = screenFrame.getHeight();
            OcrTakePhotoActivity activity3 = this.activity;
            // Height-to-width ratio. The branch below grows one side so the result covers the
            // frame. Example: a 1080 by 1920 frame (ratio 1.78) with radio 1.33 gives width 1920 /
            // 1.33 = 1440 and height 1920. With radio 2.0 it gives height 1080 * 2 = 2160 and
            // width 1080.
            double radio = activity3.o0000oOO / activity3.o0000oO0;
            if (radio < (imageHeight * 1.0d) / imageWidth) {
                imageWidth = (int) ((imageHeight * 1.0d) / radio);
            } else {
                imageHeight = (int) (imageWidth * radio);
            }
        }
        ViewGroup.LayoutParams layoutParams = this.activity.o0000o0O.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        this.activity.o0000o0O.setLayoutParams(layoutParams);
        ImageView imageView = (ImageView) this.activity.findViewById(R.id.ocr_taken_picture_img);
        if (imageView != null) {
            ViewGroup.LayoutParams tempLayParams = imageView.getLayoutParams();
            tempLayParams.width = imageWidth;
            tempLayParams.height = imageHeight;
            imageView.setLayoutParams(tempLayParams);
        }
        RectMaskView rectMaskView = (RectMaskView) this.activity.findViewById(R.id.ocr_take_photo_rect_mask);
        if (rectMaskView != null) {
            ViewGroup.LayoutParams tempLayParams = rectMaskView.getLayoutParams();
            tempLayParams.width = imageWidth;
            tempLayParams.height = imageHeight;
            rectMaskView.setLayoutParams(tempLayParams);
        }
        ImageView ocrPhotoRect = (ImageView) this.activity.findViewById(R.id.ocr_photo_rect);
        // Left at 0 when ocr_photo_rect is missing, which gives the mask a zero-size cut-out at
        // the margin offset.
        int rectWidth = 0;
        int rectHeight = 0;
        if (ocrPhotoRect != null) {
            rectWidth = ocrPhotoRect.getWidth();
            rectHeight = ocrPhotoRect.getHeight();
            rectTop = ocrPhotoRect.getTop();
        } else {
            rectTop = 0;
        }
        // Both edges are shifted in by the same margin dimension, and the top also adds the guide
        // view's own top.
        int rectLeft = (int) this.activity.getResources().getDimension(R.dimen.dtf_comm_margin_size_30);
        int rectTop2 = (int) (rectTop + this.activity.getResources().getDimension(R.dimen.dtf_comm_margin_size_30));
        rectMaskView = (RectMaskView) this.activity.findViewById(R.id.ocr_take_photo_rect_mask);
        if (rectMaskView != null) {
            rectMaskView.setRectTop(rectTop2);
            rectMaskView.setRectLeft(rectLeft);
            rectMaskView.setRectWidth(rectWidth);
            rectMaskView.setRectHeight(rectHeight);
            rectMaskView.setRectRoundCx(1);
            // Makes the mask redraw with the new rectangle.
            rectMaskView.invalidate();
        }
    }
}
