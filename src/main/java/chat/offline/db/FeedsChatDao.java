/*
 * Declares access to feed chat rows: inserting, updating and upserting single chats, lookups by
 * user or by id, bulk replacement or update from a list of Strings, several deletions, and an
 * observable source.
 */
package chat.offline.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.lifecycle.LiveData;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods taking an Continuation return Object and report through it; the others return their result
 * directly.
 */
public interface FeedsChatDao {

    Object insertChat(FeedsChatTable chat, Continuation<? super Unit> continuation);

    Object updateChat(FeedsChatTable chat, Continuation<? super Unit> continuation);

    ArrayList<FeedsChatTable> getChats(String userId);

    boolean hasChat(String id);

    void updateChatDetails(String oldId, String lastMsg, int isGR, int isSent, String fcrId, long time, String newId);

    /**
     * updateChatStatus takes fcrId first and oldId last, while updateChatDetails opens with oldId;
     * both mix several Strings, so check argument order when switching between them.
     */
    void updateChatStatus(String fcrId, int isSent, int isGr, String lastMsg, long time, String oldId);

    /**
     * Raw LiveData type: the element type goes unchecked, so callers must cast what it emits.
     */
    LiveData getChatsSource();

    ArrayList<FeedsChatTable> getChatsForUser(String userId);

    void replaceChats(String userId, List<String> chats);

    void updateChats(String userId, List<String> chats);

    Object deleteAllChats(Continuation<? super Unit> continuation);

    void deleteChatsForUser(String userId);

    void deleteChat(String id);


    Object upsertChat(FeedsChatTable chatTable, Continuation<? super Unit> continuation);

}
