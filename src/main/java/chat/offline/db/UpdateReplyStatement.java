package chat.offline.db;

import androidx.room.o_2;
import androidx.room.v_2;

public final class UpdateReplyStatement extends v_2 {
    public UpdateReplyStatement(o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Six parameters: five SET values, then _id. replyId and _id itself stay unchanged.
        return "UPDATE chat_table SET isSent=?,createdAt=?,messageStatus=?,timeStamp=?,replyDetails=?  WHERE _id = ?";
    }
}
