/*
 * onGalleryScanned reports one file at a time. errMsg is nullable, so listeners must handle a
 * missing message.
 */
package com.tencent.intoo.analyse.scanner

import com.tencent.intoo.analyse.data.MediaFileData

/** What [GalleryScanner] tells its observers while it walks the media store. */
interface IGalleryScanListener {
    fun onGalleryScanned(data: MediaFileData)
    fun onGalleryScanFinish()
    fun onGalleryScanInterrupt()
    fun onGalleryScanError(errMsg: String?)
}
