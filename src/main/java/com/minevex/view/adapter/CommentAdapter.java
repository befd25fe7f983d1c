/*
 * Shows a list of comments and handles clicks on each row. A row has an avatar, author, date,
 * text, like icon, like count and an optional quoted reply. getView recycles rows through
 * ViewHolder, whose fields ButterKnife fills from the row layout, then copies one Comment into
 * them. A like click checks the "is_login" preference, changes the liked flag and count of
 * matching comments in the shared list through changeState, sends the change through LikePresenter
 * and redraws. Clicks on the profile, the text or the quoted reply pass a Comment to the owning
 * CommentFragment.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Comment;
import com.minevex.module.presenter.LikePresenter;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.UIHelper;
import com.minevex.view.ILikeView;
import com.minevex.view.viewimpl.fragment.CommentFragment;
import com.minevex.view.widget.CircleImageView;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * The caller's list is kept without copying, and changeState edits its Comment objects in
     * place, so the caller sees the new like state as well.
     */
    List<Comment> mInfoList;
    LayoutInflater inflater;
    Context context;
    /**
     * Each like click passes likePresenter together with iLikeView to likeChange.
     */
    LikePresenter likePresenter;
    ILikeView iLikeView;
    /**
     * Receives removeFocus and fetchComment calls from the row click listeners.
     */
    CommentFragment fragment;

    public CommentAdapter(Context context,
                          CommentFragment fragment,
                          List<Comment> mInfoList,
                          LikePresenter likePresenter,
                          ILikeView iLikeView) {
        inflater = LayoutInflater.from(context);

        this.mInfoList = mInfoList;
        this.context = context;
        this.likePresenter = likePresenter;
        this.iLikeView = iLikeView;
        this.fragment = fragment;

    }

    public void clear() {
    }

    @Override
    public int getCount() {
        // The row count follows the live list, so comments added to or removed from mInfoList
        // appear after notifyDataSetChanged.
        return mInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfoList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final Comment comment = mInfoList.get(position);
        // Fill up the list item's contents.
        ViewHolder holder = null;
        // A recycled row already carries its holder in its tag. Only a new row is inflated and
        // bound, which keeps view lookups out of scrolling. Inflating against parent without
        // attaching lets the XML layout params apply.
        if (convertView == null) {
            convertView = inflater
                    .inflate(R.layout.item_comment_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder finalHolder = holder;


        ImageLoader.getInstance().displayImage(comment.userAvatar, finalHolder.ivNewsImg, CornApplication.options);
        finalHolder.tvCommentAuthor.setText(comment.userNickname);
        finalHolder.tvCommentUpdateDate.setText(comment.createDate);
        finalHolder.tvNewsOrginalContent.setText(comment.content);
        // Both branches set the icon, because a recycled row may still show the previous comment's
        // like state.
        if (comment.liked) {
            finalHolder.ivCommentLike.setImageResource(R.drawable.like_my_icon);
        } else {
            finalHolder.ivCommentLike.setImageResource(R.drawable.like_icon_gray);
        }

        // A new listener is set on each getView. It captures position and reads mInfoList again at
        // click time, so it sees like state changed by earlier clicks.
        finalHolder.llLikeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is read from the preference at click time. When it is false or unset, the
                // click only opens the login page.
                boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(),
                        "is_login",
                        false);

                Comment likeComment = mInfoList.get(position);

                if (!isLogin) {
                    UIHelper.loginPager(context);
                    return;
                }

                // The current liked flag sets the direction. A liked comment is unliked and its
                // count drops by one. Otherwise the row plays the collect animation and the count
                // rises, for example likeCount 3 and not liked becomes liked with 4.
                if (likeComment.liked) {
                    MobclickAgent.onEvent(context, UMtag.comment_cancel);
                    // The local state flips before the server call; without login the click
                    // opens the login page above and nothing flips.
                    changeState(likeComment.commentId, false);
                } else {
                    MobclickAgent.onEvent(context, UMtag.comment_like);
                    Animation likeAnim = AnimationUtils.loadAnimation(context, R.anim.collect_anim);
                    v.startAnimation(likeAnim);
                    changeState(likeComment.commentId, true);
                }
                likePresenter.likeChange(iLikeView, "COMMENT",
                        comment.commentId, comment.userId,
                        "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
                notifyDataSetChanged();
            }
        });

        // Zero or less hides the number with INVISIBLE, which keeps its space so the row does not
        // shift. An unlike that takes 1 to 0 hides the count.
        if (comment.likeCount > 0) {
            finalHolder.tvCommentCount.setVisibility(View.VISIBLE);
            finalHolder.tvCommentCount.setText(String.valueOf(comment.likeCount));
        } else {
            finalHolder.tvCommentCount.setVisibility(View.INVISIBLE);
        }

        // The quote appears only when StringUtils.isEmpty rejects replyOriginContent and the text
        // is not the literal "null". It then reads "nickname:content". GONE removes its space
        // entirely.
        if (StringUtils.isEmpty(comment.replyOriginContent) || "null".equals(comment.replyOriginContent)) {
            finalHolder.tvNewsOldContent.setVisibility(View.GONE);
        } else {
            finalHolder.tvNewsOldContent.setVisibility(View.VISIBLE);
            finalHolder.tvNewsOldContent.setText(comment.replyUserNickname + ":" + comment.replyOriginContent);

        }


        // Acts on the row's own comment. If the list has shrunk below the captured position since
        // the row was drawn, the click does nothing. Otherwise it clears the fragment's focus,
        // then opens login or passes the comment to fetchComment.
        View.OnClickListener level1Action = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position >= mInfoList.size()) {

                } else {
                    fragment.removeFocus();

                    boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(),
                            "is_login",
                            false);

                    if (!isLogin) {
                        UIHelper.loginPager(context);
                    } else {
                        Comment tempComment = mInfoList.get(position);
                        fragment.fetchComment(tempComment);
                    }


                }
            }
        };


        // Acts on the quoted comment instead. It builds a bare Comment holding only the replied-to
        // id and nickname, so the fragment gets the original comment's id and author rather than
        // this row's.
        View.OnClickListener level2Action = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position >= mInfoList.size()) {

                } else {
                    fragment.removeFocus();

                    boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(),
                            "is_login",
                            false);

                    if (!isLogin) {
                        UIHelper.loginPager(context);
                    } else {
                        Comment tempComment = mInfoList.get(position);

                        Comment targetComment = new Comment();
                        targetComment.commentId = tempComment.replyOriginCommentId;
                        targetComment.userNickname = tempComment.replyUserNickname;

                        fragment.fetchComment(targetComment);
                    }


                }
            }
        };


        // The profile area and the comment text share level1Action, and the quote gets
        // level2Action. These are set again on each getView, so a recycled row never keeps a
        // listener for its old position.
        finalHolder.rlNewsProfile.setOnClickListener(level1Action);
        finalHolder.tvNewsOrginalContent.setOnClickListener(level1Action);

        finalHolder.tvNewsOldContent.setOnClickListener(level2Action);


        return convertView;
    }

    /**
     * Updates every list entry whose commentId matches, not just the clicked row, so repeated
     * copies of one comment stay in step. For example, two entries with id 7 and likeCount 2, with
     * isLiked true, both become liked with 3.
     */
    private void changeState(int commentId, boolean isLiked) {


        for (Comment comment : mInfoList) {
            if (comment.commentId == commentId) {
                if (isLiked) {
                    comment.liked = true;
                    comment.likeCount = comment.likeCount + 1;
                } else {
                    comment.liked = false;
                    comment.likeCount = comment.likeCount - 1;
                }
            }
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.iv_news_img)
        CircleImageView ivNewsImg;
        @Bind(R.id.tv_comment_author)
        TextView tvCommentAuthor;
        @Bind(R.id.tv_comment_update_date)
        TextView tvCommentUpdateDate;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.iv_comment_like)
        ImageView ivCommentLike;
        @Bind(R.id.rl_news_profile)
        RelativeLayout rlNewsProfile;
        @Bind(R.id.tv_news_orginal_content)
        TextView tvNewsOrginalContent;
        @Bind(R.id.tv_news_old_content)
        TextView tvNewsOldContent;
        @Bind(R.id.rl_news_orginal_content)
        RelativeLayout rlNewsOrginalContent;
        @Bind(R.id.ll_like_container)
        LinearLayout llLikeContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
