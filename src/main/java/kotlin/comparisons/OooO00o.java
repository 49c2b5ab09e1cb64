/*
 * Comparator whose behaviour depends on an int kind. Kinds 0 and 1 treat the stored target as a
 * Comparator and forward to two ComparisonsKt__ComparisonsKt functions. Any other kind treats the
 * target as a Function1 array.
 */
package kotlin.comparisons;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class OooO00o implements Comparator {
    public final int o0000o0;
    /**
     * Cast only inside compare, so a target of the wrong type fails on the first comparison, not
     * at construction.
     */
    public final Object o0000o0O;

    public OooO00o(Object target, int i) {
        this.o0000o0 = i;
        this.o0000o0O = target;
    }

    // The kind given to the constructor picks which comparison the stored target feeds.
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.o0000o0) {
            case 0:
                return ComparisonsKt__ComparisonsKt.OooO00o((Comparator) this.o0000o0O, first, second);
            case 1:
                return ComparisonsKt__ComparisonsKt.OooO0o0((Comparator) this.o0000o0O, first, second);
            default:
                return ComparisonsKt__ComparisonsKt.OooO0OO((Function1[]) this.o0000o0O, first, second);
        }
    }
}
