/*
 * Declares access to feed chat media: suspending insert and update of one media row, plus direct
 * calls that change sent flags and check whether media exists for a feed chat id.
 */
package chat.offline.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatMediaTable;

public interface FeedsChatMediaDao {

    Object insertMedia(FeedsChatMediaTable media, Continuation<? super Unit> continuation);

    Object updateMedia(FeedsChatMediaTable media, Continuation<? super Unit> continuation);

    void updateChatTable(int isSent, String feedChatId);

    boolean hasMedia(String feedChatId);

    void updateMediaSent(int isSuccess, String oldId, String newId);

}
