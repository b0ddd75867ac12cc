/*
 * Supplies a reusable delete for user_chat_table rows whose fcrId equals the single bound value; a
 * bound null matches no row.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteUserChatByFcrIdStatement
  extends SharedSQLiteStatement
{
  public DeleteUserChatByFcrIdStatement(RoomDatabase database)
  {
    super(database);
  }
  
  @Override
  public final String createQuery()
  {
    return "delete from user_chat_table where fcrId =?";
  }
}
