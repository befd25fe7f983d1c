/*
 * Wraps ShareSDK for third-party login and for sharing to WeChat chats, WeChat Moments and Sina
 * Weibo. WeChat shares build webpage parameters and register this object as the platform listener.
 * The SDK's complete, cancel and error callbacks each become a Message whose arg1 is 1, 3 or 2,
 * and UIHandler delivers it to handleMessage, which turns that code into a toast. Weibo sharing
 * goes through the OnekeyShare dialog instead. Toasts and the dialog use the context from the
 * public constructor; the shared instance from getGlobalInstance is built without one.
 */
package com.minevex.view.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.minevex.share.OnekeyShare;
import com.minevex.share.OnekeyShareTheme;
import com.mitanor.coolplay.R;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;


public class ShareManager implements Handler.Callback, PlatformActionListener{
	private	Context context;
	private ShareManager(){}

	private static ShareManager sGlobalInstance;
	/**
	 * Lazily creates one shared instance on the first call, using the no-argument constructor.
	 */
	public static ShareManager getGlobalInstance() {
		if (sGlobalInstance == null) {
			sGlobalInstance = new ShareManager();
		}
		return sGlobalInstance;
	}
	
	/**
	 * Initializes ShareSDK with the given context; run this before any ShareSDK.getPlatform call.
	 */
	public void init(Context context) {
		 ShareSDK.initSDK(context);
	}

    /**
     * Starts a third-party login by asking the platform for the current user's info. A null
     * platform does nothing, and a null listener leaves any listener already set on the platform
     * in place.
     */
    public void loginThirdParty(Platform plat, final PlatformActionListener listener) {
        if (null != plat) {
            if (null != listener) {
                plat.setPlatformActionListener(listener);
            }
            plat.SSOSetting(false);
            plat.showUser(null);
        }
    }
	public ShareManager(Context context) {
		 this.context=context;
	}
	
	
	public void shareWeChatRoom(String picUrl, String desc,
			String shareUrl, String downloadUrl, String title) {
		// Shares to WeChat Moments with downloadUrl as the webpage link and picUrl as its image.
		Platform.ShareParams sp = getShareParams(picUrl, title, desc, downloadUrl);
		Platform plat = ShareSDK.getPlatform("WechatMoments");
		plat.setPlatformActionListener(this);
		plat.share(sp);
	}
	
	public void shareWeChat(String picUrl, String desc,
			String shareUrl, String downloadUrl, String title) {
		Platform.ShareParams sp = getShareParams(picUrl, title, desc, downloadUrl);
		// Uses the same parameters as shareWeChatRoom, sent to a WeChat chat instead of Moments.
		Platform plat = ShareSDK.getPlatform("Wechat");
		plat.setPlatformActionListener(this);
		plat.share(sp);
	}
	
	public void shareSina(String imageUrl, String shareUrl,
			String title, String desc){

		// Unlike the WeChat methods, this opens ShareSDK's one-key share dialog fixed to Sina
		// Weibo, with shareUrl as both the link and the site URL.
		OnekeyShare oks = new OnekeyShare();

        oks.setTitle(title);
        oks.setText(desc);
        oks.setImageUrl(imageUrl);
        oks.setUrl(shareUrl);
        oks.setFilePath("");
		oks.setComment("分享");
        oks.setSite("潮玩");
        oks.setSiteUrl(shareUrl);
        oks.setSilent(false);
        oks.setShareFromQQAuthSupport(true);
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        oks.setPlatform("SinaWeibo");
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // Decoding these resources needs a non-null context. The two bitmaps give the extra custom
        // logo its enabled and disabled looks, and tapping that logo shows a toast with the SDK
        // version.
        Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
        Bitmap disableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.sharesdk_unchecked);
        String label = "潮玩";
        View.OnClickListener listener = new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
					 String text = "Customer Logo -- ShareSDK " + ShareSDK.getSDKVersionName();
					 Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				 }
        };
        oks.setCustomerLogo(enableLogo, disableLogo, label, listener);

		oks.show(context);
	}
	
	private Platform.ShareParams getShareParams(String venuePicUrl, String title,
			String desc, String downUrl) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);
		sp.setText(desc);
		// The second setShareType call overwrites this one, so only SHARE_WEBPAGE takes effect.
		sp.setShareType(Platform.SHARE_TEXT);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setUrl(downUrl);
	    sp.setImageUrl(venuePicUrl);
		return sp;
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		// Each callback is forwarded through UIHandler to handleMessage. Here arg1 = 1 marks
		// success, arg2 carries the action code and obj holds the platform.
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
		
	}

	@Override
	public void onCancel(Platform plat, int action) {
		Message msg = new Message();
		// Code 3 marks a cancelled share.
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		// Code 2 marks a failure; obj holds the throwable rather than the platform, and
		// handleMessage only logs it.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		Log.d("REF", msg.toString());
		String text = "";
		// Maps the code to the toast text; an unknown code leaves the text empty, and the toast is
		// still shown.
		switch (msg.arg1) {
			case 1:
				text = "分享成功";
				break;
			case 2:
				text = "分享失败";
				break;
			case 3:
				text = "取消分享";
				break;
			default:
				break;
		}
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		// Returning false tells the Handler that this callback did not consume the message.
		return false;
	}

}
