package rikka.core.compat;

import androidx.annotation.Nullable;

/**
 * An compat {@link java.util.Optional}.
 */
public class Optional<T> {

    // Creates the empty instance and discards it.
    static {
        new Optional<>(null);
    }

    /**
     * Null marks the empty instance; final, so it never changes.
     */
    public final T value;

    /**
     * Holds the given value, which may be null.
     */
    private Optional(@Nullable T value) {
        this.value = value;
    }

}
