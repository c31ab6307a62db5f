package com.google.firebase.t;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class h {

    public interface a<T> {
        String a(T value);
    }

    public static Component<?> a(String name, String version) {
        // The value is built once, from the fixed name and version.
        return Component.intoSet(g_2.a(name, version), g_2.class);
    }

    public static Component<?> b(String name, a<Context> extractor) {
        // The extractor runs only when the component is created, with the Context from the
        // container.
        return Component.intoSetBuilder(g_2.class).add(Dependency.required(Context.class)).factory(container -> g_2.a(name, extractor.a(container.get(Context.class)))).build();
    }
}
