/*
 * Static helpers over java.nio.file that build relative paths, write bytes and create a
 * FileSystemException.
 */
package kotlin.io.path;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class OooO00o {
    public static Path OooOoo0(String[] elements) {
        // With elements ["a", "b"] this gives ../a/b, using the default file system's separator.
        return Paths.get("..", elements);
    }

    public static void OooOo0O(Path path, byte[] bytes, OpenOption[] options) throws IOException {
        Files.write(path, bytes, options);
    }

    public static Path OooOOOo(String[] elements) {
        // The empty first part means the result comes from the elements alone, so ["a", "b"] gives
        // a/b.
        return Paths.get("", elements);
    }

    /**
     * The exception is returned, not thrown, so the caller decides when to throw it.
     */
    public static FileSystemException OooO0o() {
        return new FileSystemException("Failed to delete one or more files. See suppressed exceptions for details.");
    }
}
