/*
 * Carries a tagged user through a Parcel: writeToParcel writes id, celebrity as an int, then name,
 * profilePic and tiktokName, and the Parcel constructor reads back that exact sequence, so both
 * sides must change together; CREATOR lets the framework rebuild instances.
 */
package app.sound

import android.os.Parcel
import android.os.Parcelable

data class TagUserInfo(
      val id: String?,
      val celebrity: Int,
      val name: String?,
      val profilePic: String?,
      val tiktokName: String?
                      ) : Parcelable
{
      // Null strings come back as null; celebrity is read second with readInt to match writeInt at
      // that position.
      constructor(parcel: Parcel) : this(
                  parcel.readString(),
                  parcel.readInt(),
                  parcel.readString(),
                  parcel.readString(),
                  parcel.readString()
                                        )
      
      override fun writeToParcel(parcel: Parcel, flags: Int)
      {
            parcel.writeString(id)
            parcel.writeInt(celebrity)
            parcel.writeString(name)
            parcel.writeString(profilePic)
            parcel.writeString(tiktokName)
      }
      
      override fun describeContents(): Int
      {
            // 0 signals that the parcelled data holds no file descriptors.
            return 0
      }
      
      companion object CREATOR : Parcelable.Creator<TagUserInfo>
      {
            override fun createFromParcel(parcel: Parcel): TagUserInfo
            {
                  return TagUserInfo(parcel)
            }
            
            override fun newArray(size: Int): Array<TagUserInfo?>
            {
                  return arrayOfNulls(size)
            }
      }
}
