package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.f_2;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDeletionAdapter extends f_2 {
    public UserDeletionAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `user_table` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object o) {
        // Only the id is bound, so the row is matched by id alone.
        stmt.bindLong(1, ((User) o).getId());
    }
}
