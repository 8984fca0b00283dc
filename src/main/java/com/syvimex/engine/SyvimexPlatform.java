/*
 * Bootstraps the platform singleton. init creates and configures EngineController, turns any
 * stored first-run referrer into a single tracking call, schedules a resend of failed tracks, and
 * then installs either this class or a reflectively loaded proxy subclass as instance. The
 * constructor builds the user, payment and toolbar managers, choosing the payment manager from the
 * "billingModule" attribute. For this class, checkVersion starts a new thread that either runs
 * CheckVersionRequest or reports SUCCESS directly. Activity lifecycle and result calls become
 * events on the controller's event bus, and the remaining managers are fetched from
 * EngineController.
 */
package com.syvimex.engine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.manager.impl.SyvimexPaymentManagerImpl;
import com.syvimex.engine.manager.impl.ToolBarManagerImpl;
import com.syvimex.engine.manager.impl.UserManagerImpl;
import com.syvimex.event.PlatformReleaseEvent;
import com.syvimex.event.exevent.ActivityResultEvent;
import com.syvimex.event.exevent.ActivityStartEvent;
import com.syvimex.event.exevent.ActivityStopEvent;
import com.syvimex.event.handler.EventHandler;
import com.syvimex.manager.ExceptionManager;
import com.syvimex.manager.InviteManager;
import com.syvimex.manager.PaymentManager;
import com.syvimex.manager.ShareManager;
import com.syvimex.manager.ToolBarManager;
import com.syvimex.manager.TrackManager;
import com.syvimex.manager.UserManager;
import com.syvimex.utils.LogUtil;
import com.syvimex.utils.NotProguard;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SyvimexPlatform implements NotProguard{

	/**
	 * Assigned only by init; when proxy loading fails it is not assigned, so getInstance keeps
	 * throwing on a first init.
	 */
	protected static SyvimexPlatform instance;
	protected UserManager userManager;
	protected PaymentManager paymentManager;
	protected ToolBarManager toolbarManager;
	/**
	 * Read by CheckVersionRequest.onLatestVersion to report SUCCESS.
	 */
	public PlatformInitCompleteCallback callback;

	public static SyvimexPlatform getInstance(){
		if(instance == null)
			throw new RuntimeException("SyvimexPlatform has not init.");
		
		return instance;
	}
	
	/**
	 * createManager reads EngineController.getInstance(), so the controller must already exist;
	 * init creates it before constructing.
	 */
	protected SyvimexPlatform(SyvimexRunConfig initValue, final PlatformInitCompleteCallback initCallback){
		callback = initCallback;
		createManager();
	}
	
	public static void init(SyvimexRunConfig config, final PlatformInitCompleteCallback initCallback){
		Log.w("", "SDK version : 1.0.24");
		// The controller, its context and the config are all in place before anything below calls
		// EngineController.getInstance().
		EngineController.instance = new EngineController(config);
		EngineController.initContext(config.getContext());
		EngineController.applyConfig(config);
		EngineController controller = EngineController.instance;

		// read the referrer stored on first run, then clear it
		Context ctx = EngineController.getInstance().getContext();
		String referrer = (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx)
				.getSharedPreferences("SyvimexReferrer", Context.MODE_PRIVATE).getString("Referrer", null);
		
		Map<String, String> firstRunReferrer;
		// The referrer is removed with a synchronous commit, so only the first init after it is
		// stored passes it on; later inits track with null.
		if(referrer != null){
			firstRunReferrer = new HashMap<String, String>();
			firstRunReferrer.put("android_referrer", referrer);
			SharedPreferences.Editor editor = EngineController.getInstance().getContext()
					.getSharedPreferences("SyvimexReferrer", Context.MODE_PRIVATE).edit();
			editor.remove("Referrer");
			editor.commit();
		}
		else{
			firstRunReferrer = null;
		}
		
		// Tracks with either the one-entry map {android_referrer: value} or null.
		controller.tracker.track(2, firstRunReferrer);

		// The resend of failed tracks runs 2000 ms after init.
		EngineController.getInstance().executeDelayed(new EngineController.SendFailedTracksRunnable(controller), 2000L);
		
		String sdkName = config.getExtraAttribute("extraSDK");
		// Null, blank or "Syvimex" in any case uses this class. Otherwise "Foo" loads
		// com.syvimex.engine.sdkproxy.FooPlatformProxy, which needs a public (SyvimexRunConfig,
		// PlatformInitCompleteCallback) constructor. checkVersion is not called on that path.
		if( sdkName ==  null || sdkName.trim().equals("")
				|| sdkName.equalsIgnoreCase("Syvimex")){
			instance = new SyvimexPlatform(config, initCallback);
			instance.checkVersion(config.enableCheckVersion());
		}
		else{
			try {
				Class<?> cls = Class.forName("com.syvimex.engine.sdkproxy." + sdkName + "PlatformProxy");
				instance = (SyvimexPlatform) cls.getConstructor(SyvimexRunConfig.class, PlatformInitCompleteCallback.class).newInstance(config, initCallback);
			} catch (Exception e) {
				LogUtil.logWithTag("SyvimexPlatform", "Init SDK Failed : " + sdkName);
				LogUtil.logException(e);
				// Reported synchronously on the caller's thread, before init returns.
				initCallback.onPlatformInitComplete(PlatformInitCompleteCallback.INIT_FAILED);
			}
		}
	}
	
	public static void init(Context context, final PlatformInitCompleteCallback initCallback){
		// Reads the run config from the app's XML resources, then follows the same path as the
		// config overload.
		SyvimexRunConfig config = SyvimexRunConfig.initFromXML(context);
		init(config, initCallback);
	}
	
	public static void release(){
		// Does nothing if no controller exists; otherwise the release event is dispatched before
		// EngineController.release().
		if(EngineController.instance != null){
			EngineController.instance.eventBus.dispatch(new PlatformReleaseEvent());
			EngineController.release();
		}
	}

	public void onActivityStart(){
		EngineController.getInstance().eventBus.dispatch(new ActivityStartEvent());
	}
	
	public void onActivityStop(){
		EngineController.getInstance().eventBus.dispatch(new ActivityStopEvent());
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		EngineController.getInstance().eventBus.dispatch(new ActivityResultEvent(requestCode, resultCode, data));
	}

	public void registerEventHandler(EventHandler handler) {
		EngineController.getInstance().eventBus.register(handler);
	}
	
	public void unRegisterEventHandler(EventHandler handler) {
		EngineController.getInstance().eventBus.unregister(handler);
	}
	
	public void sendActionInfo(String action, String label, Map<String, String> params) {
		// params is wrapped as one JSON string, e.g. {level: "3"} becomes event_detail =
		// {"level":"3"}.
		JSONObject jsonObject = new JSONObject(params);
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("event_detail", jsonObject.toString());
		EngineController.getInstance().tracker.trackEvent(action, label, eventParams);
	}

	public UserManager getUserManager() {
		return userManager;
	}
	
	public ExceptionManager getExceptionManager() {
		return EngineController.getInstance().exceptionManager;
	}

	public ShareManager getShareManager() {
		return EngineController.getInstance().shareManager;
	}

	public InviteManager getInviteManager() {
		return EngineController.getInstance().inviteManager;
	}
	
	public PaymentManager getPaymentManager(){
		return paymentManager;
	}

	public ToolBarManager getToolbarManager(){
		return toolbarManager;
	}
	
	public TrackManager getTrackManager(){
		return EngineController.getInstance().trackManager;
	}
	
	/**
	 * An empty billingModule or "syvimex" uses the default. Otherwise "Bar" loads
	 * com.syvimex.engine.billing.BarPaymentManagerImpl through its no-arg constructor. A failure
	 * throws out of the constructor and aborts init.
	 */
	protected void createManager(){
		userManager = new UserManagerImpl();
		String billingModule = EngineController.getInstance().attributes.get("billingModule");
		// The match is case-insensitive, so "Syvimex" or "SYVIMEX" also selects the default
		// manager.
		if(TextUtils.isEmpty(billingModule) || billingModule.equalsIgnoreCase("syvimex")){
			paymentManager = new SyvimexPaymentManagerImpl();			
		}
		else{
			try {
				Class<?> cls = Class.forName("com.syvimex.engine.billing." + billingModule + "PaymentManagerImpl");
				paymentManager = (PaymentManager) cls.newInstance();
			} catch (Exception e) {
				LogUtil.logException(e);
				throw new RuntimeException("Cannot init BillingModule : " + billingModule);
			}
		}
		
		// The toolbar manager is built with the controller's context.
		toolbarManager = new ToolBarManagerImpl(EngineController.getInstance().getContext());
	}
	
	protected void checkVersion(boolean enableCheck){
		if(enableCheck){
			// Both branches start a new thread, so init returns without waiting for the version
			// check or the SUCCESS report.
			new Thread() {
				public final void run() {
					new CheckVersionRequest(SyvimexPlatform.this).connect();
				}
			}.start();
		}
		else{
			new Thread() {
				public final void run() {
					callback.onPlatformInitComplete(PlatformInitCompleteCallback.SUCCESS);
				}
			}.start();	
		}

	}
	
	/**
	 * Of these codes, only SUCCESS and INIT_FAILED are reported by code in this class.
	 */
	public interface PlatformInitCompleteCallback extends NotProguard{
		public static final int SUCCESS = 0;
		/**Network Failed**/
		public static final int NETWORK_FAILED = -1;
		/**Init SDK Failed**/
		public static final int INIT_FAILED = -2;
		/**Wrong Config**/
		public static final int WRONG_CONFIG = -3;

		void onPlatformInitComplete(int result);
	}
}
