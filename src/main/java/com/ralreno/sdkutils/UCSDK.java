/*
 * Adapts the host's SDKDelegate lifecycle, login, payment and role-data calls onto the UCGameSDK
 * singleton, and reports results back through static SDKCallback methods. onCreate drives
 * ucSdkInit, which registers the logout listener first, then configures and initializes the SDK
 * and reports the outcome via onSDKInited. requestLogin and requestFast both go to ucSdkLogin,
 * whose success path sets login_success and creates and then shows the float button. The float
 * button is destroyed by the logout notification with status 0, by onDestroy and by the exit
 * callback. Sharing, invites, upgrades, price lookup and the public showFloatButton are left as
 * no-ops.
 */
package com.ralreno.sdkutils;

import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralreno.fof.gcldProject;

public class UCSDK implements SDKDelegate
{
	
	/**
	 * Cleared at the start of every ucSdkLogin and set true only when the login callback gets code
	 * 0; the -600 branch checks it, so onLoginFailed is not reported after a success has been
	 * recorded since the last login request.
	 */
	private boolean login_success = false;// 登录状态（true:登录成功，false：登录失败）
	private float amount = 0.00f;// 充值金额
	
	@Override
	public void onStart() {
		
	}
	
	@Override
	public void onStop() {
		
	}
	
	@Override
	public void onDestroy() {
		// The destroy call is posted to the UI thread, so the float button may still exist when
		// this method returns.
		Log.e("com.ralreno.sdkutils", "onDestroy ");
		ucSdkDestoryFloatButton();
	}
	
	@Override
	public void onBackPressed()
	{
		// Starts the SDK exit flow; the process ends only if the exit callback later reports -702,
		// and any other code leaves the game running.
		Log.e("com.ralreno.sdkutils", "onBackPressed ");
		// 返回键实现
		ucSdkExit();
	}
	
	@Override
	public void onCreate()
	{
		// init
		Log.e("com.ralreno.sdkutils", "onCreate ");
		// initSDK only logs, so SDK initialization happens only through this call.
		ucSdkInit();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
	}
	
	@Override
	public void initSDK()
	{
		// Nothing is initialized here; the real work is done by ucSdkInit from onCreate.
		Log.e("com.ralreno.sdkutils", "init ");
		//初始化实现由 OnCreate 中已实现
	}
	
	@Override
	public void requestLogin()
	{
		ucSdkLogin();
	}
	
	@Override
	public void requestFast()
	{
		Log.e("com.ralreno.sdkutils", "requestFast ");
		// Same path as requestLogin; there is no separate fast-login flow.
		ucSdkLogin();
	}
	
	@Override
	public void requestLogout()
	{
		Log.e("com.ralreno.sdkutils", "requestLogout ");
		ucSdkLogout();
	}
	
	@Override
	public void bindGameUserInfo(String data)
	{
		Log.e("com.ralreno.sdkutils", "bindGameUserInfo : getJson from C++ : " + data);
		// data is a JSON string whose role and server fields are repackaged and submitted as
		// loginGameRole extend data.
		ucSdkSubmitExtendData(data);
	}
	
	@Override
	public void getPriceByProductId(String productList)
	{
		
	}
	
	@Override
	public void doPayment(String pid,
	                      String pname,
	                      int coinamout,
	                      float price,
	                      String currency,
	                      String gameusername,
	                      String gameuserid,
	                      String serverId,
	                      String extra)
	{
		{
			Log.e("com.ralreno.sdkutils", "doPayment : extradata = : " + extra);
			// Only extra, gameuserid, gameusername and price are forwarded; the server id sent to
			// the SDK comes from UCSdkConfig, not from the serverId argument.
			ucSdkPay(pid, extra, gameuserid, gameusername, price);
			return;
		}
	}
	
	@Override
	public void requestUpgrade()
	{
		
	}
	
	@Override
	public void shareRequest(String thirdplatformname,
	                         String caption,
	                         String description,
	                         String message,
	                         String plink,
	                         String tlink)
	{
		
	}
	
	@Override
	public void inviteRequest(String thirdplatformname,
	                          String caption,
	                          String message,
	                          String tlink)
	{
		
	}
	
	
	
