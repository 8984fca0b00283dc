/*
 * Main Cocos2d-x activity: it loads the native library, keeps a static reference to itself,
 * records display metrics, and forwards lifecycle, back-key and activity-result events to an SDK
 * delegate created in onCreate. After the delegate, onCreate starts a service, loads the last
 * stored GCM registration id and posted flag from the "SP" preferences, and, when Google Play
 * services are usable, registers two permission-protected receivers and runs registration.
 * doRegister compares the current GCM id with the stored one and, on a background task, registers
 * or replaces it on the server, unregistering from GCM when that call fails. Static helpers give
 * other code the process id, available memory and Android ID through the static instance.
 */
package com.ralreno.fof;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreno.gcm.ServerUtilities;
import com.ralreno.gcm.gcldService;
import com.ralreno.sdkutils.SDKDelegate;
import com.ralreno.sdkutils.SDKFactory;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Iterator;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class gcldProject extends Cocos2dxActivity{
	/**
	 * Bound to the main looper in onCreate, so showToast may be called from any thread but only
	 * after onCreate.
	 */
	private Handler handler;
	//GCM
	 public static String packageName="com.syvimex.gw.gp";
	 TextView mDisplay;
	 AsyncTask<Void, Void, Void> mRegisterTask;
	 /**
	  * Last id loaded from the "REGID" preference; "" on first launch.
	  */
	 String regId = "";
	 /**
	  * Id currently reported by GCMRegistrar; "" means the device has no registration yet.
	  */
	 String newregId = "";
	 // 0: register a new id, 1: replace the previously posted id
	 private int type=0;
	 /**
	  * Loaded from the "Post" preference; true means the stored id was already sent to the server.
	  */
	 boolean isPost = false;
	 	
	/**
	 * Null until onCreate; every forwarded lifecycle call dereferences it.
	 */
	private SDKDelegate sdkdelegate;
	static {
        // Runs once when the class is loaded, before any instance exists, so native calls are
        // available from the first frame.
        System.loadLibrary("cocos2dcpp");
    }
	/**
	 * Set in onCreate and never cleared; until then the static helpers return 0.
	 */
	private static gcldProject gcldinstance = null;
	 public SDKDelegate getSdkdelegate() {
			return sdkdelegate;
		};
	public static gcldProject getInstance() {
			return gcldinstance;
		}	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 means holding the key triggers onBackPressed only once. The key is kept
        // here, so Activity does not track it and trigger onBackPressed again on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	private void initDeviceMessage() {
		// Copies width, height, density and density dpi of the default display into the shared
		// DeviceMsg object.
		DeviceMsg deviceMsg = DeviceMsg.getInstance();
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		deviceMsg.setWidthPixels(dm.widthPixels);
		deviceMsg.setHeightPixels(dm.heightPixels);
		deviceMsg.setDensity(dm.density);
		deviceMsg.setDensityDpi(dm.densityDpi);
	}
	public void showToast(final String message)
	{
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(gcldProject.this,message,Toast.LENGTH_LONG).show();
			}
		});
	}
	@Override
	protected void onStart() {
		sdkdelegate.onStart();
		super.onStart();
	}

	@Override
	protected void onStop() {
		sdkdelegate.onStop();
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		sdkdelegate.onDestroy();
		// initGCMSDK registered the receivers only when Google Play services were usable.
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
			unregisterReceiver(mHandleMessageReceiver);
			unregisterReceiver(mHandleSaveKey);
		}
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// super is not called, so the delegate alone decides whether the activity closes.
		sdkdelegate.onBackPressed();
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdkdelegate.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the instance and handler are set first, the delegate is created before
		// its onCreate, and LoadRegId runs before initGCMSDK because doRegister compares against
		// regId and isPost.
		gcldinstance = this;
		handler = new Handler(Looper.getMainLooper());
		initDeviceMessage();
		sdkdelegate = SDKFactory.createByType(SDKFactory.SDKType.SDK_UC);
		sdkdelegate.onCreate();
		startService(new Intent(this, gcldService.class));
		LoadRegId();
		initGCMSDK();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	private static int getProcessID()
	{
		if(gcldinstance != null)
		{
			ActivityManager mActivityManager = (ActivityManager)gcldinstance.getSystemService(Context.ACTIVITY_SERVICE);
		      List processlist = mActivityManager.getRunningAppProcesses();
		      Iterator processinfo = processlist.iterator();
		      // Linear scan; the pid of the first process whose name matches is returned.
		      while (processinfo.hasNext()) {
		         ActivityManager.RunningAppProcessInfo appProcess
		          = (ActivityManager.RunningAppProcessInfo)processinfo.next(); 
		          if(appProcess.processName.equals(packageName))
		          {
		        	  return appProcess.pid;
		          }
		      }
		      return 0;
		}
		return 0;
	}
    static public long getProcessMemory() {
        long availMem = 0;
      if(gcldinstance != null)
      {
          ActivityManager mActivityManager = (ActivityManager)gcldinstance.getSystemService(Context.ACTIVITY_SERVICE);
  		  int mypid = getProcessID();
  		  if(mypid != 0)
  		  {
  	  		  int[] myMempid = new int[]{mypid};
  	  		  mActivityManager.getProcessMemoryInfo(myMempid);
  	  		  ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
  	  		  // Example: availMem of 1,610,612,736 bytes gives 1536. A value is only produced when
  	  		  // the process lookup found a pid.
  	  		  mActivityManager.getMemoryInfo(memoryInfo);
  	  		  
  	  		  // available system memory in MB
  	  		  availMem = memoryInfo.availMem / 1024 / 1024;
  	  		  return availMem;
  		  }
      }
      return availMem;
    }
    
    public static String getAndroidID()
    {
    	return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    private final  BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) { 
                // Expects the broadcast to carry extras; getExtras() returns null otherwise.
                String newMessage = intent.getExtras().getString("message");
                System.out.println("message = " + newMessage);                
            }
    };
     // stores the registration id sent by the GCM service and marks it as posted
     private final  BroadcastReceiver mHandleSaveKey = new BroadcastReceiver() {
             @Override
             public void onReceive(Context context, Intent intent) { 
                 String key = intent.getExtras().getString("message");
                 System.out.println("save key = " + key);
     			String namefile = "SP";
     			// Same file and keys that LoadRegId reads, so on the next launch the id counts as
     			// posted and doRegister skips the server call if GCM still reports it. commit
     			// writes synchronously.
     			SharedPreferences sp = context.getSharedPreferences(namefile, Context.MODE_PRIVATE);
     			SharedPreferences.Editor editor = sp.edit();
     			editor.putString("REGID", key);
     			editor.putBoolean("Post", true);
     			editor.commit();
                 System.out.println("save REGID = " + newregId + " post = " + isPost);    
             }
     };
     
     
    
    public void initGCMSDK()
    {
    	// GCM is only set up when Google Play services are usable.
    	int av = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getContext());
    	if(av != ConnectionResult.SUCCESS)
    	{
    		System.out.println("no google service");
    	}
    	else
    	{
        // These GCM checks throw when the device or the manifest lacks GCM support, which stops
        // the rest of the setup.
        GCMRegistrar.checkDevice(this);  
        GCMRegistrar.checkManifest(this);  
        
        System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
        // Both receivers only accept broadcasts from senders holding the C2D_MESSAGE permission;
        // one logs messages, the other stores the registration id.
        registerReceiver(mHandleMessageReceiver,new IntentFilter(
                "com.syvimex.gw.gp.DISPLAY_MESSAGE"),
                com.ralreno.aop.uc.Manifest.permission.C2D_MESSAGE, null);
        registerReceiver(mHandleSaveKey,new IntentFilter(
                "com.syvimex.gw.gp.SAVE_KEY"),
                com.ralreno.aop.uc.Manifest.permission.C2D_MESSAGE, null);
        // An empty result sends doRegister down the registration branch.
        newregId = GCMRegistrar.getRegistrationId(this);
        System.out.println("regid=" + newregId);
        
        System.out.println("olderregId = " + regId);
        System.out.println("isPost = " + isPost);
        doRegister();
        System.out.println("init GCM over....");
    	}
    }    

    private void LoadRegId()
    {
		String namefile = "SP";
		SharedPreferences sp = getSharedPreferences(namefile,Context.MODE_PRIVATE);
		regId = sp.getString("REGID", "");
		// Defaults "" and false mean that on first launch any non-empty GCM id is posted as new.
		isPost = sp.getBoolean("Post", false);
    }
    
    
    
    private void doRegister()
    {
        // Cases: empty id starts GCM registration and posts nothing now. A new id that differs
        // from the stored one uses type 1 if the old one was posted, otherwise type 0. An
        // unchanged id returns if already posted, otherwise uses type 0. Example: stored "A"
        // posted, GCM reports "B", so updateRegID replaces A with B.
        if(newregId.equals("")){  
            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");  
        } else {  
        	if(!newregId.equals(regId))
        	{
        		if(isPost)
        		{
        			type=1;
        		}else{
        			type=0;
        		}
        	}
        	else
        	{
        		if(isPost){
        		return;
        		}
        		type=0;
        	}
        	System.out.println("type = " + type);
        	final gcldProject project = this;
        	// type, regId and newregId are read on the background thread; onPostExecute clears
        	// mRegisterTask back on the UI thread.
        	mRegisterTask = new AsyncTask<Void, Void, Void>(){
        		@Override  
                protected Void doInBackground(Void... params){  
                   boolean isRegister;
                   if(type==0){
                        isRegister = ServerUtilities.register(project, newregId);
                   }else if(type==1){
                        isRegister = ServerUtilities.updateRegID(project, regId, newregId);
                   }else{
                        isRegister = false;
                   }
                  // A failed server call also unregisters the device from GCM.
                  if (!isRegister){
                       GCMRegistrar.unregister(project);
                  }  
                  return null;  
                }
        	    @Override  
                protected void onPostExecute(Void result){  
                    mRegisterTask = null;  
                }
        	};
        	mRegisterTask.execute(null, null, null);
        	
        }
    	
    }
}
