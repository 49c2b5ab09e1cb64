/*
 * Calls the activity's OooOo0 only when its OooO0Oo check returns true; otherwise the click does
 * nothing.
 */
package elnedor;

import android.view.View;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;

public class GuardedClickListener implements View.OnClickListener {
    public final OcrGuideBaseActivity activity;

    public GuardedClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        OcrGuideBaseActivity activity2 = this.activity;
        int i = OcrGuideBaseActivity.o0000oOo;
        if (activity2.OooO0Oo()) {
            this.activity.OooOo0();
        }
    }
}
