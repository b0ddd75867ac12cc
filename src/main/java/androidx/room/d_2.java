/*
 * Immutable holder for configuration values, all set once in the constructor. The only logic is
 * a(from, to): it returns m unless from > to while n is set. For example, with m and n both true,
 * a(3, 2) is false and a(2, 3) is true.
 */
package androidx.room;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class d_2 {

    public final n1.b_2.c_2 a;

    public final Context b;

    public final String c;

    public final o_2.c_2 d;

    public final List<o_2.b_2> e;

    public final boolean h;

    public final int i;

    public final Executor j;

    public final Executor k;

    public final boolean l;

    public final boolean m;

    public final boolean n;

    public final List<Object> f;

    public final List<l1.a_2> g;

    @SuppressLint("LambdaLast")
    public d_2(Context b, String c, n1.b_2.c_2 a, o_2.c_2 d, ArrayList e, boolean h, int i, Executor j, Executor k, boolean m, boolean n) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        // The caller's list is stored as is, with no copy made here.
        this.e = e;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        // No constructor argument feeds l, so it is always false.
        this.l = false;
        this.m = m;
        this.n = n;
        // f and g always start as immutable empty lists, so trying to add to them throws
        // UnsupportedOperationException.
        this.f = Collections.emptyList();
        this.g = Collections.emptyList();
    }

    public final boolean a(int from, int to) {
        return !(from > to && this.n) && this.m;
    }
}
