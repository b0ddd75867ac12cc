/*
 * Implements the user_table DAO on one RoomDatabase. The constructor builds one adapter or shared
 * statement per kind of write, and each write method pairs it with a transaction. The
 * Continuation-taking writes hand a Callable to CoroutinesRoom.execute, while updateUserSettings,
 * getUser and userExists block on the calling thread. Statements and pooled queries are acquired
 * before use and released in finally blocks. The getAllUsers query is the exception: it passes to
 * a UserListCallable that keeps it for as long as the LiveData may refresh.
 */
package chat.offline.db;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
    // Shared by every adapter and statement below; all reads and writes of this DAO go through it.
    public final RoomDatabase database;

    // Each helper compiles its SQL when first acquired and reuses it while free, so they are
    // created once per DAO rather than once per call.
    public final UserInsertionAdapter insertionAdapter;

    public final UserDeletionAdapter deletionAdapter;

    public final UserUpdateAdapter updateAdapter;

    public final UpdateUserSettingsQuery updateSettingsQuery;

    public final DeleteAllUsersQuery deleteAllQuery;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new UserInsertionAdapter(database);
        this.deletionAdapter = new UserDeletionAdapter(database);
        this.updateAdapter = new UserUpdateAdapter(database);
        this.updateSettingsQuery = new UpdateUserSettingsQuery(database);
        this.deleteAllQuery = new DeleteAllUsersQuery(database);
    }

    @Override
    public final Object insertUser(final User user, Continuation<? super Unit> $completion) {
        // Passing true marks the Callable as transactional work for Room; the explicit begin and
        // end inside still wrap the insert so that a failure rolls it back.
        return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
            UserDaoImpl.this.database.beginTransaction();
            try {
               // The adapter's INSERT OR IGNORE skips a row with a duplicate id, so this returns
               // normally even when nothing was written.
               UserDaoImpl.this.insertionAdapter.insert(user);
                // Must come after the write and before endTransaction; if insert throws, this is
                // skipped and endTransaction rolls the transaction back.
                UserDaoImpl.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
               UserDaoImpl.this.database.endTransaction();
            }
        }, $completion);
    }

    @Override
    public final Object deleteUser(final User user, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
            UserDaoImpl.this.database.beginTransaction();
            try {
                // Deletes by id only; a User whose id matches no row deletes nothing, and the
                // transaction still commits.
                UserDaoImpl.this.deletionAdapter.handle(user);
                UserDaoImpl.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                UserDaoImpl.this.database.endTransaction();
            }
        }, $completion);
    }

    @Override
    public final Object updateUser(final User user, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
            UserDaoImpl.this.database.beginTransaction();
            try {
                // Matches on id and overwrites every column; a constraint failure throws, and the
                // finally block then rolls back.
                UserDaoImpl.this.updateAdapter.handle(user);
                UserDaoImpl.this.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                UserDaoImpl.this.database.endTransaction();
            }
        }, $completion);
    }

    @Override
    public final void updateUserSettings(String actualProfileImage, int celebrity, int isBlockUser,
                                         String isBlockUserMessage, String name, String pickzonId,
                                         String profilePic, int requestedUser, int isFollow,
                                         int sendMedia, String userId) {
        // Fails fast if this blocking method is called while a suspending Room transaction is
        // active, before any statement is taken.
        database.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement when it is free; the release in the
        // finally block must run on every path so that later calls can reuse it.
        final SupportSQLiteStatement _stmt = updateSettingsQuery.acquire();
        // Indexes follow the placeholder order in UpdateUserSettingsQuery: 1 actualProfileImage
        // through 10 sendMedia, then 11 userId for the WHERE clause.
        int _argIndex = 1;
        if (actualProfileImage == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, actualProfileImage);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, celebrity);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, isBlockUser);
        _argIndex = 4;
        if (isBlockUserMessage == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, isBlockUserMessage);
        }
        _argIndex = 5;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 6;
        if (pickzonId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pickzonId);
        }
        _argIndex = 7;
        if (profilePic == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, profilePic);
        }
        _argIndex = 8;
        _stmt.bindLong(_argIndex, requestedUser);
        _argIndex = 9;
        _stmt.bindLong(_argIndex, isFollow);
        _argIndex = 10;
        _stmt.bindLong(_argIndex, sendMedia);
        _argIndex = 11;
        // A null userId binds NULL, and userId = NULL is never true in SQL, so no row is updated.
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        // Binding finishes before the transaction opens, so only the write itself runs inside it.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction, so the statement goes back for reuse even when
            // executeUpdateDelete throws.
            updateSettingsQuery.release(_stmt);
        }
    }

    @Override
    public final Object deleteAllUsers(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, (Callable<Unit>) () -> {
            // Acquired before the transaction begins and released after it ends, in the same
            // finally block, so a failed delete still returns the statement.
            final SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
                deleteAllQuery.release(_stmt);
            }
        }, $completion);
    }

    @Override
    public final User getUser(String userId) {
        final String _sql = "SELECT * from user_table WHERE userId=?";
        final RoomSQLiteQuery _statement;
        // Pooled query with one argument slot; it is released together with the cursor in the
        // finally block.
        _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // NULL equals nothing in SQL, so a null userId finds no row and the method returns null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query(_statement);
        try {
            // Thirteen column indexes are resolved by name once; a missing column throws before
            // any row is read.
            final int id = CursorUtil.getColumnIndexOrThrow(_cursor,"id");
            final int actualProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor,"actualProfileImage");
            final int celebrity = CursorUtil.getColumnIndexOrThrow(_cursor,"celebrity");
            final int gender = CursorUtil.getColumnIndexOrThrow(_cursor,"gender");
            final int isBlockUser = CursorUtil.getColumnIndexOrThrow(_cursor,"isBlockUser");
            final int isBlockUserMessage = CursorUtil.getColumnIndexOrThrow(_cursor,"isBlockUserMessage");
            final int name = CursorUtil.getColumnIndexOrThrow(_cursor,"name");
            final int pickzonId = CursorUtil.getColumnIndexOrThrow(_cursor,"pickzonId");
            final int profilePic = CursorUtil.getColumnIndexOrThrow(_cursor,"profilePic");
            final int requestedUser = CursorUtil.getColumnIndexOrThrow(_cursor,"requestedUser");
            final int isFollow = CursorUtil.getColumnIndexOrThrow(_cursor,"isFollow");
            // Named userId_ so that it does not clash with the userId parameter bound above.
            final int userId_ = CursorUtil.getColumnIndexOrThrow(_cursor,"userId");
            final int sendMedia = CursorUtil.getColumnIndexOrThrow(_cursor,"sendMedia");
            final User _result;
            // Only the first row is read. If several rows share a userId, the rest are ignored,
            // and which row comes first is not fixed because the query has no ORDER BY.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                // Integer columns use getInt without a null check, so a stored NULL reads as 0.
                _tmpId = _cursor.getInt(id);
                final String _tmpActualProfileImage;
                if (_cursor.isNull(actualProfileImage)) {
                    _tmpActualProfileImage = null;
                } else {
                    _tmpActualProfileImage = _cursor.getString(actualProfileImage);
                }
                final int _tmpCelebrity;
                _tmpCelebrity = _cursor.getInt(celebrity);
                final String _tmpGender;
                if (_cursor.isNull(gender)) {
                    _tmpGender = null;
                } else {
                    _tmpGender = _cursor.getString(gender);
                }
                final int _tmpIsBlockUser;
                _tmpIsBlockUser = _cursor.getInt(isBlockUser);
                final String _tmpIsBlockUserMessage;
                if (_cursor.isNull(isBlockUserMessage)) {
                    _tmpIsBlockUserMessage = null;
                } else {
                    _tmpIsBlockUserMessage = _cursor.getString(isBlockUserMessage);
                }
                final String _tmpName;
                if (_cursor.isNull(name)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(name);
                }
                final String _tmpPickzonId;
                if (_cursor.isNull(pickzonId)) {
                    _tmpPickzonId = null;
                } else {
                    _tmpPickzonId = _cursor.getString(pickzonId);
                }
                final String _tmpProfilePic;
                if (_cursor.isNull(profilePic)) {
                    _tmpProfilePic = null;
                } else {
                    _tmpProfilePic = _cursor.getString(profilePic);
                }
                final int _tmpRequestedUser;
                _tmpRequestedUser = _cursor.getInt(requestedUser);
                final int _tmpIsFollow;
                _tmpIsFollow = _cursor.getInt(isFollow);
                final String _tmpUserId;
                if (_cursor.isNull(userId_)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(userId_);
                }
                final int _tmpSendMedia;
                _tmpSendMedia = _cursor.getInt(sendMedia);
                _result = new User(_tmpId,_tmpActualProfileImage,_tmpCelebrity,_tmpGender,_tmpIsBlockUser,_tmpIsBlockUserMessage,_tmpName,_tmpPickzonId,_tmpProfilePic,_tmpRequestedUser,_tmpIsFollow,_tmpUserId,_tmpSendMedia);
            } else {
                // No matching row gives null rather than an exception, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final LiveData getAllUsers() {
        // Rows reach observers in ascending id order; for example, stored ids 3, 1, 2 come back as
        // 1, 2, 3.
        final String _sql = "SELECT * from user_table ORDER BY id ASC";
        final RoomSQLiteQuery _statement;
        // Not released here, because the LiveData may rerun the callable whenever user_table is
        // invalidated, so the query must outlive this method.
        _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Listing user_table tells the invalidation tracker which table's writes should trigger a
        // reload.
        return database.getInvalidationTracker().createLiveData(new String[]{"user_table"}, new UserListCallable(this, _statement));
    }

    @Override
    public final boolean userExists(String userId) {
        // EXISTS yields a single row holding 1 or 0, so no user columns are loaded.
        final String _sql = "SELECT EXISTS(SELECT * FROM user_table WHERE userId = ?)";
        final RoomSQLiteQuery _statement;
        _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query(_statement);
        try {
            final boolean _result;
            if(_cursor.moveToFirst()) {
                final int _tmp;
                // Column 0 holds the EXISTS value: 1 gives true and 0 gives false.
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                // Covers an empty cursor, which counts as not found.
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
