/*
 * Lazily creates one share helper. init must be called with a Context before any platform is used,
 * and loginThirdParty then asks a platform for the current account's profile, reporting results
 * through the given listener.
 */
package com.mitanor.coolplay.main;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class ShareManager
{
	private static ShareManager sGlobalInstance;
	
	private ShareManager()
	{
		
	}

	public static ShareManager getGlobalInstance()
	{
		if (sGlobalInstance == null)
		{
			sGlobalInstance = new ShareManager();
		}
		
		return sGlobalInstance;
	}
	public void init(Context context)
	{
		ShareSDK.initSDK(context);
	}
	public void loginThirdParty(Platform plat, PlatformActionListener listener)
	{
		if (plat != null)
		{
			// 监听回调的actionListener，需要在showUser和authorize方法之前设置
			if (listener != null)
			{
				plat.setPlatformActionListener(listener);
			}
			
			// SSO is set to false before showUser, so this setting applies to the request that
			// follows.
			plat.SSOSetting(false);
			// A null account asks for the signed-in user's own profile; a null platform skips the
			// whole call.
			plat.showUser(null);
		}
	}
}
