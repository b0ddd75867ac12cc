/*
 * Data access for chat_table, built on one RoomDatabase that is shared by three entity adapters
 * and five shared statements, all made in the constructor, plus queries built per call. Four
 * suspend methods hand a Callable to CoroutinesRoom and finish through the Continuation. Every
 * other method except getChatsSource blocks the caller after asserting it is not inside a
 * suspending transaction. Reads bind a pooled RoomSQLiteQuery, map cursor columns by name into
 * FeedsChatTable objects, and close the cursor before releasing the query. getChatsSource instead
 * returns LiveData that Room refreshes through its invalidation tracker when chat_table changes.
 */
package chat.offline.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each adapter and prepared statement is built once here and reused on every call. Every method
 * that takes a statement with acquire() passes it to release() in its finally block, so that
 * call runs even when execution throws.
 */
public final class FeedsChatDaoImpl implements FeedsChatDao {
    /**
     * The single database that every adapter, statement and query in this class is bound to; each
     * transaction here is begun and ended on it.
     */
    public final RoomDatabase __db;
    /**
     * The delete and update adapters take a whole FeedsChatTable and key on its numeric id, unlike
     * the shared statements below, which match on _id, on fcrId or on nothing.
     */
    public final FeedsChatDeleteAdapter __deletionAdapterOfFeedsChatTable;
    public final FeedsChatInsertAdapter __insertionAdapterOfFeedsChatTable;
    public final FeedsChatUpdateAdapter __updateAdapterOfFeedsChatTable;
    /**
     * A SharedSQLiteStatement reuses one compiled statement while it is free, and compiles a
     * separate one if acquire() is called while the first is still held, so concurrent callers
     * never share bindings.
     */
    public final DeleteAllStatement __preparedStmtOfDeleteAll;
    public final DeleteByFcrIdStatement __preparedStmtOfDeleteByFcrId;
    public final DeleteByIdStatement __preparedStmtOfDeleteById;
    public final UpdateReplyStatement __preparedStmtOfUpdateReply;
    public final UpdateStatusByIdStatement __preparedStmtOfUpdateStatusById;

