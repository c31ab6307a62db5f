package com.google.firebase.t;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

/**
 * Builds "name/version" pairs: the container's libraries first, then the registrar's, separated by
 * a space.
 */
public class DefaultUserAgentPublisher implements UserAgentPublisher {
    private final String librariesUserAgent;
    private final GlobalLibraryVersionRegistrar registrar;

    DefaultUserAgentPublisher(Set<LibraryVersion> libraries, GlobalLibraryVersionRegistrar registrar) {
        // The libraries string is fixed here, but the registrar is read again on every call to
        // getUserAgent().
        this.librariesUserAgent = toUserAgent(libraries);
        this.registrar = registrar;
    }

    @Override
    public String getUserAgent() {
        // This check avoids a trailing space when the registrar holds no versions.
        if (registrar.getRegisteredVersions().isEmpty()) {
            return this.librariesUserAgent;
        }
        // E.g. libraries {a/1, b/2} and registrar {c/3} give "a/1 b/2 c/3", with each set in its
        // own iteration order.
        return this.librariesUserAgent + " " + toUserAgent(registrar.getRegisteredVersions());
    }

    public static Component<UserAgentPublisher> component() {
        // The set dependency collects every LibraryVersion contributed with intoSet, including the
        // LibraryVersionComponent ones.
        return Component.builder(UserAgentPublisher.class).add(Dependency.setOf(LibraryVersion.class)).factory(container -> new DefaultUserAgentPublisher(container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance())).build();
    }

    // Joins each entry's two parts with '/' and the entries with spaces.
    private static String toUserAgent(Set<LibraryVersion> libraries) {
        StringBuilder librariesAndVersions = new StringBuilder();
        // Entries follow the set's iteration order, which a HashSet does not fix.
        Iterator<LibraryVersion> it = libraries.iterator();
        while (it.hasNext()) {
            LibraryVersion library = it.next();
            librariesAndVersions.append(library.getLibraryName());
            librariesAndVersions.append('/');
            librariesAndVersions.append(library.getVersion());
            // The space goes only between entries, so an empty set yields an empty string.
            if (it.hasNext()) {
                librariesAndVersions.append(' ');
            }
        }
        return librariesAndVersions.toString();
    }
}
