/*
 * Carries one sound's ids, URLs and title through a Parcel: writeToParcel writes the five strings
 * in declaration order and the Parcel constructor reads them in that order, so both must change
 * together; CREATOR lets the framework rebuild instances and arrays.
 */
package app.sound

import android.os.Parcel
import android.os.Parcelable

data class SoundInfo(
      val _id: String?,
      val soundId: String?,
      val soundUrl: String?,
      val soundThumbUrl: String?,
      val soundTitle: String?
                    ) : Parcelable
{
      // readString returns String?, so a null written by writeToParcel comes back as null here.
      constructor(parcel: Parcel) : this(
                  parcel.readString(),
                  parcel.readString(),
                  parcel.readString(),
                  parcel.readString(),
                  parcel.readString()
                                        )
      
      override fun writeToParcel(parcel: Parcel, flags: Int)
      {
            parcel.writeString(_id)
            parcel.writeString(soundId)
            parcel.writeString(soundUrl)
            parcel.writeString(soundThumbUrl)
            parcel.writeString(soundTitle)
      }
      
      override fun describeContents(): Int
      {
            // 0 signals that the parcelled data holds no file descriptors.
            return 0
      }
      
      companion object CREATOR : Parcelable.Creator<SoundInfo>
      {
            override fun createFromParcel(parcel: Parcel): SoundInfo
            {
                  return SoundInfo(parcel)
            }
            
            override fun newArray(size: Int): Array<SoundInfo?>
            {
                  return arrayOfNulls(size)
            }
      }
}
