/*
 * One object implementing four callback interfaces, each forwarding to a static method with the
 * stored target cast to the type that method expects. Since each interface assumes a different
 * target type, an instance works only through the interfaces matching the object it was built
 * with; calling the others throws ClassCastException. Only the canvas operation reads kind.
 */
package app.widget;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;

import rikka.preference.SimpleMenuPreference;
import rikka.preference.simplemenu.SimpleMenuPopupWindow;

public final class ViewCallbackAdapter implements SimpleMenuPopupWindow.OnItemClickListener, InputConnectionCompat.OnCommitContentListener, AccessibilityViewCommand, CanvasCompat.CanvasOperation {

    /**
     * Read only by run(Canvas): 3 selects MaskableFrameLayout, and any other value selects
     * NavigationView.
     */
    public final int kind;

    public final Object target;

    public ViewCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void OooO00o(int i) {
        SimpleMenuPreference.OooO00o((SimpleMenuPreference) target, i);
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The returned boolean tells the input connection whether the committed content was
        // handled. False lets the editor fall back to its default behavior.
        return InputConnectionCompat.OooO00o((View) target, inputContentInfoCompat, i, bundle);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The returned boolean reports to the accessibility framework whether the command was
        // performed.
        return BottomSheetDragHandleView.OooO00o((BottomSheetDragHandleView) target, view, arguments);
    }

    @Override
    public void run(Canvas canvas) {
        switch (kind) {
            // With kind 3 the target must be a MaskableFrameLayout; with any other kind it must be
            // a NavigationView, or the cast fails here.
            case 3 -> MaskableFrameLayout.OooO0O0((MaskableFrameLayout) target, canvas);
            default -> NavigationView.OooO00o((NavigationView) target, canvas);
        }
    }
}
