package com.chat.pickzon.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import javax.net.ssl.SSLSocket;

/**
 * One connection to the stub server's proxy: a CONNECT tunnel (TLS ended here with the host's
 * certificate) or a plain request. The bytes then go to the REST server, or to the Socket.IO server
 * when the first request's path starts with /socket.io/.
 */
final class ProxyConnection implements Runnable {
    private final Socket client;
    private final Tls tls;
    private final int restPort;
    private final int chatPort;

    ProxyConnection(Socket client, Tls tls, int restPort, int chatPort) {
        this.client = client;
        this.tls = tls;
        this.restPort = restPort;
        this.chatPort = chatPort;
    }

    @Override
    public void run() {
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            String head = readLine(in);
            if (head.startsWith("CONNECT ")) {
                String host = head.split(" ")[1].split(":")[0];
                while (!readLine(in).isEmpty()) {
                    // the CONNECT request's headers are not needed
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.forHost(host).getSocketFactory().createSocket(client, host, 443, true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                in = ssl.getInputStream();
                out = ssl.getOutputStream();
                head = readLine(in);
            } else {
                // absolute form, "GET http://host/path HTTP/1.1": the servers want "GET /path HTTP/1.1"
                head = head.replaceFirst(" [a-z]+://[^/ ]+", " ");
            }
            String path = head.split(" ").length > 1 ? head.split(" ")[1] : "/";
            Socket backend = new Socket(InetAddress.getLoopbackAddress(),
                    path.startsWith("/socket.io/") ? chatPort : restPort);
            backend.getOutputStream().write((head + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            Thread up = pipe(in, backend.getOutputStream());
            pipe(backend.getInputStream(), out).join();
            up.interrupt();
            backend.close();
        } catch (Exception e) {
            // the client or the backend closed the connection
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static Thread pipe(InputStream from, OutputStream to) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[16384];
            try {
                for (int n; (n = from.read(buffer)) >= 0; ) {
                    to.write(buffer, 0, n);
                    to.flush();
                }
                to.close();
            } catch (IOException e) {
                // the other side closed
            }
        }, "stub-proxy-pipe");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0 && b != '\n'; ) {
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
