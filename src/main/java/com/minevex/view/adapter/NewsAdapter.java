/*
 * Turns a list of notification messages into rows that show who replied to or liked the user's
 * comment. Rows are recycled: the holder is bound by ButterKnife once per inflated view and kept
 * in the view's tag. On each bind, visibility and text are reset before the notice type fills them
 * in. Tapping a row opens the comment page for that message's resource.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.module.domain.Message;
import com.minevex.util.UIHelper;
import com.minevex.view.widget.CircleImageView;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Message> mInfoList;
	private Context context;

	public NewsAdapter(Context context, List<Message> orderInfoArrayList) {
		this.inflater = LayoutInflater.from(context);
		this.mInfoList = orderInfoArrayList;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The row count follows the live size of the list passed to the constructor; the adapter
		// holds that list, not a copy.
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
		// Positions past the end of the list skip binding entirely, and whatever convertView was
		// passed in is returned as is.
		if (position < mInfoList.size()) {
			Message orderInfo = mInfoList.get(position);
			final ViewHolder holder;
			// A new row is inflated only when there is nothing to recycle; otherwise the holder
			// cached in the tag is reused.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_comment, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Recycled rows can still show a reply from a previous message, so the reply text is
			// hidden and the original comment is shown before the notice type decides.
			holder.tvNewsOldContent.setVisibility(View.VISIBLE);
			holder.tvNewsOrginalContent.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(
					orderInfo.sourceUserAvatar, holder.ivNewsImg,
					CornApplication.options);

			// 回复评论
			if ("REPLY_COMMENT".equals(orderInfo.noticeType)) {
				holder.tvNewsOrginalContent.setVisibility(View.VISIBLE);
				String source = orderInfo.sourceUserNickname;
				// Nicknames longer than 14 characters are cut. For example, a 20-character name
				// keeps its first 14 characters, followed by the ellipsis and the reply text.
				if (source.length() > 14) {
					holder.tvNewsLikeContent.setText(source.substring(0, 14)
							+ "…… 回复了你的评论");
				} else {
					holder.tvNewsLikeContent.setText(source + "回复了你的评论");
				}
				holder.tvNewsOldContent.setText(orderInfo.originComment);
				holder.tvNewsOrginalContent.setText(orderInfo.replyComment);
			}

			// 赞了
			if ("LIKE_COMMENT".equals(orderInfo.noticeType)) {
				String str = orderInfo.sourceUserNickname;
				if (str.length() > 14) {
					holder.tvNewsLikeContent.setText(str.substring(0, 14)
							+ "… 赞了你的评论");
				} else {
					holder.tvNewsLikeContent.setText(str + "赞了你的评论");
				}
				holder.tvNewsOldContent.setText(orderInfo.originComment);
				holder.tvNewsOrginalContent.setVisibility(View.GONE);
			}

			holder.tvNewsLastupdate.setText(orderInfo.createDate);
			// A new listener is attached on every bind. It looks up the message by position when
			// tapped, so it uses whatever item sits at that index at click time.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message orderInfo = mInfoList.get(position);
					UIHelper.commentPage(context, orderInfo.resourceId,orderInfo.resourceType);
				}
			});
		}
		return convertView;
	}

	/**
	 * The fields stay package-visible because the generated binder assigns them directly.
	 */
	static class ViewHolder {
		@Bind(R.id.iv_news_img)
		CircleImageView ivNewsImg;// 头像
		@Bind(R.id.tv_news_like_content)
		TextView tvNewsLikeContent;// 通知消息
		@Bind(R.id.tv_news_lastupdate)
		TextView tvNewsLastupdate;// 时间
		@Bind(R.id.rl_news_profile)
		RelativeLayout rlNewsProfile;

		// 评论后的内容
		@Bind(R.id.tv_news_orginal_content)
		TextView tvNewsOrginalContent;

		// 原评论内容
		@Bind(R.id.tv_news_old_content)
		TextView tvNewsOldContent;

		@Bind(R.id.rl_news_orginal_content)
		RelativeLayout rlNewsOrginalContent;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
