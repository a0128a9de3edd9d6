package com.zendavia.ati.backend;

import java.io.IOException;

/** One backend stand-in for the whole test JVM, whichever Robolectric sandbox asks for it. */
public final class SharedBackend {
    private static BackendServer server;

    private SharedBackend() {}

    public static synchronized BackendServer get(int port) throws IOException {
        if (server == null) {
            server = new BackendServer();
            server.start(port);
        }
        return server;
    }
}
