/*
 * Binds a ComputableLiveData and a mode into a Runnable whose run() passes that instance to one of
 * two static ComputableLiveData helpers.
 */
package androidx.lifecycle;

public final class OooO00o implements Runnable {
    // Selects which call run() makes.
    public final int o0000o0;
    public final ComputableLiveData o0000o0O;

    public OooO00o(ComputableLiveData data, int mode) {
        this.o0000o0 = mode;
        this.o0000o0O = data;
    }

    @Override
    public final void run() {
        switch (o0000o0) {
            case 0:
                ComputableLiveData.OooO00o(o0000o0O);
                return;
            // Every mode other than 0 reaches this second helper.
            default:
                ComputableLiveData.OooO0O0(o0000o0O);
                return;
        }
    }
}
