// Stand-in server handler for picture uploads (not served): "file_upload.prepic" hands out a place
// and a one-time signature, the COS upload stand-in (com.tencent.cos.xml) puts the file there
// through put(), and "file_upload.postpic" makes the stored file the sender's portrait (type 1) or
// background (type 2). Files are kept in the storage folder (-Dstandin.storage=, default
// target/standin-storage) and named by local file URLs.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ralbetra.PicPostUploadReq;
import ralbetra.PicPreUploadReq;
import ralbetra.PicPreUploadRsp;
import ralbetra.PictureType;
import ralbetra.UploadParam;

public final class UploadCommands {
    static final String HOST = "upload.standin.invalid";

    /** A place handed out by prepic. */
    private static final class Slot {
        final long uid;
        final int type;
        final String sign;
        File file;

        Slot(long uid, int type, String sign) {
            this.uid = uid;
            this.type = type;
            this.sign = sign;
        }
    }

    private static final Map<String, Slot> slots = new ConcurrentHashMap<>();
    /** uid and type to the name of the last place handed out. */
    private static final Map<String, String> last = new ConcurrentHashMap<>();

    private UploadCommands() {
    }

    static void register(StandInServer server) {
        server.register("file_upload.prepic", UploadCommands::prepic);
        server.register("file_upload.postpic", UploadCommands::postpic);
    }

    static File storage() {
        return new File(System.getProperty("standin.storage", "target/standin-storage"));
    }

    private static JceStruct prepic(StandInServer.Call call) throws StandInServer.BizError {
        PicPreUploadReq req = (PicPreUploadReq) call.request;
        if (req.iType < PictureType._E_PIC_PORTRAIT || req.iType > PictureType._E_PIC_BACKGROUND) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "bad picture type");
        }
        long uid = call.hostUid;
        String name = "pic/" + uid + "_" + req.iType + "_" + UUID.randomUUID() + ".jpg";
        Slot slot = new Slot(uid, req.iType, UUID.randomUUID().toString());
        slots.put(name, slot);
        last.put(uid + "/" + req.iType, name);
        UploadParam param = new UploadParam();
        param.sUploadUrl = "https://" + HOST + "/";
        param.sName = name;
        param.sFileType = "jpg";
        param.sAuthorizationPut = slot.sign;
        param.sAuthorizationPost = slot.sign;
        PicPreUploadRsp rsp = new PicPreUploadRsp();
        rsp.stUploadParam = param;
        rsp.mapExtParam = new HashMap<>();
        return rsp;
    }

    /** Hands out a place under name, signed with sign, for a work's file (PublishUploadCommands). */
    static String place(long uid, String name, String sign) {
        Slot slot = new Slot(uid, 0, sign);
        slots.put(name, slot);
        return slot.sign;
    }

    /** The file stored at a place, or null while nothing is uploaded there. */
    static File stored(String name) {
        Slot slot = slots.get(name);
        return slot == null ? null : slot.file;
    }

    /** The upload itself: keeps data under name when host and signature are the ones handed out; gives the file's URL. */
    public static String put(String host, String name, String sign, byte[] data) throws IOException {
        Slot slot = slots.get(name);
        if (!HOST.equals(host) || slot == null || !slot.sign.equals(sign)) {
            throw new IOException("403 upload refused: " + name);
        }
        File file = new File(storage(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        slot.file = file;
        return file.toURI().toString();
    }

    private static JceStruct postpic(StandInServer.Call call) throws StandInServer.BizError {
        PicPostUploadReq req = (PicPostUploadReq) call.request;
        String name = last.get(call.hostUid + "/" + req.iType);
        Slot slot = name == null ? null : slots.get(name);
        StandInStore.User u = call.store.user(call.hostUid);
        if (slot == null || slot.file == null || u == null) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "nothing uploaded");
        }
        synchronized (call.store) {
            if (slot.type == PictureType._E_PIC_PORTRAIT) u.portrait = slot.file.toURI().toString();
            else u.background = slot.file.toURI().toString();
            u.timestamp = System.currentTimeMillis() / 1000;
        }
        return null;
    }
}
