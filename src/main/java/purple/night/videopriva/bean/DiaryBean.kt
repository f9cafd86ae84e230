/*
 * Parcelable record of a long and a text; the Parcel constructor must read fields in the order
 * writeToParcel writes them, long then string.
 */
package purple.night.videopriva.bean

import android.os.Parcel
import android.os.Parcelable

data class DiaryBean(
    var data: Long = 0L, var text: String = ""
) : Parcelable {
    /**
     * A null string read here becomes the text "null" through toString().
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(), parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(data)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's unparceling can find it.
     */
    companion object CREATOR : Parcelable.Creator<DiaryBean> {
        override fun createFromParcel(parcel: Parcel): DiaryBean {
            return DiaryBean(parcel)
        }

        override fun newArray(size: Int): Array<DiaryBean?> {
            return arrayOfNulls(size)
        }
    }
}
