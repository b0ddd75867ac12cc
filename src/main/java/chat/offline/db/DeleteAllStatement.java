package chat.offline.db;

import androidx.room.o_2;
import androidx.room.v_2;

public final class DeleteAllStatement extends v_2 {
    public DeleteAllStatement(o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // No WHERE clause, so this clears every row regardless of fcrId.
        return "DELETE FROM chat_table";
    }
}
