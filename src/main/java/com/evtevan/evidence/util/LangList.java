/*
 * Holds a fixed, ordered array of language codes, with SYSTEM first.
 */
package com.evtevan.evidence.util;

public final class LangList {
    public static final String[] LANGUAGE_CODES = {
            "SYSTEM",
            "en",
            "zh"
    };


}
