/*
 * Writes a User into user_table for the DAO's insertUser. Room builds the INSERT from createQuery
 * once and calls bind for each entity, filling all thirteen placeholders in column order. With OR
 * IGNORE, a row that would break a table constraint, such as a duplicate id, is skipped without
 * error. Inserting an already stored user therefore leaves the existing row as it was.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserInsertionAdapter extends EntityInsertionAdapter<User> {
    public UserInsertionAdapter(RoomDatabase db) {
        super(db);
    }

    // An id of 0 is stored as NULL so SQLite assigns a new row id.
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `user_table` (`id`,`actualProfileImage`,`celebrity`,`gender`,`isBlockUser`,`isBlockUserMessage`,`name`,`pickzonId`,`profilePic`,`requestedUser`,`isFollow`,`userId`,`sendMedia`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * bind runs once per inserted User and fills placeholders by position, so its numbers must
     * follow the column list in createQuery; string getters that return null are bound as SQL
     * NULL.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, User value) {
        // A User with id 7 is written with id 7, or skipped by OR IGNORE if row 7 already exists.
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
    }
}
