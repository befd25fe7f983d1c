/*
 * Fills rows of the personal-center list from an array of PersonalCenterItem. Each row shows a
 * title and an extra value. Most values come from the item itself. The age row computes an age
 * from a stored birthday. Rows at positions 3, 4 and 5 instead show phone-binding, serial-binding
 * and password state, read from UserInfoUtil and preferences. Views are cached in a tagged
 * ViewHolder, and colour, text and arrow visibility are reset on every bind.
 */
package com.minevex.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minevex.module.domain.PersonalCenterItem;
import com.minevex.util.DateUtil;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.UserInfoUtil;
import com.mitanor.coolplay.R;

/**
 * 个人信息列表显示的条目
 */
public class PersonalItemAdapter extends BaseAdapter {
	private Context mContext;
	private PersonalCenterItem[] mItems;
	private LayoutInflater mInflater;

	public PersonalItemAdapter(Context context, PersonalCenterItem[] items) {
		mContext = context;
		mItems = items;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null array gives zero rows, but getItem and getView index the array without a null
		// check.
		return mItems != null ? mItems.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return mItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.personal_list_item, parent, false);
			holder = new ViewHolder();
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tvAddiInfo = (TextView) convertView.findViewById(R.id.tv_addi_info);
			holder.view_divider_personal_center = convertView.findViewById(R.id.view_divider_personal_center);
			holder.iv_personal_right = convertView.findViewById(R.id.iv_personal_right);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
        // Only the last row hides its divider. The else branch restores it on recycled rows that
        // were last in a previous pass.
        if(position == mItems.length - 1){
            holder.view_divider_personal_center.setVisibility(View.GONE);
        }else{
            holder.view_divider_personal_center.setVisibility(View.VISIBLE);
        }
		
		final PersonalCenterItem item = mItems[position];
		holder.tvTitle.setText(mContext.getString(item.getTextResId()));
		// The grey colour and default text are reset first, because positions 3 and 4 may have
		// turned a recycled row's text red.
		holder.tvAddiInfo.setTextColor(mContext.getResources().getColor(R.color.not_use)); 
		holder.tvAddiInfo.setText("未设置");
		// The birthday is read from the AGE constant rather than from the passed item. A stored
		// "未设置" or an empty value keeps the placeholder; any other value goes through
		// DateUtil.calcAge and gets "岁" appended.
		if(item.equals(PersonalCenterItem.AGE)){
			String birthday = PersonalCenterItem.AGE.getAddiInfo();
			if(!StringUtils.isEmpty(birthday) && "未设置".equals(birthday)){
				holder.tvAddiInfo.setText("未设置");
			}
			if(!StringUtils.isEmpty(birthday)&& !"未设置".equals(birthday)){
				String age = DateUtil.calcAge(birthday);
				holder.tvAddiInfo.setText(age+"岁");
			}
			
        }else{
        	// A null extra value is shown as an empty string, not as "null".
        	String	addi = item.getAddiInfo();
        	holder.tvAddiInfo.setText(addi == null?"":addi);
		}
		
		//为了实现，之前没有绑定手机和序列号时候显示未绑定，而当绑定信息之后则显示 手机号和绑定提示之后，不显示符号（>）
		holder.iv_personal_right.setVisibility(View.VISIBLE);
		// Rows 3 to 5 are chosen by index, not by item, so reordering the array changes which rows
		// get this treatment. When a value is bound, it is shown and the arrow is hidden; when
		// unbound, it is marked red with the arrow kept.
		if(position == 3){
			boolean isBindPhone = UserInfoUtil.getInstance().GetUserMobile();
			if(isBindPhone){
				String phone = UserInfoUtil.getInstance().GetUserPhoneStr();
				holder.tvAddiInfo.setText(phone);
				holder.iv_personal_right.setVisibility(View.GONE);
			}else{
				holder.iv_personal_right.setVisibility(View.VISIBLE);
				holder.tvAddiInfo.setTextColor(Color.RED); 
				holder.tvAddiInfo.setText("未绑定");
			}
			
		}
		
		//为了实现，之前没有绑定手机和序列号时候显示未绑定，而当绑定信息之后则显示 手机号和绑定提示之后，不显示符号（>）	
		if(position == 4){
			boolean isBindPhone = UserInfoUtil.getInstance().GetUserSerialNo();
			if(isBindPhone){
				holder.tvAddiInfo.setText("已绑定");
				holder.iv_personal_right.setVisibility(View.GONE);
			}else{
				holder.iv_personal_right.setVisibility(View.VISIBLE);
				holder.tvAddiInfo.setTextColor(Color.RED); 
				holder.tvAddiInfo.setText("未绑定");
			}
		}
		
		if(position == 5){
			// The password state comes from the boolean preference is_psw_set, which counts as
			// false when it has not been written.
			boolean isPswSet = PFUtils.getPrefBoolean(mContext, "is_psw_set", false);
			if(isPswSet){
				holder.tvAddiInfo.setText("已设置");
				holder.iv_personal_right.setVisibility(View.GONE);
			}else{
				holder.iv_personal_right.setVisibility(View.VISIBLE);
				holder.tvAddiInfo.setText("未设置");
			}		
		}
		

		return convertView;
	}

	/**
	 * The two Views are held as plain View because only their visibility is changed.
	 */
	private static class ViewHolder {
		TextView tvTitle;
		TextView tvAddiInfo;
		View view_divider_personal_center;
		View iv_personal_right;
	}

}
