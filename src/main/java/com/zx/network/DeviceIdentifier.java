/*
 * Looks up a device advertising-style identifier through one vendor-specific strategy, chosen once
 * at class load by matching Build.MANUFACTURER. Every strategy implements IdSupplier2: callers
 * check isAvailable, then isSupported, then read getId. Strategies reach the identifier by a
 * content-provider query, a content-provider call, a binder transaction to a bound service, or
 * reflection. Most cache the found value, several in static fields shared by every instance of the
 * same base class, so later calls skip the IPC. For service strategies, isSupported performs the
 * bind, and getId returns nothing until that bind has produced a binder.
 */
package com.zx.network;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ErrorFormatter;

public class DeviceIdentifier {
    public static volatile DeviceIdentifier instance;
    public static Context appContext;
    public static boolean cursorChecked;
    /**
     * Stays null when the manufacturer matches no entry in the static block, so callers must check
     * it before use.
     */
    public static final IdSupplier2 idSupplier;

    /**
     * Provider strategy that, when the provider authority does not resolve, falls back to asking a
     * status URI whether the feature is switched on.
     */
    public static class CursorProviderSupplier extends ProviderSupplier {
        public CursorProviderSupplier() {
            super(StringDecoder.decode(""), "");
        }

        @Override
        public boolean isAvailable(Context context) {
            // super.isAvailable has already set checked and cached its answer, so while that
            // cached answer is false this status query runs again on every call.
            if (!super.isAvailable(context)) {
                Uri uri = Uri.parse(StringDecoder.decode(""));
                try {
                    Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{StringDecoder.decode("")}, null);
                    // A null cursor or an empty value returns false without changing the shared
                    // available flag.
                    if (cursor == null) {
                        return false;
                    }
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(StringDecoder.decode(""));
                    if (columnIndex >= 0) {
                        String result = cursor.getString(columnIndex);

                        if (TextUtils.isEmpty(result)) {
                            return false;
                        }

                        // Available only when the returned text equals the expected decoded value
                        // exactly; any other non-empty value caches false.
                        ProviderSupplier.available = StringDecoder.decode("").equals(result);

                    } else {
                        ProviderSupplier.available = false;
                    }
                } catch (Throwable throwable) {
                    ProviderSupplier.available = false;

                    return false;
                }
            } else {
                ProviderSupplier.available = true;
            }
            checked = true;
            return ProviderSupplier.available;
        }

