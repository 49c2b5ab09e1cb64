/*
 * Runnable that passes a stored String to one of two LocationListenerTransport helpers: tag 0
 * selects OooO00o and any other value selects OooO0o0.
 */
package androidx.core.location;

public final class OooOOO0 implements Runnable {
    public final String o0000o0o;
    public final LocationManagerCompat.LocationListenerTransport o0000o0O;
    // Selects which provider callback run() makes.
    public final int o0000o0;

    public OooOOO0(LocationManagerCompat.LocationListenerTransport locationListenerTransport, String str, int i) {
        this.o0000o0 = i;
        this.o0000o0O = locationListenerTransport;
        this.o0000o0o = str;
    }
    @Override // java.lang.Runnable
    public final void run() {
        // No cast is needed because both helpers take the same transport and String, so the tag
        // only decides which method runs.
        switch (this.o0000o0) {
            case 0:
                LocationManagerCompat.LocationListenerTransport.OooO00o(this.o0000o0O, this.o0000o0o);
                break;
            default:
                LocationManagerCompat.LocationListenerTransport.OooO0o0(this.o0000o0O, this.o0000o0o);
                break;
        }
    }
}
