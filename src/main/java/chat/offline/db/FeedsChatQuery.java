/*
 * Maps every row of a prepared Room query into a list of FeedsChatTable messages. call() runs the
 * query on the DAO's database and looks up each column index once. It then walks the cursor,
 * building one entity per row. The query object is kept across calls and released only in
 * finalize(), so the same instance can be called more than once.
 */
package chat.offline.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FeedsChatQuery
  implements Callable
{
  /**
   * Only the DAO's __db field is read, to run the query.
   */
  public final FeedsChatDaoImpl dao;
  /**
   * Released by finalize(), not by call(), so it stays bound and reusable between calls.
   */
  public final RoomSQLiteQuery query;

  public FeedsChatQuery(FeedsChatDaoImpl dao, RoomSQLiteQuery query)
  {
    this.dao = dao;
    this.query = query;
  }
  
  /**
   * Returns the query to Room's pool when this object is collected; until then every call() reuses
   * it with the same bindings.
   */
  @Override
  public final void finalize()
  {
    this.query.release();
  }
  
  @Override
  public final Object call()
    throws Exception
  {
    // The query runs before the try, so a failing query throws without leaving a cursor to close.
    Cursor cursor = this.dao.__db.query(this.query);
    try
    {
      // Each index is looked up once, before the loop; getColumnIndexOrThrow throws if the result
      // lacks the column, so a schema mismatch fails here rather than reading the wrong column.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int underscoreIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      int fcrIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fcrId");
      int messageForwardIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageForward");
      int messageStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageStatus");
      int payloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
      int receiverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiverId");
      int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "senderId");
      int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
      int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
      int mediaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media");
      int contactsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contacts");
      int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
      int replyDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replyDetails");
      int replyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replyId");
      int chatUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chatUserId");
      int isSentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "IsSent");
      int storyDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storyData");
      // Sized to the row count up front; an empty result gives an empty list, never null.
      ArrayList chats = new ArrayList(cursor.getCount());
      while (cursor.moveToNext())
      {
        // Numeric columns are read without a null check, while each text column below maps SQL
        // NULL to a Java null.
        int id = cursor.getInt(idIndex);
        String underscoreId;
        if (cursor.isNull(underscoreIdIndex)) {
          underscoreId = null;
        } else {
          underscoreId = cursor.getString(underscoreIdIndex);
        }
        String createdAt;
        if (cursor.isNull(createdAtIndex)) {
          createdAt = null;
        } else {
          createdAt = cursor.getString(createdAtIndex);
        }
        String fcrId;
        if (cursor.isNull(fcrIdIndex)) {
          fcrId = null;
        } else {
          fcrId = cursor.getString(fcrIdIndex);
        }
        int messageForward = cursor.getInt(messageForwardIndex);
        int messageStatus = cursor.getInt(messageStatusIndex);
        String payload;
        if (cursor.isNull(payloadIndex)) {
          payload = null;
        } else {
          payload = cursor.getString(payloadIndex);
        }
        String receiverId;
        if (cursor.isNull(receiverIdIndex)) {
          receiverId = null;
        } else {
          receiverId = cursor.getString(receiverIdIndex);
        }
        String senderId;
        if (cursor.isNull(senderIdIndex)) {
          senderId = null;
        } else {
          senderId = cursor.getString(senderIdIndex);
        }
        int status = cursor.getInt(statusIndex);
        // timeStamp is read as a long, so values beyond the int range are kept whole.
        long timeStamp = cursor.getLong(timeStampIndex);
        int type = cursor.getInt(typeIndex);
        int messageType = cursor.getInt(messageTypeIndex);
        String media;
        if (cursor.isNull(mediaIndex)) {
          media = null;
        } else {
          media = cursor.getString(mediaIndex);
        }
        String contacts;
        if (cursor.isNull(contactsIndex)) {
          contacts = null;
        } else {
          contacts = cursor.getString(contactsIndex);
        }
        String location;
        if (cursor.isNull(locationIndex)) {
          location = null;
        } else {
          location = cursor.getString(locationIndex);
        }
        String replyDetails;
        if (cursor.isNull(replyDetailsIndex)) {
          replyDetails = null;
        } else {
          replyDetails = cursor.getString(replyDetailsIndex);
        }
        String replyId;
        if (cursor.isNull(replyIdIndex)) {
          replyId = null;
        } else {
          replyId = cursor.getString(replyIdIndex);
        }
        String chatUserId;
        if (cursor.isNull(chatUserIdIndex)) {
          chatUserId = null;
        } else {
          chatUserId = cursor.getString(chatUserIdIndex);
        }
        int isSent = cursor.getInt(isSentIndex);
        String storyData;
        if (cursor.isNull(storyDataIndex)) {
          storyData = null;
        } else {
          storyData = cursor.getString(storyDataIndex);
        }
        // Arguments follow the column order read above; reordering FeedsChatTable's constructor
        // would silently swap same-typed fields.
        chats.add(new FeedsChatTable(id, underscoreId, createdAt, fcrId, messageForward, messageStatus, payload, receiverId, senderId, status, timeStamp, type, messageType, media, contacts, location, replyDetails, replyId, chatUserId, isSent, storyData));
      }
      return chats;
    }
    finally
    {
      // The cursor is closed even when a column lookup or the constructor throws; the query stays
      // held for the next call.
      cursor.close();
    }
  }
}