        @Override
        public String getId(Context context) {
            // The query inside super.getId reads selectionArgs, so they must be assigned before
            // delegating.
            this.selectionArgs = new String[]{StringDecoder.decode("")};
            String oaid = super.getId(context);
            return oaid;
        }
    }


    /**
     * available and oaid are static, so every ProviderSupplier subclass shares one cached answer
     * and one cached id, while checked is kept per instance.
     */
    public static class ProviderSupplier implements IdSupplier2 {
        public static boolean available;
        public String packageName;
        public String action;
        public boolean checked = false;
        public static String oaid;
        public String[] selectionArgs;

        public ProviderSupplier(String pkgName, String action) {
            this.packageName = pkgName;
            this.action = action;
        }

        @Override
        public boolean isSupported(Context context) {
            return true;
        }

        @Override
        public String getId(Context context) {
            // Only an empty or null cached id triggers a query; once any supplier of this family
            // stores a non-empty id it is returned directly.
            if (TextUtils.isEmpty(oaid)) {
                StringBuilder sb = LogMessages.begin(StringDecoder.decode(""));
                ErrorFormatter.append(sb, packageName, "");
                // The URI is the decoded prefix, then packageName, then the action appended
                // directly.
                Uri uri = Uri.parse(sb.append(action).toString());
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, selectionArgs, null);
                    if (cursor == null) {
                        // With no cursor the cached value is returned unchanged, which here is
                        // still empty or null.
                        return oaid;
                    }
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(StringDecoder.decode(""));
                    // If the column is missing, getColumnIndex gives -1 and getString throws; the
                    // catch below then stores null.
                    oaid = cursor.getString(index);
                } catch (Throwable e) {
                    oaid = null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            return oaid;
        }

        @Override
        public boolean isAvailable(Context context) {
            // After the first check the cached static answer is returned, even if the provider was
            // installed or removed since.
            if (checked) {
                return available;
            }

            try {
                if (context == null) {
                    return false;
                }
                PackageManager packageManager = DeviceInfo.getPackageManager(context);
                // packageName is passed as the provider authority; a null package manager or
                // unresolved authority caches false.
                available = packageManager != null && packageManager.resolveContentProvider(packageName, 0) != null;
            } catch (Throwable throwable) {

                available = false;
            }
            checked = true;
            return available;
        }
    }


    /**
     * Provider strategy that needs no selection arguments, so selectionArgs stays null in the
     * query.
     */
    public static class ProviderSupplierB extends ProviderSupplier {
        public ProviderSupplierB() {
            super(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }


    public interface IdSupplier2 {
        /**
         * 是否支持
         */
        boolean isSupported(Context context);

        String getId(Context context);

        /**
         * 是否可用
         */
        boolean isAvailable(Context context);

    }

    /**
     * Client-side binder wrapper that sends one request and reads one string back.
     */
    public static class IdInterfaceProxy implements IInterface {
        public IBinder iBinder;
        public String interfaceName;

        public IdInterfaceProxy(IBinder binder, String name) {
            this.iBinder = binder;
            this.interfaceName = name;
        }

        @Override
        public IBinder asBinder() {
            return this.iBinder;
        }

        /**
         * Writes the interface token, then each argument in a fixed order, calls the remote method
         * numbered by code, and returns its string reply.
         */
        public String transact(String packageName, String signatureHash, String action, int code) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result;
            try {
                data.writeInterfaceToken(this.interfaceName);
                // Empty or null arguments are skipped rather than written as empty, so the parcel
                // holds only the non-empty ones in this order, and the remote side must read the
                // same layout.
                if (!TextUtils.isEmpty(packageName)) {
                    data.writeString(packageName);
                }
                if (!TextUtils.isEmpty(signatureHash)) {
                    data.writeString(signatureHash);
                }

                if (!TextUtils.isEmpty(action)) {
                    data.writeString(action);
                }
                // Flags of 0 make this a blocking call that waits for the reply.
                this.iBinder.transact(code, data, reply, 0);
                // Rethrows an exception reported by the remote side, which the catch below turns
                // into an empty result.
                reply.readException();
                result = reply.readString();
            } catch (Throwable ignored) {
                try {
                    data.recycle();
                    reply.recycle();
                } catch (Exception ignoredRecycle) {
                }
                // A failure yields "" instead of null; callers test with isEmpty, so it counts as
                // no id and the next getId tries again.
                result = "";
            }
            return result;
        }
    }


    /**
     * Service strategy that also sends the caller's own package name and a hex digest of its first
     * signing certificate.
     */
    public static class PackageSignatureSupplier extends ServiceSupplier {
        public String packageName2;
        public String signatureHash;


        public PackageSignatureSupplier() {
            super(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }

        @Override
        public String getAction() {
            return StringDecoder.decode("");
        }

        @Override
        public String getPackageName(Context context) {

            // Uses and caches the running app's own package name.
            if (TextUtils.isEmpty(packageName2)) {
                packageName2 = context.getPackageName();
            }
            return packageName2;
        }

        @SuppressLint("PackageManagerGetSignatures")
        @Override
        public String getSignatureHash(Context context) {
            // Computed once and cached; any failure leaves it null, so a later call retries.
            if (TextUtils.isEmpty(signatureHash)) {
                try {
                    packageName2 = getPackageName(context);
                    PackageInfo packageInfo = PackageInfoHelper.getPackageInfo(packageName2, PackageManager.GET_SIGNATURES);
                    if (packageInfo != null) {
                        Signature[] signatures = packageInfo.signatures;
                        // Only the first signature is digested; an app with no signatures gets a
                        // null hash, which transact then omits.
                        if (signatures != null && signatures.length > 0) {
                            byte[] signatureBytes = signatures[0].toByteArray();

                            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(""));
                            byte[] digestBytes = md.digest(signatureBytes);

                            StringBuilder hexString = new StringBuilder();
                            // Each byte becomes exactly two lowercase hex digits: 0x0A & 0xFF |
                            // 0x100 is 0x10A, text "10a", and characters 1 to 3 give "0a".
                            for (byte digestByte : digestBytes) {
                                // 压缩为2位16进制数，小写
                                hexString.append(Integer.toHexString((digestByte & 0xFF) | 0x100), 1, 3);
                            }
                            signatureHash = hexString.toString();
                        }
                    }
                } catch (Throwable ignored) {
                }

            }
            return signatureHash;
        }
    }


    /**
     * Strategy that loads a class by name and calls one of its methods, which takes a Context, to
     * get the id.
     */
    public static class ReflectionSupplier implements IdSupplier2 {
        public static String oaid;
        public Class<?> idClass = null;

        @Override
        public boolean isSupported(Context context) {
            return true;
        }

        @Override
        public String getId(Context context) {
            // oaid is static, so a value found once is shared by all instances.
            if (TextUtils.isEmpty(oaid)) {
                try {
                    // idClass is set only by a successful isAvailable; calling getId first throws
                    // on the null class and the catch stores null.
                    Object supplierInstance = idClass.newInstance();
                    Method method = idClass.getMethod(StringDecoder.decode(""), Context.class);
                    // String.valueOf turns a null return into the four-character text "null",
                    // which is then cached as a non-empty id.
                    oaid = String.valueOf(method.invoke(supplierInstance, context));
                } catch (Throwable ignored) {
                    oaid = null;
                }
            }
            return oaid;
        }

        @SuppressLint("PrivateApi")
        @Override
        public boolean isAvailable(Context context) {
            try {

                // Stores the loaded class for getId; loading failure reports unavailable.
                idClass = Class.forName(StringDecoder.decode(""));
                return true;
            } catch (Throwable throwable) {
                return false;
            }
        }
    }

    /**
     * Base service strategy: binds to a vendor service, then asks it for the id through a binder
     * transaction.
     */
    public static class ServiceSupplier implements IdSupplier2 {
        public ServiceConnector connection;
        /**
         * oaId, available, checked and latch are static, so all service subclasses share one
         * cached id, one availability answer and one latch.
         */
        public static String oaId;
        public static boolean available;
        public static boolean checked;
        public final String packageName;
        public final String className;
        public final String action;
        public final String interfaceName;
        /**
         * With a count of 1, once any connection counts it down, later awaits return at once, even
         * for a different binding.
         */
        public static final CountDownLatch latch = new CountDownLatch(1);

        public ServiceSupplier(String packageName, String className, String action, String interfaceName) {
            this.packageName = packageName;
            this.className = className;
            this.action = action;
            this.interfaceName = interfaceName;
        }

        @Override
        public boolean isSupported(Context context) {
            // A null context or missing package name is unsupported without trying to bind.
            if (context == null || TextUtils.isEmpty(this.packageName)) {
                return false;
            }
            if (connection == null) {
                connection = new ServiceConnector(this.interfaceName, latch);
            }
            Intent intent = new Intent();
            // Without a class name the intent targets the whole package; with one it names the
            // exact component.
            if (TextUtils.isEmpty(this.className)) {
                intent.setPackage(this.packageName);
            } else {
                intent.setComponent(new ComponentName(this.packageName, this.className));
            }
            if (!TextUtils.isEmpty(this.action)) {
                intent.setAction(this.action);
            }
            // Binding here is what lets getId work; it reuses an existing binder if one is held.
            return connection.bind(context, intent);
        }

        @Override
        public String getId(Context context) {
            // Needs a bound connection holding a proxy; otherwise the cached id, possibly null, is
            // returned.
            if (TextUtils.isEmpty(oaId) && this.connection != null && this.connection.supplier != null) {
                try {
                    // getType picks the remote method number, and the three strings are sent in
                    // this order when non-empty.
                    oaId = this.connection.supplier.transact(getPackageName(context), getSignatureHash(context), getAction(), getType());
                    if(!TextUtils.isEmpty(oaId)){
                        if(this.connection!=null){
                            // The service is unbound only after a non-empty id, so a failed
                            // attempt keeps the binding for another try.
                            context.unbindService(this.connection);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
            return oaId;
        }

        /**
         * Remote method number used in transact; subclasses return 2 for a different call.
         */
        public int getType() {
            return 1;
        }

        @Override
        public boolean isAvailable(Context context) {
            if (checked) {
                return available;
            }

            // A null context or empty package name caches false.
            if (context == null || TextUtils.isEmpty(this.packageName)) {
                available = false;
            } else {
                PackageInfo packageinfo;
                try {
                    packageinfo = PackageInfoHelper.getPackageInfo(this.packageName, 0);
                    // On API 28+ the result is returned without being cached
                    if (Build.VERSION.SDK_INT >= 28) {
                        return packageinfo != null && packageinfo.getLongVersionCode() >= 1;
                    }
                } catch (Throwable ignored) {
                    return false;
                }
                // Below API 28 the installed package must report version code 1 or higher, and the
                // answer is cached.
                available = packageinfo != null && packageinfo.versionCode >= 1;
            }

            checked = true;
            return available;
        }

        /**
         * The base strategy sends none of these three values, so its request carries only the
         * interface token.
         */
        public String getAction() {
            return null;
        }

        public String getPackageName(Context context) {
            return null;
        }

        public String getSignatureHash(Context context) {
            return null;
        }
    }

    /**
     * Service strategy naming an exact component, with no action.
     */
    public static class ServiceSupplierC extends ServiceSupplier {
        public ServiceSupplierC() {
            super(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""));
        }
    }

    /**
     * Service strategy whose four settings pass through two decoding steps: the string decoder,
     * then Base64.
     */
    public static class Base64ServiceSupplier extends ServiceSupplier {
        public Base64ServiceSupplier() {
            super(
                    decode(StringDecoder.decode("")),
                    decode(StringDecoder.decode("")),
                    decode(StringDecoder.decode("")),
                    decode(StringDecoder.decode("")));
        }

        @Override
        public int getType() {
            return 2;
        }

        public static String decode(String str) {
            // Flag 0 is Base64.DEFAULT, and the bytes become text with the platform default
            // charset.
            return new String(Base64.decode(str, 0));
        }
    }


    /**
     * Like the component-based service strategies, but calls remote method 2.
     */
    public static class ServiceSupplierWithType extends ServiceSupplier {
        public ServiceSupplierWithType() {
            super(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""));
        }

        @Override
        public int getType() {
            return 2;
        }
    }

    /**
     * Component-based service strategy using remote method 1 and no extra arguments.
     */
    public static class ServiceSupplierB extends ServiceSupplier {
        public ServiceSupplierB() {
            super(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""));
        }
    }

    /**
     * No class name, so the intent is limited by package and action instead of a component.
     */
    public static class ServiceSupplierD extends ServiceSupplier {
        public ServiceSupplierD() {
            super(
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
    }

    /**
     * Bridges the asynchronous bind callback to the synchronous bind call by waiting on the shared
     * latch.
     */
    public static class ServiceConnector implements ServiceConnection {
        public IdInterfaceProxy supplier;
        public IBinder binder;
        public String action;
        public CountDownLatch latch;

        public ServiceConnector(String interfaceName, CountDownLatch latch) {
            this.action = interfaceName;
            this.latch = latch;
        }

        public boolean bind(Context context, Intent intent) {
            // An existing proxy means a live binding, so no new bind is attempted.
            if (supplier != null) {
                return true;
            }
            try {

                boolean bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                // Waits at most one second for onServiceConnected; if it has not arrived, binder
                // is still null below.
                this.latch.await(1, TimeUnit.SECONDS);
                IBinder iBinder = this.binder;
                if (iBinder == null) {
                    this.supplier = null;
                } else {

                    // In the same process the local object may already be a proxy of this type;
                    // otherwise the raw binder is wrapped.
                    IInterface iInterface = iBinder.queryLocalInterface(action);
                    if (iInterface instanceof IdInterfaceProxy) {
                        supplier = (IdInterfaceProxy) iInterface;
                    } else {
                        supplier = new IdInterfaceProxy(iBinder, this.action);
                    }
                }
                // Returns the bindService result even when no binder arrived in time, so true does
                // not guarantee a usable proxy.
                return bound;
            } catch (Throwable throwable) {
                return false;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The binder is stored before the latch is released, so the waiting bind sees it.
                binder = service;
                this.latch.countDown();
            } catch (Throwable ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both lets the next bind call bind again instead of reusing a dead proxy.
            this.supplier = null;
            this.binder = null;
        }
    }


    // Picks the identifier supplier matching the device manufacturer
    static {
        IdSupplier2 supplier;
        // toUpperCase uses the default locale before matching.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        int index;
        // The hash code only narrows the choice; the equals check maps a colliding but different
        // name to -1.
        switch (manufacturer.hashCode()) {
            case -2053026509:
                index = manufacturer.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case -1881642058:
                index = manufacturer.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case -1712043046:
                index = manufacturer.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case -1706170181:
                index = manufacturer.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case -1134767290:
                index = manufacturer.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case -602397472:
                index = manufacturer.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 89198:
                index = manufacturer.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 89200:
                index = manufacturer.equals(StringDecoder.decode("")) ? 7 : -1;
                break;
            case 2018896:
                index = manufacturer.equals(StringDecoder.decode("")) ? 8 : -1;
                break;
            case 2255112:
                index = manufacturer.equals(StringDecoder.decode("")) ? 9 : -1;
                break;
            case 2432928:
                index = manufacturer.equals(StringDecoder.decode("")) ? 10 : -1;
                break;
            case 2634924:
                index = manufacturer.equals(StringDecoder.decode("")) ? 11 : -1;
                break;
            case 68924490:
                index = manufacturer.equals(StringDecoder.decode("")) ? 12 : -1;
                break;
            case 73239724:
                index = manufacturer.equals(StringDecoder.decode("")) ? 13 : -1;
                break;
            case 74632627:
                index = manufacturer.equals(StringDecoder.decode("")) ? 14 : -1;
                break;
            case 77852109:
                index = manufacturer.equals(StringDecoder.decode("")) ? 15 : -1;
                break;
            case 630905871:
                index = manufacturer.equals(StringDecoder.decode("")) ? 16 : -1;
                break;
            case 1670208650:
                index = manufacturer.equals(StringDecoder.decode("")) ? 17 : -1;
                break;
            case 1972178256:
                index = manufacturer.equals(StringDecoder.decode("")) ? 18 : -1;
                break;
            case 2141820391:
                index = manufacturer.equals(StringDecoder.decode("")) ? 19 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Several manufacturer entries share one strategy, grouped by index.
        switch (index) {
            case 0:
            case 6:
            case 7:
            case 16: {
                supplier = new ServiceSupplierB();
                break;
            }
            case 1:
            case 5:
            case 10: {
                supplier = new PackageSignatureSupplier();
                break;
            }
            case 2: {
                supplier = new ServiceSupplierC();
                break;
            }
            case 3:
            case 4:
            case 15: {
                supplier = new ReflectionSupplier();
                break;
            }
            case 8: {
                supplier = new Base64ServiceSupplier();
                break;
            }
            case 9:
            case 11:
                supplier = new ProviderSupplierB();
                break;
            case 12:
            case 18:
            case 19: {
                supplier = new ServiceSupplierD();
                break;
            }
            case 13: {
                supplier = new CursorProviderSupplier();
                break;
            }
            case 14: {
                supplier = new ContentProviderSupplier();
                break;
            }
            case 17: {
                supplier = new ServiceSupplierWithType();
                break;
            }
            default:
                // Unmatched manufacturers leave idSupplier null.
                supplier = null;
                break;
        }
        idSupplier = supplier;
    }


    /**
     * Provider strategy that uses a provider call instead of a query; unlike ProviderSupplier its
     * cache and flags are per instance.
     */
    public static class ContentProviderSupplier implements IdSupplier2 {
        public boolean available = false;
        public boolean checked = false;
        public String oaid = null;

        @Override
        public boolean isSupported(Context context) {
            return true;
        }

        @Override
        public String getId(Context context) {
            try {
                if (TextUtils.isEmpty(oaid)) {
                    String uriString = StringDecoder.decode("");
                    Uri uri = Uri.parse(uriString);
                    Bundle bundle = null;
                    // A null client, when the provider is absent, leaves bundle null and the
                    // cached value is returned.
                    ContentProviderClient contentProviderClient = context.getContentResolver().acquireContentProviderClient(uri);
                    if (contentProviderClient != null) {

                        bundle = contentProviderClient.call(StringDecoder.decode(""), null, null);
                        try {
                            // After the call, a no-argument method found by name is invoked on the
                            // client; its failure is ignored so the returned bundle is still used.
                            Class<?> clz = Class.forName(StringDecoder.decode(""));
                            Method method = clz.getMethod(StringDecoder.decode(""));
                            method.invoke(contentProviderClient);
                        } catch (Throwable ignored) {
                        }
                    }
                    if (bundle == null) {
                        return oaid;
                    }
                    // The status defaults to -1 when absent; only status 0 stores the id.
                    int code = bundle.getInt(StringDecoder.decode(""), -1);
                    if (code == 0) {
                        oaid = bundle.getString(StringDecoder.decode(""));
                    }
                }
            } catch (Throwable throwable) {
                oaid = null;
            }
            return oaid;
        }

        @Override
        public boolean isAvailable(Context context) {
            if (checked) {
                return available;
            }
            try {
                if (context == null) {
                    return false;
                }
                PackageManager packageManager = DeviceInfo.getPackageManager(context);
                // Resolves a fixed authority and caches the answer for this instance.
                available = packageManager != null
                        && packageManager.resolveContentProvider(StringDecoder.decode(""), 0) != null;
            } catch (Throwable throwable) {
                available = false;
            }
            checked = true;
            return available;
        }
    }


    public DeviceIdentifier() {
    }

}
