/*
 * Removes user_table rows matching a User's id. Room compiles createQuery once and calls bind
 * before each execution, and bind reads only the id, so every other field of the User is ignored.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDeletionAdapter extends EntityDeletionOrUpdateAdapter<User> {
    public UserDeletionAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `user_table` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, User user) {
        stmt.bindLong(1, user.getId());
    }
}
