/*
 * Binds a FeedsChatMediaTable to Room's insert for feeds_media_table; the adapter compiles
 * createQuery and calls bind for each inserted row.
 */
package chat.offline.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatMediaTable;

public final class FeedsChatMediaInsertionAdapter extends EntityInsertionAdapter<FeedsChatMediaTable> {
   public FeedsChatMediaInsertionAdapter(final RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      // nullif(?, 0) stores an id of 0 as NULL, so an INTEGER PRIMARY KEY column gets a fresh
      // rowid; OR IGNORE skips a row that violates a constraint without raising an error.
      String query = "INSERT OR IGNORE INTO `feeds_media_table` (`id`,`feedChatId`,`fcrId`,`url`,`thumbUrl`,`chatUserId`,`IsSent`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      return query;
   }

   @Override
   public void bind(SupportSQLiteStatement statement, FeedsChatMediaTable value) {
      // Indexes 1 to 7 follow the column list; the five String fields bind NULL when absent, while
      // id and IsSent always go through bindLong and are never NULL.
      statement.bindLong(1, value.getId());
      if (value.getFeedChatId() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value.getFeedChatId());
      }

      if (value.getFcrId() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, value.getFcrId());
      }

      if (value.getUrl() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, value.getUrl());
      }

      if (value.getThumbUrl() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, value.getThumbUrl());
      }

      if (value.getChatUserId() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, value.getChatUserId());
      }

      statement.bindLong(7, value.getIsSent());
   }
}
