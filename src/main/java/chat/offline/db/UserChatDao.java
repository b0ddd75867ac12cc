/*
 * Declares the reads and writes on the chat list table of FeedsChatUsersListTable rows. Methods
 * that take a Continuation are Kotlin suspend functions as seen from Java; the others run on the
 * calling thread.
 */
package chat.offline.db;

import androidx.lifecycle.LiveData;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserChatDao {

  Object insertChat(FeedsChatUsersListTable chat, Continuation<? super Unit> continuation);

  Object deleteChats(ArrayList<FeedsChatUsersListTable> chats, Continuation<? super Unit> continuation);

  void resetUnreadCount(String fcrId);

  void updateChatMessage(String fcrId, String lastMessage, int requestedUser, int status, long timeStamp, int unreadCount, String actualProfileImage, String profilePic, int celebrity, String name, String pickzonId, String userId);

  String getFcrIdByUserId(String userId);

  void deleteChatsNotIn(List<String> fcrIds);

  void updateChatInfo(String fcrId, String lastMessage, int requestedUser, int status, long timeStamp, String actualProfileImage, String profilePic, int celebrity, String name, String pickzonId, String userId);

  Object deleteAllChats(Continuation<? super Unit> continuation);

  /**
   * Returns LiveData over all rows that refreshes when the table changes.
   */
  LiveData observeAllChats();

  boolean existsByFcrId(String fcrId);

  void deleteById(String fcrId);

  /**
   * Returns at most 25 chats, newest first, one per fcrId.
   */
  ArrayList getRecentChats();
}
