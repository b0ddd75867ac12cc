package com.chat.pickzon.stubserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.StandardOpenOption;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.security.auth.x500.X500Principal;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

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

    /**
     * The host's certificate, signed by the CA, made here in memory: a handshake waits for it, so it
     * can't wait for keytool runs queued behind other JVMs' under load.
     */
    private synchronized SSLContext makeContext(String host) throws Exception {
        KeyStore ca = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path("ca.p12"))) {
            ca.load(in, PASS.toCharArray());
        }
        X509Certificate caCert = (X509Certificate) ca.getCertificate("ca");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        long now = System.currentTimeMillis();
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(caCert, new BigInteger(64, new SecureRandom()),
                new Date(now - 86_400_000L), new Date(now + 3650 * 86_400_000L), new X500Principal("CN=" + host), pair.getPublic())
                .addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, host)));
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build((PrivateKey) ca.getKey("ca", PASS.toCharArray()))));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("host", pair.getPrivate(), PASS.toCharArray(), new Certificate[]{cert, caCert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASS.toCharArray());
        // The JDK's TLS, not Conscrypt (Robolectric's first provider): the proxy reads and writes one
        // socket from two threads, and a Conscrypt socket's blocked read can hold up the other side's write.
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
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
