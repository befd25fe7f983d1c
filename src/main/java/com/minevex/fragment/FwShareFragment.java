/*
 * Shows a share panel whose buttons pass preloaded share content to ShareManager. onCreateView
 * starts a ShareTask, which reports back through ShareHandler; a message with what 0 stores the
 * ShareInfo and sets isLoadingFinish. Each share method forwards only when that flag is set and
 * shareInfo is non-null. Otherwise it restarts the ShareTask and shows a toast asking the user to
 * retry. Every click, whichever view it hit, ends by asking the host FrameWorkActivity to hide the
 * share menu.
 */
package com.minevex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.minevex.domain.ShareInfo;
import com.minevex.engine.ShareTask;
import com.minevex.manager.ShareManager;
import com.minevex.view.FrameWorkActivity;
import com.mitanor.coolplay.R;

/**
 * @Description 分享面板
 */
public class FwShareFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach by casting the host activity, so attaching to any activity that is not a
     * FrameWorkActivity throws ClassCastException there.
     */
    private FrameWorkActivity activity;
    private View root;
    /**
     * True once ShareHandler has stored a result. Each retry clears it, so the share buttons stay
     * inactive until the new task reports back.
     */
    private boolean isLoadingFinish;
    private ShareInfo shareInfo;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the fragment. ShareTask posts its result here.
     */
    private Handler shareHandler = new ShareHandler();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FrameWorkActivity) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        root = inflater.inflate(R.layout.fragment_share, container, false);

        initView();

        // The share content is fetched on each view creation, so it is usually ready before the
        // user taps a target. The result arrives later through shareHandler, not from this call.
        ShareTask shareTask = new ShareTask(shareHandler, activity);
        shareTask.execute();

        return root;
    }

    private void initView() {
        ImageView iv_framework_cancel = (ImageView) root.findViewById(R.id.iv_framework_cancel);
        ImageView iv_framework_weixin_chat = (ImageView) root.findViewById(R.id.iv_framework_weixin_chat);
        ImageView iv_framework_weixin_room = (ImageView) root.findViewById(R.id.iv_framework_weixin_room);
        ImageView iv_framework_weibo = (ImageView) root.findViewById(R.id.iv_framework_weibo);
        FrameLayout ll_framework_share_container = (FrameLayout) root.findViewById(R.id.ll_framework_share_container);
        LinearLayout ll_framework_cancel = (LinearLayout) root.findViewById(R.id.ll_framework_cancel);
        // 设置监听
        iv_framework_cancel.setOnClickListener(this);
        iv_framework_weixin_chat.setOnClickListener(this);
        iv_framework_weixin_room.setOnClickListener(this);
        iv_framework_weibo.setOnClickListener(this);
        // The container and both cancel views also use this listener, so a tap on any of them
        // reaches onClick and closes the menu.
        ll_framework_share_container.setOnClickListener(this);
        ll_framework_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the three share icons and ll_framework_cancel have cases. Other ids, such as the
        // container and iv_framework_cancel, pass through the switch and are closed by the check
        // after it.
        switch (view.getId()) {
            case R.id.iv_framework_weixin_room:
                shareWeChatRoom();
                break;
            case R.id.iv_framework_weixin_chat:
                shareWeChat();
                break;
            case R.id.iv_framework_weibo:
                shareSina();
                break;
            case R.id.ll_framework_cancel:
                if(activity != null){
                    activity.hideShareMenu();
                }
                break;
        }

        // Runs for every clicked view, including views that have no case above.
        if (activity != null) {
            activity.hideShareMenu();
        }
    }

    /**微信朋友圈分享*/
    private void shareWeChatRoom(){
        Log.d("TRT","朋友圈分享");
        ShareManager shareManager = new ShareManager(activity);

        // The flag is set even when the message carried a null object, so shareInfo is checked as
        // well.
        if(isLoadingFinish && shareInfo != null){
            shareManager.shareWeChatRoom(
                    shareInfo.imgUrl ,
                    shareInfo.des ,
                    shareInfo.appUrl ,
                    shareInfo.appUrl ,
                    shareInfo.title
            );
        }else{
            // Reset before the task restarts so that a later tap waits for this new result. The
            // toast only asks the user to try again; the share itself is not queued.
            isLoadingFinish = false;
            ShareTask shareTask = new ShareTask(shareHandler, activity);
            shareTask.execute();
            Toast.makeText(activity , "分享信息加载中，请稍后再试……" , Toast.LENGTH_SHORT).show();
        }

        if (activity != null) {
            activity.hideShareMenu();
        }
    }

    /**微信好友分享*/
    private void shareWeChat(){
        Log.d("TRT","微信分享");
        ShareManager shareManager = new ShareManager(activity);

        if(isLoadingFinish && shareInfo != null){
            shareManager.shareWeChat(
                    shareInfo.imgUrl ,
                    shareInfo.des ,
                    shareInfo.appUrl ,
                    shareInfo.appUrl ,
                    shareInfo.title
            );
        }else{
            isLoadingFinish = false;
            ShareTask shareTask = new ShareTask(shareHandler, activity);
            shareTask.execute();
            Toast.makeText(activity , "分享信息加载中，请稍后再试……" , Toast.LENGTH_SHORT).show();
        }

        if (activity != null) {
            activity.hideShareMenu();
        }
    }

    /**新浪微博分享*/
    private void shareSina(){
        Log.d("TRT","微博分享");
        ShareManager shareManager = new ShareManager(activity);

        if(isLoadingFinish && shareInfo != null){
            // This target takes its arguments in a different order from the two chat methods:
            // image URL, app URL, title, then description.
            shareManager.shareSina(shareInfo.imgUrl ,shareInfo.appUrl ,shareInfo.title,shareInfo.des);
        }else{
            isLoadingFinish = false;
            ShareTask shareTask = new ShareTask(shareHandler, activity);
            shareTask.execute();
            Toast.makeText(activity , "分享信息加载中，请稍后再试……" , Toast.LENGTH_SHORT).show();
        }

        if (activity != null) {
            activity.hideShareMenu();
        }
    }

    /**
     * Runs on the thread of the handler's looper and writes the two fields that the click methods
     * read. Messages with any code other than 0 are ignored, so the panel stays in its loading
     * state.
     */
    class ShareHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                   // The object is cast without a check, so a message with what 0 must carry a
                   // ShareInfo or null.
                   shareInfo =  (ShareInfo) msg.obj;
                    isLoadingFinish = true;
                    break;
            }
        }
    }
}
