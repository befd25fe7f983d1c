/*
 * Shares content to WeChat friends or Moments directly through ShareSDK platforms, or to Sina
 * Weibo through a configured one-key share dialog. For the WeChat paths this class registers
 * itself as the platform listener. Each callback puts a result code in arg1 (1 success, 2 error, 3
 * cancel) and the action in arg2, and UIHandler delivers the message to handleMessage, which shows
 * a matching toast. The context from the constructor is used for the toasts and for decoding the
 * logos.
 */
package com.minevex.manager;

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
import com.huewu.pla.R;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

/** 分享管理类 */
public class ShareManager implements Handler.Callback,
		PlatformActionListener {
	private Context context;
	public ShareManager(Context context) {
		this.context=context;
	}

	/**朋友圈分享**/
	public void shareWeChatRoom(String picUrl,String desc,String shareUrl,String downloadUrl,String title) {
		// The link in the share params is downloadUrl; picUrl, title and desc fill the image,
		// title and text.
		Platform.ShareParams sp = getShareParams(picUrl, title, desc, downloadUrl);
		// Selects the platform by its ShareSDK name; "Wechat" below targets a single chat instead.
		Platform plat = ShareSDK.getPlatform("WechatMoments");
		plat.setPlatformActionListener(this);
		plat.share(sp);
	}

	/**微信分享**/
	public void shareWeChat(String picUrl,String desc,String shareUrl,String downloadUrl,String title) {
		Platform.ShareParams sp = getShareParams(picUrl, title, desc, downloadUrl);
		Platform plat = ShareSDK.getPlatform("Wechat");
		plat.setPlatformActionListener(this);
		plat.share(sp);
	}

	public void shareSina(String imageUrl, String shareUrl, String title, String desc) {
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
		
		// Logos and label for an extra custom entry in the dialog; tapping that entry only shows a
		// toast with the ShareSDK version.
		Bitmap enableLogo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		Bitmap disableLogo = BitmapFactory.decodeResource(context.getResources(), com.mitanor.coolplay.R.drawable.sharesdk_unchecked);
		String label = "潮玩";
		View.OnClickListener listener = new View.OnClickListener() {
			public void onClick(View v) {
				String text = "Customer Logo -- ShareSDK " + ShareSDK.getSDKVersionName();
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		};
		oks.setCustomerLogo(enableLogo, disableLogo, label, listener);
		
		// 新浪微博
		oks.show(context);
	}
	
	/**
	 * 得到ShareParams
	 */
	private Platform.ShareParams getShareParams(String venuePicUrl, String venueName, String venueDesc, String downUrl) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(venueName);
		sp.setText(venueDesc);
		sp.setShareType(Platform.SHARE_TEXT);
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setUrl(downUrl);
		sp.setImageUrl(venuePicUrl);
		return sp;
	}

	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// arg1 1 marks success for handleMessage; the platform travels in obj.
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		// Passes the result through UIHandler to this class's handleMessage, where the toast is
		// shown.
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onCancel(Platform plat, int action) {
		Message msg = new Message();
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
		// On error obj holds the Throwable, not the Platform.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		Log.d("REF", msg.toString());
		// An arg1 outside 1 to 3 leaves the text empty, and an empty toast still shows.
		String text = "";
		switch (msg.arg1) {
		case 1: {
			// 成功
			text = "分享成功";
		}
			break;
		case 2: {
			// 失败
			text = "分享失败";
		}
			break;
		case 3: {
			// 取消
			text = "取消分享";
		}
			break;
		}
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		// Returning false lets the receiving Handler run its own handleMessage as well.
		return false;
	}
}
