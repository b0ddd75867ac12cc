/*
 * Holds one listing as Gson maps it from JSON: title, price, location, category ids, counters,
 * seller and up to ten image URLs. The ten image getters turn stored paths into absolute URLs on
 * every read. Every other getter and setter reads or writes its field unchanged. Implementing
 * Serializable lets Java serialization write a Listing whole, which also writes user and
 * additionattribute, so their types must be serializable as well.
 */
package com.chat.pickzon.app.model;

import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Listing implements Serializable {

    @Expose
    @SerializedName("_id")
   String _id;
    /**
     * Not annotated, so a Gson instance configured that way ignores it. It is not transient,
     * though, so Java serialization still keeps it, and it has no accessor in this class.
     */
    boolean isSelected;
    @Expose
    @SerializedName("condition")
   String condition;
    /**
     * Public and also reachable through getuser and setuser, so callers can replace the seller
     * object either way.
     */
    @Expose
    @SerializedName("user")
    public UserProfile2 user;
    @Expose
    @SerializedName("expiredate")
   String expiredate;

    /**
     * imageurl through imageurl9 keep their values exactly as deserialized or set. Only the
     * getters rewrite them, and each read redoes the rewrite.
     */
    @Expose
    @SerializedName("imageurl")
   String imageurl;
    @Expose
    @SerializedName("imageurl1")
   String imageurl1;
    @Expose
    @SerializedName("imageurl2")
   String imageurl2;

    @Expose
    @SerializedName("imageurl3")
   String imageurl3;

    @Expose
    @SerializedName("imageurl4")
   String imageurl4;

    @Expose
    @SerializedName("imageurl5")
   String imageurl5;

    @Expose
    @SerializedName("imageurl6")
   String imageurl6;

    @Expose
    @SerializedName("imageurl7")
   String imageurl7;

    @Expose
    @SerializedName("imageurl8")
   String imageurl8;

    @Expose
    @SerializedName("imageurl9")
   String imageurl9;

    /**
     * A JSON payload without this key leaves it false, the boolean default.
     */
    @Expose
    @SerializedName("iscover")
    boolean iscover;
    @Expose
    @SerializedName("address")
   String address;
    @Expose
    @SerializedName("price")
   String price;
    /**
     * The key is capitalized and Gson matches keys case-sensitively, so a payload with a lowercase
     * currency key leaves this null.
     */
    @Expose
    @SerializedName("Currency")
   String Currency;
    @Expose
    @SerializedName("title")
   String title;
    @Expose
    @SerializedName("description")
   String description;
    /**
     * Public list of extra attributes. The accessors return and store this same list object, not a
     * copy.
     */
    @Expose
    @SerializedName("additionattribute")
    public List<ProductAttribute> additionattribute;
    @Expose
    @SerializedName("category")
   String category;
    @Expose
    @SerializedName("categoryid")
   String categoryid;
    @Expose
    @SerializedName("createdAt")
  String createdAt;
    @Expose
    @SerializedName("latitude")
   String latitude;
    /**
     * The JSON key is lonitude exactly as written, so a payload using any other spelling leaves
     * this null.
     */
    @Expose
    @SerializedName("lonitude")
   String lonitude;
    @Expose
    @SerializedName("country")
   String country;

    @Expose
    @SerializedName("state")
   String state;

    @Expose
    @SerializedName("city")
   String city;
    @Expose
    @SerializedName("pincode")
   String pincode;
    @Expose
    @SerializedName("subcategoryid")
   String subcategoryid;

    @Expose
    @SerializedName("categoryitem")
   String categoryitem;
    /**
     * The three counters are primitive ints, so an absent key reads as 0.
     */
    @Expose
    @SerializedName("totalwishlist")
    int totalwishlist;

    @Expose
    @SerializedName("wishlist")
    int wishlist;

    @Expose
    @SerializedName("views")
    int views;


    /**
     * isActive and issold are boxed Integers, so unlike the int counters they stay null when the
     * key is missing. Unboxing them in that state throws NullPointerException.
     */
    @Expose
    @SerializedName("isActive")
    Integer isActive;

    @Expose
    @SerializedName("issold")
    Integer issold;

    @Expose
    @SerializedName("feedTime")
    String feedTime;

    // Image URLs that are neither valid nor https get their "./" prefix resolved against the media host.
    public String getimageurl() {
        String imgurl=imageurl;
        // Checked first, so the https test below runs only for values that IsValidUrl rejects.
        if (AppUtils.IsValidUrl(imgurl))
            return imgurl;
        else {
            // Reaching here means IsValidUrl returned false and the value is now dereferenced. A
            // null imageurl that the check rejects throws NullPointerException at this call.
            if (imgurl.startsWith("https://")) {
                return  imgurl;
            }else {
                // String.replace swaps every occurrence of "./", not just a leading one. For
                // example, "./img/a.jpg" becomes the host prefix followed by "img/a.jpg", and a
                // relative path with no "./" comes back unchanged.
                return imgurl.replace("./","https://assets.example/");
            }
        }
    }

    /**
     * Same three-step resolution as getimageurl, applied to imageurl1. Each numbered getter
     * repeats it for its own field, so a change to the rule has to be made in all ten.
     */
    public String getimageurl1() {
        String imgurl1=imageurl1;
        if (AppUtils.IsValidUrl(imgurl1))
            return imgurl1;
        else {
            if (imgurl1.startsWith("https://")) {
                return imgurl1;
            }else {
                return imgurl1.replace("./","https://assets.example/");
            }
        }
    }

    public String getimageurl2() {
        String imgurl2=imageurl2;
        if (AppUtils.IsValidUrl(imgurl2))
            return imgurl2;
        else {
            if (imgurl2.startsWith("https://")) {
                return imgurl2;
            }else {
                return imgurl2.replace("./","https://assets.example/");
            }
        }
    }

    public String getimageurl3() {
        String imgurl3=imageurl3;
        if (AppUtils.IsValidUrl(imgurl3))
            return imgurl3;
        else {
            if (imgurl3.startsWith("https://")) {
                return imgurl3;
            }else {
                return imgurl3.replace("./","https://assets.example/");
            }
        }
    }

    public String getimageurl4() {
        String imgurl4=imageurl4;
        if (AppUtils.IsValidUrl(imgurl4))
            return imgurl4;
        else {
            if (imgurl4.startsWith("https://")) {
                return imgurl4;
            }else {
                return imgurl4.replace("./","https://assets.example/");
            }
        }
    }

    public String getimageurl5() {
        String imgurl5=imageurl5;
        if (AppUtils.IsValidUrl(imgurl5))
            return imgurl5;
        else {
            if (imgurl5.startsWith("https://")) {
                return imgurl5;
            }else {
                return imgurl5.replace("./","https://assets.example/");
            }
        }
    }

    public String getimageurl6() {
        String imgurl6=imageurl6;
        if (AppUtils.IsValidUrl(imgurl6))
            return imgurl6;
        else {
            if (imgurl6.startsWith("https://")) {
                return imgurl6;
            }else {
                return imgurl6.replace("./","https://assets.example/");
            }
        }
    }

    public String getimageurl7() {
        String imgurl7=imageurl7;
        if (AppUtils.IsValidUrl(imgurl7))
            return imgurl7;
        else {
            if (imgurl7.startsWith("https://")) {
                return imgurl7;
            }else {
                return imgurl7.replace("./","https://assets.example/");
            }
        }
    }

    public String getimageurl8() {
        String imgurl8=imageurl8;
        if (AppUtils.IsValidUrl(imgurl8))
            return imgurl8;
        else {
            if (imgurl8.startsWith("https://")) {
                return imgurl8;
            }else {
                return imgurl8.replace("./","https://assets.example/");
            }
        }
    }

    /**
     * The tenth image getter. Its value passes through the same IsValidUrl, https and "./" steps.
     */
    public String getimageurl9() {
        String imgurl9=imageurl9;
        if (AppUtils.IsValidUrl(imgurl9))
            return imgurl9;
        else {
            if (imgurl9.startsWith("https://")) {
                return imgurl9;
            }else {
                return imgurl9.replace("./","https://assets.example/");
            }
        }
    }


    public Integer getIssold() {
        return issold;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public String getFeedTime() {
        return feedTime;
    }

    public String getTitle() {
        return title;
    }

    public String get_id() {
        return this._id;
    }

    /**
     * Returns the field itself, so changes made to the returned list show up in this Listing.
     */
    public List<ProductAttribute> getadditionattribute() {
        return this.additionattribute;
    }
    public String getaddress() {
        return this.address;
    }
    public String getcategory() {
        return this.category;
    }
    public String getcategoryid() {
        return this.categoryid;
    }
    public String getcategoryitem() {
        return this.categoryitem;
    }
    public String getcity() {
        return this.city;
    }
    public String getcondition() {
        return this.condition;
    }
    public String getcountry() {
        return this.country;
    }
    /**
     * createdAt, expiredate and feedTime are plain strings, and no date parsing happens in this
     * class.
     */
    public String getcreatedAt() {
        return this.createdAt;
    }
    public String getdescription() {
        return this.description;
    }
    public String getlatitude() {
        return this.latitude;
    }
    public String getlonitude() {
        return this.lonitude;
    }
    public String getpincode() {
        return this.pincode;
    }
    /**
     * The price is text. Numeric parsing and pairing it with getCurrency are left to the caller.
     */
    public String getprice() {
        return this.price;
    }
    public String getstate() {
        return this.state;
    }
    public String getsubcategoryid() {
        return this.subcategoryid;
    }
    public int gettotalwishlist() {
        return this.totalwishlist;
    }
    /**
     * Null when the JSON carries no user object.
     */
    public UserProfile2 getuser() {
        return this.user;
    }
    public int getviews() {
        return this.views;
    }
    public int getwishlist() {
        return this.wishlist;
    }
    public boolean isiscover() {
        return this.iscover;
    }

    /**
     * Stores the value as given. No check ties the currency to the price.
     */
    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    /**
     * Accepts null, which returns the flag to the same state as a missing JSON key.
     */
    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public void setIssold(Integer issold) {
        this.issold = issold;
    }

    public void setFeedTime(String feedTime) {
        this.feedTime = feedTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_id(String str) {
        this._id = str;
    }
    public void setadditionattribute(List<ProductAttribute> additionattribute) {
        this.additionattribute = additionattribute;
    }
    public void setaddress(String str) {
        this.address = str;
    }
    public void setcategory(String str) {
        this.category = str;
    }
    public void setcategoryid(String str) {
        this.categoryid = str;
    }
    public void setcategoryitem(String str) {
        this.categoryitem = str;
    }
    public void setcity(String str) {
        this.city = str;
    }
    public void setcondition(String str) {
        this.condition = str;
    }
    public void setcountry(String str) {
        this.country = str;
    }
    public void setcreatedAt(String str) {
        this.createdAt = str;
    }
    public void setdescription(String str) {
        this.description = str;
    }
    /**
     * Stores the raw path, and getimageurl resolves it only when read. A "./" path set here
     * therefore comes back as an absolute URL.
     */
    public void setimageurl(String str) {
        this.imageurl = str;
    }

    public void setimageurl1(String str) {
        this.imageurl1 = str;
    }
    public void setimageurl2(String str) {
        this.imageurl2 = str;
    }
    public void setimageurl3(String str) {
        this.imageurl3 = str;
    }
    public void setimageurl4(String str) {
        this.imageurl4 = str;
    }
    public void setimageurl5(String str) {
        this.imageurl5 = str;
    }
    public void setimageurl6(String str) {
        this.imageurl6 = str;
    }
    public void setimageurl7(String str) {
        this.imageurl7 = str;
    }
    public void setimageurl8(String str) {
        this.imageurl8 = str;
    }
    public void setimageurl9(String str) {
        this.imageurl9 = str;
    }
    public void setiscover(boolean iscover) {
        this.iscover = iscover;
    }
    public void setlatitude(String str) {
        this.latitude = str;
    }
    public void setlonitude(String str) {
        this.lonitude = str;
    }
    public void setpincode(String str) {
        this.pincode = str;
    }
    public void setprice(String str) {
        this.price = str;
    }
    public void setstate(String str) {
        this.state = str;
    }
    public void setsubcategoryid(String str) {
        this.subcategoryid = str;
    }
    /**
     * The counter setters accept any int, negatives included, with no range check.
     */
    public void settotalwishlist(int totalwishlist) {
        this.totalwishlist = totalwishlist;
    }
    /**
     * Stores the reference as given, so later edits to that UserProfile2 object are seen through
     * getuser.
     */
    public void setuser(UserProfile2 userProfile22) {
        this.user = userProfile22;
    }
    public void setviews(int views) {
        this.views = views;
    }
    public void setwishlist(int wishlist) {
        this.wishlist = wishlist;
    }
}
