package chat.offline.db;

import androidx.room.o_2;
import androidx.room.v_2;

public final class UpdateStatusByIdStatement extends v_2 {
    public UpdateStatusByIdStatement(o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Seven parameters: six SET values, then the current _id. isSent names the IsSent column,
        // since SQLite column names ignore case.
        return "UPDATE chat_table SET _id=?,isSent=?,createdAt=?,messageStatus=?,timeStamp=?,fcrId=?  WHERE _id = ?";
    }
}
