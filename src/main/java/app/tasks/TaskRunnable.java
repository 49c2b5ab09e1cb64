/*
 * A single Runnable type that carries a target and an argument and, when run, passes both to one
 * of thirteen static methods chosen by taskType. These methods span fragment strict mode, theming,
 * trusted web activity, fonts, lifecycle dispatch, profile installing, Room, window embedding and
 * layout, camera, and coroutine scheduling. All three fields are final and set only in the
 * constructor, so one instance always runs the same call.
 */
package app.tasks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Window;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraParametersCallback;

import java.util.ArrayList;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.rx2.SchedulerCoroutineDispatcher;

import rikka.material.app.MaterialActivity;

/**
 * Runs one of several deferred callbacks, chosen by {@link #taskType}, on a target and an argument.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Values 0 through 11 each select their own case. Any other value, including negatives, runs
     * the coroutine dispatcher case.
     */
    public final int taskType;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Casts are checked only when run executes. A taskType that does not match the stored
        // objects throws ClassCastException on whichever thread runs this task, not where it was
        // created.
        switch (taskType) {
            case 0 -> FragmentStrictMode.OooO0O0((FragmentStrictMode.Policy) target, (Violation) argument);
            // Here target is a String rather than a policy object. Cases 8 and the default also
            // swap roles: the Runnable or continuation is target, and the owning object is
            // argument.
            case 1 -> FragmentStrictMode.OooO00o((String) target, (Violation) argument);
            case 2 -> MaterialActivity.OooOOO0((Window) target, (Resources.Theme) argument);
            case 3 -> TrustedWebActivityServiceConnectionPool.OooO00o((TrustedWebActivityServiceConnectionPool) target, (Uri) argument);
            case 4 -> ResourcesCompat.FontCallback.OooO00o((ResourcesCompat.FontCallback) target, (Typeface) argument);
            case 5 -> DispatchQueue.OooO00o((DispatchQueue) target, (Runnable) argument);
            case 6 -> ProfileInstallerInitializer.OooO00o((ProfileInstallerInitializer) target, (Context) argument);
            case 7 -> MultiInstanceInvalidationClient$callback$1.OooO0O0((MultiInstanceInvalidationClient) target, (String[]) argument);
            case 8 -> TransactionExecutor.OooO00o((Runnable) target, (TransactionExecutor) argument);
            case 9 -> {
                // A raw ArrayList, so its element type is not checked here and is left to the
                // listener wrapper.
                ArrayList arrayList = (ArrayList) argument;
                ExtensionEmbeddingBackend.SplitListenerWrapper.OooO00o((ExtensionEmbeddingBackend.SplitListenerWrapper) target, arrayList);
            }
            case 10 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.OooO00o((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target, (WindowLayoutInfo) argument);
            case 11 -> CameraInstance.OooO0Oo((CameraInstance) target, (CameraParametersCallback) argument);
            // For example, taskType 12 or -1 both land here. This requires target to be a
            // CancellableContinuation and argument a SchedulerCoroutineDispatcher.
            default -> SchedulerCoroutineDispatcher.OooO0OO((CancellableContinuation) target, (SchedulerCoroutineDispatcher) argument);
        }
    }
}
