package com.minevex.util;

import java.util.regex.Pattern;

/**
 * String checks used across the app.
 */
public class StringUtils {

    /**
     * Compiled once. matches() requires the whole string to fit the pattern.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for null or "" only; blanks and the text "null" are callers' own checks.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }

    public static boolean equals(String a, String b) {
        // Two nulls count as equal; null and "" do not.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A mainland mobile number: eleven digits starting with 1 and a second digit of 3 to 9.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }
}
