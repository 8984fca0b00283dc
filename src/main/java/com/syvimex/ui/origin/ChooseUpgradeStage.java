/*
 * Shows buttons for binding an account with syvimex, VK, Facebook and, when the GoogleGame
 * platform reports Google support, GoogleGame. onCreateView first reads the bound names from
 * EngineController's boundThirdParties and builds remainingPlatforms, the candidates minus those
 * names. It then calls bindThirdPartyButtons, which uses both lists. That method makes every
 * button visible and wires it to the activity, then hides buttons by rule. When nothing is left to
 * bind, it swaps the hint for the "nothing to bind" text. Close and back both close the stage.
 */
package com.syvimex.ui.origin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvimex.R;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.thirdplatform.ThirdPlatform;
import com.syvimex.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Offers accounts to bind: Syvimex, VK, Facebook and, when supported, GoogleGame. Already-bound
 * ones are hidden.
 */
public class ChooseUpgradeStage extends Stage{

	private ImageView syvimexButton;
	private ImageView facebookButton;
	private ImageView googlePlusButton;
	private ImageView vkButton;
	private ImageView googleGameButton;

	private TextView chooseUpgradeText;
	private TextView chooseUpgradeHint;

	/**
	 * These are the tp_name values from boundThirdParties, in array order, and they drive which
	 * buttons get hidden.
	 */
	private ArrayList<String> thirdPartyNames;
	/**
	 * These are the candidate names, lower case, that are not yet bound; the empty-state text is
	 * shown only when this list is empty.
	 */
	private ArrayList<String> remainingPlatforms;

	private boolean supportsGoogle;

	private ImageView closeButton;

