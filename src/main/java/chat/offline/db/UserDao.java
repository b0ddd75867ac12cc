/*
 * Declares the data access contract for user_table. Lookups and the settings update are blocking
 * calls. The writes take a Kotlin Continuation and return Object, so they are called as suspending
 * functions. The full user list is returned as LiveData for observers.
 */
package chat.offline.db;

import androidx.lifecycle.LiveData;

import kotlin.Unit;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User;

import kotlin.coroutines.Continuation;

public interface UserDao  {
    public boolean userExists(String userId);

    public User getUser(String userId);

    public LiveData getAllUsers();

    public Object deleteAllUsers(Continuation<? super Unit> continuation);

    public Object insertUser(User user, Continuation<? super Unit> continuation);

    public Object deleteUser(User user, Continuation<? super Unit> continuation);

    public Object updateUser(User user, Continuation<? super Unit> continuation);

    public void updateUserSettings(String actualProfileImage,int celebrity,int isBlockUser,String isBlockUserMessage,String name,String pickzonId,String profilePic,int requestedUser,int isFollow,int sendMedia,String userId);

}
