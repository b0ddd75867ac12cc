/*
 * Holds a user profile that Gson maps from JSON and that Android passes between components as a
 * Parcelable. Two image getters turn relative paths into absolute https addresses when read, while
 * the fields, the setters, Gson's own output and the parcel all keep the raw value. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, and CREATOR rebuilds
 * instances through that constructor. Several fields accept more than one JSON key, so replies of
 * different shapes fill the same object.
 */
package com.chat.pickzon.app.new_ui.model_class;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserProfile4 implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("fromId")
    private String fromId;

    @Expose
    @SerializedName("fb_id")
    private String fb_id;

    /**
     * Filled from "first_name" or "name", so replies that send either key land in this one field.
     */
    @Expose
    @SerializedName(value = "first_name", alternate = {"name"})
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String last_name;

    /**
     * Accepts "profile_pic" or "profilePic". The raw value is stored here, and getProfilePic
     * rewrites it only when it is read.
     */
    @Expose
    @SerializedName(value = "profile_pic", alternate = {"profilePic"})
    private String profilePic;

    @Expose
    @SerializedName("headline")
    private String headline;

    @Expose
    @SerializedName("position")
    private String position;

    @Expose
    @SerializedName("actualProfileImage")
    private String actualProfileImage;

    @Expose
    @SerializedName("username")
    private String username;

    /**
     * Filled from "Tiktokname" or "pickzonId". The accessors take the field's name, not either
     * key.
     */
    @Expose
    @SerializedName(value = "Tiktokname",alternate = "pickzonId")
    private String tiktokname;

    @Expose
    @SerializedName("userProfileType")
    private String userProfileType;

    /**
     * The fields celebrity, showDob, showEmail, showMobile and userType are primitive ints, so a
     * missing key leaves 0, which looks the same as an explicit 0.
     */
    @Expose
    @SerializedName("celebrity")
    private int celebrity;

    @Expose
    @SerializedName("jobProfile")
    private String jobProfile;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("dob")
    private String dob;

    @Expose
    @SerializedName("livesIn")
    private String livesIn;

    @Expose
    @SerializedName("website")
    private String website;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("interest")
    private String interest;

    @Expose
    @SerializedName("showDob")
    private int showDob;

    @Expose
    @SerializedName("showEmail")
    private int showEmail;

    @Expose
    @SerializedName("showMobile")
    private int showMobile;

    @Expose
    @SerializedName("usertype")
    private int userType;

    /**
     * A boxed Integer, unlike the other numeric fields, so a missing value stays null. The parcel
     * code writes and reads it with writeValue and readValue to keep that null.
     */
    @Expose
    @SerializedName("isPage")
    private Integer isPage;

    public UserProfile4(){

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setfromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromId() {
        return fromId;
    }

    public String getFbId() {
        return fb_id;
    }

    public void setFbId(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getLastName() {
        return last_name;
    }

    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    // Relative image paths ("./...") are resolved against the image host
    public String getProfilePic() {
        try {
            if (!TextUtils.isEmpty(profilePic) && !AppUtils.IsValidUrl(profilePic)) {
                if (!kotlin.text.StringsKt.startsWith(profilePic, "https://", false)){
                    // replace swaps every "./" in the string for the fixed host prefix, not just a
                    // leading one. For example, "./uploads/a.jpg" becomes the prefix followed by
                    // "uploads/a.jpg", and a value without "./" comes back unchanged.
                    return kotlin.text.StringsKt.replace(profilePic, "./", "https://apps.social-app.example/", false);
                }
            }
        } catch (Exception e) {
            // An exception thrown during the checks returns the stored value instead of failing
            // the read.
            return profilePic;
        }
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getActualProfileImage() {
        try {
            // Repeats the getProfilePic logic for actualProfileImage. A change to the host prefix
            // or to the checks must be made in both getters.
            if (!TextUtils.isEmpty(actualProfileImage) && !AppUtils.IsValidUrl(actualProfileImage)) {
                if (!kotlin.text.StringsKt.startsWith(actualProfileImage, "https://", false)){
                    return kotlin.text.StringsKt.replace(actualProfileImage, "./", "https://apps.social-app.example/", false);
                }
            }
        } catch (Exception e) {
            return actualProfileImage;
        }
        return actualProfileImage;
    }

    public void setActualProfileImage(String actualProfileImage) {
        this.actualProfileImage = actualProfileImage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTiktokname() {
        return tiktokname;
    }

    public void setTiktokname(String tiktokname) {
        this.tiktokname = tiktokname;
    }

    public int getCelebrity() {
        return celebrity;
    }

    public void setCelebrity(int celebrity) {
        this.celebrity = celebrity;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getJobProfile() {
        return jobProfile;
    }

    public void setJobProfile(String jobProfile) {
        this.jobProfile = jobProfile;
    }

    public String getUserProfileType() {
        return userProfileType;
    }

    public void setUserProfileType(String userProfileType) {
        this.userProfileType = userProfileType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getLivesIn() {
        return livesIn;
    }

    public void setLivesIn(String livesIn) {
        this.livesIn = livesIn;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public int getShowDob() {
        return showDob;
    }

    public void setShowDob(int showDob) {
        this.showDob = showDob;
    }

    public int getShowEmail() {
        return showEmail;
    }

    public void setShowEmail(int showEmail) {
        this.showEmail = showEmail;
    }

    public int getShowMobile() {
        return showMobile;
    }

    public void setShowMobile(int showMobile) {
        this.showMobile = showMobile;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public Integer getIsPage() {
        return isPage;
    }

    public void setIsPage(Integer isPage) {
        this.isPage = isPage;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the parcel format. The Parcel constructor reads the fields in exactly
        // this order with matching calls (writeString with readString, writeInt with readInt,
        // writeValue with readValue). Adding, removing or reordering a field here needs the same
        // change there, or every later field is read from the wrong slot.
        parcel.writeString(id);
        parcel.writeString(fromId);
        parcel.writeString(fb_id);
        parcel.writeString(firstName);
        parcel.writeString(last_name);
        // Writes the raw profilePic, not the result of getProfilePic, so the rebuilt object
        // resolves the path again when it is read.
        parcel.writeString(profilePic);
        parcel.writeString(headline);
        parcel.writeString(position);
        parcel.writeString(actualProfileImage);
        parcel.writeString(username);
        parcel.writeString(tiktokname);
        parcel.writeString(userProfileType);
        parcel.writeInt(celebrity);
        parcel.writeString(jobProfile);
        parcel.writeString(email);
        parcel.writeString(gender);
        parcel.writeString(dob);
        parcel.writeString(livesIn);
        parcel.writeString(website);
        parcel.writeString(description);
        parcel.writeString(interest);
          parcel.writeInt(showDob);
        parcel.writeInt(showEmail);
        parcel.writeInt(showMobile);
        parcel.writeInt(userType);
        // writeValue records the value's type and also accepts null, which writeInt cannot take
        // once a boxed Integer is unboxed.
        parcel.writeValue(isPage);
    }

    public UserProfile4(Parcel parcel) {
        id = parcel.readString();
        fromId = parcel.readString();
        fb_id = parcel.readString();
        firstName = parcel.readString();
        last_name = parcel.readString();
        profilePic = parcel.readString();
        headline = parcel.readString();
        position = parcel.readString();
        actualProfileImage = parcel.readString();
        username = parcel.readString();
        tiktokname = parcel.readString();
        userProfileType = parcel.readString();
        celebrity = parcel.readInt();
        jobProfile = parcel.readString();
        email = parcel.readString();
        gender = parcel.readString();
        dob = parcel.readString();
        livesIn = parcel.readString();
        website = parcel.readString();
        description = parcel.readString();
        interest = parcel.readString();
         showDob = parcel.readInt();
        showEmail = parcel.readInt();
        showMobile = parcel.readInt();
        userType = parcel.readInt();
        // readValue returns whatever writeValue stored, either an Integer or null. The instanceof
        // check leaves isPage null for anything else rather than throwing a ClassCastException.
        Object pageValue = parcel.readValue(int.class.getClassLoader());
        isPage = pageValue instanceof Integer ? (Integer) pageValue : null;
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel UserProfile4. The null
     * argument only selects the marker constructor, which ignores it.
     */
    public static final UserProfile4Creator CREATOR = new UserProfile4Creator(null);

    /**
     * Delegates to the Parcel constructor. newArray returns an array of the requested size filled
     * with nulls.
     */
    public static final class UserProfile4Creator implements Creator<UserProfile4> {
        private UserProfile4Creator() {
        }

        @Override
        public UserProfile4 createFromParcel(Parcel in) {
            return new UserProfile4(in);
        }

        @Override
        public UserProfile4[] newArray(int size) {
            return new UserProfile4[size];
        }

        public UserProfile4Creator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
