/*
 * Inserts a FeedsChatUsersListTable entity as one row of user_chat_table, binding its nineteen
 * fields to the nineteen placeholders in column order. Room's insertion adapter calls bind for
 * each entity before running the shared statement.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable;

public final class UserChatInsertAdapter
  extends EntityInsertionAdapter<FeedsChatUsersListTable>
{
  public UserChatInsertAdapter(RoomDatabase database)
  {
    super(database);
  }
  
  @Override
  public final String createQuery()
  {
    // nullif(?, 0) turns an id of 0 into NULL so the database can assign the key, while OR IGNORE
    // skips a conflicting row without error and keeps the stored one.
    return "INSERT OR IGNORE INTO `user_chat_table` (`id`,`createdAt`,`createdAtFCM`,`fcrId`,`lastMessage`,`messageStatus`,`requestedUser`,`status`,`timeStamp`,`unreadCount`,`actualProfileImage`,`celebrity`,`name`,`onlineOfflineStatus`,`onlineOfflineTime`,`pickzonId`,`profilePic`,`userId`,`isSent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement statement, FeedsChatUsersListTable table)
  {
    // Position 1 takes the raw id; a 0 here becomes NULL through nullif in the SQL.
    statement.bindLong(1, table.getId());
    // Text fields bind NULL when absent, since bindString rejects null.
    if (table.getCreatedAt() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, table.getCreatedAt());
    }
    if (table.getCreatedAtFCM() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, table.getCreatedAtFCM());
    }
    if (table.getFcrId() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, table.getFcrId());
    }
    if (table.getLastMessage() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, table.getLastMessage());
    }
    // Numeric fields are bound directly; their positions must keep matching the column list, for
    // example timeStamp at 9 and unreadCount at 10.
    statement.bindLong(6, table.getMessageStatus());
    statement.bindLong(7, table.getRequestedUser());
    statement.bindLong(8, table.getStatus());
    statement.bindLong(9, table.getTimeStamp());
    statement.bindLong(10, table.getUnreadCount());
    if (table.getActualProfileImage() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, table.getActualProfileImage());
    }
    statement.bindLong(12, table.getCelebrity());
    if (table.getName() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, table.getName());
    }
    statement.bindLong(14, table.getOnlineOfflineStatus());
    if (table.getOnlineOfflineTime() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, table.getOnlineOfflineTime());
    }
    if (table.getPickzonId() == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, table.getPickzonId());
    }
    if (table.getProfilePic() == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, table.getProfilePic());
    }
    if (table.getUserId() == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, table.getUserId());
    }
    // isSent() supplies the last column, position 19, and is bound as a number.
    statement.bindLong(19, table.isSent());
  }
}
