/*
 * Gson envelope for a friends-list reply. It holds an error code, a message, a numeric status, a
 * total page count and the list of Friend entries, which may arrive under "friends" or "payload".
 */
package app.model2;

import com.chat.pickzon.app.new_ui.model_class.Friend;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FriendsResponse {
   
    @Expose
    @SerializedName("errNum")
    private String errNum;
    
    /**
     * Written as "friends". "payload" is accepted only when reading.
     */
    @Expose
    @SerializedName(alternate = "payload", value = "friends")
    private List<Friend> friends;
    
    @Expose
    @SerializedName("message")
    private String message;
    
    /**
     * Boxed Integer, so it stays null when the reply has no status key.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    
    /**
     * The Java name is totalPage but the JSON key is "totalPages", and no alternate spelling is
     * accepted here.
     */
    @Expose
    @SerializedName("totalPages")
    private Integer totalPage;

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    // This overload stores the status value.
    public final void setErrNum(Integer status) {
        this.status = status;
    }

    public final String getErrNum() {
        return errNum;
    }

    public final List<Friend> getFriends() {
        return friends;
    }

    public final String getMessage() {
        return message;
    }

    public final Integer getStatus() {
        return status;
    }

    public final Integer getTotalPage() {
        return totalPage;
    }

    public final void setFriends(List<Friend> friends) {
        this.friends = friends;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    /**
     * The int argument is autoboxed into the Integer field.
     */
    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
