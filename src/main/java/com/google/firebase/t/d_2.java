package com.google.firebase.t;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class d_2 implements i {
    private final String a;
    private final e_2 b;

    d_2(Set<g_2> libraries, e_2 registry) {
        // The libraries string is fixed here, but b.b() is read again on every call to a().
        this.a = d(libraries);
        this.b = registry;
    }

    @Override
    public String a() {
        // This check avoids a trailing space when b.b() is empty.
        if (b.b().isEmpty()) {
            return this.a;
        }
        return this.a + " " + d(b.b());
    }

    public static Component<i> b() {
        return Component.builder(i.class).add(Dependency.setOf(g_2.class)).factory(container -> new d_2(container.setOf(g_2.class), e_2.a())).build();
    }

    // Joins each entry's two parts with '/' and the entries with spaces.
    private static String d(Set<g_2> libraries) {
        StringBuilder librariesAndVersions = new StringBuilder();
        Iterator<g_2> it = libraries.iterator();
        while (it.hasNext()) {
            g_2 library = it.next();
            librariesAndVersions.append(library.b());
            librariesAndVersions.append('/');
            librariesAndVersions.append(library.c());
            // The space goes only between entries, so an empty set yields an empty string.
            if (it.hasNext()) {
                librariesAndVersions.append(' ');
            }
        }
        return librariesAndVersions.toString();
    }
}
