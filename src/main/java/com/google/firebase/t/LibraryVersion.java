/*
 * Holds a library name and its version as a fixed pair, which sets can tell apart by content.
 */
package com.google.firebase.t;

/**
 * A library name and its version; equal by value.
 */
public final class LibraryVersion {
    private final String name;
    private final String version;

    private LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static LibraryVersion create(String name, String version) {
        return new LibraryVersion(name, version);
    }

    public String getLibraryName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion other = (LibraryVersion) obj;
        // Both fields must match; a pair differing in either one is unequal.
        return name.equals(other.name) && version.equals(other.version);
    }

    @Override
    public int hashCode() {
        // Mixes both fields with a multiplier of 31, so equal pairs always get equal hashes, as
        // HashSet needs.
        return name.hashCode() * 31 + version.hashCode();
    }
}
