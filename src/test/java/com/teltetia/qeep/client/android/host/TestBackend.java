package com.teltetia.qeep.client.android.host;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;

import backend.Backend;

/** The backend stand-in for tests: one per test JVM, on the port that qeep.backend names (see pom). */
public final class TestBackend {

    private static Backend backend;

    private TestBackend() {
    }

    public static synchronized void start() throws IOException {
        if (backend == null) {
            try {
                backend = new Backend();
                backend.testHooks = true;       // the tests' own switches (outage, pushes, telemetry); see Backend
                backend.start(URI.create(System.getProperty("qeep.backend")).getPort());
            } catch (BindException servedByAnotherSandbox) {
                // a test class with its own @Config runs in another Robolectric sandbox, whose copy of
                // this class started the backend already
            }
        }
    }
}
