// Stand-in server handler for publishing a work (not served): "file_upload.preugc" gives a new
// share id and the upload places (a video's "video" and "cover", a photo work's "cover" and
// "photo_0".."photo_n-1") under one signature, which the COS upload stand-in stores through
// UploadCommands.put; "file_upload.postugc" stores the work, once its files are uploaded, with its
// text, track, topic and privilege mask as a StandInStore video, which the feed, the user page and
// the topic lists then give; "asset.consume" keeps the gallery files consumed by a work.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ralbetra.UPLOAD_TYPE;
import ralbetra.UgcPostUploadReq;
import ralbetra.UgcPostUploadRsp;
import ralbetra.UgcPreUploadReq;
import ralbetra.UgcPreUploadRsp;
import ralbetra.UploadParam;
import ralbetra.UploadResponseHead;
import solbedex.AssetConsumeReq;
import solbedex.AssetConsumeRsp;

final class PublishUploadCommands {
    /** A work between its pre-upload and post-upload. */
    private static final class Pending {
        final long uid;
        final Map<String, String> names = new HashMap<>();

        Pending(long uid) {
            this.uid = uid;
        }
    }

    private static final Map<String, Pending> pending = new ConcurrentHashMap<>();
    /** Share id to the gallery file ids its work consumed. */
    static final Map<String, List<String>> consumed = new ConcurrentHashMap<>();

    private PublishUploadCommands() {
    }

    static void register(StandInServer server) {
        server.register("file_upload.preugc", PublishUploadCommands::preUgc);
        server.register("file_upload.postugc", PublishUploadCommands::postUgc);
        server.register("asset.consume", PublishUploadCommands::assetConsume);
    }

    private static JceStruct preUgc(StandInServer.Call call) throws StandInServer.BizError {
        UgcPreUploadReq req = (UgcPreUploadReq) call.request;
        if (req.stHead == null || (req.stHead.eUploadType != UPLOAD_TYPE._UPLOAD_UGC && req.stHead.eUploadType != UPLOAD_TYPE._UPLOAD_LONG_PHOTO)) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "bad upload type");
        }
        String shareId = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        Pending work = new Pending(call.hostUid);
        List<String> keys = new ArrayList<>();
        keys.add("cover");
        if (req.stHead.eUploadType == UPLOAD_TYPE._UPLOAD_UGC) {
            keys.add("video");
        } else {
            for (int i = 0; i < req.uMaterialNum; i++) {
                keys.add("photo_" + i);
            }
        }
        UgcPreUploadRsp rsp = new UgcPreUploadRsp();
        rsp.sShareID = shareId;
        rsp.stHead = new UploadResponseHead();
        rsp.sAuthorizationPrefix = "standin ";
        rsp.mapUgcParams = new HashMap<>();
        String sign = UUID.randomUUID().toString(); // one signature for the work's places
        for (String key : keys) {
            String name = "ugc/" + shareId + "/" + key + (key.equals("video") ? ".mp4" : ".jpg");
            UploadCommands.place(call.hostUid, name, sign);
            UploadParam param = new UploadParam();
            param.sUploadUrl = "https://" + UploadCommands.HOST + "/";
            param.sName = name;
            param.sFileType = key.equals("video") ? "mp4" : "jpg";
            param.sAuthorizationPut = sign;
            param.sAuthorizationPost = sign;
            param.mapBackupIP = new HashMap<>();
            param.mapExtParam = new HashMap<>();
            rsp.mapUgcParams.put(key, param);
            work.names.put(key, name);
        }
        pending.put(shareId, work);
        return rsp;
    }

    private static JceStruct postUgc(StandInServer.Call call) throws StandInServer.BizError {
        UgcPostUploadReq req = (UgcPostUploadReq) call.request;
        Pending work = req.sShareID == null ? null : pending.get(req.sShareID);
        if (work == null || work.uid != call.hostUid) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "unknown share id");
        }
        Map<String, File> files = new HashMap<>();
        for (Map.Entry<String, String> e : work.names.entrySet()) {
            File file = UploadCommands.stored(e.getValue());
            if (file == null) {
                throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, e.getKey() + " not uploaded");
            }
            files.put(e.getKey(), file);
        }
        StandInStore.Video v = new StandInStore.Video();
        v.ugcId = req.sShareID;
        v.uid = call.hostUid;
        v.desc = req.sUgcName;
        v.mask = req.lUgcMask;
        v.trackMid = req.stTrackInfo == null ? "" : req.stTrackInfo.sTrackMid;
        v.topicId = req.stHashtag == null ? req.uTopicID : req.stHashtag.uHashtagId;
        if (v.topicId == 0 && req.stHashtag != null && req.stHashtag.vctHashtagIds != null && !req.stHashtag.vctHashtagIds.isEmpty()) {
            v.topicId = req.stHashtag.vctHashtagIds.get(0); // the page sends its chosen topics as a list
        }
        v.cover = files.get("cover").toURI().toString();
        if (files.containsKey("video")) {
            v.video = files.get("video").toURI().toString();
        } else {
            StringBuilder photos = new StringBuilder();
            for (int i = 0; files.containsKey("photo_" + i); i++) {
                photos.append(i == 0 ? "" : ",").append(files.get("photo_" + i).toURI());
            }
            v.video = photos.toString();
            v.photoMeta = req.stLongPhotoInfo == null || req.stLongPhotoInfo.sPhotoMeta.isEmpty() ? null : req.stLongPhotoInfo.sPhotoMeta;
        }
        synchronized (call.store) {
            long newest = 0;
            for (StandInStore.Video other : call.store.videos) {
                newest = Math.max(newest, other.time);
            }
            // newest first everywhere: a work is never older than the store's newest
            v.time = Math.max(System.currentTimeMillis() / 1000, newest + 1);
            call.store.videos.add(v);
        }
        pending.remove(req.sShareID);
        UgcPostUploadRsp rsp = new UgcPostUploadRsp();
        rsp.stHead = new UploadResponseHead();
        return rsp;
    }

    private static JceStruct assetConsume(StandInServer.Call call) {
        AssetConsumeReq req = (AssetConsumeReq) call.request;
        if (req.strUgcId != null && req.vctAssetIdList != null) {
            consumed.put(req.strUgcId, new ArrayList<>(req.vctAssetIdList));
        }
        return new AssetConsumeRsp(0);
    }
}
