/*
 * Keeps the latest battery broadcast, a memory ratio and power samples, and turns changes in them
 * into EventBus events. init stores the application context, subscribes this object on the default
 * EventBus and creates the BatteryInfo. After that, register runs monitorTask once, which fills
 * factor and powerSamples and posts BatteryStatsUpdatedEvent. Each BatteryEvent reaches onEvent,
 * which compares it with the previously stored event and starts or stops a TickEvent loop. That
 * loop fires every minute for up to fifteen minutes after the battery reads full while plugged in.
 * The two AsyncTask classes refresh powerSamples and factor off the main thread and, when
 * scheduleEnabled is set, repost themselves every thirty minutes.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.android.internal.os.PowerProfile;
import com.torsavio.security.clean.ui.saver.BatteryInfo;

import java.lang.reflect.Method;
import java.util.List;

public class BatteryStatusMonitor extends PhoneStateListener {
	public Context context;
	public static BatteryStatusMonitor instance;
	public BatteryInfo batteryInfo;
	/**
	 * Ratio of free, buffered and cached memory to total memory, as computed by
	 * sampleMemoryFactor; 0 when the reading fails.
	 */
	public double factor;
	/**
	 * Written by monitorTask and ReadBatteryStatsTask while they hold this object's lock;
	 * getPowerSamples reads it under the same lock.
	 */
	public List<PowerSample> powerSamples;
	/**
	 * Only read here: when true, both AsyncTasks repost themselves thirty minutes after they
	 * finish.
	 */
	public boolean scheduleEnabled = false;
	/**
	 * Most recent BatteryEvent seen by onEvent, or null before the first one; getBatteryLevel,
	 * getPlugState and isCharging all read it.
	 */
	public BatteryEvent lastBatteryEvent;
	/**
	 * Wall-clock start of the current ticking window; 0 means ticking is stopped.
	 */
	public long lastTickTime = 0l;

	private static final String TAG = "BatteryStatusMonitor";

	public static BatteryStatusMonitor getInstance() {
		if(instance == null) {
			instance = new BatteryStatusMonitor();
		}
		return instance;
	}

	/**
	 * Posts a TickEvent, then reschedules itself one minute later while getDelaySeconds is still
	 * positive, so the loop ends on its own about fifteen minutes after startTicking. Any pending
	 * copy is removed first so it is not queued twice.
	 */
	public Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			EventBus.getDefault().post(new TickEvent());
			if(getDelaySeconds() > 0) {
				HandlerUtils.removeCallbacks(pollTask);
				HandlerUtils.postDelayed(pollTask, 60 * 1000);
			}
		}
	};

	public class ReadBatteryStatsTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Loads power samples on a background-priority pool thread under the monitor lock; any
		 * exception yields false, so no update event is posted.
		 */
		@Override
		public Boolean doInBackground(Void... voids) {
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			Logger.debug(TAG, "ReadBatteryStatsTask doInBackground");
			try {
				synchronized (BatteryStatusMonitor.this) {
					powerSamples = batteryInfo.loadPowerSamples();
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		/**
		 * Posts BatteryStatsUpdatedEvent only on success, but reschedules whatever the result
		 * whenever scheduleEnabled is true.
		 */
		@Override
		public void onPostExecute(Boolean aBoolean) {
			super.onPostExecute(aBoolean);
			Logger.debug(TAG, "ReadBatteryStatsTask onPostExecute result:" + aBoolean);
			if(aBoolean) {
				EventBus.getDefault().post(new BatteryStatsUpdatedEvent());
			}
			if (scheduleEnabled) {
				HandlerUtils.removeCallbacks(readStatsTask);
				HandlerUtils.postDelayed(readStatsTask, 30 * 60 * 1000);
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			Logger.debug(TAG, "ReadBatteryStatsTask onPreExecute");
		}
	}

	public class CalculateFactorTask extends AsyncTask<Void, Void, Double> {

		@Override
		public Double doInBackground(Void... voids) {
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			return sampleMemoryFactor();
		}

		/**
		 * Stores the new factor, then reposts the last BatteryEvent so subscribers recompute with
		 * it. onEvent here receives it too, but because it equals lastBatteryEvent none of its
		 * start or stop branches fire.
		 */
		@Override
		public void onPostExecute(Double aDouble) {
			super.onPostExecute(aDouble);
			factor = aDouble;
			if(lastBatteryEvent != null) {
				EventBus.getDefault().post(lastBatteryEvent);
			}
			if(scheduleEnabled) {
				HandlerUtils.removeCallbacks(calcFactorTask);
				HandlerUtils.postDelayed(calcFactorTask, 30 * 60 * 1000);
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			Logger.debug(TAG, "CalculateFactorTask onPreExecute");
		}
	}

	/**
	 * Starts a fresh CalculateFactorTask on the shared pool; a new instance is needed on each run
	 * because an AsyncTask executes only once. Launch exceptions are swallowed.
	 */
	public Runnable calcFactorTask = new Runnable() {
		@Override
		public void run() {
			try {
				new CalculateFactorTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} catch (Exception e) {

			}
		}
	};

	public Runnable readStatsTask = new Runnable() {
		@Override
		public void run() {
			try {
				new ReadBatteryStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} catch (Exception e) {

			}
		}
	};

	/**
	 * Computes factor and powerSamples together, synchronously on whichever thread HandlerUtils
	 * runs it, and logs how long that took. batteryInfo must already be set by init.
	 */
	public Runnable monitorTask = new Runnable() {
		@Override
		public void run() {
			long beginTime;
			try {
				beginTime = System.currentTimeMillis();
				synchronized (BatteryStatusMonitor.this) {
					factor = sampleMemoryFactor();
					powerSamples = batteryInfo.loadPowerSamples();
				}
				long currentTimeMillis = System.currentTimeMillis();
				Logger.debug(TAG, "monitorTask cost:" + (currentTimeMillis - beginTime) + "ms");
				EventBus.getDefault().post(new BatteryStatsUpdatedEvent());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public synchronized List<PowerSample> getPowerSamples() {
		return powerSamples;
	}

	/**
	 * Converts the last raw level/scale pair to a percent by truncating: level 199 of scale 200
	 * gives 99, so 100 is returned only when level equals scale. Returns 0 before any event.
	 */
	public int getBatteryLevel() {
		if (lastBatteryEvent != null) {
			return (int) ((float) lastBatteryEvent.level / lastBatteryEvent.scale * 100f);
		}
		return 0;
	}

	public int getPlugState() {
		if(lastBatteryEvent != null) {
			return lastBatteryEvent.plugged;
		}
		return 0;
	}

	public void onStarted() {

	}

	/**
	 * Must run before register or either task, since they use batteryInfo; it also subscribes this
	 * object to BatteryEvent on the default EventBus.
	 */
	public void init(Context context) {
		this.context = context.getApplicationContext();
		BatteryManager bm = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
		PowerProfile powerProfile = new PowerProfile(this.context);

		TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);

		PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);

		EventBus.getDefault().register(this);

		batteryInfo = new BatteryInfo(context);

		onStarted();
	}

	/**
	 * Queues monitorTask to run once as soon as possible, removing any pending copy first.
	 */
	public void register() {
		HandlerUtils.removeCallbacks(monitorTask);
		HandlerUtils.post(monitorTask);
	}

	public boolean isCharging() {
		return getPlugState() != 0;
	}

	/**
	 * Seconds left in the fifteen-minute ticking window: five minutes after startTicking this
	 * gives 900 - 300 = 600. Returns 0 when ticking is stopped or the window has passed.
	 */
	public int getDelaySeconds() {
		if (lastTickTime == 0l) {
			return 0;
		}
		long duration = System.currentTimeMillis() - lastTickTime;
		long left = (15 * 60 - duration / 1000);
		return left >= 0 ? (int) left : 0;
	}

	/**
	 * isCharging and getBatteryLevel still describe the previous event here, because
	 * lastBatteryEvent is replaced only at the end. That yields three transitions: being newly
	 * plugged in at 100 percent starts ticking, unplugging stops it, and reaching 100 while
	 * already plugged starts it. The first event ever starts ticking only if the device is already
	 * plugged in and full. Example: level 50 of scale 50 while plugged, after 98 percent, gives
	 * 100 and starts ticking.
	 */
	@Subscribe
	public void onEvent(BatteryEvent wrapper) {
		if (lastBatteryEvent != null) {
			int lastPowerState = getBatteryLevel();
			int level = (int) (((float) wrapper.level / (float) wrapper.scale) * 100f);
			if (isCharging() || wrapper.plugged != 0) {
				if (isCharging()) {
					// plugging
					if(wrapper.plugged != 0) {
						// plugging
					} else {
					}
				} else {

				}
			}
			if (!isCharging() && wrapper.plugged != 0) {
				if (level == 100) {
					Logger.debug(TAG, "start start tickle");
					startTicking();
				}
			} else if (isCharging() && wrapper.plugged == 0) {
				stopTicking();
			} else if(isCharging() && lastPowerState != 100) {
				if (level == 100) {
					Logger.debug(TAG, "full start tickle");
					startTicking();
				}
			}
		} else {
			int level = (int) (((float) wrapper.level / (float) wrapper.scale) * 100f);
			if (wrapper.plugged != 0) {
				if (level == 100) {
					Logger.debug(TAG, "first launch --> start start tickle");
					startTicking();
				}
			}
		}
		lastBatteryEvent = wrapper;
	}

	/**
	 * Sets the window start before posting, so the first run of pollTask sees the full fifteen
	 * minutes.
	 */
	public final void startTicking() {
		lastTickTime = System.currentTimeMillis();
		HandlerUtils.post(pollTask);
	}

	public final void stopTicking() {
		HandlerUtils.removeCallbacks(pollTask);
		lastTickTime = 0l;
	}

	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		super.onSignalStrengthsChanged(signalStrength);
		Logger.debug(TAG, "onSignalStrengthsChanged strength:" + signalStrength.getGsmSignalStrength());
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(signalStrength.getLevel() > 0) {
			} else {
			}
		}
	}

	/**
	 * Calls Process.readProcLines through reflection to read the MemTotal, MemFree, Buffers and
	 * Cached lines of /proc/meminfo into values in that order. It then returns (MemFree + Buffers
	 * + Cached) / MemTotal. Any reflection or invocation failure leaves factor at 0. Example:
	 * 4000000, 1000000, 200000 and 800000 give 0.5.
	 */
	public static double sampleMemoryFactor() {
		double factor = 0f;
		try {
			Method method = ReflectUtils.getMethod("android.os.Process", "readProcLines",
					String.class, String[].class, long[].class);
			String paraName[] = new String[]{
					"MemTotal:",
					"MemFree:",
					"Buffers:",
					"Cached:"
			};
			long values[] = new long[paraName.length];
			values[0] = 30;
			values[1] = -30;

			method.invoke(null, "/proc/meminfo", paraName, values);
			for(int i = 0; i < values.length; i++) {
				Logger.debug(TAG, "outSizes[" + i +"]:"+values[i]);
			}
			factor = 1.0 * (values[1] + values[2] + values[3]) / values[0];

		} catch (Exception e) {
		}
		return factor;
	}
}
