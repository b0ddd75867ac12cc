/*
 * Gson-mapped profile summary of a user, whose getProfilePic turns a relative picture path into a
 * full URL.
 */
package app.model3;

import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserInfo2 implements Serializable{

    @Expose
    @SerializedName("celebrity")
    private Integer celebrity;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("profile_pic")
    private String profilePic;

    /**
     * Maps the capitalized key exactly as written, since Gson matches key case.
     */
    @SerializedName("Tiktokname")
    private String tiktokname;


    public String getProfilePic() {
        if (profilePic == null || AppUtils.IsValidUrl(profilePic) || profilePic.startsWith("https://")) {
            return profilePic;
        } else {
            // relative paths are resolved against the server root
            return profilePic.replace("./", "https://app.example/");
        }
    }

    public Integer getCelebrity() {
        return celebrity;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getTiktokname() {
        return tiktokname;
    }


    public void setCelebrity(Integer celebrity) {
        this.celebrity = celebrity;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setTiktokname(String tiktokname) {
        this.tiktokname = tiktokname;
    }
}
