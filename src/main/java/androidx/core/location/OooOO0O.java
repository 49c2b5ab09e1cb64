/*
 * Runnable that calls one of two GpsStatusTransport static helpers with a stored transport and
 * executor. Tag 0 selects OooO0O0, and any other value selects OooO00o.
 */
package androidx.core.location;

import java.util.concurrent.Executor;

public final class OooOO0O implements Runnable {
    public final Executor o0000o0o;
    public final LocationManagerCompat.GpsStatusTransport o0000o0O;
    // Selects which transport call run() makes.
    public final int o0000o0;

    /**
     * Unlike OooOO0, the transport field is typed, so no cast in run can fail. A wrong transport
     * is caught at compile time instead.
     */
    public OooOO0O(LocationManagerCompat.GpsStatusTransport gpsStatusTransport, Executor executor, int i) {
        this.o0000o0 = i;
        this.o0000o0O = gpsStatusTransport;
        this.o0000o0o = executor;
    }
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.o0000o0) {
            case 0:
                LocationManagerCompat.GpsStatusTransport.OooO0O0(this.o0000o0O, this.o0000o0o);
                break;
            default:
                LocationManagerCompat.GpsStatusTransport.OooO00o(this.o0000o0O, this.o0000o0o);
                break;
        }
    }
}
