package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import callshow.common.util.videoringtone.VideoRingtoneHelper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.util.PermissionManager2;
import com.tiger.wxshow.R;
import com.tiger.wxshow.service.WxShowAccessibilityService;
import com.obraren.tool.utils.MmkvStore;

@Route(path = "/wxshow/provider")
public class WxShowServiceProvider implements WxShowProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isAccessibilityEnabled(Context context) {
        return AdDisplayGate.isAccessibilityServiceEnabled(context, WxShowAccessibilityService.class);
    }

    @Override
    public boolean applyCallShow(Activity activity, int requestCode, String path) {
        // 记录微信来电秀路径
        MmkvStore.putString("WEIXIN_CALL_SHOW", path);

        boolean hasPermission = false;
        // 权限不足时跳转修复页
        if ((VideoRingtoneHelper.isSupported(activity) || PermissionManager2.allCheckedGranted())
                && AdDisplayGate.isAccessibilityServiceEnabled(activity, WxShowAccessibilityService.class)) {
            hasPermission =  true;
            if (!AdDisplayGate.isServiceRunning(activity, WxShowAccessibilityService.class.getCanonicalName())) {
                activity.startService(new Intent(activity, WxShowAccessibilityService.class));
            }
        } else {
            Postcard postcard = ARouter.getInstance().build("/callshow/FixToolActivity").withString("fromPath", "wxCallShow");
            LogisticsCenter.completion(postcard);
            Intent intent = new Intent(activity, postcard.getDestination());
            intent.putExtras(postcard.getExtras());
            activity.startActivityForResult(intent, requestCode);
        }
        return hasPermission;
    }

    @Override
    public void openAccessibilitySettings(Activity activity) {
        // 跳转“无障碍”
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            e.printStackTrace();
        }

        // 跳转引导页
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tips", StringConcatHelper.newBuilder("\u627e\u5230 ")
                .append(activity.getString(R.string.wx_show_accessibility_name2))
                .append("\uff0c\u5e76\u6253\u5f00\u6743\u9650").toString());
        activity.startActivity(intent);
    }
}