	public ChooseUpgradeStage() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.syvimex_fragment_choose_upgrade, null);

		// The GoogleGame platform's isSupportGoogle decides both whether "googlegame" is a
		// candidate and whether its button stays visible.
		ThirdPlatform googleGame=EngineController.getInstance().thirdPlatformManager.getThirdPlatformByName("GoogleGame");
		supportsGoogle=googleGame.isSupportGoogle();
		thirdPartyNames=new ArrayList<String>();
		// A null array leaves the bound list empty, so no button is hidden for being bound and the
		// hint text stays.
		JSONArray array = EngineController.getInstance().boundThirdParties;
		if(array != null) {
			for(int i = 0; i < array.length(); ++i) {
				JSONObject object = array.optJSONObject(i);
				// For an entry without tp_name, optString returns an empty string, which matches
				// no candidate or button.
				String tp_name = object.optString("tp_name");
				thirdPartyNames.add(tp_name);
			}
		}

		// Candidates minus bound names, compared ignoring case. Example: Google supported and
		// bound ["Facebook"] leaves [syvimex, vk, googlegame].
		remainingPlatforms = new ArrayList<String>();
		//全部可用绑定账号列表
		remainingPlatforms.add("syvimex");
		remainingPlatforms.add("vk");
		remainingPlatforms.add("facebook");
		if(supportsGoogle)
			remainingPlatforms.add("googlegame");

		//thirdPartyNames是已经绑定的账号
		for(String tp_name : thirdPartyNames) {
			for(int i = 0; i < remainingPlatforms.size(); ++i) {
				String tp = remainingPlatforms.get(i);
				if(tp_name.equalsIgnoreCase(tp)) {
					//如果用户已经绑定了第三方账号！那就从全部的绑定账号列表中移除！相当于可用绑定账号-已经绑定的！
					remainingPlatforms.remove(tp);
				}
			}
		}

		closeButton = (ImageView) view.findViewById(R.id.choose_upgrade_stage_close_btn);
		closeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		// This must run after both lists are built, because the hiding and the empty-state check
		// read them.
		bindThirdPartyButtons(view);
		return view;
	}

	private void bindThirdPartyButtons(View view)
	{
		{
			// Only the size of this list is used here, to decide whether the row is hidden. The
			// buttons themselves come from the layout.
			List<String> thirdPlatforms = EngineController.getInstance().thirdPlatformManager.getEnabledThirdPlatformNames();
			//这里应该显示出支持的第三方账号登陆,比如facebook等等，vk
			LinearLayout list = (LinearLayout)view.findViewById(R.id.login_tplogin_layout);

			facebookButton=(ImageView)view.findViewById(R.id.syvimex_bind_facebook);
			googleGameButton=(ImageView)view.findViewById(R.id.syvimex_bind_googlegame);
			googlePlusButton=(ImageView)view.findViewById(R.id.syvimex_bind_googleplus);
			syvimexButton=(ImageView)view.findViewById(R.id.syvimex_bind_syvimex);
			vkButton=(ImageView)view.findViewById(R.id.syvimex_bind_vk);

			// Every button is made visible first, and the rules further down then hide some. This
			// order lets the later hiding win.
			googleGameButton.setVisibility(ImageView.VISIBLE);
			chooseUpgradeText =(TextView)view.findViewById(R.id.syvimex_choose_upgrade_text);
			chooseUpgradeText.setVisibility(View.GONE);
			chooseUpgradeHint =(TextView)view.findViewById(R.id.syvimex_choose_upgrade);
			chooseUpgradeHint.setVisibility(View.VISIBLE);

			googleGameButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {					
					Bundle bundle = new Bundle();
					// The activity receives the platform through the "tpName" key. Facebook and VK
					// pass their own names the same way, while syvimex uses bindSyvimex instead.
					bundle.putString("tpName", "GoogleGame");
					((OriginalLoginActivity) getActivity()).bindThirdParty(bundle);
				}
			});
			facebookButton.setVisibility(ImageView.VISIBLE);
			facebookButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {					
					Bundle bundle = new Bundle();
					bundle.putString("tpName", "Facebook");
					((OriginalLoginActivity) getActivity()).bindThirdParty(bundle);
				}
			});

			// The Google+ button is always hidden on this screen.
			googlePlusButton.setVisibility(ImageView.GONE);
			vkButton.setVisibility(ImageView.VISIBLE);
			vkButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {					
					Bundle bundle = new Bundle();
					bundle.putString("tpName", "VK");
					((OriginalLoginActivity) getActivity()).bindThirdParty(bundle);
				}
			});
			syvimexButton.setVisibility(View.VISIBLE);
			syvimexButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {	
					((OriginalLoginActivity) getActivity()).bindSyvimex();
				}
			});

			LogUtil.log("", "isSupportGoogle : "+supportsGoogle);
			// The GoogleGame button is hidden here when Google is not supported, even if it was
			// never bound.
			if(!supportsGoogle)
				googleGameButton.setVisibility(ImageView.GONE);
			// With no enabled platforms, the row and divider are hidden, and the bound-name hiding
			// and the empty-state swap below are both skipped.
			if(thirdPlatforms.size() == 0) {
				list.setVisibility(View.GONE);	//如果支持的第三方竟然是零那就隐藏掉。
				view.findViewById(R.id.login_tplogin_divider).setVisibility(View.GONE);
			}
			else
			{
				// Each bound name hides its matching button, ignoring case. For example, bound
				// ["vk", "Facebook"] hides the VK and Facebook buttons and leaves syvimex and
				// GoogleGame.
				if(thirdPartyNames.size() >0){
					for(String tpName : thirdPartyNames) {
						if(tpName.equalsIgnoreCase("VK")) {
							vkButton.setVisibility(ImageView.GONE);
						}
						else if(tpName.equalsIgnoreCase("Facebook")) {
							facebookButton.setVisibility(ImageView.GONE);
						}
						else if(tpName.equalsIgnoreCase("GoogleGame")){
							googleGameButton.setVisibility(ImageView.GONE);
						}
						else if(tpName.equalsIgnoreCase("Syvimex")) {
							syvimexButton.setVisibility(ImageView.GONE);	
						}
						//没有可绑定的账号时显示提示文字
						if(remainingPlatforms.size()<=0){
							chooseUpgradeText.setVisibility(View.VISIBLE);
							chooseUpgradeHint.setVisibility(View.GONE);							
						}
					}
				}
			}
		}
	}

	/**
	 * Both the close button and back close the stage with true.
	 */
	@Override
	protected final void goBack() {
		close(true);
	}
}
