/*
 * Builds one ticket card from the Ticket given to the constructor. The current price goes into an
 * auto-fitting label, the original price is shown struck through with a currency sign, and the
 * mark, intro and expiry date fill the other labels. Each block checks the ticket, and where
 * needed the field, for null first, so a fragment made with the no-argument constructor still
 * inflates the layout and keeps its default texts.
 */
package com.minevex.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minevex.domain.Ticket;
import com.minevex.util.CalcUtil;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.util.StringUtils;

import me.grantland.widget.AutofitTextView;

@SuppressLint("ValidFragment")
public final class TicketFragment extends Fragment{
	/**
	 * Set only by the one-argument constructor and not written to the saved state, so a fragment
	 * built with the no-argument constructor has it null.
	 */
	private Ticket ticket;

	public TicketFragment(){

	}

	public TicketFragment(Ticket t) {
		this.ticket = t;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.item_ticket, null);
		AutofitTextView tv_ticket_price= (AutofitTextView) view.findViewById(R.id.tv_ticket_price);

		if(ticket != null && ticket.currentPrice != null){
			// The label is overwritten only when CalcUtil.removeDecimal gives a non-empty string;
			// otherwise the layout's text stays.
			String orginalPrice = CalcUtil.removeDecimal(ticket.currentPrice);
			if(!StringUtils.isEmpty(orginalPrice)) {
				tv_ticket_price.setText(orginalPrice);
			}
		}

		if(ticket != null && ticket.orginalPrice != null) {
			TextView tv_ticket_type= (TextView) view.findViewById(R.id.tv_ticket_orginalprice);
			String calcPrice = CalcUtil.calcPrice(ticket.orginalPrice);
			if(!StringUtils.isEmpty(calcPrice)){
				tv_ticket_type.setText("￥ "+calcPrice);
				// Draws the original price with a line through it, next to the current price.
				tv_ticket_type.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}
		}

		if(ticket != null){
			TextView tv_ticket_mark = (TextView) view.findViewById(R.id.tv_ticket_mark);
			tv_ticket_mark.setText(ticket.mark);

			TextView tv_ticket_desc= (TextView) view.findViewById(R.id.tv_ticket_desc);
			tv_ticket_desc.setText(ticket.intro);

			TextView tv_validate_date= (TextView) view.findViewById(R.id.tv_validate_date);
			// The date is joined as-is, so a null expiredDate shows the text "null" before the
			// suffix.
			tv_validate_date.setText(ticket.expiredDate + " 前有效");
		}

		return view;
	}
}
