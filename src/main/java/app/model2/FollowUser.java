/*
 * Gson model for a following user: a display name, an id and a profile picture, each filled from
 * JSON and reached through plain getters and setters.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FollowUser {
    
    /**
     * Reading accepts either "name" or "first_name", and writing uses "name". If both keys appear,
     * Gson keeps the value it reads last.
     */
    @Expose
    @SerializedName(alternate = "first_name",  value = "name")
    private String firstName;
    
    @Expose
    @SerializedName("id")
    private String id;
    
    /**
     * Reading takes "profilePic" or "profile_pic", and writing uses "profilePic".
     */
    @Expose
    @SerializedName(alternate = "profile_pic", value = "profilePic")
    private String profilePic;

    public final String getFirstName() {
        return firstName;
    }

    public final String getId() {
        return id;
    }

    public final String getProfilePic() {
        return profilePic;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
