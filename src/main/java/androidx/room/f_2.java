package androidx.room;

// Runs a bound statement for one item or for each item of a collection.
public abstract class f_2 extends v_2 {
    /**
     * Called again for each item on the same statement, so every parameter must be bound each
     * time.
     */
    public abstract void d(n1.e_2 statement, Object item);

    public final void e(Object item) {
        n1.e_2 acquire = a();
        try {
            d(acquire, item);
            acquire.executeUpdateDelete();
        } finally {
            c(acquire);
        }
    }

    public final void f(Iterable items) {

        n1.e_2 acquire = a();
        // One statement serves all items and is released once in finally, even if an item throws.
        // An empty iterable still acquires and releases it.
        try {
            for (Object item : items) {
                d(acquire, item);
                acquire.executeUpdateDelete();
            }
        } finally {
            c(acquire);
        }
    }

    public final void g(Object item) {
        n1.e_2 acquire = a();
        try {
            d(acquire, item);
            acquire.executeInsert();
        } finally {
            c(acquire);
        }
    }

    public f_2(o_2 database) {
        super(database);
    }
}
