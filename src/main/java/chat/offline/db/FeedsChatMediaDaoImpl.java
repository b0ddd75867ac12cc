/*
 * Writes and queries feeds_media_table through Room and also updates chat_table. Insert and update
 * of whole media rows suspend and go through the entity adapters inside a transaction via
 * CoroutinesRoom.execute. The two flag updates and hasMedia run on the calling thread. Each flag
 * update binds a shared prepared statement, runs it in its own transaction, and releases it in
 * finally so the statement can be reused.
 */
package chat.offline.db;

import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatMediaTable;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FeedsChatMediaDaoImpl implements FeedsChatMediaDao {
   public final RoomDatabase __db;
   /**
    * Shared chat_table UPDATE that rewrites _id and isSent; updateMediaSent uses it.
    */
   public final ChatTableUpdateStatement __preparedStmtOfUpdateChatTable$app_release;
   /**
    * Shared feeds_media_table UPDATE of isSent by feedChatId; updateChatTable uses it.
    */
   public final MediaSentUpdateStatement __preparedStmtOfUpdateMediaSent$app_release;
   public final FeedsChatMediaInsertionAdapter __insertionAdapterOfFeedsChatMediaTable;
   public final FeedsChatMediaUpdateAdapter __updateAdapterOfFeedsChatMediaTable;

   public FeedsChatMediaDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfFeedsChatMediaTable = new FeedsChatMediaInsertionAdapter(__db);
      new AtomicBoolean(false);
      this.__updateAdapterOfFeedsChatMediaTable = new FeedsChatMediaUpdateAdapter(__db);
      this.__preparedStmtOfUpdateChatTable$app_release = new ChatTableUpdateStatement(__db);
      this.__preparedStmtOfUpdateMediaSent$app_release = new MediaSentUpdateStatement(__db);
      new AtomicBoolean(false);
   }

   @Override
   public Object insertMedia(final FeedsChatMediaTable media, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               __insertionAdapterOfFeedsChatMediaTable.insert(media);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public Object updateMedia(final FeedsChatMediaTable media, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // handle matches the row by the media's id; if no row has that id nothing changes
               // and no error is raised, while a constraint violation aborts and throws before
               // setTransactionSuccessful.
               __updateAdapterOfFeedsChatMediaTable.handle(media);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public void updateChatTable(final int isSent, final String feedChatId) {
      __db.assertNotSuspendingTransaction();
      // Binds the feeds_media_table statement, so every media row whose feedChatId matches gets
      // the new isSent; for example (1, "abc") sets isSent to 1 on all media rows with feedChatId
      // abc.
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaSent$app_release.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, isSent);
      _argIndex = 2;
      // A null feedChatId binds NULL, and since `= NULL` is never true in SQL, no row is updated.
      if (feedChatId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, feedChatId);
      }
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateMediaSent$app_release.release(_stmt);
      }
   }

   @Override
   public void updateMediaSent(final int isSuccess, final String oldId, final String newId) {
      __db.assertNotSuspendingTransaction();
      // Uses the chat_table statement, binding newId, then isSuccess, then oldId for the WHERE, so
      // the row keyed oldId is renamed to newId with isSent set to isSuccess.
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatTable$app_release.acquire();
      int _argIndex = 1;
      if (newId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, newId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, isSuccess);
      _argIndex = 3;
      // A null oldId matches no row, as `_id = NULL` is never true.
      if (oldId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, oldId);
      }
      __db.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
      } finally {
         __db.endTransaction();
         __preparedStmtOfUpdateChatTable$app_release.release(_stmt);
      }
   }

   @Override
   public boolean hasMedia(final String feedChatId) {
      // EXISTS yields exactly one row holding 1 or 0, so moveToFirst normally succeeds; the else
      // branch falls back to false.
      final String _sql = "SELECT EXISTS(SELECT * FROM feeds_media_table WHERE feedChatId = ?)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // As with the updates, a null feedChatId can never match, so the result is false.
      if (feedChatId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, feedChatId);
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = __db.query(_statement);
      try {
         final boolean _result;
         if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
         } else {
            _result = false;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}
