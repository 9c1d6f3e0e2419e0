// Replacement for core-ktx's bundleOf (the androidx KTX library is not served for this build's
// support-library stack): a Bundle holding the given pairs.
package androidx.core.os

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for ((key, value) in pairs) {
        // A Double or Float lands in putSerializable here; core-ktx uses putDouble and putFloat.
        when (value) {
            null -> putString(key, null)
            is Long -> putLong(key, value)
            is Int -> putInt(key, value)
            is Boolean -> putBoolean(key, value)
            is String -> putString(key, value)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
            else -> throw IllegalArgumentException("bundleOf: unsupported type ${value.javaClass.name} for $key")
        }
    }
}
