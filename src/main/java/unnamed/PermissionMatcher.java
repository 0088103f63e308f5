/*
 * Chooses a permission set for this device from a JSON rule file. loadPermissionConfig reads the
 * file from an external directory when a runtime permission is granted and the file is readable;
 * otherwise it reads from the app's assets. It parses the file with Gson into a PermissionConfig
 * and tries its match items in order through matchFeatures, which requires every feature item (SDK
 * level, Build.MODEL, ROM check or FeatureCache count) to pass its condition. If a consumer is
 * given, the first passing item's permission lists reach it in a map, an error posts
 * ConsumerRunnable, and a null parse or no match posts ConsumerRunnable2, all through
 * MainThreadExecutor.post.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import callshow.common.function.permission.notification.LoadingViewHelper;
import com.google.gson.Gson;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;
import com.test.rommatch.util.FeatureCache;
import com.test.rommatch.util.MainThreadExecutor;
import com.test.rommatch.util.PermissionFlags;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomDetector;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PermissionMatcher {

    /**
     * Checks one match item as an AND of its feature items: the first item whose condition fails
     * returns false at once, and an item whose key matches no branch is skipped. A null match item
     * or an empty feature list therefore counts as a match and returns true.
     */
    private static boolean matchFeatures(MatchItem matchItem){
        if(matchItem!=null){
            List<FeatureItem> features = matchItem.getFeature_items();
            for(FeatureItem item:features){
                String key = item.getKey();
                // Version rule: the item's value is compared with Build.VERSION.SDK_INT.
                if(key.equals(StringDecoder.decode(""))){//设备版本
                    item.getKey();
                    String version_value = item.getValue();
                    String version_condition = item.getCondition();
                    // The ordering and not-equal forms parse the value with Integer.valueOf, so a
                    // non-numeric value throws NumberFormatException out of this method. Example:
                    // SDK 30 under the less-than form with value "29" gives 30 < 29, which is
                    // false, so the item fails.
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Starts false, so a condition that matches none of the branches below leaves
                    // it false and rejects the whole match item.
                    boolean version_result = false;
                    if(version_condition.equals(StringDecoder.decode(""))){
                        // 包含于列表
                        String[] split = version_value.split(StringDecoder.decode(""));
                        // The SDK level, turned into a string, must equal one part exactly: with
                        // SDK 29 a part "29" matches, while " 29" does not.
                        if(split!=null){
                            List<String> asList = Arrays.asList(split);
                            if(asList!=null){
                                if(asList.contains(String.valueOf(sdkInt))){
                                    version_result = true;
                                }else{
                                    version_result = false;
                                }
                            }else{
                                version_result = false;
                            }
                        }else{
                            version_result = false;
                        }
                    }else if(version_condition.equals(StringDecoder.decode(""))){
                        // 等于
                        version_result = TextUtils.equals(version_value,String.valueOf(sdkInt));
                    }else if(version_condition.equals(StringDecoder.decode(""))){
                        // 小于
                        if(sdkInt<Integer.valueOf(version_value)){
                            version_result = true;
                        }else{
                            version_result = false;
                        }
                    }else if(version_condition.equals(StringDecoder.decode(""))){
                        // 小于等于
                        if(sdkInt<=Integer.valueOf(version_value)){
                            version_result = true;
                        }else{
                            version_result = false;
                        }
                    }else if(version_condition.equals(StringDecoder.decode(""))){
                        // 大于
                        if(sdkInt>Integer.valueOf(version_value)){
                            version_result = true;
                        }else{
                            version_result = false;
                        }
                    }else if(version_condition.equals(StringDecoder.decode(""))){
                        // 大于等于
                        if(sdkInt>=Integer.valueOf(version_value)){
                            version_result = true;
                        }else{
                            version_result = false;
                        }
                    }else if(version_condition.equals(StringDecoder.decode(""))){
                        // 不等于
                        if(sdkInt!=Integer.valueOf(version_value)){
                            version_result = true;
                        }else{
                            version_result = false;
                        }
                    }
                    // Fails fast: one false feature item rejects the match item without checking
                    // the rest.
                    if(!version_result){
                        return false;
                    }
                }else if(key.equals(StringDecoder.decode(""))){
                    item.getKey();
                    String model_value = item.getValue();
                    String model_condition = item.getCondition();
                    // Model rule: the value is compared with Build.MODEL as case-sensitive text.
                    String MODEL = Build.MODEL;
                    // Only list, equal and not-equal forms exist for the model, so any other
                    // condition leaves this false and rejects the item.
                    boolean model_result = false;
                    if(model_condition.equals(StringDecoder.decode(""))){
                        // 包含于列表
                        String[] split = model_value.split(StringDecoder.decode(""));
                        if(split!=null){
                            List<String> asList = Arrays.asList(split);
                            if(asList!=null){
                                // The list form needs one part exactly equal to Build.MODEL.
                                if(asList.contains(MODEL)){
                                    model_result = true;
                                }else{
                                    model_result = false;
                                }
                            }else{
                                model_result = false;
                            }
                        }else{
                            model_result = false;
                        }
                    }else if(model_condition.equals(StringDecoder.decode(""))){
                        // 等于
                        model_result = TextUtils.equals(model_value,MODEL);
                    }else if(model_condition.equals(StringDecoder.decode(""))){
                        // 不等于
                        model_result = !TextUtils.equals(model_value,MODEL);
                    }
                    if(!model_result){
                        return false;
                    }
                }else if(key.equals(StringDecoder.decode(""))){
                    item.getKey();
                    // ROM rule: the value names one or more ROMs, and each one is checked with
                    // RomDetector.isRom.
                    String os_name = item.getValue();
                    String os_condition = item.getCondition();
                    boolean os_result = false;
                    if(os_condition.equals(StringDecoder.decode(""))){
                        // 任一匹配即可
                        String[] split = os_name.split(StringDecoder.decode(""));
                        if(split!=null){
                            List<String> asList = Arrays.asList(split);
                            if(asList!=null){
                                // Any one listed ROM that RomDetector.isRom accepts is enough, and
                                // the loop stops at the first hit.
                                for(String os:asList){
                                    if(RomDetector.isRom(os)){
                                        os_result = true;
                                        break;
                                    }
                                }
                            }else{
                                os_result = false;
                            }
                        }else{
                            os_result = false;
                        }
                    }else if(os_condition.equals(StringDecoder.decode(""))){
                        // 等于
                        os_result = RomDetector.isRom(os_name);
                    }else if(os_condition.equals(StringDecoder.decode(""))){
                        // 不等于
                        os_result = !RomDetector.isRom(os_name);
                    }
                    if(!os_result){
                        return false;
                    }
                }else if(key.equals(StringDecoder.decode(""))){
                    item.getKey();
                    String phone_value = item.getValue();
                    String phone_condition = item.getCondition();
                    // Feature-count rule: the count comes from FeatureCache using the context held
                    // by the PermissionManager singleton, and it is compared with the same forms
                    // as the SDK level.
                    int featureCount = FeatureCache.getFeatureCount(PermissionManager.getInstance().getContext());
                    // As with the SDK level, the equal form compares text, so a value "07" never
                    // equals a count of 7. The ordering and not-equal forms parse the number
                    // first, so there "07" acts as 7.
                    boolean feature_result = false;
                    if(phone_condition.equals(StringDecoder.decode(""))){
                        // 包含于列表
                        String value_split[] = phone_value.split(StringDecoder.decode(""));
                        if(value_split!=null){
                            List<String> asList = Arrays.asList(value_split);
                            if(asList!=null){
                                if(asList.contains(String.valueOf(featureCount))){
                                    feature_result = true;
                                }else{
                                    feature_result = false;
                                }
                            }else{
                                feature_result = false;
                            }
                        }else{
                            feature_result = false;
                        }
                    }else if(phone_condition.equals(StringDecoder.decode(""))){
                        // 等于
                        feature_result = TextUtils.equals(phone_value,String.valueOf(featureCount));
                    }else if(phone_condition.equals(StringDecoder.decode(""))){
                        // 小于
                        if(featureCount<Integer.valueOf(phone_value)){
                            feature_result = true;
                        }else{
                            feature_result = false;
                        }
                    }else if(phone_condition.equals(StringDecoder.decode(""))){
                        // 小于等于
                        if(featureCount<=Integer.valueOf(phone_value)){
                            feature_result = true;
                        }else{
                            feature_result = false;
                        }
                    }else if(phone_condition.equals(StringDecoder.decode(""))){
                        // 大于
                        if(featureCount>Integer.valueOf(phone_value)){
                            feature_result = true;
                        }else{
                            feature_result = false;
                        }
                    }else if(phone_condition.equals(StringDecoder.decode(""))){
                        // 大于等于
                        if(featureCount>=Integer.valueOf(phone_value)){
                            feature_result = true;
                        }else{
                            feature_result = false;
                        }
                    }else if(phone_condition.equals(StringDecoder.decode(""))){
                        // 不等于
                        feature_result = (featureCount!=Integer.valueOf(phone_value).intValue());
                    }
                    if(!feature_result){
                        return false;
                    }
                }
            }
            // Every feature item either passed or was skipped.
            return true;
        }else{
            return true;
        }
    }

    /**
     * 加载本地权限配置，使用gson解析配置json文件封装到PermissionConfig中
     */
    public static void loadPermissionConfig(Context context, final ActionConsumer consumer){
        // Results reach the consumer only through tasks posted with MainThreadExecutor.post, never
        // by direct calls, and nothing is posted when consumer is null.
        try {
            String target_permission = StringDecoder.decode("");
            int permissionFlag = PermissionFlags.flag;
            PermissionChecker.checkSelfPermission(context,target_permission);
            // This result alone decides whether the external file is tried; without the
            // permission, the assets copy is used.
            boolean hasPermission = PermissionChecker.checkSelfPermission(context,target_permission)==PermissionChecker.PERMISSION_GRANTED;
            InputStream fis = null;
            if(hasPermission){
                // 读那个外置配置文件
                File configFile = new File(LoadingViewHelper.getDirectory(),StringDecoder.decode(""));
                // The file sits in LoadingViewHelper.getDirectory(). A missing or unreadable file
                // leaves fis null, so the assets copy is tried instead.
                if(configFile.exists()&&configFile.canRead()){
                    fis = new FileInputStream(configFile);
                }
            }
            if(fis==null){
                //若未读到外置配置，则读取assets中的配置
                AssetManager assets = context.getAssets();
                if(assets!=null){
                    // AssetManager.open throws IOException when the asset is absent, and the catch
                    // below turns that into the ConsumerRunnable callback.
                    fis = assets.open(StringDecoder.decode(""));
                }
            }
            // With no stream and a consumer present, ConsumerRunnable is posted and the method
            // stops before parsing.
            if(fis==null&&consumer!=null){
                MainThreadExecutor.post(new ConsumerRunnable(consumer));
                return;
            }
            // InputStreamReader without a charset uses the default charset, which on Android is
            // UTF-8.
            InputStreamReader srcreader = new InputStreamReader(fis);
            Gson gson = new Gson();
            // Gson maps the JSON onto PermissionConfig, and malformed JSON throws into the catch
            // below.
            PermissionConfig permissionConfig = gson.fromJson(srcreader,PermissionConfig.class);
            if(permissionConfig!=null){
                HashMap permap = new HashMap<>();
                List<MatchItem> match_items = permissionConfig.getMatch_items();
                // Match items are tried in file order and the first passing one wins, so more
                // specific rules must come before general ones in the JSON.
                for(MatchItem matchItem:match_items){
                    boolean matchFeatures = matchFeatures(matchItem);
                    if(matchFeatures){
                        // The map carries the matched item's getPermissions and getAllpermissions
                        // values under keys from StringDecoder.
                        permap.put(StringDecoder.decode(""),matchItem.getPermissions());
                        permap.put(StringDecoder.decode(""),matchItem.getAllpermissions());
                        if(consumer!=null) {
                            MainThreadExecutor.post(new MapConsumerTask(consumer, permap));
                        }
                        // Returns right after the first match, so the no-match callback below is
                        // not posted.
                        return;
                    }
                }
            }
            // Reached when parsing gave null or no match item passed; this path uses
            // ConsumerRunnable2, distinct from the error path's ConsumerRunnable.
            if(consumer!=null){
                MainThreadExecutor.post(new ConsumerRunnable2(consumer));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(consumer!=null){
                MainThreadExecutor.post(new ConsumerRunnable(consumer));
            }
        }
    }

}
