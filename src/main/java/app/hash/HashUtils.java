/*
 * Folds a string into a running hash by passing the hash, the constant 31 and the string to
 * Helpers.combineStringHash.
 */
package app.hash;

import app.text.Helpers;

public abstract class HashUtils {

    public static int hash(String input, int hash) {
        return Helpers.combineStringHash(hash, 31, input);
    }
}
