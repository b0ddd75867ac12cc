package chat.offline.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes by local numeric id only. Every other field of the passed object is ignored.
 */
public final class FeedsChatDeleteAdapter extends EntityDeletionOrUpdateAdapter<FeedsChatTable> {
    public FeedsChatDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `chat_table` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, FeedsChatTable feedsChatTable) {
        supportSQLiteStatement.bindLong(1, feedsChatTable.getId());
    }
}
