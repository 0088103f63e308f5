/*
 * Defines a one-method Binder IPC callback that carries a MessageSnapshot across processes,
 * identified by a single interface descriptor string. CallbackStub is the receiving side:
 * onTransact unparcels the snapshot sent under transaction code 1 and hands it to
 * ooOOO0o0.o00OOOO0().oO00oO0o. asInterface returns the local object when the binder lives in this
 * process. Otherwise it wraps the binder in a CallbackProxy, which parcels the snapshot and sends
 * it one-way.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface FileDownloadCallback extends IInterface {
    void onMessage(MessageSnapshot messageSnapshot) throws RemoteException;

    public static abstract class CallbackStub extends Binder implements FileDownloadCallback {
        public CallbackStub() {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface finds it when caller and callee share a process.
            this.attachInterface(this, "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
        }

        public static FileDownloadCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                // A same-process binder returns the stub itself, so calls skip parceling; any
                // other binder is wrapped in a proxy.
                if (iin != null && iin instanceof FileDownloadCallback) {
                    return (FileDownloadCallback) iin;
                } else {
                    return new CallbackProxy(obj);
                }
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MessageSnapshot _arg0__messageSnapshot;
            switch (code) {
                // Answers the framework's descriptor query with the same string that the proxy
                // writes as its interface token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    return true;
                case 1:
                    data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    // A leading int says whether a snapshot follows: nonzero means a parcelled
                    // MessageSnapshot and zero means null, matching what CallbackProxy.onMessage
                    // writes.
                    if (data.readInt() != 0) {
                        _arg0__messageSnapshot = MessageSnapshot.CREATOR.createFromParcel(data);
                    } else {
                        _arg0__messageSnapshot = null;
                    }
                    com.liulishuo.filedownloader.message.ooOOO0o0.o00OOOO0().oO00oO0o(_arg0__messageSnapshot);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class CallbackProxy implements FileDownloadCallback {
            private IBinder remote;

            CallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onMessage(MessageSnapshot messageSnapshot) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    if (messageSnapshot != null) {
                        _data.writeInt(1);
                        messageSnapshot.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // FLAG_ONEWAY with a null reply makes the call asynchronous: it returns
                    // without waiting for the receiver, and nothing is written back.
                    this.remote.transact(1, _data, null, FLAG_ONEWAY);
                } finally {
                    // The parcel goes back to the pool even when transact throws.
                    _data.recycle();
                }

            }
        }
    }
}
