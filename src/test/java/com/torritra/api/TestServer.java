package com.torritra.api;

import java.io.IOException;

import server.EventServer;

/**
 * The stand-in server for the tests: started once per test sandbox on a free port, with the app's
 * server settings ("event.server", "event.socket") pointed at it before ApiClient first reads them.
 * stop() and a later start() reuse the port.
 */
public final class TestServer {
    private static EventServer server;
    private static int port;

    public static synchronized EventServer start() throws IOException {
        if (server == null) {
            server = EventServer.start(port, 0);
            port = server.getHttpPort();
        }
        // Each Robolectric sandbox (e.g. one with native graphics) has its own server, but the
        // settings are the JVM's: point them at this sandbox's server again (each test's app does).
        System.setProperty("event.server", server.getBaseUrl());
        System.setProperty("event.socket", server.getSocketUrl());
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
