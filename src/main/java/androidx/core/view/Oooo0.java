/*
 * Stateless static wrappers around platform calls that build a ResourcesLoader, load a
 * ResourcesProvider from a resource table descriptor, create an in-memory file, and switch one
 * system bar appearance bit on.
 */
package androidx.core.view;

import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.view.WindowInsetsController;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class Oooo0 {
    public static ResourcesLoader OooO00o() {
        return new ResourcesLoader();
    }

    public static ResourcesProvider OooO0O0(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        // The null second argument loads the table with no AssetsProvider, so only the table read
        // from the descriptor is used.
        return ResourcesProvider.loadFromTable(parcelFileDescriptor, null);
    }

    /**
     * The memfd is anonymous memory, not a file on disk, and the name is only a label; flags 0
     * sets neither close-on-exec nor sealing, and failure throws ErrnoException.
     */
    public static FileDescriptor OooO0o() throws ErrnoException {
        return Os.memfd_create("temp.arsc", 0);
    }

    public static void OooO0oO() {
    }

    public static void OooOO0O(WindowInsetsController controller) {
        // Mask 8 limits the change to that bit and appearance 8 turns it on, leaving other
        // appearance bits as they were.
        controller.setSystemBarsAppearance(8, 8);
    }
}
