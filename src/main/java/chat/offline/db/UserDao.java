package chat.offline.db;

import androidx.room.s_2;

import bg.g_2;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User;

import eg.d_2;

/**
 * getUser, userExists and updateUserSettings return their result directly. The other methods take
 * a trailing continuation argument and return Object.
 */
public interface UserDao  {
    public boolean userExists(String userId);

    public User getUser(String userId);

    public s_2 getAllUsers();

    public Object deleteAllUsers(d_2<? super g_2> continuation);

    public Object insertUser(User user, d_2<? super g_2> continuation);

    public Object deleteUser(User user, d_2<? super g_2> continuation);

    public Object updateUser(User user, d_2<? super g_2> continuation);

    public void updateUserSettings(String actualProfileImage,int celebrity,int isBlockUser,String isBlockUserMessage,String name,String pickzonId,String profilePic,int requestedUser,int isFollow,int sendMedia,String userId);

}
