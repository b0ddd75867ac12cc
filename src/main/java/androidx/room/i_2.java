/*
 * Holds two untyped fields, a and b, whose contents depend on which of five constructors built the
 * instance. Each method casts the fields to the types one constructor stores, so calling it on an
 * instance built another way throws ClassCastException. Method a needs the keystore constructor, b
 * needs the no-argument one, and c and d need the billing one. The ViewPager and o_2 constructors
 * only set up state; no method here reads it.
 */
package androidx.room;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfm;
import com.google.android.gms.internal.play_billing.zzfy;
import com.google.android.gms.internal.play_billing.zzfz;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

// What a and b hold depends on the constructor that created the instance.
public final class i_2 {

    public final Object a;

    public Object b;

    public i_2() {
        // The no-argument form holds an empty AtomicReference in a and an a0.b_2 in b, which
        // method b fills.
        this.a = new AtomicReference();
        this.b = new a0.b_2();
    }

    public i_2(Context context, zzfm info) {
        this.b = new f3.k_2(context);
        this.a = info;
    }

    public i_2(InputStream stream, String password) {
        KeyStore keyStoreInstance;
        try {
            // Uses the BKS keystore type, and turns every load or lookup failure into an
            // AssertionError instead of a checked exception.
            keyStoreInstance = KeyStore.getInstance("BKS");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(stream);
            try {
                // password must not be null, or toCharArray throws NullPointerException.
                keyStoreInstance.load(bufferedInputStream, password.toCharArray());
            } finally {
                // Closing the buffered wrapper also closes the caller's stream, even when loading
                // fails.
                bufferedInputStream.close();
            }
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (CertificateException e) {
            throw new AssertionError(e);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        HashMap map;
        try {
            map = new HashMap();
            Enumeration enumerationAliases = keyStoreInstance.aliases();
            while (enumerationAliases.hasMoreElements()) {
                // Aliases with no certificate are skipped. If two certificates share a subject,
                // only the last one enumerated is kept.
                X509Certificate x509Certificate = (X509Certificate) keyStoreInstance.getCertificate((String) enumerationAliases.nextElement());
                if (x509Certificate != null) {
                    map.put(x509Certificate.getSubjectX500Principal(), x509Certificate);
                }
            }
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        this.b = map;
        this.a = keyStoreInstance;
    }

    public i_2(ViewPager viewPager) {
        this.a = viewPager;
        // b is created before the reflection step so it can take the place of the pager's own
        // scroller.
        this.b = new scroller.FixedScroller(viewPager.getContext());
        try {
            // Replaces the pager's private scroller.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            declaredField.set(viewPager, (scroller.FixedScroller) this.b);
        } catch (Exception e) {
            // If the lookup or the set fails, the error is only printed and the pager keeps its
            // old scroller, although b still holds the new one.
            e.printStackTrace();
        }
    }

    public i_2(o_2 database) {
        // The set is backed by an IdentityHashMap, so its elements are told apart by reference,
        // not by equals.
        this.a = Collections.newSetFromMap(new IdentityHashMap());
        this.b = database;
    }

    // Accepts a certificate only if one with the same subject and public key is stored.
    public final boolean a(X509Certificate x509Certificate) {
        HashMap map = (HashMap) this.b;
        X509Certificate stored = (X509Certificate) map.get(x509Certificate.getSubjectX500Principal());
        if (stored != null) {
            // Comparing public keys as well as subjects rejects a different certificate that
            // reuses a stored subject name.
            return stored.getPublicKey().equals(x509Certificate.getPublicKey());
        }
        return false;
    }

    public final void b(Class first, Class second, Class third, List list) {
        // Locking on b's monitor keeps concurrent puts from interleaving; the key combines the
        // three classes.
        synchronized (((a0.b_2) this.b)) {
            ((a0.b_2) this.b).put(new x4.i_2(first, second, third), list);
        }
    }

    public final void c(zzfb gFeature) {
        try {
            zzfy builderZzv = zzfz.zzv();
            zzfm info = (zzfm) this.a;
            // The metadata in a is optional; without it, only the feature is attached to the log
            // entry.
            if (info != null) {
                builderZzv.zzk(info);
            }
            builderZzv.zzi(gFeature);
            ((f3.k_2) this.b).a((zzfz) builderZzv.zzc());
        } catch (Throwable unused) {
            // Any failure, including a b of the wrong type, is logged and swallowed, so the caller
            // never sees an error from logging.
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }

    public final void d(zzff gFeatureDetails) {
        try {
            zzfy builderZzv = zzfz.zzv();
            zzfm info = (zzfm) this.a;
            if (info != null) {
                builderZzv.zzk(info);
            }
            // Same flow as c, except it attaches feature details instead of a feature.
            builderZzv.zzj(gFeatureDetails);
            ((f3.k_2) this.b).a((zzfz) builderZzv.zzc());
        } catch (Throwable unused) {
            zzb.zzj("BillingLogger", "Unable to log.");
        }
    }
}
