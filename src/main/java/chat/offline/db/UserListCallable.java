/*
 * Loads every row that the bound query returns as a list of User objects, for the LiveData that
 * UserDaoImpl.getAllUsers builds. Room's invalidation tracker can run call again after each change
 * to user_table. For that reason the callable keeps the pooled query across runs, and each run
 * opens and closes its own cursor. Column positions are looked up by name before the row loop, and
 * each row is read into thirteen values that are passed to the User constructor in declared order.
 */
package chat.offline.db;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserListCallable implements Callable<List<User>> {
    /**
     * DAO whose database field runs the query on each call.
     */
    public final UserDaoImpl $this;

    /**
     * Pooled query shared by every run of call; it is not released after a run, because the
     * LiveData may run it again.
     */
    public final RoomSQLiteQuery $query;

    public UserListCallable(UserDaoImpl $this, RoomSQLiteQuery $query) {
        this.$this = $this;
        this.$query = $query;
    }

    // Hands the pooled query back once this callable is collected.
    @Override
    public final void finalize() {
        this.$query.release();
    }

    @Override
    public List<User> call() throws Exception {
        // Exceptions from the query or a column lookup reach the caller, and the finally block
        // still closes the cursor.
        final Cursor _cursor = $this.database.query($query);
        try {
		// getColumnIndexOrThrow throws if a name is absent from the result, so a table lacking any
		// of these thirteen columns fails before any row is read.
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
		final int userId = CursorUtil.getColumnIndexOrThrow(_cursor,"userId");
		final int sendMedia = CursorUtil.getColumnIndexOrThrow(_cursor,"sendMedia");
            // Sized to the row count; an empty table yields an empty list, never null.
            final List<User> _result = new ArrayList<User>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final User _item;
                final int _tmpId;
                // Integer columns are read with getInt, so a stored NULL comes back as 0; only the
                // string columns keep NULL as null.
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
                if (_cursor.isNull(userId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(userId);
                }
                final int _tmpSendMedia;
                _tmpSendMedia = _cursor.getInt(sendMedia);
                // Arguments must match the User constructor order; swapping two String values such
                // as name and profilePic would still compile and silently mix fields.
                _item = new User(_tmpId,_tmpActualProfileImage,_tmpCelebrity,_tmpGender,_tmpIsBlockUser,_tmpIsBlockUserMessage,_tmpName,_tmpPickzonId,_tmpProfilePic,_tmpRequestedUser,_tmpIsFollow,_tmpUserId,_tmpSendMedia);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed; the query stays usable for the next refresh.
            _cursor.close();
        }
    }
}
