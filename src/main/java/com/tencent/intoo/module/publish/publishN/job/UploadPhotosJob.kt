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
 * other through one upload processor; it succeeds once the last is stored.
 */
class UploadPhotosJob(type: Int, observer: UgcBasePublish) : BasePublishJob(type, observer) {
    private var photos: List<String> = emptyList()
    private var params: Map<String, UploadParam> = emptyMap()
    private var processor: UploadProcessor? = null

    override fun refreshInputData() {
        val data = dataCenter()[mPublishTaskId] ?: throw IllegalArgumentException("publish data is null")
        photos = data.publishData2?.photoList ?: throw IllegalArgumentException("photo list is null")
        params = data.uploadParams ?: throw IllegalArgumentException("uploadParam is null")
        photos.forEachIndexed { i, path ->
            if (params["photo_$i"] == null || !File(path).exists()) throw IllegalArgumentException("photo $i is invalid")
        }
    }

    override fun start() {
        super.start()
        val first = params["photo_0"] ?: return
        val total = photos.sumOf { File(it).length() }
        var done = 0L
        processor = UploadProcessor(first.sUploadUrl ?: "", first.sAuthorizationPut ?: "", first.sAuthorizationPost ?: "",
                ArrayList(first.mapBackupIP?.values ?: emptyList()), first.mapExtParam).apply {
            setCosXmlProgressListener(CosXmlProgressListener { complete, target ->
                if (complete == target) done += target
                process(done.coerceAtMost(total), total)
            })
            setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) = success()

                override fun onFail(request: CosXmlRequest?, e: CosXmlClientException?, e1: CosXmlServiceException?) {
                    error(-23004, e?.errorCode ?: e1?.statusCode ?: -1, e?.message ?: e1?.errorMessage ?: "照片上传失败")
                }
            })
            photos.forEachIndexed { i, path -> addTask(params.getValue("photo_$i").sName ?: "", path, "photo_$i") }
        }
    }

    override fun disposePublish() {
        processor?.cancel()
    }

    override fun cleanData() {
        processor = null
    }

    override fun getReportKey(): String = "publish.upload.photos"
}
