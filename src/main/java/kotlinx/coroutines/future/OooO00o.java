/*
 * BiFunction over a value and an error whose int kind picks how the stored object is used. Kind 0
 * treats the object as a Function2, and any other kind treats it as a Job, each forwarded to a
 * FutureKt function.
 */
package kotlinx.coroutines.future;

import java.util.function.BiFunction;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

public final class OooO00o implements BiFunction {
    public final int o0000o0;
    public final Object o0000o0O;

    public OooO00o(Object target, int i) {
        this.o0000o0 = i;
        this.o0000o0O = target;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object value, Object error) {
        switch (this.o0000o0) {
            case 0:
                // The second argument is cast to Throwable, so a non-null value of another type
                // fails here.
                return FutureKt.OooO00o((Function2) this.o0000o0O, value, (Throwable) error);
            default:
                return FutureKt.OooO0O0((Job) this.o0000o0O, value, (Throwable) error);
        }
    }
}
