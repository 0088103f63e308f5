/*
 * Binder interface with one call, readRemoteString, that fetches a string from another process.
 * Stub.asInterface turns an IBinder into this interface, returning the local object when the
 * binder lives in the same process and otherwise a Proxy2 that marshals the call. Proxy2 writes an
 * interface token, sends transaction code 1, then reads back any remote exception followed by the
 * string. Both classes build their descriptor strings with a private helper that turns character
 * pairs into bytes and unchains them with XOR.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteStringService extends IInterface {

    String readRemoteString() throws RemoteException;


    public static abstract class Stub extends Binder implements RemoteStringService {

        public static final int DEFAULT_CODE;

        static {
            DEFAULT_CODE = 0;
            decodeLiteral("", 76);
        }

        /**
         * A null binder gives null. queryLocalInterface finds an implementation only when the
         * descriptor matches one registered in this process, so cross-process binders fall through
         * to the proxy.
         */
        public static RemoteStringService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(decodeLiteral("", 75));
            if (local != null && (local instanceof RemoteStringService)) {
                return (RemoteStringService) local;
            }
            return new Proxy2(binder);
        }

        /**
         * Each pair of input characters forms one byte, with the high nibble from the first; an
         * odd trailing character is ignored. The first byte is XORed with a fixed constant, and
         * every later byte with the already-decoded previous byte and a key taken from mask, so
         * one wrong byte corrupts all that follow. Any exception is printed and yields an empty
         * string.
         */
        private static String decodeLiteral(String str, int mask) {
            try {
                int byteCount = str.length() / 2;
                char[] charArray = str.toCharArray();
                int k = 1;
                byte[] bytes = new byte[byteCount];
                for (int j = 0; j < byteCount; j++) {
                    int pos = j * 2;
                    bytes[j] = (byte) (("".indexOf(charArray[pos]) << 4) | "".indexOf(charArray[pos + 1]));
                }
                byte key = (byte) (mask ^ 0x24);
                bytes[0] = (byte) (bytes[0] ^ 13);
                byte previous = bytes[0];
                // each byte is chained with the one before it
                while (k < byteCount) {
                    bytes[k] = (byte) ((bytes[k] ^ previous) ^ key);
                    previous = bytes[k];
                    k++;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }


        private static class Proxy2 implements RemoteStringService {
            private IBinder remote;

            Proxy2(IBinder binder) {
                this.remote = binder;
            }

            /**
             * Same scheme as Stub.decodeLiteral but with its own mask offset and first-byte
             * constant, so the two are not interchangeable.
             */
            private static String decodeLiteral(String str, int mask) {
                try {
                    int byteCount = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    int k = 1;
                    byte[] bytes = new byte[byteCount];
                    for (int j = 0; j < byteCount; j++) {
                        int pos = j * 2;
                        bytes[j] = (byte) (("".indexOf(charArray[pos]) << 4) | "".indexOf(charArray[pos + 1]));
                    }
                    byte key = (byte) (mask ^ 0x6e);
                    bytes[0] = (byte) (bytes[0] ^ 25);
                    byte previous = bytes[0];
                    while (k < byteCount) {
                        bytes[k] = (byte) ((bytes[k] ^ previous) ^ key);
                        previous = bytes[k];
                        k++;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String readRemoteString() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeLiteral("", 15));
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int code = Stub.DEFAULT_CODE;
                    }
                    // readException rethrows an exception written by the remote side before the
                    // string is read. The finally block returns both parcels to the pool even when
                    // that throws.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
