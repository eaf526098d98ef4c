/*
 * String checks that accept null, treating it as empty and never throwing on it.
 */
package com.prirator.core.utils;

/**
 * 字符串辅助工具
 *
 */
public class StringUtils {

    /**
     * Only null and "" are empty; whitespace is not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * null stays null.
     */
    public static String trim(String str) {
        return str == null ? null : str.trim();
    }

    /**
     * True when both are present and str contains part.
     */
    public static boolean isContained(String part, String str) {
        // A null part gives false rather than matching everything, while "" is contained in any
        // non-null str.
        return part != null && str != null && str.contains(part);
    }

}
