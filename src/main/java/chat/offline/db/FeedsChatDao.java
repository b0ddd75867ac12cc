package chat.offline.db;

import androidx.room.s_2;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods taking an eg.d_2 return Object and report through it; the others return their result
 * directly.
 */
public interface FeedsChatDao {

    Object insertChat(FeedsChatTable chat, eg.d_2<? super bg.g_2> continuation);

    Object updateChat(FeedsChatTable chat, eg.d_2<? super bg.g_2> continuation);

    ArrayList<FeedsChatTable> getChats(String userId);

    boolean hasChat(String id);

    /**
     * Takes both oldId and newId, so a chat's key may change in this one call.
     */
    void updateChatDetails(String oldId, String lastMsg, int isGR, int isSent, String fcrId, long time, String newId);

    void updateChatStatus(String fcrId, int isSent, int isGr, String lastMsg, long time, String oldId);

    s_2 getChatsSource();

    ArrayList<FeedsChatTable> getChatsForUser(String userId);

    void replaceChats(String userId, List<FeedsChatTable> chats);

    void updateChats(String userId, List<FeedsChatTable> chats);

    Object deleteAllChats(eg.d_2<? super bg.g_2> continuation);

    void deleteChatsForUser(String userId);

    void deleteChat(String id);


    Object upsertChat(FeedsChatTable chatTable, eg.d_2<? super bg.g_2> continuation);

}
