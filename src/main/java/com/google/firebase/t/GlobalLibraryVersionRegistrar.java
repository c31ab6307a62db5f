/*
 * Keeps one process-wide set of library versions, reached through getInstance.
 */
package com.google.firebase.t;

import java.util.HashSet;
import java.util.Set;

/**
 * The process-wide registry of library versions.
 */
public final class GlobalLibraryVersionRegistrar {
    private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();
    private final Set<LibraryVersion> versions = new HashSet<>();

    public static GlobalLibraryVersionRegistrar getInstance() {
        return INSTANCE;
    }

    public Set<LibraryVersion> getRegisteredVersions() {
        // Hands out a new HashSet on each call, so callers who change it leave the shared set as
        // it was.
        return new HashSet<>(versions);
    }
}
