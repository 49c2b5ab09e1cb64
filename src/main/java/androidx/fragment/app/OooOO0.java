/*
 * Forwards each value given to Consumer.accept to one of two static FragmentActivity helpers,
 * passing the bound activity along with it.
 */
package androidx.fragment.app;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

public final class OooOO0 implements Consumer {
    // Selects which call accept() makes.
    public final int o0000o0;
    public final FragmentActivity o0000o0O;

    public OooOO0(FragmentActivity activity, int mode) {
        this.o0000o0 = mode;
        this.o0000o0O = activity;
    }

    @Override
    public final void accept(Object value) {
        switch (o0000o0) {
            case 0:
                FragmentActivity.OooOO0(o0000o0O, (Configuration) value);
                return;
            default:
                FragmentActivity.OooOO0o(o0000o0O, (android.content.Intent) value);
                return;
        }
    }
}
