/*
 * Turns a throwable into text: its toString line followed by one stack frame per line, for logging
 * or storing.
 */
package com.prirator.core.utils;

public class ExceptionUtils {

    public static String getExceptionStackTraceInfo(Throwable e) {
        if (null == e) {
            return null;
        }
        StringBuffer err = new StringBuffer("");
        StackTraceElement[] ste = e.getStackTrace();
        // A null throwable gives null, but one with no frames gives an empty string without even
        // its message; only this throwable's own frames are written, and causes are not followed.
        if (ste == null || ste.length == 0) {
            return "";
        } else {
            err.append(e.toString());
            for (StackTraceElement element : ste) {
                err.append("\n");
                err.append(element.toString());
            }
        }
        return err.toString();
    }

}
