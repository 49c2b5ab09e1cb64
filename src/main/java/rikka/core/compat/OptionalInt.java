package rikka.core.compat;

import androidx.annotation.Nullable;

/**
 * An compat {@link java.util.OptionalInt}.
 */
public class OptionalInt {

    // Creates the empty instance and discards it.
    static {
        // Null fits here because the constructor takes a boxed Integer.
        new OptionalInt(null);
    }

    /**
     * The given value is not kept.
     */
    private OptionalInt(@Nullable Integer value) {
    }

}
