package com.chat.pickzon.stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The stub server's TLS: a local CA (made once with the JDK's keytool) and, per host the app asks
 * for, a certificate that the CA signs. The CA is what javax.net.ssl.trustStore names.
 */
final class Tls {
    private static final String PASS = "stubpass";
    private final File dir;
    private final Map<String, SSLContext> contexts = new ConcurrentHashMap<>();

    Tls(File dir) {
        this.dir = new File(dir, "tls");
    }

    /** Makes the CA if needed and has this JVM trust it. */
    void trustLocalCa() throws Exception {
        File trust = new File(dir, "trust.p12");
        synchronized (this) {
            if (!trust.exists()) {
                StubServer.ensureDir(dir);
                keytool("-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Stub server CA",
                        "-ext", "bc:c", "-validity", "3650", "-keystore", path("ca.p12"));
                keytool("-exportcert", "-rfc", "-alias", "ca", "-keystore", path("ca.p12"), "-file", path("ca.crt"));
                keytool("-importcert", "-noprompt", "-alias", "ca", "-file", path("ca.crt"), "-keystore", trust.getPath());
            }
        }
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trust)) {
            store.load(in, PASS.toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(context);
    }

    /** The server side context for one host name. */
    SSLContext forHost(String host) {
        return contexts.computeIfAbsent(host.toLowerCase(), h -> {
            try {
                return makeContext(h);
            } catch (Exception e) {
                throw new IllegalStateException("no certificate for " + h, e);
            }
        });
    }

    private synchronized SSLContext makeContext(String host) throws Exception {
        String name = host.replaceAll("[^a-z0-9.-]", "_");
        File store = new File(dir, name + ".p12");
        if (!store.exists()) {
            String tmp = path(name + ".tmp.p12");
            Files.deleteIfExists(Paths.get(tmp));
            keytool("-genkeypair", "-alias", "host", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + host,
                    "-validity", "3650", "-keystore", tmp);
            keytool("-certreq", "-alias", "host", "-keystore", tmp, "-file", path(name + ".csr"));
            keytool("-gencert", "-rfc", "-alias", "ca", "-keystore", path("ca.p12"), "-infile", path(name + ".csr"),
                    "-outfile", path(name + ".crt"), "-ext", "SAN=dns:" + host, "-validity", "3650");
            keytool("-importcert", "-noprompt", "-alias", "ca", "-file", path("ca.crt"), "-keystore", tmp);
            keytool("-importcert", "-noprompt", "-alias", "host", "-file", path(name + ".crt"), "-keystore", tmp);
            Files.move(Paths.get(tmp), store.toPath());
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASS.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private String path(String file) {
        return new File(dir, file).getPath();
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(Arrays.asList(args));
        command.addAll(Arrays.asList("-storepass", PASS, "-keypass", PASS, "-storetype", "PKCS12"));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = StubServer.readAll(process.getInputStream());
        if (process.waitFor() != 0) {
            throw new IOException("keytool " + args[0] + " failed: " + new String(output));
        }
    }
}
