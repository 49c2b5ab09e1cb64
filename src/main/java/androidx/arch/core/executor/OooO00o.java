/*
 * Executor whose tag fixes the dispatch. Tags 0 and 1 hand each runnable to an ArchTaskExecutor
 * helper, and any other tag runs it synchronously on the calling thread.
 */
package androidx.arch.core.executor;

import java.util.concurrent.Executor;

public final class OooO00o implements Executor {
    // Selects where execute() sends the runnable.
    public final int o0000o0;

    public OooO00o(int i) {
        this.o0000o0 = i;
    }
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.o0000o0) {
            case 0:
                ArchTaskExecutor.OooO00o(runnable);
                break;
            case 1:
                ArchTaskExecutor.OooO0O0(runnable);
                break;
            // A direct run means exceptions thrown by the runnable propagate straight to whoever
            // called execute.
            default:
                runnable.run();
                break;
        }
    }
}