	// UC SDK 实现
	private void ucSdkInit()
	{
		Log.e("ucSdk :", "invoke ucSdkInit");
		// 处理SDK退出通知
		try
		{
			// Registered before initSDK is called, so notifications are handled from init onward.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(
					new UCCallbackListener<String>()
                    {
						
						@Override
						public void callback(int statuscode, String msg)
                        {
							
                            String s ="游戏接收到用户退出通知。" + msg + statuscode;
                            Log.e("UCGameSDK", s );
                            // -10 re-runs the whole init, which also registers a fresh logout
                            // listener.
                            if (statuscode == -10) {
                                ucSdkInit();
                            }
                            // 注销成功，必须关闭浮点按钮并展示游戏的登录界面。
                            if (statuscode == 0) {
                            	ucSdkDestoryFloatButton();
                            	SDKCallback.onLogout(null);
                            }
                            if (statuscode == -2) {
                            	// Status -2 issues another logout request.
                            	ucSdkLogout();		       
                            }
					}
				});
		}
		catch (UCCallbackListenerNullException e)
		{
			
		}
		// sdk init
		try
		{
			// UCSdkConfig fields are read at this moment, so any assignment to them must happen
			// before onCreate; otherwise the 0 defaults are sent.
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(UCSdkConfig.cpId);
			gpi.setGameId(UCSdkConfig.gameId);
			gpi.setServerId(UCSdkConfig.serverId);
			gpi.setFeatureSwitch(new FeatureSwitch(true, true));
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			UCGameSDK.defaultSDK().setLoginUISwitch(
					UCLoginFaceType.USE_WIDGET);
			// The log level is fixed at DEBUG; UCSdkConfig.debugMode is passed as a separate
			// argument and does not change it.
			UCGameSDK.defaultSDK().initSDK(gcldProject.getInstance(),
					UCLogLevel.DEBUG,
					UCSdkConfig.debugMode,
					gpi,// 游戏信息配置
					new UCCallbackListener<String>()
                    {
						
						@Override
						public void callback(int code, String msg)
                        {
                            // SDK 初始化结果处理区域。
                            Log.e( "UCGameSDK",
                                    "UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code + ",debug:" + UCSdkConfig.debugMode
                                            + "\n");
                            // Only code 0 counts as success; every other code reports
                            // onSDKInited(false).
                            switch (code)
                            {
                            case 0:
                            	SDKCallback.onSDKInited(true);
                                
                                break;
                            default:
                            	SDKCallback.onSDKInited(false);
                            }
						}
						
					});
		}
		catch (UCCallbackListenerNullException e)
		{
			// When an exception escapes here it is only printed, and onSDKInited is never called
			// for this attempt.
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void showFloatButton(boolean show)
	{
		
	}
	
	/**
	 * No callback is passed; a UCCallbackListenerNullException from logout is swallowed without
	 * logging.
	 */
	protected void ucSdkLogout()
	{
		// 退出当前账号
		try
		{
			UCGameSDK.defaultSDK().logout();
		}
		catch (UCCallbackListenerNullException e)
		{
			
		}
	}
	
	protected void ucSdkLogin()
	{
		Log.e("ucSdk :", "invoke ucSdkLogin");
		// Reset before the login is posted so a success from an earlier attempt cannot suppress
		// the -600 failure report of this one.
		login_success = false;
		gcldProject.getInstance().runOnUiThread(new Runnable()
		{
			public void run()
			{
				try
				{
					// Always false, so the login call below always runs.
					boolean gameAccountEnable = false;
					
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>()
					{
						@Override
						public void callback(int code, String msg)
                        {
                            // 登陆接口返回，游戏处理区域。
                            Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code=" + code + ",msg=" + msg );
                            if(code == 0){
                            	//登陆成功
                            	String token = UCGameSDK.defaultSDK().getSid();
                            	SDKUser u = new SDKUser();
                            	u.setToken( token );
                            	SDKCallback.onLoginSuccess( u, null );
    			                // Create is issued before show and both go through runOnUiThread,
    			                // so on the UI thread the button exists before it is shown.
    			                ucSdkCreateFloatButton();
    			                ucSdkShowFloatButton( true );
    			                login_success = true;
                            }
                            if (code == -10) {
                                // Re-invoking login resets login_success and posts a brand-new
                                // login attempt.
                                ucSdkLogin();
                            }
                            if( code == -600 && login_success == false){
                            	SDKCallback.onLoginFailed( null, null );
                            	login_success = false;
                            }
						}
					};
					if(!gameAccountEnable)
					{
						// 调用登录接口
						UCGameSDK.defaultSDK().login(gcldProject.getInstance(), loginCallbackListener);
					}
				}
				catch (UCCallbackListenerNullException e)
				{
					e.printStackTrace();
				}
				
			}
			
			
		});
	}
	
	private void ucSdkExit()
	{
		// exitSDK is called on the UI thread with the gcldProject instance.
		gcldProject.getInstance().runOnUiThread(new Runnable()
		{
			public void run()
			{
				UCGameSDK.defaultSDK().exitSDK(gcldProject.getInstance(), new UCCallbackListener<String>()
				{
					@Override
					public void callback(int code, String msg)
                    {
						// Only -702 is acted on; every other code is ignored.
						if (-702 == code)
						{
							// 渠道SDK退出游戏。
							// 1、注销掉无用的绑定。
							ucSdkDestoryFloatButton();
							// 2、杀掉进程。
							System.exit(0);
						}
					}
				});
				
				
			}
		});
	}
	
	private void ucSdkSubmitExtendData( String data )
	{
		// fastjson maps the incoming string onto SDKUserLoginInfo, while the outgoing payload is
		// built with org.json, hence the fully qualified class name below.
		JSONObject ali_jobj = JSON.parseObject(data);
		SDKUserLoginInfo info = JSON.toJavaObject(ali_jobj, SDKUserLoginInfo.class);
		try
		{
			org.json.JSONObject jsonExData = new org.json.JSONObject();
			jsonExData.put("roleId", info.getRoleid()); //角色Id
			jsonExData.put("roleName", info.getRolename()); //角色名称
			jsonExData.put("roleLevel", info.getRolelevel()); //角色等级
			// The server id must be a decimal string, e.g. "12" becomes 12; a non-numeric or null
			// value throws, the catch below swallows it and nothing is submitted.
			jsonExData.put("zoneId", Integer.parseInt(info.getServerid())); //游戏区服Id
			jsonExData.put("zoneName", info.getServername());	//游戏区服名称
			
			// 数据提交时机：loginGameRole 角色登录
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
			
			Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
		}
		catch (Exception e)
		{
			
		}
	}

	private void ucSdkCreateFloatButton()
	{
		gcldProject.getInstance().runOnUiThread(new Runnable()
		{
			public void run()
            {
            	try {
    				// The creation callback only logs its status code and data.
    				UCGameSDK.defaultSDK().createFloatButton(gcldProject.getInstance(), new UCCallbackListener<String>() {

						@Override
						public void callback(int statuscode, String data) {
							Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statuscode + "  data == " + data);
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
            	
            }
        });
	}

	private void ucSdkShowFloatButton(boolean show)
	{
		// Both branches post the same call at the fixed position 100.0, 50.0 and differ only in
		// the final visibility flag.
		if( show )
		{
			// 显示悬浮球
			gcldProject.getInstance().runOnUiThread( new Runnable() {
				public void run() {
                    try
                    {
                    	UCGameSDK.defaultSDK().showFloatButton( gcldProject.getInstance(), 100.0, 50.0, true );
                    }
                    catch (UCCallbackListenerNullException e)
                    {
                        e.printStackTrace();
                    }
                }
			});
		}
		else
		{
			// 隐藏悬浮球
			gcldProject.getInstance().runOnUiThread(new Runnable(){
				public void run()
                {
                    try
                    {
                    	UCGameSDK.defaultSDK().showFloatButton(gcldProject.getInstance(), 100.0, 50.0, false);
                    }
                    catch (UCCallbackListenerNullException e)
                    {
                    	e.printStackTrace();
                    }
                }
				});
		}
	}

	private void ucSdkDestoryFloatButton()
	{
		gcldProject.getInstance().runOnUiThread( new Runnable() {
            public void run()
            {
                // Unlike the other float-button helpers, this call has no exception handling
                // inside the runnable.
                UCGameSDK.defaultSDK().destoryFloatButton( gcldProject.getInstance() );;
            }
        });
	}
	
	private void ucSdkPay( String productid, String extra, String roleid, String rolename, float amount )
	{
		
		
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo(extra);
		pInfo.setServerId( UCSdkConfig.serverId );
		pInfo.setRoleId(roleid);
		pInfo.setRoleName(rolename);
		// amount is the price float passed to doPayment, e.g. 6.0f stays 6.0f.
		pInfo.setAmount( amount );

		try
		{
			// 进行支付
			UCGameSDK.defaultSDK().pay(gcldProject.getInstance().getApplicationContext(), pInfo, payResultListener);
		}
		catch (UCCallbackListenerNullException e)
		{
		}
		
		
	}
	
	/**
	 * No SDKCallback method is invoked for any payment outcome; only status 0 with a non-null
	 * order prints the order id, amount, pay way and pay way name to standard output.
	 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>()
    {

        @Override
        public void callback(int statudcode, OrderInfo orderInfo)
        {
            if (statudcode == 0)
            {
                if (orderInfo != null)
                {
                    String ordereId = orderInfo.getOrderId();
                    float orderAmount = orderInfo.getOrderAmount();
                    int payWay = orderInfo.getPayWay();
                    String payWayName = orderInfo.getPayWayName();
                    System.out.print(ordereId + "," + orderAmount + "," + payWay + "," + payWayName);
                }
                return;
            }

        }
    };
}
