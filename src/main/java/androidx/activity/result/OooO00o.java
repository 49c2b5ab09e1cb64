/*
 * Adapts one stored Function1 to two roles: as an ActivityResultCallback it forwards each result
 * to an ActivityResultCallerKt helper, and as a Function it maps input through a DataSource-family
 * helper. The int tag picks the helper in both methods, but each method reads it with its own
 * switch. So one instance is only meaningful for the interface its tag was chosen for. Whatever
 * helper runs receives the same Function1 alongside the incoming value.
 */
package androidx.activity.result;

import androidx.arch.core.util.Function;
import androidx.paging.DataSource;
import androidx.paging.ItemKeyedDataSource;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PositionalDataSource;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class OooO00o implements ActivityResultCallback, Function {
    // Selects which target the callback or mapping forwards to.
    public final int OooO00o;
    /**
     * Passed unchanged to every helper that either method calls; the constructor does not check it
     * for null.
     */
    public final Function1 OooO0O0;
    public OooO00o(int i, Function1 function1) {
        this.OooO00o = i;
        this.OooO0O0 = function1;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object d) {
        // Only tag 0 reaches OooO00o. Every other value goes to OooO0O0, including the values 2
        // and up that apply expects.
        switch (this.OooO00o) {
            case 0:
                ActivityResultCallerKt.OooO00o(this.OooO0O0, d);
                break;
            default:
                ActivityResultCallerKt.OooO0O0(this.OooO0O0, d);
                break;
        }
    }
    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Tags 0 and 1 are not matched here, so an instance built for onActivityResult falls to
        // the PositionalDataSource default if it is used as a Function.
        switch (this.OooO00o) {
            case 2:
                // Only case that passes obj uncast, with the function first. Every later case
                // casts obj to List, so a non-List input throws ClassCastException, while null
                // passes the cast.
                return DataSource.OooO00o(this.OooO0O0, obj);
            case 3:
                Function1 function1 = this.OooO0O0;
                return DataSource.OooO0O0((List) obj, function1);
            case 4:
                Function1 function12 = this.OooO0O0;
                return DataSource.Factory.OooO00o((List) obj, function12);
            case 5:
                Function1 function13 = this.OooO0O0;
                return DataSource.Factory.OooO0OO((List) obj, function13);
            case 6:
                Function1 function14 = this.OooO0O0;
                return ItemKeyedDataSource.OooO0OO((List) obj, function14);
            case 7:
                Function1 function15 = this.OooO0O0;
                return ItemKeyedDataSource.OooO0Oo((List) obj, function15);
            case 8:
                Function1 function16 = this.OooO0O0;
                return PageKeyedDataSource.OooO0Oo((List) obj, function16);
            case 9:
                Function1 function17 = this.OooO0O0;
                return PageKeyedDataSource.OooO0OO((List) obj, function17);
            case 10:
                Function1 function18 = this.OooO0O0;
                return PositionalDataSource.OooO0OO((List) obj, function18);
            // Catches any tag outside 2 to 10, for example 0, 1 or 11.
            default:
                Function1 function19 = this.OooO0O0;
                return PositionalDataSource.OooO0o0((List) obj, function19);
        }
    }
}
