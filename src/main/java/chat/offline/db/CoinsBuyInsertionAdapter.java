/*
 * Binds a CoinsBuy to Room's insert for coins_buy; EntityInsertionAdapter compiles createQuery and
 * calls bind once for each row inserted.
 */
package chat.offline.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.CoinsBuy;

public final class CoinsBuyInsertionAdapter extends EntityInsertionAdapter<CoinsBuy> {
   public CoinsBuyInsertionAdapter(final RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      // nullif(?, 0) turns an id of 0 into NULL, which for an INTEGER PRIMARY KEY column makes
      // SQLite assign the next rowid; OR IGNORE skips a row that breaks a constraint instead of
      // failing.
      String query = "INSERT OR IGNORE INTO `coins_buy` (`id`,`paymentId`,`status`,`coinOrderId`,`orderId`,`amount`) VALUES (nullif(?, 0),?,?,?,?,?)";
      return query;
   }

   @Override
   public void bind(SupportSQLiteStatement statement, CoinsBuy value) {
      // Placeholder numbers follow the column list, 1 for id through 6 for amount; each String
      // binds an explicit NULL when absent.
      statement.bindLong(1, value.getId());
      if (value.getPaymentId() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value.getPaymentId());
      }

      if (value.getStatus() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, value.getStatus());
      }

      if (value.getCoinOrderId() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, value.getCoinOrderId());
      }

      if (value.getOrderId() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, value.getOrderId());
      }

      if (value.getAmount() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, value.getAmount());
      }

   }
}
