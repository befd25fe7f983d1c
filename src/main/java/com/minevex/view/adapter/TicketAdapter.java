/*
 * Lists the ticket offers of a venue for VenueDetailActivity as single-choice rows. selectPosition
 * records the chosen row. Tapping the choose icon or its container stores that position, redraws
 * the list so only that row shows the selected drawable, and hands the Ticket to setCurrentTicket.
 * Tapping the description cover logs an analytics event and asks the activity to show that
 * ticket's info text.
 */
package com.minevex.view.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Ticket;
import com.minevex.util.CalcUtil;
import com.minevex.util.StringUtils;
import com.minevex.view.viewimpl.activity.VenueDetailActivity;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TicketAdapter extends BaseAdapter{
	private VenueDetailActivity context;
	private List<Ticket> list;
	/**
	 * These view fields are reassigned on every getView call and hold only the last inflated row;
	 * the click listeners depend on the captured position, not on these fields.
	 */
	private LinearLayout ll_ticket_choose_container;
	private ImageView iv_ticket_choose;
	private TextView tv_ticket_type,tv_validate_date,tv_ticket_mark,tv_ticket_desc;
	private TextView tv_ticket_price;
	private TextView tv_need_reserve;
	private RelativeLayout ticket_detail_container;
	/**
	 * -1 means nothing is chosen, so every row starts with the unselected drawable.
	 */
	private int selectPosition = -1;
	private View view_desc_cover;
	public TicketAdapter(VenueDetailActivity context,List<Ticket> list){
		this.context = context;
		this.list = list;
		
		
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View converview, ViewGroup parent) {

		final Ticket ticket = list.get(position);
		// A new row is inflated on every call and convertView is not used.
		View view = View.inflate(context, R.layout.item_ticket, null);
		tv_ticket_type = (TextView)view.findViewById(R.id.tv_ticket_orginalprice);
		tv_need_reserve = (TextView)view.findViewById(R.id.tv_need_reserve);
		tv_ticket_mark = (TextView)view.findViewById(R.id.tv_ticket_mark);
		tv_ticket_desc = (TextView)view.findViewById(R.id.tv_ticket_desc);
		tv_validate_date = (TextView)view.findViewById(R.id.tv_validate_date);
		tv_ticket_price = (TextView)view.findViewById(R.id.tv_ticket_price);
		iv_ticket_choose = (ImageView)view.findViewById(R.id.iv_ticket_choose);
		ll_ticket_choose_container = (LinearLayout) view.findViewById(R.id.ll_ticket_choose_container);
		ticket_detail_container = (RelativeLayout) view.findViewById(R.id.ticket_detail_container);
		view_desc_cover = view.findViewById(R.id.view_desc_cover);
		
		// Redrawn after each notifyDataSetChanged, so the selected drawable moves to the newly
		// chosen row.
		if (position == selectPosition) {
			iv_ticket_choose.setImageDrawable(context.getResources().getDrawable(R.drawable.coupon_select));
		}else {
			iv_ticket_choose.setImageDrawable(context.getResources().getDrawable(R.drawable.coach_choose));
		}
		
		if (ticket.currentPrice != null) {
			// The current price is shown without decimals; the price text stays unset when
			// currentPrice is null or the formatted string is empty.
			String orginalPrice = CalcUtil.removeDecimal(ticket.currentPrice);
			if (!StringUtils.isEmpty(orginalPrice)) {
				tv_ticket_price.setText("￥"+orginalPrice);				
			}
		}
		if (ticket.orginalPrice != null) {
			String calcPrice = CalcUtil.calcPrice(ticket.orginalPrice);
			if (!StringUtils.isEmpty(calcPrice)) {
				// The view found by tv_ticket_orginalprice receives the original price, drawn
				// struck through.
				tv_ticket_type.setText("￥"+calcPrice);
				tv_ticket_type.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
			}
		}
		if (ticket != null) {
			//set marker
			tv_ticket_mark.setText(ticket.mark);
			tv_ticket_desc.setText(ticket.intro);
			// The expiry date is shown with a " 前有效" suffix.
			tv_validate_date.setText(ticket.expiredDate+" 前有效");
			boolean needReserve = ticket.needReserve;
			// The background drawable shows whether the ticket needs a reservation.
			if (needReserve) {
				tv_need_reserve.setBackgroundResource(R.drawable.ticket_order_style);
			}else {
				tv_need_reserve.setBackgroundResource(R.drawable.ticket_not_order_style);
			}
			
		}
		
		iv_ticket_choose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The position is stored before notifyDataSetChanged so the redraw shows the new
				// choice; the activity is then told which Ticket was chosen.
				selectPosition = position;
				notifyDataSetChanged();
				Ticket tempTicket = list.get(position);
				context.setCurrentTicket(tempTicket);
			}
		});
		
		ll_ticket_choose_container.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Does the same as the icon listener, so a tap anywhere in the choose container
				// also selects the row.
				selectPosition = position;
				notifyDataSetChanged();
				Ticket tempTicket = list.get(position);
				context.setCurrentTicket(tempTicket);
			}
		});
		
		view_desc_cover .setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, UMtag.venue_detail_check);
				notifyDataSetChanged();
				Ticket tempTicket = list.get(position);
				// Only the ticket's info field is passed to the activity's detail display.
				context.showTicketDetail(tempTicket.info);
			}
		});
		return view;
	}
	
	

}
