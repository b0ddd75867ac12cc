/*
 * Models a paged response of FeedPost items: Gson fills the fields from JSON, and the list is read
 * from either a "result" or a "payload" key. The same object can cross an Android Parcel through a
 * hand-written writeToParcel and CREATOR pair, which must read the fields in the order they were
 * written. The list goes out as a presence flag, a size and then each post, so a null list and an
 * empty one stay distinct. equals, hashCode and toString are written out by hand over all five
 * fields.
 */
package com.chat.pickzon.app.new_ui.model_class

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProfileTaggedUserModel(
    @field: SerializedName("message")
    var message: String? = null,
    @field:Expose
    @field:SerializedName("errNum")
    var errNum: String? = null,
    @field:Expose
    @field:SerializedName("totalPages")
    var totalPage: Int = 1,

    @field:Expose
    @field:SerializedName("status")
    var status: Int = 0,
    @field:Expose
    @field:SerializedName(value = "result", alternate = ["payload"])
    var result: ArrayList<FeedPost>? = null
) : Parcelable {

    /**
     * The order here is message, errNum, totalPage, status, then the list block; createFromParcel
     * reads the same sequence, so changing one side alone shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        out.writeString(errNum)
        out.writeInt(totalPage)
        out.writeInt(status)
        // Presence flag, then size and each item
        val result = this.result
        // A null list writes only 0, while an empty list writes 1 and then size 0.
        if (result == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(result.size)
            for (item in result) {
                // writeParcelable also records each item's class, so the reader needs a class
                // loader that can find FeedPost.
                out.writeParcelable(item, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileTaggedUserModel) return false
        if (message != other.message) return false
        if (errNum != other.errNum) return false
        if (totalPage != other.totalPage) return false
        if (status != other.status) return false
        // ArrayList equality compares the lists item by item, so FeedPost's own equals decides the
        // result.
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31, and a null counts as 0; with every field null,
        // totalPage 1 and status 0, the steps give 0, 0, 1, 31, 961.
        var result1 = message?.hashCode() ?: 0
        result1 = 31 * result1 + (errNum?.hashCode() ?: 0)
        result1 = 31 * result1 + totalPage
        result1 = 31 * result1 + status
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String {
        return "ProfileTaggedUserModelClass(message=$message, errNum=$errNum, totalPage=$totalPage, status=$status, result=$result)"
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<ProfileTaggedUserModel> {
        override fun createFromParcel(parcel: Parcel): ProfileTaggedUserModel {
            val message = parcel.readString()
            val errNum = parcel.readString()
            val totalPage = parcel.readInt()
            val status = parcel.readInt()
            val result: ArrayList<FeedPost>?
            if (parcel.readInt() == 0) {
                result = null
            } else {
                val size = parcel.readInt()
                // The list starts with nullable items because readParcelable may return null, and
                // the cast below changes only the static type, without checking elements.
                val list = ArrayList<FeedPost?>(size)
                repeat(size) {
                    list.add(parcel.readParcelable(ProfileTaggedUserModel::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                result = list as ArrayList<FeedPost>
            }
            return ProfileTaggedUserModel(message, errNum, totalPage, status, result)
        }

        /**
         * Gives the Parcelable framework a typed array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ProfileTaggedUserModel?> {
            return arrayOfNulls(size)
        }
    }


}
