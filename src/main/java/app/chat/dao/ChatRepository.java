/*
 * Gives callers one entry point to five DAO objects covering users, chat rows, chat-list rows,
 * chat media and coin purchases, with Kotlin suspend-style signatures that each take a
 * Continuation and return Object. Three LiveData streams are fetched once in the constructor and
 * handed out unchanged by their getters. Methods that forward the Continuation to the DAO pass the
 * COROUTINE_SUSPENDED marker upward so the caller suspends. The rest call the DAO directly on the
 * caller's thread and return either Unit.INSTANCE or the DAO's own value. The only state is the
 * final DAO and LiveData references, so no call order is required.
 */
package app.chat.dao;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.CoinsBuy;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatMediaTable;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User;
import com.chat.pickzon.app.utils.AppLogger;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import chat.offline.db.CoinsBuyDao;
import chat.offline.db.FeedsChatDao;
import chat.offline.db.FeedsChatMediaDao;
import chat.offline.db.UserChatDao;
import chat.offline.db.UserDao;

public final class ChatRepository {

    @NotNull
    private final UserDao userDao;
    @NotNull
    private final FeedsChatDao feedsChatDao;
    @NotNull
    private final UserChatDao feedsChatUserListDao;
    @NotNull
    private final FeedsChatMediaDao feedsChaMediatDao;
    @NotNull
    private final CoinsBuyDao coinsDao;
    /**
     * Fixed at construction to whatever userDao.getAllUsers() returned, so every observer of
     * getReadAllData shares this one instance.
     */
    @NotNull
    private final LiveData<List<User>> readAllData;

    @NotNull
    private final LiveData<List<FeedsChatTable>> readAllChatData;

    @NotNull
    private final LiveData<List<FeedsChatUsersListTable>> readAllUserChatData;


    /**
     * Each Intrinsics check throws if its DAO is null, so a repository is never built with a
     * missing DAO and later calls need no null checks.
     */
    public ChatRepository(@NotNull UserDao userDao, @NotNull FeedsChatDao feedsChatDao, @NotNull UserChatDao feedsChatUserListDao, @NotNull FeedsChatMediaDao feedsChaMediatDao , @NotNull CoinsBuyDao coinsDao) {
        Intrinsics.checkNotNullParameter(userDao, "userDao");
        Intrinsics.checkNotNullParameter(feedsChatDao, "feedsChatDao");
        Intrinsics.checkNotNullParameter(feedsChatUserListDao, "feedsChatUserListDao");
        Intrinsics.checkNotNullParameter(feedsChaMediatDao, "feedsChaMediatDao");
        Intrinsics.checkNotNullParameter(coinsDao, "coinsDao");

        this.userDao = userDao;
        this.feedsChatDao = feedsChatDao;
        this.feedsChatUserListDao = feedsChatUserListDao;
        this.feedsChaMediatDao = feedsChaMediatDao;
        this.coinsDao = coinsDao;
        // The three queries run here once, not in the getters, so the same LiveData objects live
        // as long as this repository.
        this.readAllData = userDao.getAllUsers();
        this.readAllChatData = feedsChatDao.getChatsSource();
        this.readAllUserChatData = feedsChatUserListDao.observeAllChats();
    }

