/*
 * Defines a binder contract for a download service, with hand-written marshalling for both sides
 * of a process boundary. A client gets an implementation from Stub.asInterface. In the same
 * process that is the local object itself; otherwise it is a Proxy that writes each call into a
 * Parcel and sends it with a numbered transaction. On the service side, Stub.onTransact reads the
 * Parcel back in the same field order and dispatches to the abstract methods that a subclass
 * implements. Transaction codes and field order must match exactly between Proxy and onTransact,
 * or arguments land in the wrong parameters.
 */
package unnamed;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public interface IFileDownloadService extends IInterface {
    void registerCallback(FileDownloadCallback callback) throws RemoteException;

    void unregisterCallback(FileDownloadCallback callback) throws RemoteException;

    boolean hasTask(String path, String fileName) throws RemoteException;

    void start(String url, String path, boolean pathAsDirectory, int callbackProgressMinInterval, int callbackProgressTimes, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader headers, boolean isWifiRequired) throws RemoteException;

    boolean pause(int id) throws RemoteException;

    void pauseAllTasks() throws RemoteException;

    boolean isDownloading(int id) throws RemoteException;

    long getTotalBytes(int id) throws RemoteException;

    long getSoFarBytes(int id) throws RemoteException;

    byte getStatus(int id) throws RemoteException;

    boolean isIdle() throws RemoteException;

    void startForeground(int id, Notification notification) throws RemoteException;

    void stopForeground(boolean reserveNotification) throws RemoteException;

    boolean isTaskRunning(int id) throws RemoteException;

    void shutdown() throws RemoteException;

    /**
     * Service-side base class: subclasses supply the interface methods, while this class turns
     * incoming transactions into calls on them.
     */
    abstract class Stub extends Binder implements IFileDownloadService {
        public Stub() {
            // Binds this object to the descriptor string, so queryLocalInterface on this binder
            // returns it; that lets asInterface skip the Proxy for callers in the same process.
            attachInterface(this, "com.liulishuo.filedownloader.i.IFileDownloadIPCService");
        }

        /**
         * Returns null for a null binder, the local object when queryLocalInterface yields an
         * IFileDownloadService, and otherwise a new Proxy around the binder.
         */
        public static IFileDownloadService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
            // The double negation reduces to "non-null and an IFileDownloadService"; a local
            // interface of another type still falls through to a Proxy.
            if (!(queryLocalInterface == null || !(queryLocalInterface instanceof IFileDownloadService))) {
                return (IFileDownloadService) queryLocalInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case starts with enforceInterface, which checks the token that Proxy wrote with
            // writeInterfaceToken and throws on a mismatch. Cases 1, 2, 12 and 13 write nothing to
            // reply because Proxy sends them one-way with no reply parcel. Every other case writes
            // writeNoException before any result, so Proxy's readException passes and its next
            // read finds the result.
            switch (code) {
                // Code 1 is unregister and code 2 is register, the same pairing the Proxy uses.
                case 1:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    // The callback binder is turned back into an interface through the callback
                    // stub's own asInterface, so a callback from the same process is not wrapped.
                    unregisterCallback(FileDownloadCallback.CallbackStub.asInterface(data.readStrongBinder()));
                    return true;
                case 2:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    registerCallback(FileDownloadCallback.CallbackStub.asInterface(data.readStrongBinder()));
                    return true;
                case 3:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    // The two strings are read as path then fileName, the order hasTask in Proxy
                    // writes them.
                    boolean hasTask = hasTask(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(hasTask ? 1 : 0);
                    return true;
                case 4:
                    FileDownloadHeader fileDownloadHeader;
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    String url = data.readString();
                    String path = data.readString();
                    // Booleans travel as ints, and any non-zero value reads as true.
                    boolean pathAsDirectory = data.readInt() != 0;
                    int callbackProgressMinInterval = data.readInt();
                    int callbackProgressTimes = data.readInt();
                    int autoRetryTimes = data.readInt();
                    boolean forceReDownload = data.readInt() != 0;
                    // A leading int says whether a header follows. With 0, no header bytes were
                    // written, so the header stays null and the next int is read as the Wi-Fi
                    // flag.
                    if (data.readInt() != 0) {
                        fileDownloadHeader = FileDownloadHeader.CREATOR.createFromParcel(data);
                    } else {
                        fileDownloadHeader = null;
                    }
                    // The Wi-Fi flag is the last int and is read after the header, so header
                    // parsing must consume exactly what writeToParcel wrote.
                    start(url, path, pathAsDirectory, callbackProgressMinInterval, callbackProgressTimes, autoRetryTimes, forceReDownload, fileDownloadHeader, data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    boolean pause = pause(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(pause ? 1 : 0);
                    return true;
                case 6:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    pauseAllTasks();
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    boolean isDownloading = isDownloading(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(isDownloading ? 1 : 0);
                    return true;
                case 8:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    long totalBytes = getTotalBytes(data.readInt());
                    reply.writeNoException();
                    reply.writeLong(totalBytes);
                    return true;
                case 9:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    long soFarBytes = getSoFarBytes(data.readInt());
                    reply.writeNoException();
                    reply.writeLong(soFarBytes);
                    return true;
                case 10:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    // Status crosses the boundary as one byte through writeByte and readByte.
                    byte status = getStatus(data.readInt());
                    reply.writeNoException();
                    reply.writeByte(status);
                    return true;
                case 11:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    boolean isIdle = isIdle();
                    reply.writeNoException();
                    reply.writeInt(isIdle ? 1 : 0);
                    return true;
                case 12:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    // Uses the same presence-flag layout as the header: 1 followed by a parceled
                    // Notification, or 0 and null.
                    startForeground(data.readInt(), data.readInt() != 0 ? Notification.CREATOR.createFromParcel(data) : null);
                    return true;
                case 13:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    stopForeground(data.readInt() != 0);
                    return true;
                case 14:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    boolean isTaskRunning = isTaskRunning(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(isTaskRunning ? 1 : 0);
                    return true;
                case 15:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    shutdown();
                    reply.writeNoException();
                    return true;
                // Answers the framework's interface query with the descriptor string.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IFileDownloadService {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Returns the remote binder rather than this, so handing the proxy across a boundary
             * again refers to the real service.
             */
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void registerCallback(FileDownloadCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    // The cast needs callback to be a FileDownloadCallback.CallbackStub; any other
                    // implementation throws ClassCastException here.
                    data.writeStrongBinder(callback != null ? (FileDownloadCallback.CallbackStub) callback : null);
                    // Flag 1 is FLAG_ONEWAY. transact returns without waiting, no reply parcel is
                    // used, and an exception thrown by the service does not come back to this
                    // caller.
                    remote.transact(2, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(FileDownloadCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    data.writeStrongBinder(callback != null ? (FileDownloadCallback.CallbackStub) callback : null);
                    remote.transact(1, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean hasTask(String path, String fileName) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    data.writeString(path);
                    data.writeString(fileName);
                    // Flag 0 blocks until the service has run hasTask and filled reply.
                    remote.transact(3, data, reply, 0);
                    // Rethrows an exception the service reported before the result int is read;
                    // otherwise the int would be read from the wrong position.
                    reply.readException();
                    // Any non-zero int maps to true; onTransact writes 1 or 0.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void start(String url, String path, boolean pathAsDirectory, int callbackProgressMinInterval, int callbackProgressTimes, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader headers, boolean isWifiRequired) throws RemoteException {
                // Starts at 1 and is cleared below when Wi-Fi is not required, so true is sent as
                // 1 and false as 0.
                int wifiRequiredFlag = 1;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    data.writeString(url);
                    data.writeString(path);
                    data.writeInt(pathAsDirectory ? 1 : 0);
                    data.writeInt(callbackProgressMinInterval);
                    data.writeInt(callbackProgressTimes);
                    data.writeInt(autoRetryTimes);
                    data.writeInt(forceReDownload ? 1 : 0);
                    // Writes 1 followed by the header's parcel form, or only 0, the layout case 4
                    // of onTransact expects.
                    if (headers != null) {
                        data.writeInt(1);
                        headers.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!isWifiRequired) {
                        wifiRequiredFlag = 0;
                    }
                    // Written last, after the header, to match the final readInt in case 4.
                    data.writeInt(wifiRequiredFlag);
                    remote.transact(4, data, reply, 0);
                    // start returns nothing but still waits for the reply, so an exception thrown
                    // in the service surfaces here.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean pause(int id) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    data.writeInt(id);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pauseAllTasks() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isDownloading(int id) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    data.writeInt(id);
                    remote.transact(7, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getTotalBytes(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    data.writeInt(id);
                    remote.transact(8, data, reply, 0);
                    reply.readException();
                    // The finally block still runs after the return, so both parcels are recycled
                    // once readLong has taken the value.
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getSoFarBytes(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    data.writeInt(id);
                    remote.transact(9, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte getStatus(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    data.writeInt(id);
                    remote.transact(10, data, reply, 0);
                    reply.readException();
                    // Reads a single byte, matching writeByte in case 10.
                    return reply.readByte();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isIdle() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    remote.transact(11, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startForeground(int id, Notification notification) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    data.writeInt(id);
                    if (notification != null) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Sent one-way like the callback calls, so no reply parcel is obtained and the
                    // caller does not wait for the service.
                    remote.transact(12, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void stopForeground(boolean reserveNotification) throws RemoteException {
                // Stays 0 unless reserveNotification is true, and it is the only argument sent.
                int reserveFlag = 0;
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    if (reserveNotification) {
                        reserveFlag = 1;
                    }
                    data.writeInt(reserveFlag);
                    remote.transact(13, data, null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean isTaskRunning(int id) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    data.writeInt(id);
                    remote.transact(14, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void shutdown() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
                    // Unlike stopForeground, shutdown waits for the reply, so a service-side
                    // exception reaches the caller.
                    remote.transact(15, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
