/*
 * Runs the bottom menu of a video detail page: like, collect and comment. manage() binds both
 * presenters to this view, copies the liked, collected and likeCount values from the VideoDetail,
 * fills in the icons and labels, and sets three tap handlers. Like and collect taps require the
 * "is_login" preference to be true; the UI and the local flag change first, and the presenter is
 * called afterwards, its callbacks here only logging on success. updateLikeDetail can later
 * overwrite the flags, the count and the views from a LikeDetail once manage() has found them.
 */
package com.minevex.view.manager;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.LikeDetail;
import com.minevex.module.domain.Result;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.presenter.CollectPresenter;
import com.minevex.module.presenter.LikePresenter;
import com.minevex.util.PFUtils;
import com.minevex.util.UIHelper;
import com.minevex.view.ICollectView;
import com.minevex.view.ILikeView;
import com.mitanor.coolplay.R;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

/***
 * 视频详情底部菜单manager
 */
public class VideoDetailManager implements ILikeView,ICollectView{

    LikePresenter likePresenter;
    CollectPresenter collectPresenter;
    Context context;
    View root;
    ImageView ivDetailLike;
    ImageView ivDetailCollect;
    TextView tvCommentCount;
    TextView tvCollectCount;
    TextView tvLikeCount;
    /**
     * flag holds the liked state and collectFlag the collected state; both are read and flipped by
     * the tap handlers.
     */
    boolean flag,collectFlag;
    /**
     * The like count as shown, changed by one on each like tap so the label can be redrawn without
     * a server round trip.
     */
    int count;

    public VideoDetailManager(Context context, View root, LikePresenter likePresenter,CollectPresenter collectPresenter){
        this.collectPresenter=collectPresenter;
        this.likePresenter=likePresenter;
        this.context=context;
        this.root=root;
    }

    public void manage(VideoDetail videoDetail){
        //初始化
        likePresenter.init(this,null);
        // Both presenters get a null second argument, unlike the recommended-video presenter,
        // which receives the activity's endpoint.
        collectPresenter.init(this,null);
        //初始化变量
        flag=videoDetail.liked;
        collectFlag=videoDetail.collected;
        count=videoDetail.likeCount;

        View visitLike=root.findViewById(R.id.ll_video_detail_menu_like);
        View visitComment=root.findViewById(R.id.ll_video_detail_menu_comment);
        View visitCollect=root.findViewById(R.id.ll_video_detail_menu_collect);

        tvCommentCount=(TextView)root.findViewById(R.id.tv_video_comment_count);
        // This TextView shows the collect label ("收藏" or "已收藏"), not a number.
        tvCollectCount=(TextView)root.findViewById(R.id.iv_video_detail_collect_icon);
        tvLikeCount=(TextView)root.findViewById(R.id.tv_video_like_count);

        //点赞与收藏图标
        ivDetailLike= (ImageView) root.findViewById(R.id.iv_video_detail_like);
        ivDetailCollect=(ImageView)root.findViewById(R.id.iv_video_detail_collect);

        //数据重载入
        if(flag==true){
            ivDetailLike.setImageResource(R.drawable.like_my_icon);
            setLikeCount("赞 "+videoDetail.likeCount);
        }else{
            ivDetailLike.setImageResource(R.drawable.like_icon_gray);
            setLikeCount("赞 "+videoDetail.likeCount);
        }

        if(collectFlag==true){
            ivDetailCollect.setImageResource(R.drawable.collect_yes);
            tvCollectCount.setText("已收藏");
        }else{
            ivDetailCollect.setImageResource(R.drawable.collect_icon_gray);
            tvCollectCount.setText("收藏");
        }

        visitLike.setOnClickListener(view -> {
            // As with collecting, a logged-out tap opens the login page and changes nothing.
            if (!PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false)) {
                UIHelper.loginPager(context);
                return;
            }
            // The icon, count and flag change at once on every tap.
            if (flag==true){
                //界面变化
                MobclickAgent.onEvent(context, UMtag.video_detail_like);
                // For example, a liked video with count 5 drops to "赞 4" with a gray icon, and the
                // next tap brings it back to "赞 5".
                count--;
                ivDetailLike.setImageResource(R.drawable.like_icon_gray);
                flag=false;
                setLikeCount("赞 "+count);
            }else{
                MobclickAgent.onEvent(context, UMtag.video_detail_cancel);
                Animation likeAnim= AnimationUtils.loadAnimation(context, R.anim.collect_anim);
                ivDetailLike.startAnimation(likeAnim);
                count++;
                ivDetailLike.setImageResource(R.drawable.like_my_icon);
                flag=true;
                setLikeCount("赞 "+count);
            }
            // One likeChange call serves both directions and is made after the local state has
            // already flipped.
            likePresenter.likeChange(this,"VIDEO",videoDetail.id,-1,"网络连接失败");
        });

