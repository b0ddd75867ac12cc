/*
 * Declares a single accessor, d, that supplies an n1.b_2.
 */
package androidx.room;

public interface e_2 {
    n1.b_2 d();
}
