/*
 * Builds components that each add one LibraryVersion to the set that
 * Dependency.setOf(LibraryVersion.class) collects.
 */
package com.google.firebase.t;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class LibraryVersionComponent {

    public interface VersionExtractor<T> {
        String extract(T value);
    }

    public static Component<?> create(String name, String version) {
        // The pair is built now, so this component needs no dependencies.
        return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    public static Component<?> fromContext(String name, VersionExtractor<Context> extractor) {
        // The version is taken from the Context only when the container runs the factory, which is
        // why Context is declared as a required dependency.
        return Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class)).factory(container -> LibraryVersion.create(name, extractor.extract(container.get(Context.class)))).build();
    }
}
