/*
 * Lets the models implement Parcelable by writing the whole object as one Java-serialized value
 * and reading it back through a per-class SerialCreator that checks the type. Each model exposes
 * such a creator as its static CREATOR, and everything it holds must be Serializable or the write
 * fails.
 */
package com.bravirex.sdk_components.common.models.clean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Parcelable through Java serialization: the whole object is written with
 * [Parcel.writeSerializable] and read back by [SerialCreator]. Used by the models instead of a
 * generated Parcelable implementation.
 */
interface SerialParcelable : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    /**
     * flags are ignored; the parcel holds one serialized object graph.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this)
    }
}

/** Reads back an object written by [SerialParcelable.writeToParcel]. */
class SerialCreator<T : Parcelable>(private val type: Class<T>) : Parcelable.Creator<T> {
    /**
     * readSerializable without a class argument is deprecated on newer Android, hence the
     * suppression. A null read makes the !! throw NullPointerException, and an object of another
     * class makes cast throw ClassCastException.
     */
    @Suppress("DEPRECATION")
    override fun createFromParcel(source: Parcel): T = type.cast(source.readSerializable())!!

    /**
     * Creates a real array of the given type through reflection, so Java callers get, for example,
     * a Country[] rather than an Object[].
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}
