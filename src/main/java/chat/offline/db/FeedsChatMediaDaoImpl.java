package chat.offline.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatMediaTable;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room access for feeds_media_table, plus one update on chat_table.
 */
public final class FeedsChatMediaDaoImpl implements FeedsChatMediaDao {
   public final RoomDatabase __db;
   public final ChatTableUpdateStatement __preparedStmtOfUpdateChatTable$app_release;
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
   public Object insertMedia(final FeedsChatMediaTable media, eg.d_2<? super bg.g_2> $completion) {
      return unnamed.k_2.U(__db, new Callable<bg.g_2>() {
         @Override
         public bg.g_2 call() throws Exception {
            __db.c();
            try {
               __insertionAdapterOfFeedsChatMediaTable.g(media);
               __db.n();
               return bg.g_2.a;
            } finally {
               __db.j();
            }
         }
      }, $completion);
   }

   @Override
   public Object updateMedia(final FeedsChatMediaTable media, eg.d_2<? super bg.g_2> $completion) {
      return unnamed.k_2.U(__db, new Callable<bg.g_2>() {
         @Override
         public bg.g_2 call() throws Exception {
            __db.c();
            try {
               // The update SQL matches by the media's own id; when no row has that id nothing
               // changes and no error is raised.
               __updateAdapterOfFeedsChatMediaTable.e(media);
               __db.n();
               return bg.g_2.a;
            } finally {
               __db.j();
            }
         }
      }, $completion);
   }

   @Override
   public void updateChatTable(final int isSent, final String feedChatId) {
      __db.b();
      // Uses MediaSentUpdateStatement, so this sets feeds_media_table.isSent for every row with
      // this feedChatId and leaves chat_table untouched. Bind order follows that SQL: isSent, then
      // feedChatId.
      final n1.e_2 _stmt = __preparedStmtOfUpdateMediaSent$app_release.a();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, isSent);
      _argIndex = 2;
      // A null feedChatId binds NULL, and feedChatId = NULL matches no row.
      if (feedChatId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, feedChatId);
      }
      __db.c();
      try {
         // Zero matched rows is not an error; the statement is released in finally even if the
         // update throws.
         _stmt.executeUpdateDelete();
         __db.n();
      } finally {
         __db.j();
         __preparedStmtOfUpdateMediaSent$app_release.release(_stmt);
      }
   }

   @Override
   public void updateMediaSent(final int isSuccess, final String oldId, final String newId) {
      __db.b();
      // Uses ChatTableUpdateStatement on chat_table, binding newId, isSuccess, oldId to match SET
      // _id=?, isSent=? WHERE _id=?. Example: oldId "tmp", newId "abc", isSuccess 1 turns the row
      // _id "tmp" into _id "abc" with isSent 1.
      final n1.e_2 _stmt = __preparedStmtOfUpdateChatTable$app_release.a();
      int _argIndex = 1;
      if (newId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, newId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, isSuccess);
      _argIndex = 3;
      // A null oldId matches no row, so nothing changes.
      if (oldId == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, oldId);
      }
      __db.c();
      try {
         _stmt.executeUpdateDelete();
         __db.n();
      } finally {
         __db.j();
         __preparedStmtOfUpdateChatTable$app_release.release(_stmt);
      }
   }

   @Override
   public boolean hasMedia(final String feedChatId) {
      // EXISTS always yields one row holding 1 or 0; a null feedChatId gives 0, which reads as
      // false.
      final String _sql = "SELECT EXISTS(SELECT * FROM feeds_media_table WHERE feedChatId = ?)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.y(1, _sql);
      int _argIndex = 1;
      if (feedChatId == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, feedChatId);
      }
      __db.b();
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
         _statement.z();
      }
   }
}
