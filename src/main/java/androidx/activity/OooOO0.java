/*
 * A Runnable that stores a target, an int index and an extra object. When run, it hands them to
 * one of three static methods chosen by kind: two on the activity result registry class and one on
 * DeviceProfileWriter. The casts happen only inside run, so a wrong pairing of kind and objects
 * fails with a ClassCastException when the task runs, not when it is built.
 */
package androidx.activity;

import android.content.IntentSender;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.profileinstaller.DeviceProfileWriter;

public final class OooOO0 implements Runnable {

    public final int o0000o0;

    public final int o0000o0o;
    public final Object o0000o0O;
    public final Object o0000o;

    public OooOO0(Object target, int index, Object extra, int kind) {
        this.o0000o0 = kind;
        this.o0000o0O = target;
        this.o0000o0o = index;
        this.o0000o = extra;
    }

    @Override
    public final void run() {
        switch (o0000o0) {
            // Kind 0 expects the extra to be a SynchronousResult, and kind 1 expects an
            // IntentSender.SendIntentException.
            case 0 -> {
                ActivityResultContract.SynchronousResult<?> synchronousResult = (ActivityResultContract.SynchronousResult<?>) o0000o;
                ComponentActivity$activityResultRegistry$1.OooO0OO((ComponentActivity$activityResultRegistry$1) o0000o0O, o0000o0o, synchronousResult);
            }
            case 1 -> {
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) o0000o;
                ComponentActivity$activityResultRegistry$1.OooO0O0((ComponentActivity$activityResultRegistry$1) o0000o0O, o0000o0o, sendIntentException);
            }
            // Any kind other than 0 or 1 treats target as a DeviceProfileWriter and passes the
            // extra uncast.
            default -> DeviceProfileWriter.OooO00o((DeviceProfileWriter) o0000o0O, o0000o0o, o0000o);
        }
    }
}
