package com.google.firebase.t;

public final class f_2 {
    // Returns null if the version class is not on the classpath.
    public static String a() {
        // Catching the linkage error lets callers run when that class is absent.
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