    /**
     * Building the wrappers does not touch the database yet; each one compiles its SQL on first
     * use.
     */
    public FeedsChatDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfFeedsChatTable = new FeedsChatInsertAdapter(db);
        this.__deletionAdapterOfFeedsChatTable = new FeedsChatDeleteAdapter(db);
        this.__updateAdapterOfFeedsChatTable = new FeedsChatUpdateAdapter(db);
        this.__preparedStmtOfUpdateStatusById = new UpdateStatusByIdStatement(db);
        this.__preparedStmtOfUpdateReply = new UpdateReplyStatement(db);
        this.__preparedStmtOfDeleteById = new DeleteByIdStatement(db);
        this.__preparedStmtOfDeleteByFcrId = new DeleteByFcrIdStatement(db);
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(db);
    }

    @Override
    public Object insertChat(final FeedsChatTable feedsChatTable, Continuation<? super Unit> continuation) {
        // The suspend variants wrap their work in a Callable passed to CoroutinesRoom.execute with the
        // continuation. The methods from hasChat on do their work directly on the calling thread.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful() is reached only when the adapter call returns normally,
                // while endTransaction() in finally runs either way. A failure therefore skips the
                // former but never the latter; every write below keeps this begin/success/end order.
                FeedsChatDaoImpl.this.__db.beginTransaction();
                try {
                    FeedsChatDaoImpl.this.__deletionAdapterOfFeedsChatTable.handle(feedsChatTable);
                    FeedsChatDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FeedsChatDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateChat(final FeedsChatTable feedsChatTable, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                FeedsChatDaoImpl.this.__db.beginTransaction();
                try {
                    // handle() binds the object into the adapter's UPDATE ... WHERE id = ? and
                    // executes it; the affected-row count it returns is dropped, so an unknown id
                    // passes silently.
                    FeedsChatDaoImpl.this.__updateAdapterOfFeedsChatTable.handle(feedsChatTable);
                    FeedsChatDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FeedsChatDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsertChat(final FeedsChatTable feedsChatTable, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                FeedsChatDaoImpl.this.__db.beginTransaction();
                try {
                    FeedsChatDaoImpl.this.__insertionAdapterOfFeedsChatTable.insert(feedsChatTable);
                    FeedsChatDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FeedsChatDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAllChats(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired outside the try and ahead of beginTransaction, because the finally
                // block needs this same instance to release it.
                SupportSQLiteStatement acquire = FeedsChatDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                FeedsChatDaoImpl.this.__db.beginTransaction();
                try {
                    // Nothing is bound, since the SQL has no placeholders; the returned row count
                    // is ignored.
                    acquire.executeUpdateDelete();
                    FeedsChatDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FeedsChatDaoImpl.this.__db.endTransaction();
                    // Runs after endTransaction(), so the statement is handed back only once the
                    // surrounding block has closed, and also when executeUpdateDelete throws.
                    FeedsChatDaoImpl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public boolean hasChat(String chatId) {
        // The second argument to RoomSQLiteQuery.acquire is the number of ? placeholders: 1 here,
        // 0 in getChatsSource.
        // EXISTS always yields exactly one row holding 0 or 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM chat_table WHERE _id = ?)", 1);
        // A null chatId is bound as SQL NULL, and because _id = NULL is never true, hasChat(null)
        // returns false.
        if (chatId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, chatId);
        }
        // Throws if this blocking query is called from inside a coroutine-based Room transaction.
        this.__db.assertNotSuspendingTransaction();
        boolean exists = false;
        Cursor cursor = this.__db.query(query);
        try {
            // A false moveToFirst() leaves exists at false; otherwise column 0 holds the EXISTS
            // value, so 1 gives true and 0 gives false.
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    exists = true;
                }
            }
            return exists;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, because release()
            // lets another caller reuse and rebind the same RoomSQLiteQuery.
            cursor.close();
            query.release();
        }
    }

    @Override
    public ArrayList<FeedsChatTable> getChats(String fcrId) {
        // Keeps one fcrId's rows that have a non-null, non-empty _id, collapses them to one row
        // per distinct _id, then returns at most 50 of those, newest timeStamp first; for example,
        // 120 matching rows spread over 80 distinct _id values yield 50 rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from chat_table WHERE fcrId=? and _id IS NOT NULL and  _id !='' GROUP BY _id  ORDER by timeStamp DESC LIMIT 50", 1);
        // A null fcrId binds NULL, which fcrId=? never matches, so the result is an empty list
        // rather than the rows whose fcrId is NULL.
        if (fcrId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, fcrId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query);
        try {
            // Indexes are looked up by name once per query, so the column order of SELECT * does
            // not matter; a missing column throws IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "fcrId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "messageForward");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "messageStatus");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "receiverId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "media");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "contacts");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "replyDetails");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "replyId");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "chatUserId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "IsSent");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "storyData");
            // getCount() sizes the list exactly; on an empty result the loop never runs and an
            // empty list, never null, is returned.
            ArrayList<FeedsChatTable> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments go to the FeedsChatTable constructor by position, in the order of the
                // indexes above; text columns turn SQL NULL into Java null through isNull(), while
                // the int and long columns are read without that check.
                arrayList.add(new FeedsChatTable(cursor.getInt(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.getInt(columnIndexOrThrow10), cursor.getLong(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12), cursor.getInt(columnIndexOrThrow13), cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19), cursor.getInt(columnIndexOrThrow20), cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public ArrayList<FeedsChatTable> getChatsForUser(String fcrId) {
        // The parentheses matter: AND binds tighter than OR, so without them every row with
        // messageStatus=0 from any fcrId would come back. Rows are returned oldest timeStamp
        // first, with no limit and no grouping by _id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from chat_table WHERE (messageStatus=0 OR IsSent=0) AND fcrId=? ORDER by timeStamp ASC", 1);
        if (fcrId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, fcrId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = this.__db.query(query);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "fcrId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "messageForward");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "messageStatus");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "receiverId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "media");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "contacts");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "replyDetails");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "replyId");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "chatUserId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "IsSent");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "storyData");
            ArrayList<FeedsChatTable> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Same column-to-constructor mapping as getChats; a change to one mapping has to
                // be made in both.
                arrayList.add(new FeedsChatTable(cursor.getInt(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3), cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9), cursor.getInt(columnIndexOrThrow10), cursor.getLong(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12), cursor.getInt(columnIndexOrThrow13), cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14), cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17), cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18), cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19), cursor.getInt(columnIndexOrThrow20), cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<FeedsChatTable>> getChatsSource() {
        // The query takes 0 parameters and orders rows by the numeric id; Room calls
        // FeedsChatQuery with it whenever the invalidation tracker reports a change to chat_table
        // while the LiveData is active.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"chat_table"}, new FeedsChatQuery(this, RoomSQLiteQuery.acquire("SELECT * from chat_table ORDER BY id ASC", 0)));
    }

    @Override
    public void updateChatStatus(String chatId, int isSent, int messageStatus, String createdAt, long timeStamp, String replyDetails) {
        this.__db.assertNotSuspendingTransaction();
        // UpdateReplyStatement's SQL fixes the positions: 1 isSent, 2 createdAt, 3 messageStatus,
        // 4 timeStamp, 5 replyDetails, and 6 is the _id in WHERE. This bind order differs from the
        // order of this method's parameters.
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateReply.acquire();
        // The int is widened to long for bindLong, and SQLite matches the SQL's isSent to the
        // IsSent column case-insensitively.
        acquire.bindLong(1, isSent);
        if (createdAt == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, createdAt);
        }
        acquire.bindLong(3, messageStatus);
        acquire.bindLong(4, timeStamp);
        if (replyDetails == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, replyDetails);
        }
        // chatId is bound last because it fills WHERE _id = ?; a null value matches no row, so the
        // update then changes nothing.
        if (chatId == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindString(6, chatId);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateReply.release(acquire);
        }
    }

    @Override
    public void updateChatDetails(String chatId, String newId, int isSent, int messageStatus, String createdAt, long timeStamp, String fcrId) {
        this.__db.assertNotSuspendingTransaction();
        // Positions follow UpdateStatusByIdStatement: 1 new _id, 2 isSent, 3 createdAt, 4
        // messageStatus, 5 timeStamp, 6 fcrId, 7 the current _id in WHERE. For example, chatId
        // "a1" with newId "b2" leaves every row that had _id "a1" carrying _id "b2".
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateStatusById.acquire();
        // A null newId writes NULL into _id, and getChats later skips such rows because it
        // requires _id IS NOT NULL.
        if (newId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, newId);
        }
        acquire.bindLong(2, isSent);
        if (createdAt == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, createdAt);
        }
        acquire.bindLong(4, messageStatus);
        acquire.bindLong(5, timeStamp);
        if (fcrId == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindString(6, fcrId);
        }
        // The WHERE clause is checked against the row's old values before SET applies, so the same
        // statement can match on chatId and rename _id to newId.
        if (chatId == null) {
            acquire.bindNull(7);
        } else {
            acquire.bindString(7, chatId);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateStatusById.release(acquire);
        }
    }

    @Override
    public void deleteChat(String chatId) {
        this.__db.assertNotSuspendingTransaction();
        // Matches on the string _id, unlike the entity delete adapter, which keys on the numeric
        // id.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteById.acquire();
        if (chatId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, chatId);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteById.release(acquire);
        }
    }

    @Override
    public void deleteChatsForUser(String fcrId) {
        this.__db.assertNotSuspendingTransaction();
        // Removes all rows of one fcrId; a null value binds NULL and deletes nothing.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByFcrId.acquire();
        if (fcrId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, fcrId);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByFcrId.release(acquire);
        }
    }

    @Override
    public void replaceChats(String fcrId, List<String> chatIds) {
        this.__db.assertNotSuspendingTransaction();
        // The SQL is rebuilt on every call because the number of placeholders depends on
        // chatIds.size(); chatIds must not be null, since size() is called on it directly.
        StringBuilder builder = new StringBuilder();
        builder.append("delete from chat_table where _id not in (");
        int size = chatIds.size();
        // one placeholder per id, followed by the fcrId placeholder
        StringUtil.appendPlaceholders(builder, size);
        // compileStatement gives a new statement on each call rather than one of the shared ones.
        // For ids [a, b, c] the SQL reads delete from chat_table where _id not in (?,?,?) and
        // fcrId=?, with the ids at positions 1 to 3 and fcrId at 4.
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(builder.append(") and fcrId=?").toString());
        int index = 1;
        // A null id in the list makes _id NOT IN (...) evaluate to NULL instead of true for every
        // row, so nothing is deleted; rows whose own _id is NULL are never deleted either.
        for (String chatId : chatIds) {
            if (chatId == null) {
                compileStatement.bindNull(index);
            } else {
                compileStatement.bindString(index, chatId);
            }
            index++;
        }
        // Placeholders start at 1, so the ids fill positions 1 to size and fcrId takes the next
        // one.
        int fcrIdIndex = size + 1;
        // A null fcrId matches no row, so the call then deletes nothing.
        if (fcrId == null) {
            compileStatement.bindNull(fcrIdIndex);
        } else {
            compileStatement.bindString(fcrIdIndex, fcrId);
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateChats(String fcrId, List<String> chatIds) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder builder = new StringBuilder();
        // Built the same way as in replaceChats but with IN, so rows of that fcrId whose _id is
        // listed match; a null entry in the list matches nothing, while the other entries still
        // match.
        builder.append("delete from chat_table where _id  in (");
        int size = chatIds.size();
        StringUtil.appendPlaceholders(builder, size);
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(builder.append(") and fcrId=?").toString());
        int index = 1;
        for (String chatId : chatIds) {
            if (chatId == null) {
                compileStatement.bindNull(index);
            } else {
                compileStatement.bindString(index, chatId);
            }
            index++;
        }
        // For example, two ids take positions 1 and 2, so fcrId is bound at 3.
        int fcrIdIndex = size + 1;
        if (fcrId == null) {
            compileStatement.bindNull(fcrIdIndex);
        } else {
            compileStatement.bindString(fcrIdIndex, fcrId);
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
