/*
 * Exposes a local chat store to the UI. It builds one repository from five DAOs of the same
 * database and republishes three observable lists. Each write or lookup runs as a coroutine on the
 * IO dispatcher, so main-thread callers never block. Upserts check for an existing key first, then
 * update or insert. One-shot lookups return a fresh MutableLiveData that is filled later through
 * postValue, so callers must observe it instead of reading its value at once. Jobs launched by
 * separate calls run independently, and nothing orders one against another.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.dao.ChatRepository
import app.chat.model.FriendListPayload
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatMediaTable
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User
import com.example.kotlinroomdatabase.data.UserDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedsChatViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set once in init and shared by every method, which all go through it rather than touching
     * DAOs directly.
     */
    private val repository: ChatRepository
    val readAllData: LiveData<List<User>>
    var readAllChatData: LiveData<List<FeedsChatTable>>
    var readAllUserListChatData: LiveData<List<FeedsChatUsersListTable>>


    init {
        // The repository takes its DAOs by position, so the order of the constructor arguments
        // decides which DAO fills which parameter, whatever the local variable names say.
        val userDao = UserDatabase.getDatabase(application).userDao()
        val chatDao = UserDatabase.getDatabase(application).userChatDao()
        val userChatDao = UserDatabase.getDatabase(application).feedsMediaDao()
        val chatMediaDao = UserDatabase.getDatabase(application).chatDao()
        val coinsBuyDao = UserDatabase.getDatabase(application).coinsBuyDao()
        repository = ChatRepository(userDao, chatDao, userChatDao, chatMediaDao, coinsBuyDao)
        // These references are read once at construction, so the view model keeps whatever
        // instances the repository held at that moment.
        readAllData = repository.readAllData
        readAllChatData = repository.readAllChatData
        readAllUserListChatData = repository.readAllUserChatData
    }

    /**
     * Upsert keyed by feedChatId: a new id inserts the row, while an existing id updates the row
     * and then also calls the repository's media server-id update with the flag 1.
     */
    fun addChatMediaToDB(feedsChatMediaTable: FeedsChatMediaTable) {
        viewModelScope.launch(Dispatchers.IO) {
            val messageID = feedsChatMediaTable.feedChatId
            if (!repository.checkChatMediaIDExists(messageID)) {
                repository.addChatMedia(feedsChatMediaTable)
            } else {
                repository.updateChatMedia(feedsChatMediaTable)
                repository.updateChatByServerIdMedia(messageID, 1)

            }
        }
    }

    /**
     * Upsert keyed by _id: a new id is inserted as is. An existing id gets a full row update, then
     * a second server-id update that repeats status, createdAt, timeStamp and replyDetails with
     * the flag 1.
     */
    fun addChatToDB(feedsChatTable: FeedsChatTable) {
        viewModelScope.launch(Dispatchers.IO) {
            val messageID = feedsChatTable._id
            if (!repository.checkChatIDExists(messageID)) {
                repository.addChat(feedsChatTable)
            } else {
                repository.updateChat(feedsChatTable)
                val messageStatus = feedsChatTable.messageStatus
                val creatAt = feedsChatTable.createdAt
                val timeStamp = feedsChatTable.timeStamp
                val replyDetails = feedsChatTable.replyDetails
                repository.updateChatByServerId(
                    messageID,
                    1,
                    messageStatus,
                    creatAt,
                    timeStamp,
                    replyDetails!!
                )
            }
        }
    }

    /**
     * Upsert of a chat-list row keyed by fcrId; the friendListPayload argument is not read by this
     * method.
     */
    fun addChatUserChatListToDB(feedsChatUsersListTable: FeedsChatUsersListTable, friendListPayload: FriendListPayload) {
        viewModelScope.launch(Dispatchers.IO) {
            val fcrId = feedsChatUsersListTable.fcrId
            if (repository.checkisUserChatExist(fcrId)) {
                repository.updateUserChat(feedsChatUsersListTable)
            } else {
                repository.addUserListChat(feedsChatUsersListTable)
            }
        }
    }

    /**
     * Upsert keyed by userId: an existing user is replaced through updateUserAll, otherwise
     * inserted.
     */
    fun addUser(user: User) {
        viewModelScope.launch(Dispatchers.IO) {
            val userId = user.userId
            if (repository.checkUserExists(userId)) {
                repository.updateUserAll(user)
            } else {
                repository.addUser(user)
            }
        }
    }

    /**
     * The delete methods below only forward to the repository, and each returns before its
     * deletion has finished.
     */
    fun deleteAllChatFromDB() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllFeedsChat()
        }
    }

    fun deleteAllUserListChat() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllUserListChat()
        }
    }

    fun deleteAllUsers() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllUsers()
        }
    }

    fun deleteChatByFcrId(
        fcrId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteDataInFeedsByFcrId(fcrId)
        }
    }

    /**
     * Takes the same arguments as deleteMultipleChatByID but calls a different repository method,
     * so the two are not interchangeable.
     */
    fun deleteChatNotExists(
        idList: List<String?>, fcrId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteDataInFeeds(idList, fcrId)
        }
    }

    fun deleteChatToDB(feedsChatTable: FeedsChatTable) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteChat(feedsChatTable)
        }
    }

    fun deleteDataInChatByMessageId(
        messageid: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteDataInChatByMessageId(messageid)
        }
    }

    fun deleteMultipleChatByID(
        idList: List<String?>, fcrId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteMultipleDataInFeeds(idList, fcrId)
        }
    }

    fun deleteUser(user: User) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteUser(user)
        }
    }

    fun deleteUserByList(
        idList: ArrayList<FeedsChatUsersListTable>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteUserByList(idList)
        }
    }

    fun deleteUserChatByFCRID(
        id: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteUserChatByFCRID(id)
        }
    }

    fun deleteUserChatNotExists(
        idList: List<String?>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteUserChatNotExists(idList)
        }
    }

    /**
     * Each call returns a new LiveData whose value stays null until the query posts. A null
     * repository result throws in the coroutine and nothing is ever posted.
     */
    fun getChatById(fcrid: String): LiveData<List<FeedsChatTable>> {
        val result = MutableLiveData<List<FeedsChatTable>>()
        viewModelScope.launch(Dispatchers.IO) {
            result.postValue(repository.getChatByUserId(fcrid)!!)
        }
        return result
    }

    /**
     * Same pattern as getChatById, backed by the repository's getChatNotByFrcId query.
     */
    fun getChatNotByFrcId(fcrid: String): LiveData<List<FeedsChatTable>> {
        val result = MutableLiveData<List<FeedsChatTable>>()
        viewModelScope.launch(Dispatchers.IO) {
            result.postValue(repository.getChatNotByFrcId(fcrid)!!)
        }
        return result
    }

    /**
     * Either branch posts exactly one string, so an observer fires once unless the repository
     * returns null, which throws before any post.
     */
    fun getFCRIDbyUserId(userid: String): LiveData<String> {
        val result = MutableLiveData<String>()
        viewModelScope.launch(Dispatchers.IO) {
            val restrictedUUIDs = repository.getFCRIDbyUserId(userid)!!
            if (restrictedUUIDs.isNotEmpty()) {
                result.postValue(restrictedUUIDs)
            } else {
                result.postValue("")
            }
        }
        return result
    }

    /**
     * Takes no id despite its name; it posts whatever getUserListChatByUserId returns, failing the
     * same way on null.
     */
    fun getUserChaListtById(): LiveData<List<FeedsChatUsersListTable>> {
        val result = MutableLiveData<List<FeedsChatUsersListTable>>()
        viewModelScope.launch(Dispatchers.IO) {
            result.postValue(repository.getUserListChatByUserId()!!)
        }
        return result
    }

    /**
     * An unknown userId posts nothing, so the observer never fires. Callers needing a "not found"
     * signal cannot get it from this LiveData.
     */
    fun getUserDetailById(userId: String): LiveData<User> {
        val result = MutableLiveData<User>()
        viewModelScope.launch(Dispatchers.IO) {
            if (repository.checkUserExists(userId)) {
                val user = repository.getUserDetailById(userId)!!
                result.postValue(user)
            }
        }
        return result
    }

    /**
     * Guarded by the chat-list existence check, so a count for an fcrId without a row is ignored
     * rather than creating one.
     */
    fun updateChatCount(
        fcrId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (repository.checkisUserChatExist(fcrId)) {
                repository.updateChatCount(fcrId)
            }
        }
    }

    /**
     * Forwards all seven values unchanged and in the same order to updateChatIDAfter, with no
     * existence check.
     */
    fun updateChatIDAfter(
        dociId: String,
        newId: String,
        isSent: Int,
        messageaType: Int,
        createdAt: String,
        timeStamp: Long,
        fcrId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateChatIDAfter(
                dociId,
                newId,
                isSent,
                messageaType,
                createdAt,
                timeStamp,
                fcrId
            )
        }
    }

    /**
     * Media counterpart of updateChatIDAfter, forwarding only the two ids and the isSent flag.
     */
    fun updateChatMediaIDAfter(
        dociId: String,
        newId: String,
        isSent: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateChatMediaIDAfter(
                dociId,
                newId,
                isSent
            )
        }
    }

    /**
     * Plain update with no existence check, unlike addChatToDB, so it never inserts.
     */
    fun updateChatToDB(feedsChatTable: FeedsChatTable) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateChat(feedsChatTable)
        }
    }

    /**
     * Behaves like the update branch of addChatUserChatListToDB, but an fcrId with no existing row
     * is dropped instead of inserted.
     */
    fun updateOfflineCount(
        feedsChatUsersListTable: FeedsChatUsersListTable
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val fcrId = feedsChatUsersListTable.fcrId
            if (repository.checkisUserChatExist(fcrId)) {
                repository.updateUserChat(feedsChatUsersListTable)
            }
        }
    }

    /**
     * Calls updateUser, not the updateUserAll used by addUser, and skips the existence check.
     */
    fun updateUser(user: User) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateUser(user)
        }
    }

    /**
     * Uses the repository's dedicated background update, and only when a row for this fcrId
     * already exists.
     */
    fun updateUserChatbackground(
        feedsChatUsersListTable: FeedsChatUsersListTable
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val fcrId = feedsChatUsersListTable.fcrId
            if (repository.checkisUserChatExist(fcrId)) {
                repository.updateUserChatbackground(feedsChatUsersListTable)
            }
        }
    }
}