    @Nullable
    public Object addUser(@NotNull User user, @NotNull Continuation<? super Unit> continuation) {
        // The Continuation is handed on, so insertUser may suspend; it then returns the
        // COROUTINE_SUSPENDED marker, which goes back unchanged so the caller's coroutine suspends
        // too. Otherwise the DAO's value is discarded and Unit.INSTANCE returned. The same pattern
        // repeats in every method below that compares against COROUTINE_SUSPENDED.
        Object result = userDao.insertUser(user, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Nullable
    public Object addUserListChat(@NotNull FeedsChatUsersListTable user, @NotNull Continuation<? super Unit> continuation) {
        Object result = feedsChatUserListDao.insertChat(user, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
    @Nullable
    public Object addCoins(@NotNull CoinsBuy user, @NotNull Continuation<? super Unit> continuation) {
        Object result = coinsDao.insert(user, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Nullable
    public Object updateUser(@NotNull User user, @NotNull Continuation<? super Unit> continuation) {
        Object result = userDao.updateUser(user, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
    /**
     * The Continuation goes unused, so this runs synchronously on the caller's thread and never
     * suspends.
     */
    @Nullable
    public Object updateUserAll(@NotNull User user, @NotNull Continuation<? super Unit> continuation) {
        // Eleven User fields are passed by position, so any change to the parameter list of
        // updateUserSettings must be mirrored in this argument order.
        userDao.updateUserSettings(user.getActualProfileImage(),user.getCelebrity(),user.isBlockUser(),user.isBlockUserMessage(),user.getName(),user.getPickzonId(),user.getProfilePic(),user.getRequestedUser(),user.isFollow(),user.getSendMedia(),user.getUserId());
        return Unit.INSTANCE;
    }

    @Nullable
    public Object updateUserChat(@NotNull FeedsChatUsersListTable user, @NotNull Continuation<? super Unit> continuation) {
        // Sends twelve fields, including the unread count; updateUserChatbackground sends the same
        // fields minus the unread count, so it updates a chat row while keeping the stored count.
        feedsChatUserListDao.updateChatMessage(user.getFcrId(),user.getLastMessage(),user.getRequestedUser(),user.getStatus(),user.getTimeStamp(),user.getUnreadCount(),user.getActualProfileImage(),user.getProfilePic(),user.getCelebrity(),user.getName(),user.getPickzonId(),user.getUserId());
        return Unit.INSTANCE;
    }
    @Nullable
    public Object updateChatCount(@NotNull String fcId, @NotNull Continuation<? super Unit> continuation) {
        // Runs synchronously with only the id string, so no row object is needed to clear the
        // count.
        feedsChatUserListDao.resetUnreadCount(fcId);
        return Unit.INSTANCE;
    }

    @Nullable
    public Object updateUserChatbackground(@NotNull FeedsChatUsersListTable user, @NotNull Continuation<? super Unit> continuation) {
        feedsChatUserListDao.updateChatInfo(user.getFcrId(),user.getLastMessage(),user.getRequestedUser(),user.getStatus(),user.getTimeStamp(),user.getActualProfileImage(),user.getProfilePic(),user.getCelebrity(),user.getName(),user.getPickzonId(),user.getUserId());
        return Unit.INSTANCE;
    }

    @Nullable
    public Object getAllCoinsPending(@NotNull Continuation<? super List<CoinsBuy>> continuation) {
        // The DAO value is returned directly and the Continuation is not passed on, so the caller
        // gets the list itself and never the suspension marker.
        return coinsDao.getLatestCoinsBuy();
    }

    @Nullable
    public Object deleteUser(@NotNull User user, @NotNull Continuation<? super Unit> continuation) {
        Object result = userDao.deleteUser(user, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Nullable
    public Object deleteAllUsers(@NotNull Continuation<? super Unit> continuation) {

        Object result = userDao.deleteAllUsers(continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }


    @Nullable
    public Object deleteAllUserListChat(@NotNull Continuation<? super Unit> continuation) {

        Object result = feedsChatUserListDao.deleteAllChats(continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Nullable
    public Object deleteAllFeedsChat(@NotNull Continuation<? super Unit> continuation) {

        Object result = feedsChatDao.deleteAllChats(continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Nullable
    public Object deleteRecord(@NotNull Continuation<? super Unit> continuation) {

        Object result = coinsDao.deleteAll(continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Nullable
    public Object deleteUserChatByFCRID(@NotNull String fcId, @NotNull Continuation<? super Unit> continuation) {
        feedsChatUserListDao.deleteById(fcId);
        return Unit.INSTANCE;
    }
    @Nullable
    public Object deleteUserByList(@NotNull ArrayList<FeedsChatUsersListTable> chatList, @NotNull Continuation<? super Unit> continuation) {
        // Logs only the size of the list before the delete, for example "3" for three rows.
        AppLogger.d("idListidList",String.valueOf(chatList.size()));
        Object result = feedsChatUserListDao.deleteChats(chatList,continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Nullable
    public Object getUserDetailById(@NotNull String userId, @NotNull Continuation<? super User> continuation) {
        // Returned as-is from the DAO, so whatever getUser yields for an unknown id reaches the
        // caller unchanged.
        return userDao.getUser(userId);
    }
    @Nullable
    public Object getChatByUserId(@NotNull String userId, @NotNull Continuation<? super List<FeedsChatTable>> continuation) {
        return feedsChatDao.getChats(userId);
    }

    @Nullable
    public Object getChatNotByFrcId(@NotNull String userId, @NotNull Continuation<? super List<FeedsChatTable>> continuation) {
        return feedsChatDao.getChatsForUser(userId);
    }

    @Nullable
    public Object getUserListChatByUserId(@NotNull Continuation<? super List<FeedsChatUsersListTable>> continuation) {
        return feedsChatUserListDao.getRecentChats();
    }

    @NotNull
    public LiveData<List<User>> getReadAllData() {
        return this.readAllData;
    }

    /**
     * userId is declared nullable but is passed to Intrinsics.checkNotNull before any query.
     */
    @Nullable
    public Object getFCRIDbyUserId(@Nullable String userId, @NotNull Continuation<? super String> continuation) {

        // Although declared nullable, a null userId throws here before any query runs, so callers
        // must supply one.
        Intrinsics.checkNotNull(userId);
        CharSequence realFcrId = feedsChatUserListDao.getFcrIdByUserId(userId);
        // A null or empty lookup result becomes "", so callers get a String rather than null; for
        // example, no matching row gives "". A non-empty result triggers a second lookup, and that
        // value is returned.
        return realFcrId == null || realFcrId.length() == 0 ? "" : feedsChatUserListDao.getFcrIdByUserId(userId);
    }
    @NotNull
    public LiveData<List<FeedsChatTable>> getReadAllChatData() {
        return this.readAllChatData;
    }

    @NotNull
    public LiveData<List<FeedsChatUsersListTable>> getReadAllUserChatData() {
        return this.readAllUserChatData;
    }



    /**
     * Gives back the DAO's Boolean directly, without suspending.
     */
    @NotNull
    public Object checkChatIDExists(@NotNull String userId, @NotNull Continuation<? super Boolean> continuation) {
        return feedsChatDao.hasChat(userId);
    }

    @NotNull
    public Object checkChatMediaIDExists(@NotNull String userId, @NotNull Continuation<? super Boolean> continuation) {
        return feedsChaMediatDao.hasMedia(userId);
    }

    public Object deleteDataInChatByMessageId(@NotNull String messageId, @NotNull Continuation<? super Unit> continuation) {

        feedsChatDao.deleteChat(messageId);
        return Unit.INSTANCE;
    }

    public Object deleteDataInFeeds(@NotNull List<String> messageId,@NotNull String fcId, @NotNull Continuation<? super Unit> continuation) {

        // Arguments are swapped relative to this method's parameters: fcId goes first, then the
        // message id list.
        feedsChatDao.replaceChats(fcId,messageId);
        return Unit.INSTANCE;
    }
    public Object deleteDataInFeedsByFcrId(@NotNull String fcId, @NotNull Continuation<? super Unit> continuation) {

        feedsChatDao.deleteChatsForUser(fcId);
        return Unit.INSTANCE;
    }
    public Object deleteMultipleDataInFeeds(@NotNull List<String> messageId, @NotNull String fcId, @NotNull Continuation<? super Unit> continuation) {

        // Same argument swap as deleteDataInFeeds, but forwarded to updateChats.
        feedsChatDao.updateChats(fcId, messageId);
        return Unit.INSTANCE;
    }

    public Object updateChatIDAfter(@NotNull String localID,@NotNull String chatID,int status,int isChat,@NotNull String media_list,long duration,@NotNull String Extra, @NotNull Continuation<? super Unit> continuation) {

        // Passes localID as the first argument and the server chatID second, then status, isChat,
        // media list, duration and Extra in that order.
        feedsChatDao.updateChatDetails(localID,chatID,status,isChat,media_list,duration,Extra);
        return Unit.INSTANCE;
    }

    public Object updateChatMediaIDAfter(@NotNull String localID,@NotNull String chatID,int status, @NotNull Continuation<? super Unit> continuation) {

        // The DAO takes status first, then localID and chatID, unlike this method's parameter
        // order.
        feedsChaMediatDao.updateMediaSent(status,localID,chatID);
        return Unit.INSTANCE;
    }



    public Object updateChatByServerId(@NotNull String serverId,int status,int isChat,@NotNull String media_list,long duration,@NotNull String Extra, @NotNull Continuation<? super Unit> continuation) {

        // Matches updateChatIDAfter but without a local id; serverId is the first argument to the
        // DAO.
        feedsChatDao.updateChatStatus(serverId,status,isChat,media_list,duration,Extra);
        return Unit.INSTANCE;
    }

    public Object updateChatByServerIdMedia(@NotNull String serverId,int status, @NotNull Continuation<? super Unit> continuation) {

        // Status goes first, then serverId, the reverse of this method's parameter order.
        feedsChaMediatDao.updateChatTable(status,serverId);
        return Unit.INSTANCE;
    }

    @Nullable
    public Object addChat(@NotNull FeedsChatTable chatTable, @NotNull Continuation<? super Unit> continuation) {
        // Delegates to upsertChat rather than a plain insert, using the suspension pattern above.
        Object result = feedsChatDao.upsertChat(chatTable, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Nullable
    public Object updateChat(@NotNull FeedsChatTable chatTable, @NotNull Continuation<? super Unit> continuation) {

        Object result = feedsChatDao.updateChat(chatTable, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Nullable
    public Object addChatMedia(@NotNull FeedsChatMediaTable chatMediaTable, @NotNull Continuation<? super Unit> continuation) {
        Object result = feedsChaMediatDao.insertMedia(chatMediaTable, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Nullable
    public Object updateChatMedia(@NotNull FeedsChatMediaTable chatMediaTable, @NotNull Continuation<? super Unit> continuation) {
        Object result = feedsChaMediatDao.updateMedia(chatMediaTable, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Nullable
    public Object deleteChat(@NotNull FeedsChatTable chatTable, @NotNull Continuation<? super Unit> continuation) {
        Object result = feedsChatDao.insertChat(chatTable, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @NotNull
    public Object checkUserExists(@NotNull String userId, @NotNull Continuation<? super Boolean> continuation) {
        // Returns the DAO's Boolean directly, without suspending.
        return userDao.userExists(userId);
    }

    @NotNull
    public Object checkisUserChatExist(@NotNull String userId, @NotNull Continuation<? super Boolean> continuation) {
        return feedsChatUserListDao.existsByFcrId(userId);
    }

    @Nullable
    public Object deleteChatById(@NotNull FeedsChatTable chatTable, @NotNull Continuation<? super Unit> continuation) {
        Object result = feedsChatDao.insertChat(chatTable, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Logs the size of idList, then removes through deleteChatsNotIn synchronously; Unit.INSTANCE
     * is returned without suspending.
     */
    public Object deleteUserChatNotExists(@NotNull List<String> idList, @NotNull Continuation<? super Unit> continuation) {
        AppLogger.d("idListidList",String.valueOf(idList.size()));
        feedsChatUserListDao.deleteChatsNotIn(idList);
        return Unit.INSTANCE;
    }

}
