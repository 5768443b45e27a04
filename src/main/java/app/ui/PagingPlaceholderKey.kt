/*
 * Key for a paged item that is not loaded yet. It is Parcelable because lazy list keys must fit in
 * a Bundle, and it writes and reads back only the index.
 */
package app.ui

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
internal data class PagingPlaceholderKey(
    val index: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
    }

    companion object CREATOR : Parcelable.Creator<PagingPlaceholderKey> {
        /**
         * Reads back the single int that writeToParcel writes.
         */
        override fun createFromParcel(parcel: Parcel) = PagingPlaceholderKey(parcel.readInt())
        override fun newArray(size: Int): Array<PagingPlaceholderKey?> = arrayOfNulls(size)
    }
}
