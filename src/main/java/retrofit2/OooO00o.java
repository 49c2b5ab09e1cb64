/*
 * Wraps one call outcome as a Runnable so it can run later: the constructor stores the call,
 * callback, result and type code, and run passes the result, cast by that code, to a static method
 * of the call class.
 */
package retrofit2;

public final class OooO00o implements Runnable {
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 o0000o0O;
    public final Callback o0000o0o;
    public final Object o0000o;
    public final int o0000o0;

    public OooO00o(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Object result, int type) {
        this.o0000o0 = type;
        this.o0000o0O = call;
        this.o0000o0o = callback;
        this.o0000o = result;
    }

    @Override
    public final void run() {
        // Type 0 delivers a response, any other type delivers a failure
        switch (o0000o0) {
            case 0:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.OooO0O0(o0000o0O, o0000o0o, (Response) o0000o);
                break;
            default:
                // For every nonzero type, the stored result must be a Throwable or this cast
                // throws ClassCastException.
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.OooO00o(o0000o0O, o0000o0o, (Throwable) o0000o);
                break;
        }
    }
}
