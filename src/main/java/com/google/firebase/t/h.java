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
        return Component.j(g_2.a(name, version), g_2.class);
    }

    public static Component<?> b(String name, a<Context> extractor) {
        // The extractor runs only when the component is created, with the Context from the
        // container.
        return Component.k(g_2.class).b(Dependency.k(Context.class)).f(container -> g_2.a(name, extractor.a(container.a(Context.class)))).d();
    }
}
