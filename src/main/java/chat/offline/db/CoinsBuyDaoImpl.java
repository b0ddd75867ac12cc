package chat.offline.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.CoinsBuy;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room access for coins_buy. Both writes are handed to unnamed.k_2.U as a Callable together with
 * the continuation; getLatestCoinsBuy runs directly on the calling thread.
 */
public final class CoinsBuyDaoImpl implements CoinsBuyDao {
   public final RoomDatabase __db;
   public final CoinsBuyClearStatement __preparedStmtOfDeleteAll;
   public final CoinsBuyInsertionAdapter __insertionAdapterOfCoinsBuy;

   public CoinsBuyDaoImpl(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfCoinsBuy = new CoinsBuyInsertionAdapter(__db);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      this.__preparedStmtOfDeleteAll = new CoinsBuyClearStatement(__db);
   }

   @Override
   public Object insert(final CoinsBuy coinsBuy, eg.d_2<? super bg.g_2> $completion) {
      return unnamed.k_2.U(__db, new Callable<bg.g_2>() {
         @Override
         public bg.g_2 call() throws Exception {
            __db.c();
            try {
               // Under INSERT OR IGNORE a row that clashes with an existing key is skipped without
               // an exception, so n() is still reached.
               __insertionAdapterOfCoinsBuy.g(coinsBuy);
               __db.n();
               return bg.g_2.a;
            } finally {
               // In finally so j() runs even when g or n throws; a failed insert never reaches
               // n().
               __db.j();
            }
         }
      }, $completion);
   }

   @Override
   public ArrayList<CoinsBuy> getLatestCoinsBuy() {
      // status is compared as the text '1', and id DESC LIMIT 1 keeps only the row with the
      // highest id.
      final String _sql = "SELECT * from coins_buy where status='1' order by id DESC LIMIT 1";
      // No arguments are bound because the SQL has no placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.y(0, _sql);
      __db.b();
      final Cursor _cursor = __db.query(_statement);
      try {
         final int _cursorIndexOfId = m1.b_2.a(_cursor, "id");
         final int _cursorIndexOfPaymentId = m1.b_2.a(_cursor, "paymentId");
         final int _cursorIndexOfStatus = m1.b_2.a(_cursor, "status");
         final int _cursorIndexOfCoinOrderId = m1.b_2.a(_cursor, "coinOrderId");
         final int _cursorIndexOfOrderId = m1.b_2.a(_cursor, "orderId");
         final int _cursorIndexOfAmount = m1.b_2.a(_cursor, "amount");
         // Sized from the cursor count, which LIMIT 1 keeps at 0 or 1.
         final ArrayList<CoinsBuy> _result = new ArrayList<CoinsBuy>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final CoinsBuy _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPaymentId;
            // Each text column keeps SQL NULL as Java null rather than reading it with getString.
            if (_cursor.isNull(_cursorIndexOfPaymentId)) {
               _tmpPaymentId = null;
            } else {
               _tmpPaymentId = _cursor.getString(_cursorIndexOfPaymentId);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
               _tmpStatus = null;
            } else {
               _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpCoinOrderId;
            if (_cursor.isNull(_cursorIndexOfCoinOrderId)) {
               _tmpCoinOrderId = null;
            } else {
               _tmpCoinOrderId = _cursor.getString(_cursorIndexOfCoinOrderId);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
               _tmpOrderId = null;
            } else {
               _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
               _tmpAmount = null;
            } else {
               _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            _item = new CoinsBuy(_tmpId,_tmpPaymentId,_tmpStatus,_tmpCoinOrderId,_tmpOrderId,_tmpAmount);
            _result.add(_item);
         }
         return _result;
      } finally {
         // Closed in finally so the cursor is released even if a read or the CoinsBuy constructor
         // throws.
         _cursor.close();
         _statement.z();
      }
   }

   @Override
   public Object deleteAll(eg.d_2<? super bg.g_2> $completion) {
      return unnamed.k_2.U(__db, new Callable<bg.g_2>() {
         @Override
         public bg.g_2 call() throws Exception {
            // Taken before the try and released in finally, so the shared statement goes back even
            // when the delete throws.
            final n1.e_2 _stmt = __preparedStmtOfDeleteAll.a();
            __db.c();
            try {
               // Removes every row whatever its status.
               _stmt.executeUpdateDelete();
               __db.n();
               return bg.g_2.a;
            } finally {
               __db.j();
               __preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }
}
