/*
 * Turns one FeedsChatTable into a chat_table row: createQuery() supplies an INSERT that names all
 * 21 columns, and bind() copies the object's getters into the matching positions. Room's
 * EntityInsertionAdapter holds the compiled statement, calls bind() for each entity and executes
 * it; FeedsChatDaoImpl calls it from upsertChat.
 */
package chat.offline.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a FeedsChatTable into the INSERT returned by createQuery(). Positions 1 to 21 in bind()
 * must follow the column list order in createQuery(). Moving a column in one place without the other shifts every later
 * value into the wrong column.
 */
public final class FeedsChatInsertAdapter extends EntityInsertionAdapter<FeedsChatTable> {
    public FeedsChatInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR IGNORE, a row that hits a constraint conflict is skipped with no error and the
        // existing row is not changed. nullif(?, 0) means an id of 0 is never stored literally:
        // getId() 0 reaches the table as NULL, while 7 stays 7.
        return "INSERT OR IGNORE INTO `chat_table` (`id`,`_id`,`createdAt`,`fcrId`,`messageForward`,`messageStatus`,`payload`,`receiverId`,`senderId`,`status`,`timeStamp`,`type`,`messageType`,`media`,`contacts`,`location`,`replyDetails`,`replyId`,`chatUserId`,`IsSent`,`storyData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, FeedsChatTable feedsChatTable) {
        // The id is bound as it is; the nullif in the SQL, not this code, turns 0 into NULL.
        supportSQLiteStatement.bindLong(1, feedsChatTable.getId());
        // Each nullable string getter is checked first because bindString does not accept null, so
        // a null field becomes SQL NULL.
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
        // Numeric getters have no null case and are bound through bindLong, which widens int
        // values without loss.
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
        // timeStamp is bound as a full long, so values outside the int range are kept.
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
        // Position 20 is IsSent, one of the two flags getChatsForUser filters on.
        supportSQLiteStatement.bindLong(20, feedsChatTable.getIsSent());
        if (feedsChatTable.getStoryData() == null) {
            supportSQLiteStatement.bindNull(21);
        } else {
            supportSQLiteStatement.bindString(21, feedsChatTable.getStoryData());
        }
    }
}
