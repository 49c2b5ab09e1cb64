/*
 * Defers one of four ContentLoadingProgressBar actions as a Runnable; the bar and a mode code are
 * bound at construction, and run() passes that bar to the static helper the mode picks.
 */
package androidx.core.widget;

public final class OooO00o implements Runnable {
    // Selects which call run() makes.
    public final int o0000o0;
    public final ContentLoadingProgressBar o0000o0O;

    public OooO00o(ContentLoadingProgressBar progressBar, int mode) {
        this.o0000o0 = mode;
        this.o0000o0O = progressBar;
    }

    @Override
    public final void run() {
        switch (o0000o0) {
            case 0:
                ContentLoadingProgressBar.OooO0Oo(o0000o0O);
                return;
            case 1:
                ContentLoadingProgressBar.OooO0OO(o0000o0O);
                return;
            case 2:
                ContentLoadingProgressBar.OooO00o(o0000o0O);
                return;
            // Mode 3, any larger mode and any negative mode all reach this branch.
            default:
                ContentLoadingProgressBar.OooO0O0(o0000o0O);
                return;
        }
    }
}
