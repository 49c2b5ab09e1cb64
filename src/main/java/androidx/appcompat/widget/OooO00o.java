/*
 * Runnable bound to a Toolbar: when run, it collapses the expanded action view for tag 0 or
 * invalidates the menu for any other tag.
 */
package androidx.appcompat.widget;

public final class OooO00o implements Runnable {
    // Selects which toolbar action run() performs.
    public final int o0000o0;
    public final Toolbar o0000o0O;

    public OooO00o(Toolbar toolbar, int i) {
        this.o0000o0 = i;
        this.o0000o0O = toolbar;
    }
    @Override // java.lang.Runnable
    public final void run() {
        // The toolbar is first dereferenced here, so a null toolbar fails with
        // NullPointerException only when run, not at construction.
        switch (this.o0000o0) {
            case 0:
                this.o0000o0O.collapseActionView();
                break;
            default:
                this.o0000o0O.invalidateMenu();
                break;
        }
    }
}
