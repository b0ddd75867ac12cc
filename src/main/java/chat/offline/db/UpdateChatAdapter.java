/*
 * Supplies a reusable update that overwrites twelve user_chat_table columns, unreadCount among
 * them, with bound values one to twelve on rows whose fcrId equals the thirteenth.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateChatAdapter
  extends SharedSQLiteStatement
{
  public UpdateChatAdapter(RoomDatabase database)
  {
    super(database);
  }
  
  @Override
  public final String createQuery()
  {
    return "UPDATE user_chat_table SET lastMessage=?,isSent=?,requestedUser=?,status=?,timeStamp=?,unreadCount=?,actualProfileImage=?,profilePic=?,celebrity=?,name=?,pickzonId=?,userId=? WHERE fcrId= ?";
  }
}