        visitCollect.setOnClickListener(view -> {
            //不是登录状态跳转登录页
            boolean isLogin= PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
            if(!isLogin){
                UIHelper.loginPager(context);
                return;
            }
            //登录状态下执行
            if(collectFlag==true){
                ivDetailCollect.setImageResource(R.drawable.collect_icon_gray);
                tvCollectCount.setText("收藏");
                collectFlag=false;
                // Un-collecting and collecting use separate presenter calls, each with the same
                // failure text.
                collectPresenter.remvoeCollectVideo(videoDetail.id,"操作失败");
            }else{
                ivDetailCollect.setImageResource(R.drawable.collect_yes);
                tvCollectCount.setText("已收藏");
                //放大收藏
                Animation likeAnim= AnimationUtils.loadAnimation(context, R.anim.collect_anim);
                ivDetailCollect.startAnimation(likeAnim);
                collectFlag=true;
                collectPresenter.addCollectVideo(videoDetail.id,"操作失败");
            }
        });

        visitComment.setOnClickListener(view -> {
            MobclickAgent.onEvent(context, UMtag.video_detail_review);
            // Opens the comment page for this video id with the "VIDEO" type, and this works
            // without logging in.
            UIHelper.commentPage(context, videoDetail.id,"VIDEO");
        });
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void showLikeResult(boolean isSuccess) {
        // On failure nothing happens here, so the flipped icon and count stay as they are.
        if(isSuccess){
            Logger.d("操作成功");
        }
    }

    @Override
    public void showResult(Result result) {
        // Only a "SUCCESS" status is logged; any other status is ignored.
        if ("SUCCESS".equals(result.status)){
            Logger.d(result.data);
        }
    }

    /**
     * tvCommentCount is found in manage(), so calling this earlier throws NullPointerException.
     */
    public void setCommentCount(int num){
        tvCommentCount.setText("评论 "+num);
    }

    public void setLikeCount(String count){
        tvLikeCount.setText(count);
    }

    /**
     * 刷新点赞与收藏状态
     * @param likeDetail
     */
    public void updateLikeDetail(LikeDetail likeDetail){
       // The null checks turn this into a no-op before manage() has found the views, and each part
       // updates only when both of its views exist.
       if(ivDetailLike!=null&&tvLikeCount!=null){
           flag=likeDetail.liked;
           count=likeDetail.likeCount;
           if(likeDetail.liked==true){
               ivDetailLike.setImageResource(R.drawable.like_my_icon);
               setLikeCount("赞 "+likeDetail.likeCount);
           }else{
               ivDetailLike.setImageResource(R.drawable.like_icon_gray);
               setLikeCount("赞 "+likeDetail.likeCount);
           }
       }
       if(ivDetailCollect!=null&&tvCollectCount!=null){
          collectFlag=likeDetail.collected;
          if(likeDetail.collected==true){
              ivDetailCollect.setImageResource(R.drawable.collect_yes);
              tvCollectCount.setText("已收藏");
          }else{
              ivDetailCollect.setImageResource(R.drawable.collect_icon_gray);
              tvCollectCount.setText("收藏");
          }
       }
    }
}
