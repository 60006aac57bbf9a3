/*
 * Takes the usual verbose, debug and error logging calls, but every body is empty, so nothing is
 * written.
 */
package com.galvonor.truemarkets.utils;

public class LogUtils {

    public static void v(String tag, String text) {
    }

    public static void d(String tag, String text) {
    }

    public static void e(String tag, String text) {
    }

    public static void e(String tag, String text, Throwable throwable) {
    }
}
