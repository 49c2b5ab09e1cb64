/*
 * Confirms the cropped photo. It passes the activity's o0000o bitmap, which TakenPictureCallback
 * fills, through MiscUtil.OooO0O0 and returns the result under "roiPicture" with RESULT_OK (-1).
 * It then finishes the activity.
 */
package elnedor;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.dtf.face.utils.MiscUtil;

public class ConfirmPhotoClickListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;
    public final ImageView view;

    public ConfirmPhotoClickListener(OcrTakePhotoActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View clicked) {
        // Disabled first so further taps on this view reach no handler, and nothing here enables
        // it again.
        this.view.setEnabled(false);
        OcrTakePhotoActivity activity2 = this.activity;
        int i = OcrTakePhotoActivity.o000OoO;
        activity2.getClass();
        Intent intent = new Intent();
        String value = MiscUtil.OooO0O0(activity2.o0000o);
        intent.putExtra("roiPicture", value);
        activity2.setResult(-1, intent);
        activity2.finish();
    }
}
