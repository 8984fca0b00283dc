/*
 * Offers three ways in: fast login, account login through the activity, and one icon for each
 * enabled third-party platform. Fast login sends a FastLoginRequest; on success it only stores the
 * returned email, and on failure it shows the message. The icon row is built from the platform
 * manager's enabled names, and each icon hands this stage and its platform to the manager's login.
 * Back runs the inherited goBack and then closes.
 */
package com.syvimex.ui.origin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvimex.R;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.thirdplatform.ThirdPlatform;
import com.syvimex.network.FastLoginRequest;

import java.util.List;

/**
 * 做出选择
 */
public class ChooseLoginStage extends Stage {
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.syvimex_fragment_choose_login, null);

		// On success this handler only stores the email; it does not change stage itself.
		view.findViewById(R.id.syvimex_fast_login).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//快速登录
				new FastLoginRequest() {
					@Override
					protected void onSuccess(String result) {
						EngineController.getInstance().setEmail(result);
					}
					@Override
					protected void onFailure(String message) {
						showError(message);
					}
				}.connect();
			}
		});
		view.findViewById(R.id.syvimex_number_login).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//账号登录
				((OriginalLoginActivity) getActivity()).showAccountLogin();
			}
		});
		//[返回]按钮
		view.findViewById(R.id.register_return_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goBack();
			}
		});
		List<String> thirdPlatforms = EngineController.getInstance().thirdPlatformManager.getEnabledThirdPlatformNames();

		//这里应该显示出支持的第三方账号登陆,比如facebook等等，vk
		LinearLayout list = (LinearLayout)view.findViewById(R.id.chooselogin_tplogin_layout);
		// When no platforms are enabled, both the icon row and its divider are hidden instead of
		// showing an empty row.
		if(thirdPlatforms.size() == 0) {
			list.setVisibility(View.GONE);	//如果支持的第三方竟然是零那就隐藏掉。
			view.findViewById(R.id.chooselogin_tplogin_divider).setVisibility(View.GONE);
		}
		else {

			for(int i = 0; i < thirdPlatforms.size(); ++i) {
				String name = thirdPlatforms.get(i);
				// The platform is looked up by name and kept final so the click listener below can
				// use it.
				final ThirdPlatform platform = EngineController.getInstance().thirdPlatformManager.getThirdPlatformByName(name);

				ImageView imageView = new ImageView(view.getContext());
				imageView.setImageResource(platform.getIconResource());
				// Each icon is a square whose side comes from a dimension resource.
				int iconSize = (int)(view.getContext().getResources().getDimension(R.dimen.syvimex_layout_value_40));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
				// Only icons after the first get a left margin. With three platforms, the gaps
				// fall before the second and third icons but not before the first.
				if(i > 0)
					params.leftMargin = (int)(view.getContext().getResources().getDimension(R.dimen.syvimex_layout_value_12));
				imageView.setLayoutParams(params);

				/**
				 * 这个地方用于三方账号登陆
				 */
				imageView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// This stage is passed along with the platform, so the login runs against
						// this screen.
						EngineController.getInstance().thirdPlatformManager.login(ChooseLoginStage.this, platform);
					}
				});


				list.addView(imageView);
			}
		}

		return view;
	}

	/**
	 * The inherited back handling runs first, then the stage closes with true.
	 */
	@Override
	protected final void goBack() {
		super.goBack();
		close(true);
	}

}
