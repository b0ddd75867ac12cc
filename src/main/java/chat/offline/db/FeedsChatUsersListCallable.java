/*
 * Turns the rows of whatever query it is given into a list of FeedsChatUsersListTable objects, one
 * per row, reading nineteen columns by name. The query runs through the __db field of the
 * UserChatDaoImpl it holds. It is a Callable, so it can be run later and possibly more than once;
 * the query stays bound between runs, and each run opens and closes its own cursor. Each run
 * resolves every column index before the row loop, copies each row's values into locals and then
 * builds one object from them.
 */
package chat.offline.db;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FeedsChatUsersListCallable implements Callable<List<FeedsChatUsersListTable>> {
    /**
     * Owner DAO whose __db field supplies the database that call queries.
     */
    public final UserChatDaoImpl $this;

    /**
     * Query with its arguments already bound; call neither rebinds nor releases it, so later runs
     * can reuse it.
     */
    public final RoomSQLiteQuery $query;

    public FeedsChatUsersListCallable(UserChatDaoImpl $this, RoomSQLiteQuery $query) {
        this.$this = $this;
        this.$query = $query;
    }

    // Hands the pooled query back once this callable is collected.
    @Override
    public final void finalize() {
        this.$query.release();
    }

    @Override
    public List<FeedsChatUsersListTable> call() throws Exception {
        // Exceptions from the query or from a column lookup reach the caller of call, and the
        // finally block still closes the cursor.
        final Cursor _cursor = $this.__db.query($query);
        try {
		// Indexes are looked up once by name, so the column order in the SELECT does not matter,
		// but a missing column makes getColumnIndexOrThrow throw before any row is read.
		final int id = CursorUtil.getColumnIndexOrThrow(_cursor,"id");
		final int createdAt = CursorUtil.getColumnIndexOrThrow(_cursor,"createdAt");
		final int createdAtFCM = CursorUtil.getColumnIndexOrThrow(_cursor,"createdAtFCM");
		final int fcrId = CursorUtil.getColumnIndexOrThrow(_cursor,"fcrId");
		final int lastMessage = CursorUtil.getColumnIndexOrThrow(_cursor,"lastMessage");
		final int messageStatus = CursorUtil.getColumnIndexOrThrow(_cursor,"messageStatus");
		final int requestedUser = CursorUtil.getColumnIndexOrThrow(_cursor,"requestedUser");
		final int status = CursorUtil.getColumnIndexOrThrow(_cursor,"status");
		final int timeStamp = CursorUtil.getColumnIndexOrThrow(_cursor,"timeStamp");
		final int unreadCount = CursorUtil.getColumnIndexOrThrow(_cursor,"unreadCount");
		final int actualProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor,"actualProfileImage");
		final int celebrity = CursorUtil.getColumnIndexOrThrow(_cursor,"celebrity");
		final int name = CursorUtil.getColumnIndexOrThrow(_cursor,"name");
		final int onlineOfflineStatus = CursorUtil.getColumnIndexOrThrow(_cursor,"onlineOfflineStatus");
		final int onlineOfflineTime = CursorUtil.getColumnIndexOrThrow(_cursor,"onlineOfflineTime");
		final int pickzonId = CursorUtil.getColumnIndexOrThrow(_cursor,"pickzonId");
		final int profilePic = CursorUtil.getColumnIndexOrThrow(_cursor,"profilePic");
		final int userId = CursorUtil.getColumnIndexOrThrow(_cursor,"userId");
		final int isSent = CursorUtil.getColumnIndexOrThrow(_cursor,"isSent");
            // Presized from the cursor's row count; a query with no rows gives an empty list
            // rather than null.
            final List<FeedsChatUsersListTable> _result = new ArrayList<FeedsChatUsersListTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FeedsChatUsersListTable _item;
                final int _tmpId;
                // Numeric columns use getInt or getLong with no null check, so a stored NULL reads
                // as 0; text columns check isNull first and map NULL to null.
                _tmpId = _cursor.getInt(id);
                final String _tmpCreatedAt;
                if (_cursor.isNull(createdAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = _cursor.getString(createdAt);
                }
                final String _tmpCreatedAtFCM;
                if (_cursor.isNull(createdAtFCM)) {
                    _tmpCreatedAtFCM = null;
                } else {
                    _tmpCreatedAtFCM = _cursor.getString(createdAtFCM);
                }
                final String _tmpFcrId;
                if (_cursor.isNull(fcrId)) {
                    _tmpFcrId = null;
                } else {
                    _tmpFcrId = _cursor.getString(fcrId);
                }
                final String _tmpLastMessage;
                if (_cursor.isNull(lastMessage)) {
                    _tmpLastMessage = null;
                } else {
                    _tmpLastMessage = _cursor.getString(lastMessage);
                }
                final int _tmpMessageStatus;
                _tmpMessageStatus = _cursor.getInt(messageStatus);
                final int _tmpRequestedUser;
                _tmpRequestedUser = _cursor.getInt(requestedUser);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(status);
                final long _tmpTimeStamp;
                // timeStamp is the only column read as a 64-bit long; a value such as 3000000000
                // would not fit the int that getInt returns.
                _tmpTimeStamp = _cursor.getLong(timeStamp);
                final int _tmpUnreadCount;
                _tmpUnreadCount = _cursor.getInt(unreadCount);
                final String _tmpActualProfileImage;
                if (_cursor.isNull(actualProfileImage)) {
                    _tmpActualProfileImage = null;
                } else {
                    _tmpActualProfileImage = _cursor.getString(actualProfileImage);
                }
                final int _tmpCelebrity;
                _tmpCelebrity = _cursor.getInt(celebrity);
                final String _tmpName;
                if (_cursor.isNull(name)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(name);
                }
                final int _tmpOnlineOfflineStatus;
                _tmpOnlineOfflineStatus = _cursor.getInt(onlineOfflineStatus);
                final String _tmpOnlineOfflineTime;
                if (_cursor.isNull(onlineOfflineTime)) {
                    _tmpOnlineOfflineTime = null;
                } else {
                    _tmpOnlineOfflineTime = _cursor.getString(onlineOfflineTime);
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
                final String _tmpUserId;
                if (_cursor.isNull(userId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(userId);
                }
                final int _tmpIsSent;
                _tmpIsSent = _cursor.getInt(isSent);
                // Arguments follow the constructor's parameter order, which matches the column
                // order above; reordering either list would silently swap same-typed fields such
                // as name and profilePic.
                _item = new FeedsChatUsersListTable(_tmpId,_tmpCreatedAt,_tmpCreatedAtFCM,_tmpFcrId,_tmpLastMessage,_tmpMessageStatus,_tmpRequestedUser,_tmpStatus,_tmpTimeStamp,_tmpUnreadCount,_tmpActualProfileImage,_tmpCelebrity,_tmpName,_tmpOnlineOfflineStatus,_tmpOnlineOfflineTime,_tmpPickzonId,_tmpProfilePic,_tmpUserId,_tmpIsSent);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed here; the query stays available for the next run.
            _cursor.close();
        }
    }
}
