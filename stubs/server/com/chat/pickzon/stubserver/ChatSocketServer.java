package com.chat.pickzon.stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/** The stub server's Socket.IO side (netty-socketio), for the app's chat and live events. */
public final class ChatSocketServer {
    private final Store store;
    private SocketIOServer server;

    ChatSocketServer(Store store) {
        this.store = store;
    }

    int start() throws IOException {
        int port;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.start();
        return port;
    }

    public SocketIOServer io() {
        return server;
    }
}
