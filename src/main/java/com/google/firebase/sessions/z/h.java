package com.google.firebase.sessions.z;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface h {
    Boolean a();

    Double b();

    Duration c();

    Object d(Continuation<? super Unit> continuation);

    final class a {
        // Default body of d: does nothing.
        public static Object a(h settings, Continuation<? super Unit> continuation) {
            // Completes at once and never suspends.
            return Unit.INSTANCE;
        }
    }
}
