/*
 * Keeps two static permission lists, allPermissions and requiredPermissions, plus the initialized
 * flag, all filled by handlePermissionConfig once the background load started by
 * loadPermissionConfig delivers a response. A non-empty config map picks permission IDs from
 * PermissionManager's permission map, while an empty one falls back to fixed lists built from
 * RomDetector and Build.MODEL checks. The result goes to PermissionManager.init. After that, the
 * two grant checks query AccessibilityPermissionChecker for each listed ID, and the launch helpers
 * start PermissionListActivity with one of the lists or with a request type. Before a config has
 * been handled, both lists are empty.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.PermissionExtras;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActionConsumer;
import unnamed.PermissionMatcher;
import unnamed.ResponseWrapper;

public class PermissionManager2 {
    public static final int defaultRequestCode = 0x0;
    /**
     * Intent extra keys: permissionListKey carries a parcelable list of AutoPermission and
     * requestTypeKey an int request type in the launch helpers below; both are set once in the
     * static block.
     */
    private static final String permissionListKey;
    private static final String requestTypeKey;
    private static final String tag = PermissionManager2.class.getSimpleName();
    /**
     * IDs to request now. The getter returns this list by reference, so callers see later refills.
     * However, the empty-config branch of handlePermissionConfig assigns a new list object, which
     * leaves earlier references on the old one.
     */
    private static ArrayList<AutoPermission> requiredPermissions = new ArrayList<>();
    /**
     * Every configured permission, and the set checked by checkPermissionStates. It follows the
     * same sharing rules as requiredPermissions: cleared in place for a non-empty config, replaced
     * for an empty one.
     */
    private static ArrayList<AutoPermission> allPermissions = new ArrayList<>();
    /**
     * Maps a decoded string key to a list of decoded strings; it is filled only in the static
     * block.
     */
    private static Map<String, List<String>> romPermissionMap = new HashMap<>();
    /**
     * Set to true only at the end of handlePermissionConfig, after both lists are filled and
     * PermissionManager.init has returned; nothing resets it.
     */
    private static boolean initialized = false;

    static {
        new ArrayList<>();
        // Builds the fixed lists under decoded keys at class load. The SDK level read partway
        // through does not change what goes into miList, oppoList or vivoList; it only decides
        // whether one more entry is added to the map.
        permissionListKey = StringDecoder.decode("");
        requestTypeKey = StringDecoder.decode("");
        ArrayList<String> miList = new ArrayList<>();
        miList.add(StringDecoder.decode(""));
        miList.add(StringDecoder.decode(""));
        romPermissionMap.put(StringDecoder.decode(""), miList);
        ArrayList<String> oppoList = new ArrayList<>();
        oppoList.add(StringDecoder.decode(""));
        oppoList.add(StringDecoder.decode(""));
        oppoList.add(StringDecoder.decode(""));
        oppoList.add(StringDecoder.decode(""));
        oppoList.add(StringDecoder.decode(""));
        int sdk = Build.VERSION.SDK_INT;
        oppoList.add(StringDecoder.decode(""));
        oppoList.add(StringDecoder.decode(""));

        romPermissionMap.put(StringDecoder.decode(""), oppoList);
        ArrayList<String> vivoList = new ArrayList<>();
        vivoList.add(StringDecoder.decode(""));
        vivoList.add(StringDecoder.decode(""));
        vivoList.add(StringDecoder.decode(""));
        romPermissionMap.put(StringDecoder.decode(""), vivoList);
        // API level 29 or higher adds a one-element list under its own key. If two decoded keys
        // are equal, the later put replaces the earlier list.
        if(sdk >= 29){
            ArrayList<String> android10 = new ArrayList();
            android10.add(StringDecoder.decode(""));
            romPermissionMap.put(StringDecoder.decode(""), android10);
        }
    }

    /**
     * Returns the live static list, not a copy; it stays empty until handlePermissionConfig has
     * run.
     */
    public static ArrayList<AutoPermission> getAllPermissions() {
        return allPermissions;
    }

    /**
     * Starts PermissionListActivity from the fragment with only a request type and the flag set to
     * true, attaching no permission list. The result reaches the fragment's onActivityResult with
     * resultCode as the request code.
     */
    static void launchPermissionListFromFragment(Fragment fragment, int type, int resultCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putExtra(requestTypeKey, type);
        intent.putExtra(PermissionExtras.FLAG_KEY, true);
        fragment.startActivityForResult(intent, resultCode);
    }

    /**
     * Builds a fresh list in the order 1, 31, 32, 100, 3, 2, where IDs 32, 100 and 3 depend on
     * device checks. Each call creates new AutoPermission objects, separate from those in
     * PermissionManager's map. Example: with isVivo() true, isOppo() false and a model outside the
     * listed set, all six IDs are included. With isOppo(), isMiui() and isVivo() all false, the
     * list is 1, 31, 3, 2.
     */
    public static ArrayList<AutoPermission> buildDefaultPermissions() {
        ArrayList<AutoPermission> permissionList = new ArrayList<>();

        AutoPermission floatPermission = new AutoPermission(1);
        floatPermission.setTitle(StringDecoder.decode(""));
        floatPermission.setIconRes(R.mipmap.ic_permission_list_float);

        permissionList.add(floatPermission);
        AutoPermission ringPermission = new AutoPermission(31);
        ringPermission.setTitle(StringDecoder.decode(""));
        ringPermission.setIconRes(R.mipmap.ic_permission_list_audio);
        permissionList.add(ringPermission);

        if (needsLockScreenPermission()) {
            AutoPermission lockScreenPermission = new AutoPermission(32);
            lockScreenPermission.setTitle(StringDecoder.decode(""));
            lockScreenPermission.setIconRes(R.mipmap.ic_lockscreen);
            permissionList.add(lockScreenPermission);
        }

        if (isBackgroundJumpSupported()) {
            AutoPermission backgroundPermission = new AutoPermission(100);
            backgroundPermission.setTitle(StringDecoder.decode(""));
            backgroundPermission.setIconRes(R.mipmap.ic_permission_list_background_jump);
            permissionList.add(backgroundPermission);
        }

        // Reduces to: always when isOppo() is false (isSpecialDevice is not consulted), and when
        // isOppo() is true only if the model is not the one excluded in isSpecialDevice. The
        // granted fallback in handlePermissionConfig instead requires isSpecialDevice on every
        // ROM.
        if ((RomDetector.isOppo() && isSpecialDevice()) || !RomDetector.isOppo()) {
            AutoPermission launchPermission = new AutoPermission(3);
            launchPermission.setTitle(StringDecoder.decode(""));
            launchPermission.setIconRes(R.mipmap.ic_permission_list_launch);
            permissionList.add(launchPermission);
        }
        // ID 2 is always added here, whereas the granted fallback in handlePermissionConfig adds
        // it only when isEmui() is true.
        AutoPermission notificationPermission = new AutoPermission(2);
        notificationPermission.setTitle(StringDecoder.decode(""));
        notificationPermission.setIconRes(R.mipmap.ic_permission_list_notification);
        permissionList.add(notificationPermission);
        return permissionList;
    }


    /**
     * Maps each ID in allPermissions to true only when the checker, called with 2 as its third
     * argument, returns state 3. Duplicate IDs collapse to one key, with the last result winning.
     * An empty list gives an empty map.
     */
    public static Map<Integer, Boolean> checkPermissionStates(Context context) {
        Map<Integer, Boolean> checkedMap = new HashMap<>();
        for (AutoPermission permission : allPermissions) {
            int state = AccessibilityPermissionChecker.getPermissionState(context, permission.getId(), 2);
            boolean granted = state == 3;
            checkedMap.put(permission.getId(), granted);
        }
        return checkedMap;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * True only when every entry from checkPermissionStates is true, so it is vacuously true when
     * allPermissions is empty, for example before handlePermissionConfig has run. The context
     * comes from the PermissionManager singleton.
     */
    public static boolean allCheckedGranted() {
        Context context = PermissionManager.getInstance().getContext();
        Map<Integer, Boolean> checkedMap = checkPermissionStates(context);
        for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same check as allCheckedGranted, but over requiredPermissions and with the map built inline.
     * It returns true for an empty list.
     */
    public static boolean areAllPermissionsGranted() {
        Context context = PermissionManager.getInstance().getContext();
        Map<Integer, Boolean> checkedMap = new HashMap<>();
        for (AutoPermission permission : requiredPermissions) {
            checkedMap.put(permission.getId(), AccessibilityPermissionChecker.getPermissionState(
                    context, permission.getId(), 2)
                    == 3);
        }
        // Returns at the first false entry found while walking the HashMap, whose order is not the
        // list order.
        Iterator<Map.Entry<Integer, Boolean>> iterator = checkedMap.entrySet().iterator();
        Map.Entry<Integer, Boolean> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Live list; see requiredPermissions for when it is replaced rather than refilled.
     */
    public static ArrayList<AutoPermission> getRequiredPermissions() {
        return requiredPermissions;
    }

    /**
     * Sends allPermissions as a parcelable extra, the caller's showList flag, and an extra boolean
     * true under a separate decoded key. The parameter order here (requestCode before showList)
     * differs from launchPermissionListWithList.
     */
    static void launchPermissionListActivity(Activity activity, int requestCode, boolean showList) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListKey, allPermissions);
        intent.putExtra(PermissionExtras.FLAG_KEY, showList);
        intent.putExtra(StringDecoder.decode(""), true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant that sends requiredPermissions; the all argument is passed through as the
     * flag extra.
     */
    static void launchPermissionListFragment(Fragment fragment, boolean all, int resultCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListKey, requiredPermissions);
        intent.putExtra(PermissionExtras.FLAG_KEY, all);
        fragment.startActivityForResult(intent, resultCode);
    }

    /**
     * Activity variant of launchPermissionListFragment: sends requiredPermissions and the showList
     * flag, without the extra boolean.
     */
    static void launchPermissionListWithList(Activity activity, boolean showList, int resultCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListKey, requiredPermissions);
        intent.putExtra(PermissionExtras.FLAG_KEY, showList);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Activity counterpart of launchPermissionListFromFragment: request type plus flag true, with
     * no list.
     */
    static void launchPermissionList(Activity activity, int type, int resultCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putExtra(requestTypeKey, type);
        intent.putExtra(PermissionExtras.FLAG_KEY, true);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Fragment counterpart of launchPermissionListActivity, including the extra boolean; here
     * resultCode comes before showList.
     */
    static void launchPermissionListWithListFromFragment(Fragment fragment, int resultCode, boolean showList) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListKey, allPermissions);
        intent.putExtra(PermissionExtras.FLAG_KEY, showList);
        intent.putExtra(StringDecoder.decode(""), true);
        fragment.startActivityForResult(intent, resultCode);
    }

    /**
     * Returns true when isVivo() is true and the model is null or outside the listed set, and for
     * any device where isMiui() is true; all other cases return false. isVivo() is checked first,
     * so a device reporting both takes the model lookup.
     */
    public static boolean needsLockScreenPermission() {
        if (RomDetector.isVivo()) {
            String model = Build.MODEL;
            // A null Build.MODEL cannot be matched, so it is treated as needing the permission.
            if (model == null) {
                return true;
            }
            // The listed models do not need the lock screen permission
            int matchIndex = -1;
            // The hash only narrows down the candidate; equals then confirms the exact model,
            // since distinct strings can share a hash. Example: a model whose hash is 222278200
            // but whose text differs leaves matchIndex at -1 and falls to the default branch.
            switch (model.hashCode()) {
                case -1699311443:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 12;
                    }
                    break;
                case -1641714572:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 9;
                    }
                    break;
                case 222278200:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 6;
                    }
                    break;
                case 341571998:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 13;
                    }
                    break;
                case 341572122:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 14;
                    }
                    break;
                case 341573920:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 2;
                    }
                    break;
                case 1673585583:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 10;
                    }
                    break;
                case 1673585586:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 7;
                    }
                    break;
                case 1673586441:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 11;
                    }
                    break;
                case 1673586497:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 3;
                    }
                    break;
                case 1809209101:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 8;
                    }
                    break;
                case 1835072703:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 1;
                    }
                    break;
                case 1862673438:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 4;
                    }
                    break;
                case 1996052733:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 5;
                    }
                    break;
                case 1997994914:
                    if (model.equals(StringDecoder.decode(""))) {
                        matchIndex = 0;
                    }
                    break;
                default:
                    break;
            }
            // All fifteen indexes, 0 to 14, lead to false. The index value only records which
            // model matched and does not change the outcome.
            switch (matchIndex) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    return false;
                default:
                    return true;
            }
        } else if (RomDetector.isMiui()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * True when isMiui() or isVivo() is true. It gates ID 100 both in buildDefaultPermissions and
     * in the granted fallback of handlePermissionConfig.
     */
    public static boolean isBackgroundJumpSupported() {
        if (RomDetector.isMiui()) {
            return true;
        } else if (RomDetector.isVivo()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for isOppo() devices other than the one excluded model (a null model counts as true)
     * and for isEmui(); false on other ROMs. It gates ID 3.
     */
    public static boolean isSpecialDevice() {
        if (RomDetector.isOppo()) {
            String model = Build.MODEL;
            if (model == null) {
                return true;
            }
            // One model is excluded
            if (model.hashCode() == 1209989496 && model.equals(StringDecoder.decode(""))) {
                return false;
            }
            return true;
        } else if (RomDetector.isEmui()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applies a loaded config to the static lists, then initializes PermissionManager with
     * allPermissions and sets initialized. The response data is cast unchecked to a map from
     * string keys to ID lists. An empty map, whether from the response or from the default
     * argument, takes the fallback branch.
     */
    static void handlePermissionConfig(Context context, ResponseWrapper responseWrapper) {
        Map<String, List<Integer>> permissionConfigMap = (Map<String, List<Integer>>) responseWrapper.getDataOrDefault(new HashMap<>());
        if (!permissionConfigMap.isEmpty()) {
            // Cleared in place rather than replaced, so lists already handed out by the getters
            // see the new contents.
            requiredPermissions.clear();
            allPermissions.clear();
            StringBuilder permissionLogBuilder = new StringBuilder();
            Map<Integer, AutoPermission> permissionMap = PermissionManager.getInstance().getPermissionMap();
            // When PermissionManager reports granted, requiredPermissions comes from the first
            // decoded key's ID list. Config order is kept and IDs missing from the permission map
            // are skipped; for example, [1, 3, 99] with no 99 in the map gives [1, 3]. The key
            // must be present, because the for-each over a null list throws NullPointerException.
            if (PermissionManager.getInstance().isGranted()) {
                for (Integer permissionId : permissionConfigMap.get(StringDecoder.decode(""))) {
                    if (permissionMap.containsKey(permissionId)) {
                        AutoPermission permission = permissionMap.get(permissionId);
                        permissionLogBuilder.append(permission.getTitle()).append(" ");
                        requiredPermissions.add(permission);
                    }
                }
                StringDecoder.decode("");
                permissionLogBuilder.toString();
            }
            permissionLogBuilder = new StringBuilder();
            // The second key's IDs fill allPermissions. When not granted, they also fill
            // requiredPermissions, so both lists then hold the same objects in the same order.
            // This key must be present as well.
            for (Integer permissionId : permissionConfigMap.get(StringDecoder.decode(""))) {
                if (permissionMap.containsKey(permissionId)) {
                    AutoPermission permission = permissionMap.get(permissionId);
                    allPermissions.add(permission);
                    if (!PermissionManager.getInstance().isGranted()) {
                        requiredPermissions.add(permission);
                    }
                    permissionLogBuilder.append(permission.getTitle()).append(" ");
                }
            }
            StringDecoder.decode("");
            permissionLogBuilder.toString();

        } else {
            // Empty config while granted: each fallback ID is taken from the permission map in the
            // default order, skipping any the map lacks. Unlike buildDefaultPermissions, ID 3
            // needs isSpecialDevice and ID 2 needs isEmui().
            if (PermissionManager.getInstance().isGranted()) {
                ArrayList<AutoPermission> permissionList = new ArrayList<>();
                Map<Integer, AutoPermission> permissionMap = PermissionManager.getInstance().getPermissionMap();
                if (permissionMap.containsKey(1)) {
                    permissionList.add(permissionMap.get(1));
                }
                if (permissionMap.containsKey(31)) {
                    permissionList.add(permissionMap.get(31));
                }
                if (needsLockScreenPermission() && permissionMap.containsKey(32)) {
                    permissionList.add(permissionMap.get(32));
                }

                if (isBackgroundJumpSupported() && permissionMap.containsKey(100)) {
                    permissionList.add(permissionMap.get(100));
                }

                if (isSpecialDevice() && permissionMap.containsKey(3)) {
                    permissionList.add(permissionMap.get(3));
                }

                if (RomDetector.isEmui() && permissionMap.containsKey(2)) {
                    permissionList.add(permissionMap.get(2));
                }

                // Assigns a new list object, so references from earlier getRequiredPermissions
                // calls keep the old list.
                requiredPermissions = permissionList;
            } else {
                // Not granted: the default list, whose objects come from buildDefaultPermissions
                // rather than from PermissionManager's map.
                requiredPermissions = buildDefaultPermissions();
            }
            // A second buildDefaultPermissions call, so allPermissions and requiredPermissions
            // hold different objects even when their IDs match.
            allPermissions = buildDefaultPermissions();
        }

        // Runs after both branches, so PermissionManager receives the final allPermissions. The
        // flag is set only after init returns; if init throws, initialized stays false.
        PermissionManager.getInstance().init(context, allPermissions);
        initialized = true;
    }

    /**
     * Runs PermissionMatcher.loadPermissionConfig on AsyncTask's shared thread pool and routes its
     * result to handlePermissionConfig with the same context. It returns immediately, so
     * isInitialized stays false until that callback has run. The static fields are neither
     * volatile nor synchronized, so readers on other threads depend on which thread the callback
     * is delivered on.
     */
    public static void loadPermissionConfig(final Context context) {
        ActionConsumer<ResponseWrapper> taskCallback = responseWrapper -> handlePermissionConfig(context, responseWrapper);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            PermissionMatcher.loadPermissionConfig(context, taskCallback);
        });
    }
}
