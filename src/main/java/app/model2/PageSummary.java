/*
 * Gson model for a short page record: page id, page name, profile picture, a user id and user
 * name, and a verify flag. It is the element type of PageSummaryListResponse.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PageSummary {
    
    /**
     * Reading accepts either "_id" or "pageId", but writing always uses "_id", so output uses a
     * different key than the field name.
     */
    @Expose
    @SerializedName(value = "_id", alternate = "pageId")
    private String pageId;
    
    @Expose
    @SerializedName("pageName")
    private String pageName;
    
    /**
     * Reading accepts "profilePic" or "profile_pic", and writing uses "profilePic".
     */
    @Expose
    @SerializedName(value = "profilePic", alternate = "profile_pic")
    private String profilePic;
    
    @Expose
    @SerializedName("userId")
    private String userId;
    
    @Expose
    @SerializedName("userName")
    private String userName;
    
    /**
     * An Integer here, not the VerifyPage object PageDetails uses.
     */
    @Expose
    @SerializedName("verify")
    private Integer verify;

    public final String getPageId() {
        return pageId;
    }

    public final String getPageName() {
        return pageName;
    }

    public final String getProfilePic() {
        return profilePic;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUserName() {
        return userName;
    }

    /**
     * getverify and setverify keep the lower-case spelling.
     */
    public final Integer getverify() {
        return verify;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setverify(Integer verify) {
        this.verify = verify;
    }
}
