/*
 * Takes a pooled statement from SharedSQLiteStatement, binds it through the subclass's bind, and
 * then runs it either as an update/delete or as an insert.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

// Runs a bound statement for one item or for each item of a collection.
public abstract class f_2 extends SharedSQLiteStatement {
    public abstract void bind(SupportSQLiteStatement statement, Object item);

    public final void handle(Object item) {
        SupportSQLiteStatement acquire = acquire();
        try {
            bind(acquire, item);
            acquire.executeUpdateDelete();
        } finally {
            // Releasing in finally returns the statement to the pool even if bind or execute
            // throws.
            release(acquire);
        }
    }

    public final void handleMultiple(Iterable items) {

        SupportSQLiteStatement acquire = acquire();
        try {
            // One statement is rebound for each item, so bind must set every parameter. An empty
            // iterable executes nothing. An exception stops the loop, and the items before it have
            // already been executed.
            for (Object item : items) {
                bind(acquire, item);
                acquire.executeUpdateDelete();
            }
        } finally {
            release(acquire);
        }
    }

    public final void insert(Object item) {
        SupportSQLiteStatement acquire = acquire();
        try {
            bind(acquire, item);
            // executeInsert returns the new row id, which this method discards.
            acquire.executeInsert();
        } finally {
            release(acquire);
        }
    }

    public f_2(RoomDatabase database) {
        super(database);
    }
}
