package chat.offline.db;

import androidx.room.o_2;
import androidx.room.v_2;

public final class DeleteByFcrIdStatement extends v_2 {
    public DeleteByFcrIdStatement(o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Removes every row sharing the given fcrId, whatever its _id.
        return "delete from chat_table where fcrId=?";
    }
}
