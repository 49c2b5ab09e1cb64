/*
 * Routes each value given to Consumer.accept to one of four static FragmentManager helpers, which
 * receive the bound manager and the value cast to the type the mode expects.
 */
package androidx.fragment.app;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;

public final class OooOOO implements Consumer {
    // Selects which call accept() makes.
    public final int o0000o0;
    public final FragmentManager o0000o0O;

    public OooOOO(FragmentManager manager, int mode) {
        this.o0000o0 = mode;
        this.o0000o0O = manager;
    }

    /**
     * Mode 0 takes a Configuration, 1 an Integer, 2 a MultiWindowModeChangedInfo, and any other
     * mode a PictureInPictureModeChangedInfo; a value of another type throws ClassCastException.
     */
    @Override
    public final void accept(Object value) {
        switch (o0000o0) {
            case 0:
                FragmentManager.OooO0o0(o0000o0O, (Configuration) value);
                return;
            case 1:
                FragmentManager.OooO00o(o0000o0O, (Integer) value);
                return;
            case 2:
                FragmentManager.OooO0Oo(o0000o0O, (MultiWindowModeChangedInfo) value);
                return;
            default:
                FragmentManager.OooO0OO(o0000o0O, (PictureInPictureModeChangedInfo) value);
                return;
        }
    }
}
