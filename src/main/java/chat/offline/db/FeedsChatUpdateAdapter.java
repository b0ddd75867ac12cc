/*
 * Writes every field of a FeedsChatTable over the chat_table row that has the same numeric id.
 * Room's EntityDeletionOrUpdateAdapter compiles createQuery(), then calls bind() and runs the
 * update for each entity passed to handle(); FeedsChatDaoImpl.updateChat does this inside a
 * transaction. Every column is set, so stored values are replaced by the object's values, never
 * merged with them.
 */
package chat.offline.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FeedsChatUpdateAdapter extends EntityDeletionOrUpdateAdapter<FeedsChatTable> {
    public FeedsChatUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT: a constraint violation stops this statement, undoes its own changes and raises
        // an error. Twenty-one SET parameters plus the WHERE key make 22 positions, and bind() must
        // bind all of them in this order.
        return "UPDATE OR ABORT `chat_table` SET `id` = ?,`_id` = ?,`createdAt` = ?,`fcrId` = ?,`messageForward` = ?,`messageStatus` = ?,`payload` = ?,`receiverId` = ?,`senderId` = ?,`status` = ?,`timeStamp` = ?,`type` = ?,`messageType` = ?,`media` = ?,`contacts` = ?,`location` = ?,`replyDetails` = ?,`replyId` = ?,`chatUserId` = ?,`IsSent` = ?,`storyData` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, FeedsChatTable feedsChatTable) {
        // id is written into SET here and again at position 22 as the key, so the row keeps its
        // id; for example, an object with id 12 runs SET id = 12 ... WHERE id = 12.
        supportSQLiteStatement.bindLong(1, feedsChatTable.getId());
        // A null getter overwrites the stored column with NULL, because all 21 columns are set on
        // every call and nothing here keeps the old value.
        if (feedsChatTable.get_id() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, feedsChatTable.get_id());
        }
        if (feedsChatTable.getCreatedAt() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, feedsChatTable.getCreatedAt());
        }
        if (feedsChatTable.getFcrId() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, feedsChatTable.getFcrId());
        }
        // int values widen to long for bindLong; timeStamp at position 11 is already a long.
        supportSQLiteStatement.bindLong(5, feedsChatTable.getMessageForward());
        supportSQLiteStatement.bindLong(6, feedsChatTable.getMessageStatus());
        if (feedsChatTable.getPayload() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, feedsChatTable.getPayload());
        }
        if (feedsChatTable.getReceiverId() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, feedsChatTable.getReceiverId());
        }
        if (feedsChatTable.getSenderId() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, feedsChatTable.getSenderId());
        }
        supportSQLiteStatement.bindLong(10, feedsChatTable.getStatus());
        supportSQLiteStatement.bindLong(11, feedsChatTable.getTimeStamp());
        supportSQLiteStatement.bindLong(12, feedsChatTable.getType());
        supportSQLiteStatement.bindLong(13, feedsChatTable.getMessageType());
        if (feedsChatTable.getMedia() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, feedsChatTable.getMedia());
        }
        if (feedsChatTable.getContacts() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, feedsChatTable.getContacts());
        }
        if (feedsChatTable.getLocation() == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, feedsChatTable.getLocation());
        }
        if (feedsChatTable.getReplyDetails() == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindString(17, feedsChatTable.getReplyDetails());
        }
        if (feedsChatTable.getReplyId() == null) {
            supportSQLiteStatement.bindNull(18);
        } else {
            supportSQLiteStatement.bindString(18, feedsChatTable.getReplyId());
        }
        if (feedsChatTable.getChatUserId() == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            supportSQLiteStatement.bindString(19, feedsChatTable.getChatUserId());
        }
        // Position 20 fills IsSent, the flag that getChatsForUser reads.
        supportSQLiteStatement.bindLong(20, feedsChatTable.getIsSent());
        if (feedsChatTable.getStoryData() == null) {
            supportSQLiteStatement.bindNull(21);
        } else {
            supportSQLiteStatement.bindString(21, feedsChatTable.getStoryData());
        }
        // WHERE clause key
        supportSQLiteStatement.bindLong(22, feedsChatTable.getId());
    }
}
