/*
 * Defines a Binder IPC contract of four calls, three returning strings and one returning a
 * boolean, plus the stub and proxy pair used to reach it. asInterface hands back the local
 * implementation when the binder lives in the same process and otherwise wraps it in BinderProxy.
 * Each proxy method writes an interface token into a Parcel, sends it with transact under a fixed
 * code (isEnabled 1, fetchThirdValue 3, fetchFirstValue 4, fetchSecondValue 5), then reads back an
 * exception status and the result. The tokens and the descriptor come from XOR-chained decoders
 * that differ only in their key constants.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ChannelService extends IInterface {
    String fetchThirdValue() throws RemoteException;

    boolean isEnabled() throws RemoteException;

    String fetchFirstValue() throws RemoteException;

    String fetchSecondValue() throws RemoteException;

    /**
     * Server-side base: implementers supply the four methods, and the static asInterface picks
     * local or proxy access for clients.
     */
    abstract class BinderStub extends Binder implements ChannelService {

        /**
         * Client-side view of a remote object; every call crosses the process boundary through
         * remote.
         */
        private static class BinderProxy implements ChannelService {

            private IBinder remote;

            BinderProxy(final IBinder remote) {
                this.remote = remote;
            }

            /**
             * Each pair of characters becomes one byte, the high nibble being the first char's
             * position in a fixed string and the low nibble the second's; an odd trailing char is
             * dropped. Every later byte is then XORed with the previously decoded byte and key,
             * e.g. i = 20 gives key 0x14 ^ 0x6f = 0x7b. Any exception yields an empty string.
             */
            private static String decodeToken(String s, int i) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte key = (byte) (i ^ 0x6f);
                    bytes[0] ^= 0x3c;
                    byte previous = bytes[0];
                    for (int index = 1; index < length; index++) {
                        bytes[index] = (byte) (previous ^ bytes[index] ^ key);
                        previous = bytes[index];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String fetchThirdValue() throws RemoteException {
                // Both parcels come from a shared pool and are recycled in finally even if
                // transact throws.
                final Parcel data = Parcel.obtain(), reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeToken("", 20));
                    if (!remote.transact(3, data, reply, 0)) {
                        int code = BinderStub.resultCode;
                    }
                    // The reply starts with a status header, so readException must come before the
                    // result; it rethrows an exception raised on the remote side.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String fetchFirstValue() throws RemoteException {
                final Parcel data = Parcel.obtain(), reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeToken("", 65));
                    if (!remote.transact(4, data, reply, 0)) {
                        int code = BinderStub.resultCode;
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                final Parcel data = Parcel.obtain(), reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeToken("", 10));
                    if (!remote.transact(1, data, reply, 0)) {
                        int code = BinderStub.resultCode;
                    }
                    reply.readException();
                    // The remote writes the boolean as an int; any non-zero value counts as true.
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String fetchSecondValue() throws RemoteException {
                final Parcel data = Parcel.obtain(), reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeToken("", 3));
                    if (!remote.transact(5, data, reply, 0)) {
                        int code = BinderStub.resultCode;
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Same scheme as decodeToken with different constants: the first byte is XORed with 0x60
         * and the key is i ^ 0x43, so i = 36 gives 0x24 ^ 0x43 = 0x67.
         */
        private static String decodeDescriptor(String s, int i) {
            try {
                int length = s.length() / 2;
                char[] chars = s.toCharArray();
                byte[] bytes = new byte[length];
                for (int index = 0; index < length; index++) {
                    int pos = index * 2;
                    int high = "".indexOf(chars[pos]) << 4;
                    bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                }
                byte key = (byte) (i ^ 0x43);
                bytes[0] ^= 0x60;
                byte previous = bytes[0];
                for (int index = 1; index < length; index++) {
                    bytes[index] = (byte) (previous ^ bytes[index] ^ key);
                    previous = bytes[index];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * A null binder gives null; queryLocalInterface returns the in-process object when the
         * service is local, which skips parceling altogether.
         */
        public static ChannelService asInterface(final IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(decodeDescriptor("", 36));
            if (iInterface != null && iInterface instanceof ChannelService)
                return (ChannelService) iInterface;
            return new BinderProxy(binder);
        }

        public static final int resultCode;

        static {
            resultCode = 0;
            decodeDescriptor("", 67);
        }
    }
}
