/*
 * Implements the chat list DAO over one Room database. Each fixed SQL statement is created once in
 * the constructor as a shared statement. Methods acquire it, bind parameters in the order its SQL
 * expects, run it inside a transaction and release it in a finally block. Suspend-style methods
 * wrap that work in a Callable handed to CoroutinesRoom. The other methods run it on the calling
 * thread after checking that no suspending transaction is active. Reads that open a cursor close
 * it in a finally block.
 */
package chat.offline.db;

import androidx.room.util.StringUtil;

import androidx.room.CoroutinesRoom;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserChatDaoImpl
  implements UserChatDao
{
  /**
   * Every statement and query in this class runs against this database.
   */
  public final RoomDatabase __db;
  /**
   * Inserts whole entities and ignores rows that conflict.
   */
  public final UserChatInsertAdapter __insertAdapterOfFeedsChatUsersListTable;
  /**
   * Deletes entities by their id.
   */
  public final UserChatDeleteAdapter __deleteAdapterOfFeedsChatUsersListTable;
  /**
   * A shared update statement rather than an entity adapter; only updateChatMessage uses it.
   */
  public final UpdateChatAdapter __updateAdapterOfFeedsChatUsersListTable;
  /**
   * Used by updateChatInfo, which bumps the unread count.
   */
  public final IncrementUnreadStatement incrementUnreadStatement;
  public final UnreadCountStatement unreadCountStatement;
  public final DeleteUserChatByFcrIdStatement deleteByFcrIdStatement;
  public final DeleteAllUserChatsStatement deleteAllStatement;

  /**
   * Each shared statement compiles its SQL lazily on first acquire and is then reused while free,
   * so constructing them here does no database work.
   */
  public UserChatDaoImpl(RoomDatabase database)
  {
    this.__db = database;
    this.__insertAdapterOfFeedsChatUsersListTable = new UserChatInsertAdapter(database);
    this.__deleteAdapterOfFeedsChatUsersListTable = new UserChatDeleteAdapter(database);
    this.__updateAdapterOfFeedsChatUsersListTable = new UpdateChatAdapter(database);
    this.incrementUnreadStatement = new IncrementUnreadStatement(database);
    this.unreadCountStatement = new UnreadCountStatement(database);
    this.deleteByFcrIdStatement = new DeleteUserChatByFcrIdStatement(database);
    this.deleteAllStatement = new DeleteAllUserChatsStatement(database);
  }
  
  @Override
  public final Object insertChat(final FeedsChatUsersListTable chat, Continuation<? super Unit> continuation)
  {
    // Passed to CoroutinesRoom with the inTransaction flag set, which selects Room's transaction
    // dispatcher to run it.
    Callable insertCall = new Callable()
    {
      @Override
      public final Object call()
        throws Exception
      {
        UserChatDaoImpl dao = UserChatDaoImpl.this;
        RoomDatabase db = dao.__db;
        // The explicit transaction makes the insert atomic; without setTransactionSuccessful
        // before endTransaction, any change is rolled back.
        db.beginTransaction();
        try
        {
          // A conflicting row is skipped by INSERT OR IGNORE, so the call still succeeds and the
          // existing row stays unchanged.
          dao.__insertAdapterOfFeedsChatUsersListTable.insert(chat);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          db.endTransaction();
        }
      }
    };
    // Returns whatever the suspend machinery yields: a suspension marker, or Unit once done.
    return CoroutinesRoom.execute(this.__db, true, insertCall, continuation);
  }
  
  @Override
  public final Object deleteChats(final ArrayList<FeedsChatUsersListTable> chats, Continuation<? super Unit> continuation)
  {
    Callable deleteCall = new Callable()
    {
      @Override
      public final Object call()
        throws Exception
      {
        UserChatDaoImpl dao = UserChatDaoImpl.this;
        RoomDatabase db = dao.__db;
        db.beginTransaction();
        try
        {
          // handleMultiple binds and runs the id-based delete once per list element, all inside
          // this transaction; an empty list deletes nothing, and ids with no row are passed over.
          dao.__deleteAdapterOfFeedsChatUsersListTable.handleMultiple(chats);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          db.endTransaction();
        }
      }
    };
    return CoroutinesRoom.execute(this.__db, true, deleteCall, continuation);
  }
  
  @Override
  public final LiveData observeAllChats()
  {
    // The query takes no arguments, and rows come back sorted by ascending id.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from user_chat_table ORDER BY id ASC", 0);
    // The invalidation tracker reruns the callable whenever user_chat_table changes while the
    // LiveData has active observers.
    return this.__db.getInvalidationTracker().createLiveData(new String[] { "user_chat_table" }, new FeedsChatUsersListCallable(this, query));
  }
  
  @Override
  public final Object deleteAllChats(Continuation<? super Unit> continuation)
  {
    Callable deleteAllCall = new Callable()
    {
      @Override
      public final Object call()
        throws Exception
      {
        UserChatDaoImpl dao = UserChatDaoImpl.this;
        // The statement is acquired before the transaction opens and released only after it
        // closes, so it cannot be handed to another caller while this one runs.
        SharedSQLiteStatement sharedStatement = dao.deleteAllStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        RoomDatabase db = dao.__db;
        db.beginTransaction();
        try
        {
          // Deletes every row; the count of deleted rows is ignored.
          statement.executeUpdateDelete();
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          db.endTransaction();
          sharedStatement.release(statement);
        }
      }
    };
    return CoroutinesRoom.execute(this.__db, true, deleteAllCall, continuation);
  }
  
  @Override
  public final void deleteById(String fcrId)
  {
    RoomDatabase db = this.__db;
    // Fails fast when called from a thread that carries a suspending Room transaction, which this
    // blocking code cannot take part in.
    db.assertNotSuspendingTransaction();
    SharedSQLiteStatement sharedStatement = this.deleteByFcrIdStatement;
    SupportSQLiteStatement statement = sharedStatement.acquire();
    // A null fcrId binds NULL, and since fcrId = NULL is never true, nothing is deleted.
    if (fcrId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, fcrId);
    }
    db.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      db.setTransactionSuccessful();
    }
    finally
    {
      db.endTransaction();
      sharedStatement.release(statement);
    }
  }
  
  @Override
  public final boolean existsByFcrId(String fcrId)
  {
    // EXISTS yields exactly one row holding 1 or 0, so no full rows are fetched; for example, two
    // matches still give 1.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM user_chat_table WHERE fcrId = ?)", 1);
    if (fcrId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, fcrId);
    }
    RoomDatabase db = this.__db;
    db.assertNotSuspendingTransaction();
    Cursor cursor = db.query(query);
    try
    {
      // moveToFirst guards the read; a missing row, like a 0, gives false.
      return cursor.moveToFirst() && cursor.getInt(0) != 0;
    }
    finally
    {
      cursor.close();
      // The query is released after the cursor closes, on success and on failure alike.
      query.release();
    }
  }
  
  @Override
  public final String getFcrIdByUserId(String userId)
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select fcrId from user_chat_table where userId =?", 1);
    if (userId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, userId);
    }
    RoomDatabase db = this.__db;
    db.assertNotSuspendingTransaction();
    String fcrId;
    Cursor cursor = db.query(query);
    try
    {
      // Only the first matching row is read; when several rows share the userId, which one comes
      // first is not fixed, as the SQL has no ORDER BY. No row and a stored NULL both give null.
      if ((cursor.moveToFirst()) && (!cursor.isNull(0))) {
        fcrId = cursor.getString(0);
      } else {
        fcrId = null;
      }
    }
    finally
    {
      cursor.close();
      query.release();
    }
    return fcrId;
  }
  
  @Override
  public final void deleteChatsNotIn(List<String> fcrIds)
  {
    RoomDatabase db = this.__db;
    db.assertNotSuspendingTransaction();
    // Placeholders are built on each call because their count follows the list; for example, three
    // ids give not in (?,?,?), bound at positions 1 to 3. fcrIds must not be null, and its size is
    // bounded by SQLite's limit on bound parameters.
    StringBuilder builder = new StringBuilder();
    builder.append("delete from user_chat_table where fcrId not in (");
    StringUtil.appendPlaceholders(builder, fcrIds.size());
    // Compiled fresh on each call and not shared, since the SQL text varies with the list size.
    SupportSQLiteStatement statement = db.compileStatement(builder.append(")").toString());
    // Bind positions are one-based and follow the list's iteration order.
    int position = 1;
    for (String fcrId : fcrIds)
    {
      if (fcrId == null) {
        statement.bindNull(position);
      } else {
        statement.bindString(position, fcrId);
      }
      position++;
    }
    // An empty list compiles to not in (), which SQLite treats as true for every row, so all chats
    // are deleted.
    db.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      db.setTransactionSuccessful();
    }
    finally
    {
      db.endTransaction();
    }
  }
  
  @Override
  public final ArrayList getRecentChats()
  {
    // GROUP BY fcrId keeps one row per fcrId, with SQLite taking the other columns from an
    // arbitrary row of the group; the 25 newest groups by that row's timeStamp are returned.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from user_chat_table group by fcrId ORDER by timeStamp DESC LIMIT 25", 0);
    RoomDatabase db = this.__db;
    db.assertNotSuspendingTransaction();
    Cursor cursor = db.query(query);
    try
    {
      // Indexes are looked up once; getColumnIndexOrThrow throws if the result lacks a column the
      // entity needs.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      int createdAtFcmIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtFCM");
      int fcrIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fcrId");
      int lastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastMessage");
      int messageStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageStatus");
      int requestedUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestedUser");
      int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
      int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
      int unreadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
      int actualProfileImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actualProfileImage");
      int celebrityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "celebrity");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int onlineOfflineStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlineOfflineStatus");
      int onlineOfflineTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlineOfflineTime");
      int pickzonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickzonId");
      int profilePicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profilePic");
      int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      int isSentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSent");
      // Sized to the row count, at most 25; an empty table yields an empty list.
      ArrayList chats = new ArrayList(cursor.getCount());
      while (cursor.moveToNext())
      {
        // Integer columns are read directly, and text columns map SQL NULL to null.
        int id = cursor.getInt(idIndex);
        String createdAt;
        if (cursor.isNull(createdAtIndex)) {
          createdAt = null;
        } else {
          createdAt = cursor.getString(createdAtIndex);
        }
        String createdAtFcm;
        if (cursor.isNull(createdAtFcmIndex)) {
          createdAtFcm = null;
        } else {
          createdAtFcm = cursor.getString(createdAtFcmIndex);
        }
        String fcrId;
        if (cursor.isNull(fcrIdIndex)) {
          fcrId = null;
        } else {
          fcrId = cursor.getString(fcrIdIndex);
        }
        String lastMessage;
        if (cursor.isNull(lastMessageIndex)) {
          lastMessage = null;
        } else {
          lastMessage = cursor.getString(lastMessageIndex);
        }
        int messageStatus = cursor.getInt(messageStatusIndex);
        int requestedUser = cursor.getInt(requestedUserIndex);
        int status = cursor.getInt(statusIndex);
        // timeStamp is read as a long to keep values beyond the int range.
        long timeStamp = cursor.getLong(timeStampIndex);
        int unreadCount = cursor.getInt(unreadCountIndex);
        String actualProfileImage;
        if (cursor.isNull(actualProfileImageIndex)) {
          actualProfileImage = null;
        } else {
          actualProfileImage = cursor.getString(actualProfileImageIndex);
        }
        int celebrity = cursor.getInt(celebrityIndex);
        String name;
        if (cursor.isNull(nameIndex)) {
          name = null;
        } else {
          name = cursor.getString(nameIndex);
        }
        int onlineOfflineStatus = cursor.getInt(onlineOfflineStatusIndex);
        String onlineOfflineTime;
        if (cursor.isNull(onlineOfflineTimeIndex)) {
          onlineOfflineTime = null;
        } else {
          onlineOfflineTime = cursor.getString(onlineOfflineTimeIndex);
        }
        String pickzonId;
        if (cursor.isNull(pickzonIdIndex)) {
          pickzonId = null;
        } else {
          pickzonId = cursor.getString(pickzonIdIndex);
        }
        String profilePic;
        if (cursor.isNull(profilePicIndex)) {
          profilePic = null;
        } else {
          profilePic = cursor.getString(profilePicIndex);
        }
        String userId;
        if (cursor.isNull(userIdIndex)) {
          userId = null;
        } else {
          userId = cursor.getString(userIdIndex);
        }
        int isSent = cursor.getInt(isSentIndex);
        // Arguments must stay in the constructor order of FeedsChatUsersListTable; same-typed
        // neighbours such as requestedUser and status would swap silently if reordered.
        chats.add(new FeedsChatUsersListTable(id, createdAt, createdAtFcm, fcrId, lastMessage, messageStatus, requestedUser, status, timeStamp, unreadCount, actualProfileImage, celebrity, name, onlineOfflineStatus, onlineOfflineTime, pickzonId, profilePic, userId, isSent));
      }
      return chats;
    }
    finally
    {
      // The cursor and the pooled query are both freed, even if a column lookup throws.
      cursor.close();
      query.release();
    }
  }
  
  @Override
  public final void resetUnreadCount(String fcrId)
  {
    RoomDatabase db = this.__db;
    db.assertNotSuspendingTransaction();
    SharedSQLiteStatement sharedStatement = this.unreadCountStatement;
    SupportSQLiteStatement statement = sharedStatement.acquire();
    // Slot 1 is the new unreadCount, fixed at 0; slot 2 is the fcrId to match, following the SQL
    // order of UnreadCountStatement.
    statement.bindLong(1, 0);
    if (fcrId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, fcrId);
    }
    db.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      db.setTransactionSuccessful();
    }
    finally
    {
      db.endTransaction();
      sharedStatement.release(statement);
    }
  }
  
  @Override
  public final void updateChatInfo(String fcrId, String lastMessage, int requestedUser, int status, long timeStamp, String actualProfileImage, String profilePic, int celebrity, String name, String pickzonId, String userId)
  {
    RoomDatabase db = this.__db;
    db.assertNotSuspendingTransaction();
    // incrementUnreadStatement adds one to the stored unreadCount; for example, a row holding 4
    // ends with 5.
    SharedSQLiteStatement sharedStatement = this.incrementUnreadStatement;
    SupportSQLiteStatement statement = sharedStatement.acquire();
    // fcrId is bound twice: slot 1 feeds the subquery that reads the current count, and slot 13
    // picks the row to update.
    if (fcrId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, fcrId);
    }
    if (lastMessage == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, lastMessage);
    }
    // isSent is always written as 1 here, not taken from a parameter.
    statement.bindLong(3, 1);
    statement.bindLong(4, requestedUser);
    statement.bindLong(5, status);
    statement.bindLong(6, timeStamp);
    if (actualProfileImage == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, actualProfileImage);
    }
    if (profilePic == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, profilePic);
    }
    statement.bindLong(9, celebrity);
    if (name == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, name);
    }
    if (pickzonId == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, pickzonId);
    }
    if (userId == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, userId);
    }
    // If no row has this fcrId, the WHERE clause matches nothing and the update changes no row.
    if (fcrId == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, fcrId);
    }
    db.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      db.setTransactionSuccessful();
    }
    finally
    {
      db.endTransaction();
      sharedStatement.release(statement);
    }
  }
  
  @Override
  public final void updateChatMessage(String fcrId, String lastMessage, int requestedUser, int status, long timeStamp, int unreadCount, String actualProfileImage, String profilePic, int celebrity, String name, String pickzonId, String userId)
  {
    RoomDatabase db = this.__db;
    db.assertNotSuspendingTransaction();
    // Uses the SQL of UpdateChatAdapter, whose slots run from lastMessage through userId and end
    // with fcrId.
    SharedSQLiteStatement sharedStatement = this.__updateAdapterOfFeedsChatUsersListTable;
    SupportSQLiteStatement statement = sharedStatement.acquire();
    if (lastMessage == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, lastMessage);
    }
    // isSent is always written as 1, as in updateChatInfo.
    statement.bindLong(2, 1);
    statement.bindLong(3, requestedUser);
    statement.bindLong(4, status);
    statement.bindLong(5, timeStamp);
    // unreadCount is set to the given value outright, unlike updateChatInfo, which increments it.
    statement.bindLong(6, unreadCount);
    if (actualProfileImage == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, actualProfileImage);
    }
    if (profilePic == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, profilePic);
    }
    statement.bindLong(9, celebrity);
    if (name == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, name);
    }
    if (pickzonId == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, pickzonId);
    }
    if (userId == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, userId);
    }
    // fcrId comes last because it fills the WHERE clause; a null matches no row.
    if (fcrId == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, fcrId);
    }
    db.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      db.setTransactionSuccessful();
    }
    finally
    {
      db.endTransaction();
      // The shared statement is released only after the transaction ends, on success and on
      // failure alike.
      sharedStatement.release(statement);
    }
  }
}
