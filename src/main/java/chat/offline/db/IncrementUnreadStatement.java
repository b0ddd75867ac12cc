/*
 * Supplies a reusable update: unreadCount becomes the subquery's count for the first bound fcrId
 * plus one, eleven columns take values two to twelve, and the thirteenth value, an fcrId, picks
 * the row.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IncrementUnreadStatement
  extends SharedSQLiteStatement
{
  public IncrementUnreadStatement(RoomDatabase database)
  {
    super(database);
  }
  
  @Override
  public final String createQuery()
  {
    return "UPDATE user_chat_table SET unreadCount=(select unreadCount from user_chat_table where fcrId=?)+1, lastMessage=?,isSent=?,requestedUser=?,status=?,timeStamp=?,actualProfileImage=?,profilePic=?,celebrity=?,name=?,pickzonId=?,userId=? WHERE fcrId= ?";
  }
}
