package chat.offline.db;

import androidx.room.f_2;
import androidx.room.o_2;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable;

import n1.e_2;

/**
 * Deletes by local numeric id only. Every other field of the passed object is ignored.
 */
public final class FeedsChatDeleteAdapter extends f_2 {
    public FeedsChatDeleteAdapter(o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `chat_table` WHERE `id` = ?";
    }

    @Override
    public final void d(e_2 supportSQLiteStatement, Object obj) {
        supportSQLiteStatement.bindLong(1, ((FeedsChatTable) obj).getId());
    }
}
