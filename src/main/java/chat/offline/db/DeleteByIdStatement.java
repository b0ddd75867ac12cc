package chat.offline.db;

import androidx.room.o_2;
import androidx.room.v_2;

public final class DeleteByIdStatement extends v_2 {
    public DeleteByIdStatement(o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Matches server _id. A NULL argument deletes nothing.
        return "delete from chat_table where _id=?";
    }
}
