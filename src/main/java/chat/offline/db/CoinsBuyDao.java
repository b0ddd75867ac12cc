/*
 * Declares coins_buy access: the two writes take a Kotlin Continuation and return Object so they
 * can suspend, while the latest-purchase read returns its list directly.
 */
package chat.offline.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.CoinsBuy;

import java.util.ArrayList;

public interface CoinsBuyDao {


    Object insert(CoinsBuy coinsBuy, Continuation<? super Unit> continuation);

    ArrayList<CoinsBuy> getLatestCoinsBuy();

    Object deleteAll(Continuation<? super Unit> continuation);


}
