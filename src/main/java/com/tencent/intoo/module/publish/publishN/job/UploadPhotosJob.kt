/*
 * A publish-chain job. refreshInputData reads the task's photo list and upload places from the
 * data center and checks each photo before start runs. start sums the file sizes and calls upload,
 * which builds one UploadProcessor per photo. That processor's success listener starts the next
 * photo, so photos go strictly in order and only the last success calls success(). Progress is
 * measured against the total of all files, and a failure on any photo ends the job through
 * error().
 */
package com.tencent.intoo.module.publish.publishN.job

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.intoo.module.publish.publish.business.UploadProcessor
import com.tencent.intoo.module.publish.publishN.data.dataCenter
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish
import java.io.File
import ralbetra.UploadParam

/**
 * Uploads a photo publish's photos, the i-th to the pre-upload's place "photo_i", one after the
 * other; it succeeds once the last is stored.
 */
class UploadPhotosJob(type: Int, observer: UgcBasePublish) : BasePublishJob(type, observer) {
    private var photos: List<String> = emptyList()
    private var params: Map<String, UploadParam> = emptyMap()
    private var processor: UploadProcessor? = null

    override fun refreshInputData() {
        val data = dataCenter()[mPublishTaskId] ?: throw IllegalArgumentException("publish data is null")
        photos = data.publishData2?.photoList ?: throw IllegalArgumentException("photo list is null")
        params = data.uploadParams ?: throw IllegalArgumentException("uploadParam is null")
        // Throws for any photo lacking its place or its file, so upload can use getValue on each
        // index without a missing key.
        photos.forEachIndexed { i, path ->
            if (params["photo_$i"] == null || !File(path).exists()) throw IllegalArgumentException("photo $i is invalid")
        }
    }

    override fun start() {
        super.start()
        // Sizes are summed once here; for example, files of 100 and 300 bytes give a total of 400.
        upload(0, 0L, photos.sumOf { File(it).length() })
    }

    /** Puts photo [index], then the next; the job succeeds after the last. */
    private fun upload(index: Int, done: Long, total: Long) {
        if (index >= photos.size) {
            success()
            return
        }
        val param = params.getValue("photo_$index")
        val size = File(photos[index]).length()
        processor = UploadProcessor(param.sUploadUrl ?: "", param.sAuthorizationPut ?: "", param.sAuthorizationPost ?: "",
                ArrayList(param.mapBackupIP?.values ?: emptyList()), param.mapExtParam).apply {
            // complete counts only this photo's bytes, so done adds the photos already sent: 50
            // bytes into the second photo above reports 150 of 400.
            setCosXmlProgressListener(CosXmlProgressListener { complete, _ -> process(done + complete, total) })
            setCosXmlResultListener(object : CosXmlResultListener {
                // done grows by the size read before the put, so the next photo's progress starts
                // where this one ended.
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) = upload(index + 1, done + size, total)

                override fun onFail(request: CosXmlRequest?, e: CosXmlClientException?, e1: CosXmlServiceException?) {
                    // The client exception's code and message take precedence over the service
                    // ones; -1 and a fixed message fill in when neither is present.
                    error(-23004, e?.errorCode ?: e1?.statusCode ?: -1, e?.message ?: e1?.errorMessage ?: "照片上传失败")
                }
            })
            addTask(param.sName ?: "", photos[index], "photo_$index")
        }
    }

    override fun disposePublish() {
        // Cancels the processor of the photo in flight; later photos are only begun from a success
        // callback.
        processor?.cancel()
    }

    override fun cleanData() {
        processor = null
    }

    override fun getReportKey(): String = "publish.upload.photos"
}
