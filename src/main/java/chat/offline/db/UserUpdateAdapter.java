/*
 * Overwrites every column of the user_table row whose id equals the User's id, for the DAO's
 * updateUser. Room compiles createQuery once and calls bind for each User. Placeholders 1 to 13
 * carry the new values in column order, and placeholder 14 repeats the id for the WHERE clause. A
 * User whose id matches no row changes nothing. With OR ABORT, a constraint failure throws, so the
 * DAO's transaction rolls back.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserUpdateAdapter extends EntityDeletionOrUpdateAdapter<User> {
    public UserUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `user_table` SET `id` = ?,`actualProfileImage` = ?,`celebrity` = ?,`gender` = ?,`isBlockUser` = ?,`isBlockUserMessage` = ?,`name` = ?,`pickzonId` = ?,`profilePic` = ?,`requestedUser` = ?,`isFollow` = ?,`userId` = ?,`sendMedia` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
        if (value.getActualProfileImage() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getActualProfileImage());
        }
        stmt.bindLong(3, value.getCelebrity());
        if (value.getGender() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getGender());
        }
        stmt.bindLong(5, value.isBlockUser());
        if (value.isBlockUserMessage() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.isBlockUserMessage());
        }
        if (value.getName() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getName());
        }
        if (value.getPickzonId() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getPickzonId());
        }
        if (value.getProfilePic() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getProfilePic());
        }
        stmt.bindLong(10, value.getRequestedUser());
        stmt.bindLong(11, value.isFollow());
        if (value.getUserId() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getUserId());
        }
        stmt.bindLong(13, value.getSendMedia());
        // Because the id is bound twice, the id column is set to its own value; for example, id 5
        // becomes SET id = 5 WHERE id = 5, so this adapter cannot move a row to a new id.
        stmt.bindLong(14, value.getId());
    }
}
