/*
 * Calls the activity's OooOo00 only for taps that come more than 2000 ms after the last accepted
 * one, using the activity's o0000oO0 as the shared timestamp.
 */
package elnedor;

import android.view.View;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;

public class DebouncedGuideClickListener implements View.OnClickListener {
    public final OcrGuideBaseActivity activity;

    public DebouncedGuideClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        OcrGuideBaseActivity activity2 = this.activity;
        // Example: with the last accepted tap at 10000, a tap at 11500 is dropped without moving
        // the timestamp, and one at 12001 runs.
        if (now - activity2.o0000oO0 > 2000) {
            activity2.o0000oO0 = System.currentTimeMillis();
            this.activity.OooOo00();
        }
    }
}
