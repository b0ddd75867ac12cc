/*
 * Supplies Room's shared statement that deletes every coins_buy row; it has no placeholders, so
 * callers acquire and execute it without binding.
 */
package chat.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CoinsBuyClearStatement extends SharedSQLiteStatement {
   public CoinsBuyClearStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public String createQuery() {
      String query = "DELETE FROM coins_buy";
      return query;
   }
}
