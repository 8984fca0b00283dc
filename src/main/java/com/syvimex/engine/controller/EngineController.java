package com.syvimex.engine.controller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syvimex.engine.SyvimexRunConfig;
import com.syvimex.engine.manager.impl.InviteManagerImpl;
import com.syvimex.engine.manager.impl.LoginHelper;
import com.syvimex.engine.manager.impl.ShareManagerImpl;
import com.syvimex.engine.thirdplatform.ThirdPlatformManager;
import com.syvimex.engine.track.TrackManagerImpl;
import com.syvimex.entity.User;
import com.syvimex.event.EventBus;
import com.syvimex.event.UserLoginEvent;
import com.syvimex.event.UserUpgradeEvent;
import com.syvimex.manager.ExceptionManager;
import com.syvimex.manager.InviteManager;
import com.syvimex.manager.ShareManager;
import com.syvimex.manager.TrackManager;
import com.syvimex.ui.util.TextUtil;
import com.syvimex.ui.widget.LoadingDialog;
import com.syvimex.utils.LogUtil;
import com.syvimex.utils.LoginReporter;
import com.syvimex.utils.SyvimexString;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The engine behind SyvimexPlatform: its parts, the login state and the threads it runs work on.
 * SyvimexPlatform.init builds it, then gives it the context (initContext) and the run config
 * (applyConfig), which sets up the platforms and trackers.
 */
public class EngineController {
	public static EngineController instance;
	public static boolean isTestMode;

	public EventBus eventBus;
	public ActivityTracker activityTracker;
	public ErrorReporter errorReporter;
	public AccountCache accountCache;
	public ServerTracker tracker;
	public TrackManager trackManager;
	public ShareManager shareManager;
	public InviteManager inviteManager;
	public ExceptionManager exceptionManager;
	public LoginHelper loginHelper;
	public LoginReporter loginReporter;
	public ThirdPlatformManager thirdPlatformManager;
	public UserSession userSession;
	public Map<String, String> attributes;
	public int screenOrientation;
	public String signKey;
	public String serverSuffix;
	/** Platforms bound to the logged-in account, as objects with "tp_name". */
	public JSONArray boundThirdParties;

