/*
 * Shows the last page of a journal as a venue card: image, name, cost, place with distance, and
 * rating, plus a favorite toggle and a share menu. Data arrives in two ways: the constructor
 * supplies shopId, the share title, description, image URL and the starting favorite state, while
 * setData supplies the display fields, id and the favorite state. Tapping the card or the end
 * button opens VenueDetailActivity with id as the "shopId" extra, and the favorite toggle sends id
 * to CommonHttpManger. Sharing goes through ShareSDK to WeChat chat or Moments. The platform
 * callbacks post a Message to UIHandler, and handleMessage turns it into a toast.
 */
package com.mitanor.coolplay.main.journal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.minevex.view.viewimpl.activity.VenueDetailActivity;
import com.mitanor.base.image.core.DisplayImageOptions;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.image.ImageLoader;
import com.mob.tools.utils.UIHandler;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FragmentEnd extends Fragment implements View.OnClickListener,Handler.Callback,PlatformActionListener{
    private ImageView mShop;
    private TextView mShopName;
    private TextView mPlace;
    private TextView mCost;
    private TextView mStar;
    private ImageView mCollect;
    /**
     * The favorite state as currently shown. It is seeded from IsCollect in initView and flipped
     * on each tap of mCollect.
     */
    private boolean isClick;
    private DisplayImageOptions mImageOptions;
    private boolean IsCollect;
    private String ShopName;
    private String Cost;
    private String Place;
    private String Distance;
    private String Star;
    private String Url;
    /**
     * Set only by setData. It is used for the favorite requests and for the venue detail extra,
     * while the share links use shopId instead.
     */
    private int id;
    private LayoutInflater mInflater;
    private RelativeLayout mEndView;

    private int Type;
    
    private android.widget.RelativeLayout mRe;
    public ImageView iv_share_weixin_chat;
	public ImageView iv_share_weixin_room;
	public ImageView iv_share_weibo;
	public ImageView iv_share_cancel;
	/**
	 * Tracks whether ll_share_container is visible. It starts false, and every branch that changes
	 * the container's visibility also updates this flag.
	 */
	private boolean isShareMenuShow;
	private LinearLayout ll_share_container;
	private ImageView iv_blog_share;
	private ImageView iv_blog_end;
	private String name;
	private String desc;
	private String imageUrl;
	/**
	 * Set only by the five-argument constructor and read only when building share URLs, so with
	 * the empty constructor it stays 0.
	 */
	private int shopId;
	private Intent mIntent;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(getActivity());
        return mInflater.inflate(R.layout.journal_fragment_end, container, false);
    }
    
    /**
     * Empty constructor, needed by the system to rebuild this fragment after process death.
     */
    public FragmentEnd() {
    }

    /**
     * isCollect is unboxed into the primitive IsCollect, so passing null throws
     * NullPointerException. A later setData call overwrites IsCollect.
     */
    public FragmentEnd(int shopId,Boolean isCollect,String shopname,String description,String imgUrl) {
    	IsCollect = isCollect;
    	name = shopname;
    	desc = description;
    	imageUrl = imgUrl;
    	this.shopId = shopId;
    }
    
    
    /**
     * Runs from onActivityCreated, when getView() is non-null. It reads every display field, so
     * setData must come first or the texts show null.
     */
    private void initView() {
        View view = getView();
        mEndView = (RelativeLayout) view.findViewById(R.id.re_sports_end);
        // The card is enabled so clicks reach onClick through the listener set later.
        mEndView.setEnabled(true);
        initShareMenu(view);
        mShop = (ImageView) view.findViewById(R.id.iv_scene_show);
        mShopName = (TextView) view.findViewById(R.id.tv_category);
        mPlace = (TextView) view.findViewById(R.id.tv_address);
        mCost = (TextView) view.findViewById(R.id.tv_everyconsume);
        mStar = (TextView) view.findViewById(R.id.tv_grade);
        mRe = (RelativeLayout) view.findViewById(R.id.re_main);
        iv_blog_share = (ImageView) view.findViewById(R.id.iv_blog_share);
        iv_blog_end = (ImageView) view.findViewById(R.id.iv_blog_end);
        iv_blog_end.setOnClickListener(this);
        iv_blog_share.setOnClickListener(this);
        mRe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
        mCollect = (ImageView) view.findViewById(R.id.iv_collect);
        mEndView.setOnClickListener(this);
        // A view holds only one click listener, so the anonymous listener set on mCollect below
        // replaces this one, and collect taps go to that listener.
        mCollect.setOnClickListener(this);
        mIntent = new Intent();
        mShopName.setText(ShopName);
        mCost.setText("人均花费:" + Cost);
        // Place "Center" and Distance "2km" give "Center|2km". Null values print as "null" through
        // string concatenation.
        mPlace.setText(Place+"|"+Distance);
        mStar.setText(Star);

        ImageLoader imageLoader = ImageLoader.getGlobalInstance();
        mImageOptions = imageLoader.createDefDisplayOptions();
        imageLoader.displayImage(
                Url, mShop,
                mImageOptions, null);
        // The icon and isClick both start from IsCollect, so the first tap removes the favorite
        // when IsCollect was true.
        if(IsCollect){
            mCollect.setImageDrawable(getResources().getDrawable(
                    R.drawable.sports_collect_isclick));
            isClick = true;
        }else{
            mCollect.setImageDrawable(getResources().getDrawable(
                    R.drawable.mine_collect));
            isClick = false;
        }

        mCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The icon, toast and isClick change as soon as the request call returns. Nothing
                // here reads or waits for the server's answer.
                if (isClick) {
                    mCollect.setImageDrawable(getResources().getDrawable(
                            R.drawable.mine_collect));
                    CommonHttpManger.getInstance().RemoveUserFavorite(getActivity(), id);
                    Toast mToast = Toast.makeText(getActivity(), "您取消收藏该场馆", Toast.LENGTH_SHORT);
                    mToast.setDuration(1000);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                    isClick = false;
                } else {
                    mCollect.setImageDrawable(getResources().getDrawable(
                            R.drawable.sports_collect_isclick));
                    CommonHttpManger.getInstance().AddUserFavorite(getActivity(), id);
                    Toast mToast = Toast.makeText(getActivity(), "您收藏了该场馆", Toast.LENGTH_SHORT);
                    mToast.setDuration(1000);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                    isClick = true;
                }
            }
        });
    }
    
    private void initShareMenu(View view) {
		iv_share_weixin_chat = (ImageView) view
				.findViewById(R.id.iv_share_weixin_chat);
		iv_share_weixin_room = (ImageView) view
				.findViewById(R.id.iv_share_weixin_room);
		iv_share_weibo = (ImageView) view.findViewById(R.id.iv_share_weibo);
		iv_share_cancel = (ImageView)view.findViewById(R.id.iv_share_cancel);
		ll_share_container = (LinearLayout) view
				.findViewById(R.id.ll_share_container);
		iv_share_weixin_chat.setOnClickListener(this);
		iv_share_weixin_room.setOnClickListener(this);
		iv_share_weibo.setOnClickListener(this);
		iv_share_cancel.setOnClickListener(this);
		// The same map is passed to both WeChat platforms. It is set again each time the view is
		// initialized.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("BypassApproval", false);
		ShareSDK.setPlatformDevInfo("Wechat", hashMap);
		ShareSDK.setPlatformDevInfo("WechatMoments", hashMap);
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Handles the share-menu buttons, the card, the end button and the share toggle, dispatching
     * on the clicked view's id. Any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
		case R.id.iv_share_weixin_chat:
			Logger.d("微信分享");
			shareWeChat();
			break;
		case R.id.iv_share_weixin_room:
			// 朋友圈
			Logger.d("微信朋友圈分享");
			shareWeChatRoom();
			break;
		case R.id.iv_share_weibo:
			// 微博分享
			Logger.d("微博分享");
			break;
		case R.id.iv_share_cancel:
			ll_share_container.setVisibility(View.GONE);
			isShareMenuShow = false;
			break;
		// Both this case and iv_blog_end open the venue detail page with the same "shopId" extra.
		// This case starts it from the fragment, the next one from the activity.
		case R.id.re_sports_end:
            Bundle mBundle = new Bundle();
            mBundle.putInt("shopId", id);
            Intent mIntent = new Intent(getActivity(), VenueDetailActivity.class);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
            break;
		case R.id.iv_blog_end:
			 Bundle bundle = new Bundle();
	            bundle.putInt("shopId", id);
	            Intent intent = new Intent(getActivity(), VenueDetailActivity.class);
	            intent.putExtras(bundle);
	            getActivity().startActivity(intent);
			break;
		case R.id.iv_blog_share:
			if (isShareMenuShow) {
				Logger.d("关闭分享");
				ll_share_container.setVisibility(View.GONE);
				isShareMenuShow = false;
			} else {
				Logger.d("打开分享");
				ll_share_container.setVisibility(View.VISIBLE);
				isShareMenuShow = true;
			}
			break;
		case R.id.ll_venue_share:
			if (isShareMenuShow) {
				ll_share_container.setVisibility(View.GONE);
				isShareMenuShow = false;
			} else {
				ll_share_container.setVisibility(View.VISIBLE);
				isShareMenuShow = true;
			}
			break;
		default:
			break;
		}

    }
    
    /**
     * Only stores values. Views read them in initView, so calling this after onActivityCreated
     * does not refresh the screen. The isCollect passed here replaces any value from the
     * constructor.
     */
    public void setData(int Id,String name,String cost,String place,
            String distance,String star,String url,boolean isCollect,int type){
        ShopName = name;
        Cost = cost;
        Place = place;
        Distance = distance;
        Star =star;
        id = Id;
        Url = url;
        IsCollect = isCollect;
        Type = type;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
    
    /**
     * Builds webpage share parameters: title and text, the link the share opens, and the picture
     * URL shown with it.
     */
    private Platform.ShareParams getShareParams( String venuePicUrl, String title,String desc,String downUrl) {
		Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(desc);
        // Only the last setShareType call counts, so the share type ends up as SHARE_WEBPAGE.
        sp.setShareType(Platform.SHARE_TEXT);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(downUrl);
		sp.setImageUrl(venuePicUrl);
		return sp;
	}
	
	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		// Codes carried in arg1 are 1 for success, 2 for error and 3 for cancel, and arg2 holds
		// the platform action. UIHandler delivers the message to handleMessage because this
		// fragment is passed as the callback.
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onCancel(Platform plat, int action) {
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = action;
		msg.obj = plat;
		UIHandler.sendMessage(msg,this);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = action;
		// For errors obj holds the Throwable rather than the platform. handleMessage does not read
		// obj.
		msg.obj = t;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The text starts as the action name and is replaced for arg1 values 1, 2 and 3. Only
		// another arg1 would leave the name in the toast, for example "ACTION_SHARE" for arg2 9.
		String text = actionToString(msg.arg2);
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
		Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
		// Returning false reports the message as unhandled to UIHandler.
		return false;
	}
    
	public void shareWeChat() {
		String venuePicUrl = imageUrl;
		String desContent = desc;
		// %s formats the int shopId as decimal, so shopId 42 gives a path ending in /shop/42.htm.
		// The same URL serves as the share link.
		String shareUrl = String.format("http://coolplay.example/shop/%s.htm", shopId);
		String downurl = shareUrl;
		String title = name;
		Platform.ShareParams sp = getShareParams(venuePicUrl, title,desContent, downurl);
		Platform plat = ShareSDK.getPlatform("Wechat");
		// Registering this fragment routes the share outcome to onComplete, onError or onCancel.
		plat.setPlatformActionListener(this);
		plat.share(sp);
	}
	
	/**
	 * Builds the same parameters as shareWeChat but sends them to the "WechatMoments" platform.
	 */
	public void shareWeChatRoom() {
		String venuePicUrl = imageUrl;
		String desContent = desc;
		String shareUrl = String.format("http://coolplay.example/shop/%s.htm", shopId);
		String downurl = shareUrl;
		String title = name;
		Platform.ShareParams sp = getShareParams(venuePicUrl, title,desContent, downurl);
		Platform plat1 = ShareSDK.getPlatform("WechatMoments");
		plat1 .setPlatformActionListener(this);
		plat1.share(sp);
	}
    
    /**
     * Maps platform action codes to readable names. Codes not listed, such as 3 and 4, give
     * "UNKNOWN".
     */
    public static String actionToString(int action) {
		String s;
		switch (action) {
			case 1: {
				s = "ACTION_AUTHORIZING";
				break;
			}
			case 2: {
				s = "ACTION_GETTING_FRIEND_LIST";
				break;
			}
			case 6: {
				s = "ACTION_FOLLOWING_USER";
				break;
			}
			case 5: {
				s = "ACTION_SENDING_DIRECT_MESSAGE";
				break;
			}
			case 7: {
				s = "ACTION_TIMELINE";
				break;
			}
			case 8: {
				s = "ACTION_USER_INFOR";
				break;
			}
			case 9: {
				s = "ACTION_SHARE";
				break;
			}
			default: {
				s = "UNKNOWN";
				break;
			}
		}
		return s;
	}

}
