package com.tencent.intoo.component

import android.os.Parcel

fun Parcel.writeBoolean(value: Boolean) {
    writeInt(if (value) 1 else 0)
}

/**
 * Accepts only the 1 or 0 that writeBoolean writes; any other int throws.
 */
fun Parcel.readBoolean(): Boolean {
    return when(readInt()){
        1->true
        0->false
        else->throw IllegalStateException("you need to write boolean using writeBoolean extension function")
    }
}
