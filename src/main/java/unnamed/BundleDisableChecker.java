/*
 * Decides whether a bundle type may run and, when it may not, returns a DisableStateEntity holding
 * a message string and a URL. getDisableState runs its checks in a fixed order and stops at the
 * first one that blocks: a switch check for types 1 and 2, then a device blacklist, then a minimum
 * SDK level. If none blocks, it returns whatever ImageLoader.checkDisableState gives.
 * updateBaseBundle does the update work in the main process and forwards the request from any
 * other process.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.bytedance.bdp.bt;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.DisableStateEntity;
import com.tt.miniapphost.process.data.CrossProcessDataEntity;

public class BundleDisableChecker implements BundleStateProvider {
    public String logTag = "BundleManager";

    /**
     * 获取指定Bundle类型的可用信息，判断Bundle是否可用
     */
    public DisableStateEntity getDisableState(int bundleType) {
        // For type 1, a switch value of 0 lets the check fall through. Any other value, or a null
        // context, returns the banned entity before the device and version checks run.
        if (bundleType == 1) {
            Application context = AppbrandContext.getInst().getApplicationContext();
            boolean disabled = false;
            if (context != null) {
                int value = ConfigReader.getInt(context,0, bt.BDP_SWITCH, bt.h.DISABLE_TMA);
                if (value == 0) {
                    disabled = true;
                }
            }
            if (!disabled) {
                return new DisableStateEntity(
                    DimensionUtils.getString(StringResIds.microapp_m_has_banned),
                    HostUrlConfig.getInstance().getBannedUrl() + "?" + CommonQueryParams.build());
            }
        }

        // Same rule as type 1, using the game switch key and the game banned message.
        if (bundleType == 2) {
            Application context = AppbrandContext.getInst().getApplicationContext();
            boolean disabled = false;
            if (context != null) {
                int value = ConfigReader.getInt(context,0, bt.BDP_SWITCH, bt.h.DISABLE_TMG);
                if (value == 0) {
                    disabled = true;
                }
            }
            if (!disabled) {
                return new DisableStateEntity(
                    DimensionUtils.getString(StringResIds.microapp_m_game_has_banned),
                    HostUrlConfig.getInstance().getBannedUrl() + "?" + CommonQueryParams.build());
            }
        }

        Application context = AppbrandContext.getInst().getApplicationContext();
        // 机型黑名单和版本检测
        // 机型黑名单检测
        boolean isDeviceAvailable;
        if (context != null) {
            int appDisable = ConfigReader.getInt(context,0, bt.TT_TMA_BLACKLIST, bt.m.DEVICE, bt.m.a_2.TMA);
            int gameDisable = ConfigReader.getInt(context,0, bt.TT_TMA_BLACKLIST, bt.m.DEVICE, bt.m.a_2.TMG);
            // Example with appDisable 1 and gameDisable 0: types 1 and 3 are blocked, while type 2
            // and any other type pass, because the default case needs only one flag that is not 1.
            switch (bundleType) {
                case 1:
                    isDeviceAvailable = appDisable != 1;
                    break;
                case 2:
                    isDeviceAvailable = gameDisable != 1;
                    break;
                case 3:
                    isDeviceAvailable = gameDisable != 1 && appDisable != 1;
                    break;
                default:
                    isDeviceAvailable = gameDisable != 1 || appDisable != 1;
                    break;
            }
        } else {
            // Without a context the device counts as unavailable, so the blacklist entity is
            // returned.
            isDeviceAvailable = false;
        }
        if (!isDeviceAvailable) {
            return new DisableStateEntity(
                DimensionUtils.getString(StringResIds.microapp_m_current_device_in_blacklist),
                HostUrlConfig.getInstance().getBlacklistUrl() + "&" + CommonQueryParams.build());
        }

        // 最小版本检测
        boolean isVersionAvailable = true;
        // Below SDK 21 the low-version entity is returned. Its URL, like the blacklist one, joins
        // the query with "&" rather than "?".
        if (Build.VERSION.SDK_INT >= 21) {
            isVersionAvailable = true;
        } else {
            isVersionAvailable = false;
        }

        if (!isVersionAvailable) {// 版本不通过
            return new DisableStateEntity(
                DimensionUtils.getString(StringResIds.microapp_m_current_device_lower_then_miniversion),
                HostUrlConfig.getInstance().getLowVersionUrl() + "&" + CommonQueryParams.build());
        }


        return ImageLoader.getInstance().checkDisableState(bundleType);
    }

    /**
     * 更新基准包
     */
    public void updateBaseBundle(Context context) {
        // In the main process, UpdateBaseBundleTask is scheduled on the background executor.
        // Elsewhere, "updateBaseBundle" is sent through CrossProcessCaller with a null callback.
        if (ProcessUtils.isMainProcess(context)) {
            TaskBuilder task = TaskBuilder.create(new UpdateBaseBundleTask(this, context));
            task.schedulerOn(Executors2.background());
            task.start(null);
        } else {
            CrossProcessCaller.call("updateBaseBundle", CrossProcessDataEntity.a_2.b().a(), null);
        }
    }

}
