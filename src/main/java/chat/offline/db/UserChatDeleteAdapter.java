package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.f_2;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable;

/**
 * Deletes a chat row by its id alone; the entity's other fields are ignored. An id that is not
 * stored deletes nothing.
 */
public final class UserChatDeleteAdapter
  extends f_2
{
  public UserChatDeleteAdapter(RoomDatabase database)
  {
    super(database);
  }
  
  @Override
  public final String createQuery()
  {
    return "DELETE FROM `user_chat_table` WHERE `id` = ?";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity)
  {
    statement.bindLong(1, ((FeedsChatUsersListTable) entity).getId());
  }
}
