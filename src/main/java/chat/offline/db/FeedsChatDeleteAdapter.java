package chat.offline.db;

import androidx.room.f_2;
import androidx.room.RoomDatabase;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes by local numeric id only. Every other field of the passed object is ignored.
 */
public final class FeedsChatDeleteAdapter extends f_2 {
    public FeedsChatDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `chat_table` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        supportSQLiteStatement.bindLong(1, ((FeedsChatTable) obj).getId());
    }
}
