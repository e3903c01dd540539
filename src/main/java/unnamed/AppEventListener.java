package unnamed;

import com.torsavio.security.clean.R;
import com.torsavio.security.clean.memorymodel.RunningAppInfo;
import com.torsavio.security.clean.service.StayService;

/** The stay service's periodic running-app scan: counts the apps found and reminds to boost when there are many. */
public class AppEventListener implements AppListener {
    public static final int REMIND_COUNT = 5;
    public StayService service;

    public AppEventListener(StayService service) {
        this.service = service;
    }

    @Override
    public void onAppFound(RunningAppInfo app) {
        StayService.incrementScanCount(service);
    }

    @Override
    public void onFinish() {
        int count = StayService.getScanCount(service);
        Logger.debug(StayService.getTag(), "running apps found: " + count);
        if (count >= REMIND_COUNT) {
            StayService.showTipNotification(service, service.getString(R.string.boost_reminder_title, count), 1);
        }
    }
}
