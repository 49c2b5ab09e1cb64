/*
 * Holds three untyped objects and forwards them to a different function for each interface it
 * implements. Each of the four RxJava subscribe methods casts them as a CoroutineScope, a
 * CoroutineContext and a Function2. It passes them, with the emitter, to the matching RxMaybeKt,
 * RxCompletableKt, RxObservableKt or RxSingleKt function. onCancel instead casts them as a
 * Runnable, a Transition and a Runnable for FragmentTransitionSupport.OooO00o.
 */
package kotlinx.coroutines.rx2;

import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OooO00o implements CompletableOnSubscribe, MaybeOnSubscribe, ObservableOnSubscribe, SingleOnSubscribe, CancellationSignal.OnCancelListener {
    /**
     * The slots have no fixed type. An instance built for subscribing holds scope, context and
     * block, while one built for cancellation holds two Runnables and a Transition. Calling the
     * other role's method fails its casts unless the objects also fit that role.
     */
    public final Object OooO00o;
    public final Object OooO0O0;
    public final Object OooO0OO;

    public OooO00o(Object first, Object second, Object third) {
        this.OooO00o = first;
        this.OooO0O0 = second;
        this.OooO0OO = third;
    }

    @Override // io.reactivex.MaybeOnSubscribe
    public final void subscribe(MaybeEmitter source) {
        RxMaybeKt.OooO00o((CoroutineScope) this.OooO00o, (CoroutineContext) this.OooO0O0, (Function2) this.OooO0OO, source);
    }

    @Override // io.reactivex.CompletableOnSubscribe
    public final void subscribe(CompletableEmitter source) {
        RxCompletableKt.OooO00o((CoroutineScope) this.OooO00o, (CoroutineContext) this.OooO0O0, (Function2) this.OooO0OO, source);
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter source) {
        RxObservableKt.OooO00o((CoroutineScope) this.OooO00o, (CoroutineContext) this.OooO0O0, (Function2) this.OooO0OO, source);
    }

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter source) {
        RxSingleKt.OooO00o((CoroutineScope) this.OooO00o, (CoroutineContext) this.OooO0O0, (Function2) this.OooO0OO, source);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        FragmentTransitionSupport.OooO00o((Runnable) this.OooO00o, (Transition) this.OooO0O0, (Runnable) this.OooO0OO);
    }
}
