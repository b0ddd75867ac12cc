/*
 * Stores, reads and clears coin purchase records in the coins_buy table through Room. The
 * constructor builds one insertion adapter and one shared delete statement against the same
 * database. Each write method wraps its statement in a begin, setTransactionSuccessful, end
 * sequence inside a Callable. The read builds a one-off query, maps the cursor columns by name
 * into CoinsBuy objects, and releases the cursor and query in finally.
 */
package chat.offline.db;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.CoinsBuy;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room access for coins_buy. Both writes are handed to CoroutinesRoom.execute as a Callable together with
 * the continuation; getLatestCoinsBuy runs directly on the calling thread.
 */
public final class CoinsBuyDaoImpl implements CoinsBuyDao {
   public final RoomDatabase __db;
   /**
    * Compiled once and reused across deleteAll calls; each acquire must be matched by a release,
    * otherwise the statement stays marked in use and later callers get a freshly compiled one.
    */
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
   public Object insert(final CoinsBuy coinsBuy, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            __db.beginTransaction();
            try {
               // Under INSERT OR IGNORE a row that clashes with an existing key is skipped without
               // an exception, so setTransactionSuccessful() is still reached.
               __insertionAdapterOfCoinsBuy.insert(coinsBuy);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               // In finally so endTransaction() runs even when insert or setTransactionSuccessful
               // throws; a failed insert never reaches setTransactionSuccessful().
               __db.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
   public ArrayList<CoinsBuy> getLatestCoinsBuy() {
      // The filter keeps rows with status '1', and ORDER BY id DESC LIMIT 1 leaves at most the row
      // with the highest id; with no matching row the list is empty, never null.
      final String _sql = "SELECT * from coins_buy where status='1' order by id DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Room throws here when this thread is inside a suspending transaction, since a blocking
      // query must not run within one.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = __db.query(_statement);
      try {
         // Indexes are looked up by column name once, before the loop, and throw if the result
         // lacks any of the six columns.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
         final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
         final int _cursorIndexOfCoinOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "coinOrderId");
         final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
         final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
         // Sized from the cursor count, which LIMIT 1 keeps at 0 or 1.
         final ArrayList<CoinsBuy> _result = new ArrayList<CoinsBuy>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final CoinsBuy _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPaymentId;
            // Each text column is checked for NULL first so a SQL NULL reaches CoinsBuy as a Java
            // null.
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
            // Arguments follow the column order id, paymentId, status, coinOrderId, orderId,
            // amount; since five are Strings, a reordering would swap fields without any compile
            // error.
            _item = new CoinsBuy(_tmpId,_tmpPaymentId,_tmpStatus,_tmpCoinOrderId,_tmpOrderId,_tmpAmount);
            _result.add(_item);
         }
         return _result;
      } finally {
         // The cursor is closed and the pooled query released even when a column lookup throws.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public Object deleteAll(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // Acquired before the transaction and released after endTransaction in finally, so the
            // shared statement goes back for reuse even when the delete throws.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
            __db.beginTransaction();
            try {
               // Removes every row; the affected-row count is discarded.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               __preparedStmtOfDeleteAll.release(_stmt);
            }
         }
      }, $completion);
   }
}
