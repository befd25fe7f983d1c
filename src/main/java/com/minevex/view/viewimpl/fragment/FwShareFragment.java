/*
 * Share menu shown inside FrameWorkActivity: it loads ShareInfo through an injected
 * FwSharePresenter and hands that info to ShareManager when one of three share buttons is tapped.
 * The presenter reports back through updateAppShareinfo and updateAppShareFail, which set
 * shareInfo and isLoadingFinish. A tap before a load has ended with a ShareInfo starts another
 * load instead of sharing. Each tap, cancel included, asks the host to hide the menu.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.module.domain.ShareInfo;
import com.minevex.module.presenter.FwSharePresenter;
import com.minevex.util.ToastUtil;
import com.minevex.view.IFwShareView;
import com.minevex.view.manager.ShareManager;
import com.minevex.view.viewimpl.activity.FrameWorkActivity;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.mitanor.coolplay.R;

import framework.global.Global;

import javax.inject.Inject;

import rx.Observable;

public class FwShareFragment extends BaseFragment  implements IFwShareView{
     @Bind(R.id.iv_framework_weixin_room)
     ImageView ivFrameworkWeixinRoom;
     @Bind(R.id.iv_framework_weixin_chat)
     ImageView ivFrameworkWeixinChat;
     @Bind(R.id.iv_framework_weibo)
     ImageView ivFrameworkWeibo;
     @Bind(R.id.iv_framework_cancel)
     ImageView ivFrameworkCancel;
     @Bind(R.id.ll_framework_cancel)
     LinearLayout llFrameworkCancel;

     /**
      * Set in onAttach, where the cast throws ClassCastException for any other host type.
      */
     private FrameWorkActivity activity;
     private View root;
     /**
      * False while a load is pending; both presenter callbacks set it back to true.
      */
     private boolean isLoadingFinish;
     private ShareInfo shareInfo;
     @Inject FwSharePresenter presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FrameWorkActivity) activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_share, container, false);
        ButterKnife.bind(this, root);
        // Injection follows view binding, so presenter is set before init uses it.
        activityComponent.inject(this);
        return root;
    }

     @Override
     public void init() {
          // The transformer from getEndpoint is handed over so the presenter can run its ShareInfo
          // stream through it.
          presenter.init(this, this.getEndpoint());
          // One listener serves both the cancel icon and the row around it.
          View.OnClickListener onCancel=new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if(activity!=null){
                      activity.hideShareMenu();
                  }
              }
          };
          llFrameworkCancel.setOnClickListener(onCancel);
          ivFrameworkCancel.setOnClickListener(onCancel);

          ivFrameworkWeixinChat.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  shareWeChat();
                  if(activity!=null){
                      activity.hideShareMenu();
                  }
              }
          });
          ivFrameworkWeixinRoom.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  shareWeChatRoom();
                  if(activity!=null){
                      activity.hideShareMenu();
                  }
              }
          });
          ivFrameworkWeibo.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  shareSina();
                  if(activity!=null){
                      activity.hideShareMenu();
                  }
              }
          });
     }

     private void shareWeChatRoom() {
          Log.d("TRT","\u670b\u53cb\u5708\u5206\u4eab");
          ShareManager shareManager=new ShareManager(activity);
          // Shares only when the last load has ended and left a ShareInfo. Otherwise the tap just
          // starts a reload, and nothing is shared until the user taps again.
          if(isLoadingFinish&&shareInfo!=null){
               shareManager.shareWeChatRoom(shareInfo.imgUrl,shareInfo.des,shareInfo.appUrl,shareInfo.appUrl,shareInfo.title);
          }else{
               loadShareInfo();
          }
          if(activity!=null){
               activity.hideShareMenu();
          }
     }

     private void shareWeChat() {
          Log.d("TRT","\u5fae\u4fe1\u5206\u4eab");
          ShareManager shareManager=new ShareManager(activity);
          if(isLoadingFinish&&shareInfo!=null){
               // appUrl fills two of the arguments here.
               shareManager.shareWeChat(shareInfo.imgUrl,shareInfo.des,shareInfo.appUrl,shareInfo.appUrl,shareInfo.title);
          }else{
              loadShareInfo();
          }
          if(activity!=null){
               activity.hideShareMenu();
          }
     }

     private void shareSina() {
          Log.d("TRT","\u5fae\u535a\u5206\u4eab");
          ShareManager shareManager=new ShareManager(activity);
          if(isLoadingFinish&&shareInfo!=null){
               // The argument order differs from the other two share methods, with the description
               // passed last.
               shareManager.shareSina(shareInfo.imgUrl,shareInfo.appUrl,shareInfo.title,shareInfo.des);
          }else{
               loadShareInfo();
          }
          if(activity!=null){
               activity.hideShareMenu();
          }
     }

    @Override
    public void bind() {
        loadShareInfo();
    }

    private void loadShareInfo() {
        // Clearing the flag first means taps made during the load start another load rather than
        // sharing.
        isLoadingFinish=false;
        presenter.loadShareInfo();
    }

    public Observable.Transformer<ShareInfo, ShareInfo> getEndpoint() {
        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }

    @Override
    public void updateAppShareFail() {
        String tipShareWaiting=activity.getResources().getString(R.string.sys_error_get_share_info);
        // Marks loading as ended without touching shareInfo, so a ShareInfo from an earlier
        // success is still shared by later taps.
        isLoadingFinish=true;
        ToastUtil.buildToastNoIcon(activity, tipShareWaiting);
    }

    @Override
    public void updateAppShareinfo(ShareInfo info) {
        shareInfo=info;
        isLoadingFinish=true;
    }

    @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The bound view fields are cleared here and must not be used afterwards.
            ButterKnife.unbind(this);
        }
    }
