/*
 * Defers one of three special-effects steps of a fragment transition as a Runnable. The three
 * Object fields hold arguments whose types depend on the mode, and run() casts them for the chosen
 * static helper, so each instance must be built with objects matching its mode or run() throws
 * ClassCastException.
 */
package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class OooO00o implements Runnable {
    // Selects which call run() makes.
    public final int o0000o0;
    public final Object o0000o0O;
    public final Object o0000o0o;
    public final Object o0000o;

    /**
     * The mode is the second argument, yet the objects after it fill the second and third fields
     * in order.
     */
    public OooO00o(Object first, int mode, Object second, Object third) {
        this.o0000o0 = mode;
        this.o0000o0O = first;
        this.o0000o0o = second;
        this.o0000o = third;
    }

    @Override
    public final void run() {
        switch (o0000o0) {
            // Mode 0: first is a ViewGroup, second a View, and the AnimationEffect in the third
            // field is passed last.
            case 0: {
                DefaultSpecialEffectsController.AnimationEffect animationEffect =
                        (DefaultSpecialEffectsController.AnimationEffect) o0000o;
                DefaultSpecialEffectsController$AnimationEffect$onCommit$1.OooO00o(
                        (ViewGroup) o0000o0O,
                        (View) o0000o0o,
                        animationEffect);
                return;
            }
            // Mode 1: first and second are both Operations, handed on in that order, with the
            // TransitionEffect last.
            case 1: {
                DefaultSpecialEffectsController.TransitionEffect transitionEffect =
                        (DefaultSpecialEffectsController.TransitionEffect) o0000o;
                DefaultSpecialEffectsController.TransitionEffect.OooO00o(
                        (SpecialEffectsController.Operation) o0000o0O,
                        (SpecialEffectsController.Operation) o0000o0o,
                        transitionEffect);
                return;
            }
            // Any other mode: first is a FragmentTransitionImpl, second a View, third a Rect; as
            // the last branch it needs no return.
            default: {
                View view = (View) o0000o0o;
                Rect rect = (Rect) o0000o;
                DefaultSpecialEffectsController.TransitionEffect.OooO0O0(
                        (FragmentTransitionImpl) o0000o0O,
                        view,
                        rect);
            }
        }
    }
}
