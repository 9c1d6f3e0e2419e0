package com.tencent.intoo.module.editor.trim_time;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface for trim-time calls; every method may throw RemoteException when the remote
 * side fails.
 */
public interface IMediaTrimDelegate extends IInterface {

    boolean hasPrevious(String panelId) throws RemoteException;

    MediaTrimInfo getPrevious(String panelId) throws RemoteException;

    boolean hasNext(String panelId) throws RemoteException;

    MediaTrimInfo getNext(String panelId) throws RemoteException;

    void completeTrimTime(String panelId) throws RemoteException;

    long getBeatTimeInRange(long startTime, long endTime, long currentTime) throws RemoteException;

    void setTrimResult(MediaTrimResult result) throws RemoteException;

    abstract class Stub extends Binder implements IMediaTrimDelegate {

        public Stub() {
            // The descriptor must match the one checked by enforceInterface and returned for
            // INTERFACE_TRANSACTION, or transactions are rejected.
            attachInterface(this, "com.tencent.intoo.module.editor.trim_time.IMediaTrimDelegate");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Codes 1 to 7 and each case's read order are the wire contract with the caller's
            // proxy. Renumbering or reordering reads breaks existing callers.
            switch (code) {
                case 1:
                    data.enforceInterface("com.tencent.intoo.module.editor.trim_time.IMediaTrimDelegate");
                    MediaTrimResult result;
                    // A leading int flags presence: 0 means null, anything else means a
                    // MediaTrimResult follows.
                    if ((data.readInt()) != 0) {
                        result = MediaTrimResult.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }
                    this.setTrimResult(result);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.tencent.intoo.module.editor.trim_time.IMediaTrimDelegate");
                    MediaTrimInfo _result = getPrevious(data.readString());
                    reply.writeNoException();
                    // Writes 1 then the object, or 0 for null, the same presence flag that case 1
                    // reads.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 3:
                    data.enforceInterface("com.tencent.intoo.module.editor.trim_time.IMediaTrimDelegate");
                    MediaTrimInfo next = getNext(data.readString());
                    reply.writeNoException();
                    if (next != null) {
                        reply.writeInt(1);
                        next.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 4:
                    data.enforceInterface("com.tencent.intoo.module.editor.trim_time.IMediaTrimDelegate");
                    boolean _result2 = this.hasPrevious(data.readString());
                    reply.writeNoException();
                    // Booleans travel as int 1 or 0.
                    reply.writeInt((_result2 ? 1 : 0));
                    return true;
                case 5:
                    data.enforceInterface("com.tencent.intoo.module.editor.trim_time.IMediaTrimDelegate");
                    boolean _result3 = this.hasNext(data.readString());
                    reply.writeNoException();
                    reply.writeInt((_result3 ? 1 : 0));
                    return true;
                case 6:
                    data.enforceInterface("com.tencent.intoo.module.editor.trim_time.IMediaTrimDelegate");
                    this.completeTrimTime(data.readString());
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.tencent.intoo.module.editor.trim_time.IMediaTrimDelegate");
                    // Java evaluates arguments left to right, so the values are read as startTime,
                    // endTime, currentTime in that order.
                    long _result1 = getBeatTimeInRange(
                            data.readLong(),
                            data.readLong(),
                            data.readLong());
                    reply.writeNoException();
                    reply.writeLong(_result1);
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.tencent.intoo.module.editor.trim_time.IMediaTrimDelegate");
                    return true;
                default:
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the binder handed out.
            return this;
        }
    }
}
