package androidx.core.location;

import android.location.Location;

import java.util.List;

/**
 * Runnable that delivers a stored payload to a LocationListenerTransport helper. Tag 0 treats the
 * payload as a List, and any other tag treats it as a single Location.
 */
public final class OooOOO implements Runnable {
    public final Object o0000o0o;
    public final LocationManagerCompat.LocationListenerTransport o0000o0O;
    // Selects whether the payload is a location list or a single location.
    public final int o0000o0;

    public OooOOO(LocationManagerCompat.LocationListenerTransport locationListenerTransport, Object obj, int i) {
        this.o0000o0 = i;
        this.o0000o0O = locationListenerTransport;
        this.o0000o0o = obj;
    }
    @Override // java.lang.Runnable
    public final void run() {
        // The payload is held as Object, so a tag that does not match its runtime type throws
        // ClassCastException here. A null payload passes either cast and reaches the helper.
        switch (this.o0000o0) {
            case 0:
                LocationManagerCompat.LocationListenerTransport.OooO0Oo(this.o0000o0O, (List) this.o0000o0o);
                break;
            default:
                LocationManagerCompat.LocationListenerTransport.OooO0OO(this.o0000o0O, (Location) this.o0000o0o);
                break;
        }
    }
}
