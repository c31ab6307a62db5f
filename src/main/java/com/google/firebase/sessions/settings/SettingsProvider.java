/*
 * Gives session settings as boxed values, which may be null, and refreshes them through
 * updateSettings, a suspend call that takes a Continuation.
 */
package com.google.firebase.sessions.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface SettingsProvider {
    Boolean getSessionEnabled();

    Double getSamplingRate();

    Duration getSessionRestartTimeout();

    Object updateSettings(Continuation<? super Unit> continuation);

    final class DefaultImpls {
        // Default body of updateSettings: does nothing.
        public static Object updateSettings(SettingsProvider settings, Continuation<? super Unit> continuation) {
            // Returning Unit.INSTANCE ends the suspend call at once, without suspending.
            return Unit.INSTANCE;
        }
    }
}
