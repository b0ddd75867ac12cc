package com.chat.pickzon.stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.StandardOpenOption;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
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
        locked(() -> {
            if (!trust.exists()) {
                keytool("-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Stub server CA",
                        "-ext", "bc:c", "-validity", "3650", "-keystore", path("ca.p12"));
                keytool("-exportcert", "-rfc", "-alias", "ca", "-keystore", path("ca.p12"), "-file", path("ca.crt"));
                keytool("-importcert", "-noprompt", "-alias", "ca", "-file", path("ca.crt"), "-keystore", trust.getPath());
            }
            return null;
        });
        prepareJdkTls();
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
        locked(() -> {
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
          return null;
        });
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

    /**
     * Test JVMs create the CA and host certificates in one shared folder, several at once (surefire's
     * forks): one at a time, under a file lock (and a retry while another sandbox of this JVM holds it).
     */
    private <T> T locked(Callable<T> work) throws Exception {
        StubServer.ensureDir(dir);
        try (FileChannel channel = FileChannel.open(new File(dir, ".lock").toPath(), StandardOpenOption.CREATE,
                StandardOpenOption.WRITE)) {
            while (true) {
                try (FileLock lock = channel.lock()) {
                    return work.call();
                } catch (OverlappingFileLockException e) {
                    Thread.sleep(50);
                }
            }
        }
    }

    /**
     * The app's HttpURLConnection clients (Volley, downloads) use the JDK's TLS. Robolectric puts
     * Conscrypt first among the security providers, and the JDK's TLS classes, set up once per JVM, then
     * fail on the binary-field curves Conscrypt lacks. So they are set up here with the JDK's own
     * providers, and offer only the prime curves both have.
     */
    private static void prepareJdkTls() throws Exception {
        if (System.getProperty("jdk.tls.namedGroups") == null) {
            System.setProperty("jdk.tls.namedGroups", "x25519,secp256r1,secp384r1");
        }
        Provider first = Security.getProviders()[0];
        boolean conscrypt = first.getName().toLowerCase().contains("conscrypt");
        if (conscrypt) Security.removeProvider(first.getName());
        try {
            SSLContext jdk = SSLContext.getInstance("TLS", "SunJSSE");
            jdk.init(null, null, null);
            jdk.getSocketFactory().createSocket().close();
        } finally {
            if (conscrypt) Security.insertProviderAt(first, 1);
        }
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
