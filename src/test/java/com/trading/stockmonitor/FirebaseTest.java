/*
 * Builds a Firebase ComponentRuntime holding two library versions and the default user agent
 * publisher. It checks that the runtime collects both versions as a set and that the user agent
 * lists each one as name/version. The executor is Runnable::run, so component work runs on the
 * calling thread.
 */
package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.t.DefaultUserAgentPublisher;
import com.google.firebase.t.LibraryVersion;
import com.google.firebase.t.LibraryVersionComponent;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The library-version components feed the default user agent ("name/version" joined by spaces). */
public class FirebaseTest {
    @Test
    public void userAgentJoinsRegisteredVersions() {
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(LibraryVersionComponent.create("fire-core", "20.2.0"))
                .addComponent(LibraryVersionComponent.create("kotlin", "2.2.10"))
                .addComponent(DefaultUserAgentPublisher.component())
                .build();
        // setOf gathers every registered LibraryVersion component into one set.
        Set<LibraryVersion> versions = runtime.setOf(LibraryVersion.class);
        assertEquals(new HashSet<>(Arrays.asList(LibraryVersion.create("fire-core", "20.2.0"), LibraryVersion.create("kotlin", "2.2.10"))), versions);
        String userAgent = runtime.get(UserAgentPublisher.class).getUserAgent();
        // The user agent is split on spaces and compared as a set, so the order of its entries
        // does not matter.
        assertEquals(new HashSet<>(Arrays.asList("fire-core/20.2.0", "kotlin/2.2.10")), new HashSet<>(Arrays.asList(userAgent.split(" "))));
    }
}
