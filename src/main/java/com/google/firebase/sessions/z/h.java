package com.google.firebase.sessions.z;

import f.s;

public interface h {
    Boolean a();

    Double b();

    f.f0.a c();

    Object d(f.v.d_2<? super s> continuation);

    final class a {
        // Default body of d: does nothing.
        public static Object a(h settings, f.v.d_2<? super s> continuation) {
            // Completes at once and never suspends.
            return s.a;
        }
    }
}
