package com.trading.stockmonitor;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.t.d_2;
import com.google.firebase.t.g_2;
import com.google.firebase.t.h;
import com.google.firebase.t.i;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** h's library-version components feed d_2's user agent ("name/version" joined by spaces). */
public class FirebaseTest {
    @Test
    public void userAgentJoinsRegisteredVersions() {
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(h.a("fire-core", "20.2.0"))
                .addComponent(h.a("kotlin", "2.2.10"))
                .addComponent(d_2.b())
                .build();
        Set<g_2> versions = runtime.setOf(g_2.class);
        assertEquals(new HashSet<>(Arrays.asList(g_2.a("fire-core", "20.2.0"), g_2.a("kotlin", "2.2.10"))), versions);
        String userAgent = runtime.get(i.class).a();
        assertEquals(new HashSet<>(Arrays.asList("fire-core/20.2.0", "kotlin/2.2.10")), new HashSet<>(Arrays.asList(userAgent.split(" "))));
    }
}