	private Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "syvimex-engine");
			thread.setDaemon(true);
			return thread;
		}
	});

	public EngineController(SyvimexRunConfig config) {
		eventBus = new EventBus();
		errorReporter = new ErrorReporter();
		trackManager = new TrackManagerImpl();
		shareManager = new ShareManagerImpl();
		inviteManager = new InviteManagerImpl();
		loginHelper = new LoginHelper();
		loginReporter = new LoginReporter();
		thirdPlatformManager = new ThirdPlatformManager();
		userSession = new UserSession();
		attributes = new HashMap<String, String>();
		boundThirdParties = new JSONArray();
	}

	public static EngineController getInstance() {
		return instance;
	}

	/**
	 * The activity for platform screens: the one in front, else the game's.
	 */
	public static Activity getActivity() {
		return instance.getActivityContext();
	}

	public static void initContext(Context context) {
		instance.context = context;
		instance.activityTracker = new ActivityTracker(context);
		instance.accountCache = new AccountCache(context);
		instance.tracker = new ServerTracker(context);
		SyvimexString.load(context);
	}

	/**
	 * Copies the run config's settings, then builds the platforms and trackers it lists.
	 */
	public static void applyConfig(SyvimexRunConfig config) {
		EngineController controller = instance;
		controller.attributes.putAll(config.getAttributes());
		isTestMode = config.isTestMode();
		controller.signKey = config.getSignKey();
		controller.serverSuffix = config.getServerSuffix();
		controller.screenOrientation = config.getScreenOrientation();
		ServerConfig.domain = Uri.parse(String.valueOf(config.getExtraAttribute("server"))).getHost();
		controller.loginHelper.init(config);
		controller.thirdPlatformManager.init(config);
		controller.trackManager.init(config);
	}

	/**
	 * Shuts the engine down; the next init builds a new one.
	 */
	public static void release() {
		EngineController controller = instance;
		instance = null;
		controller.trackManager.release();
		controller.thirdPlatformManager.release();
		controller.loginHelper.release();
		controller.activityTracker.release();
		controller.executor.shutdownNow();
	}

	public Context getContext() {
		return context;
	}

	public Activity getActivityContext() {
		Activity a = activityTracker.getCurrentActivity();
		return a != null ? a : activityTracker.getMainActivity();
	}

	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}

	public void executeDelayed(Runnable runnable, long delayMillis) {
		executor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
	}

	/**
	 * Always posts, even from the main thread, so the runnable runs after the caller's work.
	 */
	public void runOnMainThread(Runnable runnable) {
		mainHandler.post(runnable);
	}

	public void showLoading(final String text) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				LoadingDialog.show(getActivityContext(), text);
			}
		});
	}

	public void hideLoading() {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				LoadingDialog.hide();
			}
		});
	}

	public void showMessage(final String message) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Activity a = getActivityContext();
				Toast.makeText(a != null ? a : context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void reportError(String message) {
		LogUtil.e("EngineController", String.valueOf(message));
		showMessage(message);
	}

	/**
	 * A login failed: the user sees the message. While the login screen is open they can try
	 * again there; otherwise the request is answered as failed.
	 */
	public void notifyLoginError(String message) {
		setLoggingIn(false);
		showMessage(message);
		Activity loginActivity = loginHelper.getActivity();
		if (loginActivity == null || loginActivity.isFinishing()) {
			LogUtil.e("EngineController", "Login failed : " + message);
			eventBus.post(new UserLoginEvent(2, null));
		}
	}

	/**
	 * Keeps the new login's account (its display name and gid) and session token on the device,
	 * for a later fast login. The new account has no platforms bound yet.
	 */
	public void setLoginInfo(String originalToken, String googleToken, String displayName, String uid, String gid, String time) {
		accountCache.setCredentials(displayName, gid, originalToken);
		boundThirdParties = new JSONArray();
	}

	/**
	 * Shows the login's loading dialog while logging in and hides it when done.
	 */
	public void setLoggingIn(boolean loggingIn) {
		if (loggingIn) {
			showLoading(SyvimexString.network_loading_login);
		} else {
			hideLoading();
		}
	}

	/**
	 * An email bound to the account makes it a Syvimex account, which the upgrade no longer offers.
	 */
	public void setEmail(String email) {
		if (TextUtil.isNotEmpty(email)) {
			addBoundThirdParty("Syvimex");
		}
	}

	public void saveAccount(String userName, String password) {
		accountCache.setCredentials(userName, password, accountCache.getToken());
	}

	/**
	 * A third-party platform's login went through: the session is stored and the login reported
	 * like a Syvimex one, with the platform as the account's bound platform.
	 */
	public void notifyLoginSuccess(String userId, String userName, String server, String token, String displayName, String platform) {
		// A platform account has no password to keep: no cached account is left to log in as.
		setLoginInfo(token, null, "", userId, "", server);
		addBoundThirdParty(platform);
		loginReporter.report(token, null, displayName, userId, userName, server, System.currentTimeMillis(), User.TYPE_THIRD_PARTY);
	}

	/**
	 * A third-party platform is now bound to the logged-in account: the upgrade is answered.
	 */
	public void notifyBindSuccess(String userId, String userName, String server, String token, String displayName, String platform) {
		addBoundThirdParty(platform);
		eventBus.post(new UserUpgradeEvent(0, userSession.currentUser));
	}

	private void addBoundThirdParty(String platform) {
		try {
			boundThirdParties.put(new JSONObject().put("tp_name", platform));
		} catch (JSONException e) {
			LogUtil.logException(e);
		}
	}

	/**
	 * Sends the tracks that failed before, in the background.
	 */
	public static class SendFailedTracksRunnable implements Runnable {
		private final EngineController controller;

		public SendFailedTracksRunnable(EngineController controller) {
			this.controller = controller;
		}

		@Override
		public void run() {
			controller.tracker.resendFailedTracks();
		}
	}
}
