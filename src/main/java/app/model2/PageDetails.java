/*
 * Gson model for one page's full profile: several ids, names and description, contact details,
 * image strings, counts, block and like flags, privacy, location, verification, sub-admins and the
 * users following the page. Gson fills every field from JSON. Each getter and setter only reads or
 * assigns its field, so nothing here validates or converts values. PageDetailsResponse carries one
 * instance in its result field.
 */
package app.model2;

import com.chat.pickzon.app.new_ui.model_class.PageUploadedLocation;
import com.chat.pickzon.app.new_ui.model_class.VerifyPage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PageDetails {
    
    /**
     * actualImages, coverImages and images are each held as a single String, so a JSON array under
     * any of these keys makes Gson fail to parse the reply.
     */
    @Expose
    @SerializedName("actualImages")
    private String actualImages;
    
    @Expose
    @SerializedName("category")
    private String category;
    
    @Expose
    @SerializedName("companySize")
    private String companySize;
    
    @Expose
    @SerializedName("companyType")
    private String companyType;
    
    /**
     * Follower and like counts are kept as strings and must be parsed before any arithmetic. A
     * missing key leaves null.
     */
    @Expose
    @SerializedName("countFollower")
    private String countFollower;
    
    @Expose
    @SerializedName("countLike")
    private String countLike;
    
    @Expose
    @SerializedName("coverImages")
    private String coverImages;
    
    /**
     * The Java name is createdAt while the JSON key is "createdDate". It is read and written
     * through getcreatedat and setcreatedat.
     */
    @Expose
    @SerializedName("createdDate")
    private String createdAt;
 
    @Expose
    @SerializedName("description")
    private String description;
    
    @Expose
    @SerializedName("emailId")
    private String emailId;
    
    /**
     * Each element is mapped as a FollowUser, so either spelling of its name and picture keys is
     * accepted.
     */
    @Expose
    @SerializedName(value = "followUser")
    private List<FollowUser> followUser;
    
    @Expose
    @SerializedName("id")
    private String id;
    
    @Expose
    @SerializedName("images")
    private String images;
    
    /**
     * Primitive int, so a missing "isBlock" key leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    @Expose
    @SerializedName("isBlock")
    private int isBlock;
    
    /**
     * Boxed Integer, so it is null when the key is absent, unlike isBlock above.
     */
    @Expose
    @SerializedName("isLike")
    private Integer isLike;
    
    @Expose
    @SerializedName("name")
    private String name;
    
    @Expose
    @SerializedName("pageId")
    private String pageId;
    
    @Expose
    @SerializedName("pageName")
    private String pageName;
    
    /**
     * Starts as an empty string rather than null. A reply without this key leaves that starting
     * value in place, because Gson builds the object through its implicit no-arg constructor.
     */
    @Expose
    @SerializedName("pagePickzonId")
    private String pagePickzonId = "";
    
    /**
     * The field name pageUploadedLocation maps to the JSON key "location", which is parsed as a
     * PageUploadedLocation object.
     */
    @Expose
    @SerializedName("location")
    private PageUploadedLocation pageUploadedLocation;
    
    @Expose
    @SerializedName("phone")
    private String phone;
    
    @Expose
    @SerializedName("privacy")
    private Integer privacy;
    
    /**
     * Reading accepts "profilePic" or "profile_pic", and writing uses "profilePic".
     */
    @Expose
    @SerializedName(value = "profilePic", alternate = "profile_pic")
    private String profilePic;

    /**
     * A missing key leaves null, not an empty list.
     */
    @Expose
    @SerializedName("subAdmin")
    private List<String> subAdmin;

    @Expose
    @SerializedName("title")
    private String title;
    
    @Expose
    @SerializedName("userId")
    private String userId;

    /**
     * Parsed as a VerifyPage object here, whereas PageInfo, PageStatus, PageSummary and
     * PageFollowerInfo hold verify as an Integer.
     */
    @Expose
    @SerializedName("verify")
    private VerifyPage verify;

    @Expose
    @SerializedName("websiteLink")
    private String websiteLink;

    @Expose
    @SerializedName("yearFounded")
    private String yearFounded;

    /**
     * Like every setter here it assigns without checks, so passing null replaces the empty-string
     * starting value.
     */
    public final void setPagePickzonId(String pagePickzonId) {
        this.pagePickzonId = pagePickzonId;
    }

    public final String getActualImages() {
        return actualImages;
    }

    public final String getCategory() {
        return category;
    }

    public final String getCompanySize() {
        return companySize;
    }

    public final String getCompanyType() {
        return companyType;
    }

    public final String getCountFollower() {
        return countFollower;
    }

    public final String getCountLike() {
        return countLike;
    }

    public final String getCoverImages() {
        return coverImages;
    }

    public final String getDescription() {
        return description;
    }

    public final String getEmailId() {
        return emailId;
    }

    /**
     * Returns the list reference Gson stored, not a copy, so a caller that modifies it changes
     * this object's data.
     */
    public final List<FollowUser> getFollowUser() {
        return followUser;
    }

    public final String getId() {
        return id;
    }

    public final String getImages() {
        return images;
    }

    /**
     * Returns 0 when the reply left out isBlock.
     */
    public final int getIsBlock() {
        return isBlock;
    }

    public final Integer getIsLike() {
        return isLike;
    }

    public final String getName() {
        return name;
    }

    public final String getPageId() {
        return pageId;
    }

    public final String getPageName() {
        return pageName;
    }

    /**
     * Returns the starting value when neither the JSON nor setPagePickzonId supplied one.
     */
    public final String getPagePickzonId() {
        return pagePickzonId;
    }

    public final PageUploadedLocation getPageUploadedLocation() {
        return pageUploadedLocation;
    }

    public final String getPhone() {
        return phone;
    }

    public final Integer getPrivacy() {
        return privacy;
    }

    public final String getProfilePic() {
        return profilePic;
    }

    public final List<String> getSubAdmin() {
        return subAdmin;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUserId() {
        return userId;
    }

    public final VerifyPage getVerify() {
        return verify;
    }

    public final String getWebsiteLink() {
        return websiteLink;
    }

    public final String getYearFounded() {
        return yearFounded;
    }

    /**
     * The lower-case name, paired with setcreatedat, serves the createdDate value.
     */
    public final String getcreatedat() {
        return createdAt;
    }

    public final void setActualImages(String actualImages) {
        this.actualImages = actualImages;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setCompanySize(String companySize) {
        this.companySize = companySize;
    }

    public final void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public final void setCountFollower(String countFollower) {
        this.countFollower = countFollower;
    }

    public final void setCountLike(String countLike) {
        this.countLike = countLike;
    }

    public final void setCoverImages(String coverImages) {
        this.coverImages = coverImages;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * Stores the caller's list reference as it is.
     */
    public final void setFollowUser(List<FollowUser> followUser) {
        this.followUser = followUser;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImages(String images) {
        this.images = images;
    }

    public final void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }

    public final void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final void setPageUploadedLocation(PageUploadedLocation pageUploadedLocation) {
        this.pageUploadedLocation = pageUploadedLocation;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPrivacy(Integer privacy) {
        this.privacy = privacy;
    }

    public final void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public final void setSubAdmin(List<String> subAdmin) {
        this.subAdmin = subAdmin;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setVerify(VerifyPage verify) {
        this.verify = verify;
    }

    public final void setWebsiteLink(String websiteLink) {
        this.websiteLink = websiteLink;
    }

    public final void setYearFounded(String yearFounded) {
        this.yearFounded = yearFounded;
    }

    public final void setcreatedat(String createdAt) {
        this.createdAt = createdAt;
    }
}
