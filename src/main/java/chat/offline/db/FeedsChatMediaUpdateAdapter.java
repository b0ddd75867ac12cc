/*
 * Binds a FeedsChatMediaTable to Room's UPDATE of feeds_media_table, matching the row by id; for
 * each entity, handle calls bind and then runs the statement.
 */
package chat.offline.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatMediaTable;

public final class FeedsChatMediaUpdateAdapter extends EntityDeletionOrUpdateAdapter<FeedsChatMediaTable> {
   public FeedsChatMediaUpdateAdapter(final RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      // OR ABORT makes a constraint violation undo this statement and throw; the id is written
      // back unchanged because the same value binds both SET and WHERE.
      String query = "UPDATE OR ABORT `feeds_media_table` SET `id` = ?,`feedChatId` = ?,`fcrId` = ?,`url` = ?,`thumbUrl` = ?,`chatUserId` = ?,`IsSent` = ? WHERE `id` = ?";
      return query;
   }

   @Override
   public void bind(SupportSQLiteStatement statement, FeedsChatMediaTable value) {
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
      // The WHERE id reuses getId, so an id of 7 binds 7 at both position 1 and position 8; an id
      // with no matching row updates nothing.
      statement.bindLong(8, value.getId());
   }
}
