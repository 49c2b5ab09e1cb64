/*
 * Consumer that casts each accepted object to String and passes it to one of two IntentSanitizer
 * helpers chosen by the tag.
 */
package androidx.core.content;

import androidx.core.util.Consumer;

public final class OooO00o implements Consumer {
    // Selects which sanitizer call accept() makes.
    public final int o0000o0;

    public OooO00o(int i) {
        this.o0000o0 = i;
    }
    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // The String cast happens before either call, so a non-String argument throws
        // ClassCastException, while null passes the cast.
        switch (this.o0000o0) {
            case 0:
                IntentSanitizer.OooO00o((String) obj);
                break;
            default:
                IntentSanitizer.OooO0O0((String) obj);
                break;
        }
    }
}
