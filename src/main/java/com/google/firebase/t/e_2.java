package com.google.firebase.t;

import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide registry of library versions.
 */
public final class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private final Set<g_2> versions = new HashSet<>();

    public static e_2 a() {
        return INSTANCE;
    }

    public Set<g_2> b() {
        return new HashSet<>(versions);
    }
}
