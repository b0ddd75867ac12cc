/*
 * Defines a profile record that can travel between Android components through a Parcel.
 * writeToParcel flattens every field in declaration order, and CREATOR.createFromParcel reads them
 * back in exactly the same order. The nullable follow status and the suggested-user list are
 * preceded by an int marker, and both lists carry a length prefix. The no-argument constructor
 * gives an empty instance.
 */
package com.chat.pickzon.app.new_ui.model_class

import android.os.Parcel
import android.os.Parcelable

data class UserInfoProfilePayload(
    val pickzonId: String,
    val actualProfileImage: String,
    val celebrity: Int,
    val description: String,
    val dob: String,
    val email: String,
    val name: String,
    val follow_Status: ProfileFollowStatus?,
    val gender: String,
    val headline: String,
    val id: String,
    val interest: String,
    val isBlock: Int,
    val last_name: String,
    val livesIn: String,
    val mutualFriend: List<UserBrief>,
    val jobProfile: String,
    val profilePic: String,
    val showName: Int,
    val showDob: Int,
    val showEmail: Int,
    val showMobile: Int,
    val total_fans: String,
    val total_following: String,
    val total_post: String,
    val username: String,
    val usertype: Int,
    val website: String,
    val coverImage: String,
    var suggestedUsers: List<FriendProfile>? = null,
    val isClip: Int,
    var friendRequestCount: String,
    var isWallet: Int,
    var isEmailVerified: Int,
    var isMobileVerified: Int,
    var giftingLevel: String = "",
    var talentCategory: String = "",
    var angelsCount: String = ""
) : Parcelable {
    /**
     * Empty strings, zero ints, a null follow status, null suggestions and an empty mutual-friend
     * list are used, except showName, which starts at 1 while the other show flags start at 0.
     */
    constructor() : this(
        "",
        "",
        0,
        "",
        "",
        "",
        "",
        null,
        "",
        "",
        "",
        "",
        0,
        "",
        "",
        emptyList(),
        "",
        "",
        1,
        0,
        0,
        0,
        "",
        "",
        "",
        "",
        0,
        "",
        "",
        null,
        0,
        "",
        0,
        0,
        0,
        "",
        "",
        ""
    )

    /**
     * Parcels are positional, so adding, removing or reordering a field here needs the same change
     * at the same position in createFromParcel, or every later read picks up the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(pickzonId)
            writeString(actualProfileImage)
            writeInt(celebrity)
            writeString(description)
            writeString(dob)
            writeString(email)
            writeString(name)
            // The nested status is written inline without its class name, which is why the reader
            // calls ProfileFollowStatus.CREATOR directly instead of readParcelable.
            if (follow_Status == null) out.writeInt(0) else {
                out.writeInt(1)
                follow_Status.writeToParcel(this, flags)
            }
            writeString(gender)
            writeString(headline)
            writeString(id)
            writeString(interest)
            writeInt(isBlock)
            writeString(last_name)
            writeString(livesIn)
            // The count comes first so the reader knows how many entries follow. For example, two
            // mutual friends write 2 and then two parcelables, and the reader repeats readInt()
            // times, which is 2.
            writeInt(mutualFriend.size)
            mutualFriend.forEach {
                out.writeParcelable(it, flags)
            }
            writeString(jobProfile)
            writeString(profilePic)
            writeInt(showName)
            writeInt((showDob))
            writeInt(showEmail)
            writeInt(showMobile)
            writeString(total_fans)
            writeString(total_following)
            writeString(total_post)
            writeString(username)
            writeInt(usertype)
            writeString(website)
            writeString(coverImage)
            // Unlike mutualFriend, this list is nullable, so it needs a presence marker before the
            // count. Null writes only 0. An empty list writes 1 then 0 and is read back as an
            // empty list, not null.
            if (suggestedUsers == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(suggestedUsers!!.size)
                suggestedUsers!!.forEach {
                    out.writeParcelable(it, flags)
                }
            }
            writeInt(isClip)
            writeString(friendRequestCount)
            writeInt(isWallet)
            writeInt(isEmailVerified)
            writeInt(isMobileVerified)
            // These defaulted fields are always written, so an instance built without them still
            // carries "" for each.
            writeString(giftingLevel)
            writeString(talentCategory)
            writeString(angelsCount)

        }
    }

    /**
     * Zero signals that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoProfilePayload> = object : Parcelable.Creator<UserInfoProfilePayload> {
            // Every String property is non-null, so the writer never puts a null string into the
            // parcel, and the !! on each readString holds as long as the reader stays aligned with
            // writeToParcel.
            override fun createFromParcel(source: Parcel): UserInfoProfilePayload = source.run {
                UserInfoProfilePayload(
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    if (readInt() == 0) null else ProfileFollowStatus.CREATOR.createFromParcel(this),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    mutableListOf<UserBrief>().apply {
                        // The count is read once, before any element, matching the size written
                        // ahead of the elements.
                        repeat(readInt()) {
                            // below line is unchecked cast and can throw exception
                            add(readParcelable(UserInfoProfilePayload::class.java.classLoader)!!)
                        }
                    },
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    if (readInt() == 0) null else mutableListOf<FriendProfile>().apply {
                        repeat(readInt()) {
                            // below line is unchecked cast and can throw exception
                            add(readParcelable(UserInfoProfilePayload::class.java.classLoader)!!)
                        }
                    },
                    readInt(),
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!

                )
            }

            // Android calls this to build typed arrays of this class, and it leaves every slot
            // null.
            override fun newArray(size: Int): Array<UserInfoProfilePayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}
