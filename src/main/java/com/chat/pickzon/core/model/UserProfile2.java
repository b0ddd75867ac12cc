/*
 * Holds one user's profile and account data, plus status, code and message fields, as a mutable
 * serializable bean. Each getter returns its field as stored and each setter overwrites it, with
 * no checks, copying or conversion, so null or any value passes straight through. A few fields
 * start with non-null defaults; the rest begin as null or zero until something sets them.
 */
package com.chat.pickzon.core.model;

import java.io.Serializable;

/**
 * Java default serialization writes each non-static field by name. Renaming a field leaves its
 * value unrestored when reading copies written before the rename, and changing a field's type can
 * make reading them fail.
 */
public final class UserProfile2 implements Serializable {

    /**
     * Set explicitly so that adding fields does not by itself make earlier streams unreadable;
     * changing this number makes every stream written before fail with InvalidClassException.
     */
    private static final long serialVersionUID = 633956855520350887L;
    /**
     * Public, and also reachable through getCountryCode/setCountryCode; this field and
     * mobileNumber start as empty strings, so they read as empty rather than null until set.
     */
    public String countryCode = "";
    public String mobileNumber = "";
    private String errNum;
    /**
     * Read and written only through getToken/setToken, whose names do not match the field.
     */
    private String authToken;
    /**
     * Accessed through getStatus/setStatus despite the capital letter.
     */
    private String Status;
    private String code;
    private String message;
    private String profilePic;
    private String name;
    private String email;
    /**
     * Starts at 1, so a profile that never had this set reports 1 from getShowName, while the
     * other int flags report 0.
     */
    private int showName = 1;
    private String userHeadLine;
    private String securityAuthToken;
    private String userIntreset;
    private int isReferAvailable;
    private int isCoinReferAvailable;
    private int shownEmail;
    private int shownMobile;
    private String randomNumber;
    private String coverImage;
    private String userMobile;
    /**
     * Exposed as getUsertype/setUsertype, with a lower-case t unlike the field.
     */
    private int userType;
    private int shownDOB;
    private String dob;
    private String gender;
    private String _id;
    private String loginCount;
    private String livesIn;
    /**
     * Accessors are getTiktokname/setTiktokname, capitalised differently from this field.
     */
    private String tiktokName;
    private String userwebLink;
    /**
     * This field and socialLoginIdToken start as empty strings, so their getters return an empty
     * string, not null, until set.
     */
    private String socialLoginId = "";
    private String socialLoginIdToken = "";
    private String jobProfile;
    private String userDesc;
    /**
     * Explicitly 0, the same value an unset int field would hold anyway.
     */
    private int requestType = 0;
    private int celebrity;

    public int getCelebrity() {
        return celebrity;
    }

    public void setCelebrity(int celebrity) {
        this.celebrity = celebrity;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getErrNum() {
        return errNum;
    }

    public int getIsCoinReferAvailable() {
        return isCoinReferAvailable;
    }

    public void setIsCoinReferAvailable(int isCoinReferAvailable) {
        this.isCoinReferAvailable = isCoinReferAvailable;
    }

    public void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public int getIsReferAvailable() {
        return isReferAvailable;
    }

    public void setIsReferAvailable(int isReferAvailable) {
        this.isReferAvailable = isReferAvailable;
    }

    public String getJobProfile() {
        return jobProfile;
    }

    public void setJobProfile(String jobProfile) {
        this.jobProfile = jobProfile;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public String getSocialLoginIdToken() {
        return socialLoginIdToken;
    }

    public void setSocialLoginIdToken(String socialLoginIdToken) {
        this.socialLoginIdToken = socialLoginIdToken;
    }

    public String getUserwebLink() {
        return userwebLink;
    }

    public void setUserwebLink(String userwebLink) {
        this.userwebLink = userwebLink;
    }

    public String getSocialLoginId() {
        return socialLoginId;
    }

    public void setSocialLoginId(String socialLoginId) {
        this.socialLoginId = socialLoginId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getSecurityAuthToken() {
        return securityAuthToken;
    }

    public void setSecurityAuthToken(String securityAuthToken) {
        this.securityAuthToken = securityAuthToken;
    }

    public String getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(String loginCount) {
        this.loginCount = loginCount;
    }

    public int getShownMobile() {
        return shownMobile;
    }

    public void setShownMobile(int shownMobile) {
        this.shownMobile = shownMobile;
    }

    public String getLivesIn() {
        return livesIn;
    }

    public void setLivesIn(String livesIn) {
        this.livesIn = livesIn;
    }

    public String getTiktokname() {
        return tiktokName;
    }

    public void setTiktokname(String tiktokname) {
        this.tiktokName = tiktokname;
    }

    public String getUserIntreset() {
        return userIntreset;
    }

    public void setUserIntreset(String userIntreset) {
        this.userIntreset = userIntreset;
    }

    public int getShownEmail() {
        return shownEmail;
    }

    public void setShownEmail(int shownEmail) {
        this.shownEmail = shownEmail;
    }

    public int getShownDOB() {
        return shownDOB;
    }

    public void setShownDOB(int shownDOB) {
        this.shownDOB = shownDOB;
    }

    public String getUserHeadLine() {
        return userHeadLine;
    }

    public void setUserHeadLine(String userHeadLine) {
        this.userHeadLine = userHeadLine;
    }

    public String getToken() {
        return authToken;
    }

    public void setToken(String authToken) {
        this.authToken = authToken;
    }

    public int getShowName() {
        return showName;
    }

    public void setShowName(int showName) {
        this.showName = showName;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Accessor names keep the field's leading underscore.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * The parameter differs from the field Status only in case, so this plain assignment targets
     * the field without needing this.
     */
    public void setStatus(String status) {
        Status = status;
    }

    public int getUsertype() {
        return userType;
    }

    public void setUsertype(int usertype) {
        userType = usertype;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Separate from the public mobileNumber field; setting either one leaves the other unchanged.
     */
    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

}
