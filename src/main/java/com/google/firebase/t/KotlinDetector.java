package com.google.firebase.t;

/**
 * Reports the Kotlin runtime version, if there is one.
 */
public final class KotlinDetector {
    // Returns null if the version class is not on the classpath.
    public static String detectVersion() {
        // Catching the linkage error lets callers run when that class is absent.
        try {
            // toString gives major, minor and patch joined by dots.
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
