/*
 * Parcelable support is written by hand. writeToParcel writes the seven fields in declaration
 * order, the Parcel constructor reads them back in the same order, and CREATOR is what the
 * framework calls to rebuild one. A field added or moved must change both sides together, or every
 * field after it is read wrongly.
 */
package model

import android.os.Parcel
import android.os.Parcelable

/**
 * What a MessageDialogFragment shows: title, message, up to two buttons, and whether back and
 * outside touches cancel it (null leaves the dialog's default). Travels in the fragment's
 * arguments, so it is Parcelable.
 */
data class DialogModel(
    var title: String? = null,
    var message: String? = null,
    var hasPrimary: Boolean = false,
    var primaryText: String? = null,
    var hasSecondary: Boolean = false,
    var secondaryText: String? = null,
    var cancelable: Boolean? = null,
) : Parcelable {
    /** Reads the fields in the order writeToParcel writes them. */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        // Booleans travel as 1 or 0 and are read back as != 0.
        parcel.writeInt(if (hasPrimary) 1 else 0)
        parcel.writeString(primaryText)
        parcel.writeInt(if (hasSecondary) 1 else 0)
        parcel.writeString(secondaryText)
        // writeValue keeps a null cancelable apart from false; readValue gives back null or a
        // Boolean.
        parcel.writeValue(cancelable)
    }

    /**
     * 0, because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DialogModel> {
        override fun createFromParcel(parcel: Parcel): DialogModel = DialogModel(parcel)

        override fun newArray(size: Int): Array<DialogModel?> = arrayOfNulls(size)
    }
}
