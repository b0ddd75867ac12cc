/*
 * Deletes a FeedsChatUsersListTable row by matching the entity's id against the id column; Room's
 * deletion adapter binds each entity in turn and runs this statement.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable;

public final class UserChatDeleteAdapter
  extends EntityDeletionOrUpdateAdapter<FeedsChatUsersListTable>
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
  public final void bind(SupportSQLiteStatement statement, FeedsChatUsersListTable table)
  {
    // Only the id is bound; the entity's other fields play no part in the match.
    statement.bindLong(1, table.getId());
  }
}
