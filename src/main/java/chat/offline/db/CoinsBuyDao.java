package chat.offline.db;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.CoinsBuy;

import java.util.ArrayList;

public interface CoinsBuyDao {


    Object insert(CoinsBuy coinsBuy, eg.d_2<? super bg.g_2> continuation);

    /**
     * Returns at most one row, the newest with status '1'; an empty list when none matches.
     */
    ArrayList<CoinsBuy> getLatestCoinsBuy();

    Object deleteAll(eg.d_2<? super bg.g_2> continuation);


}
