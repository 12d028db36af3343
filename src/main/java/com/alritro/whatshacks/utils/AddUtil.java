/*
 * Null counts as empty, so callers need no separate null check.
 */
package com.alritro.whatshacks.utils;

public class AddUtil {

    public static boolean isEmptyString(String string) {
        return string == null || string.isEmpty();
    }
}
