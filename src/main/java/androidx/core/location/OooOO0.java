/*
 * Runnable that repeats a call on one of three LocationManagerCompat transport types, passing a
 * stored executor and int. Tag 0 selects GnssMeasurementsTransport, tag 1 selects
 * GpsStatusTransport, and any other value selects PreRGnssStatusTransport. The transport is held
 * as Object and cast only inside run.
 */
package androidx.core.location;

import java.util.concurrent.Executor;

public final class OooOO0 implements Runnable {
    public final int o0000o0o;
    public final Executor o0000o0O;
    public final Object o0000o;
    // Selects which transport run() calls.
    public final int o0000o0;

    /**
     * The tag is the last parameter, after the int forwarded to the helper, so swapping them
     * changes which transport is called.
     */
    public OooOO0(Object obj, Executor executor, int i, int i2) {
        this.o0000o0 = i2;
        this.o0000o = obj;
        this.o0000o0O = executor;
        this.o0000o0o = i;
    }
    @Override // java.lang.Runnable
    public final void run() {
        // A tag that does not match the stored object's transport class throws ClassCastException
        // when run, not at construction.
        switch (this.o0000o0) {
            case 0:
                LocationManagerCompat.GnssMeasurementsTransport.OooO0O0((LocationManagerCompat.GnssMeasurementsTransport) this.o0000o, this.o0000o0O, this.o0000o0o);
                break;
            case 1:
                LocationManagerCompat.GpsStatusTransport.OooO0OO((LocationManagerCompat.GpsStatusTransport) this.o0000o, this.o0000o0O, this.o0000o0o);
                break;
            default:
                LocationManagerCompat.PreRGnssStatusTransport.OooO0O0((LocationManagerCompat.PreRGnssStatusTransport) this.o0000o, this.o0000o0O, this.o0000o0o);
                break;
        }
    }
}
