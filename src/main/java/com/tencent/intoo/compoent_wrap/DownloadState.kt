/*
 * LyricEffectItemInfo parcels the ordinal, so keep the entries in their order.
 */
package com.tencent.intoo.compoent_wrap

/** Where an item's package stands on this device. */
enum class DownloadState {
    UnDownload,
    Downloading,
    Downloaded
}
