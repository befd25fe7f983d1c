/*
 * Renders one Ticket as a card: the current price without decimals in an autofit text, the
 * original price with a fullwidth yuan sign and strikethrough, and the mark, intro and expiry
 * line. The ticket is put in the arguments Bundle as a Serializable so that a re-created fragment
 * reads it back in onCreate before onCreateView uses it. Each price is shown only when its field
 * is non-null and its formatted string is non-empty; the other fields need only a non-null ticket.
 */
package com.minevex.view.viewimpl.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minevex.module.domain.Ticket;
import com.minevex.util.CalcUtil;
import com.minevex.util.StringUtils;
import com.mitanor.coolplay.R;

import me.grantland.widget.AutofitTextView;

/**
 * The lint check is suppressed because of the constructor taking a Ticket. That constructor keeps
 * the ticket in the arguments, so a fragment re-created by the system with the empty constructor
 * reads it back in onCreate.
 */
@SuppressLint("ValidFragment")
public final class TicketFragment extends Fragment {
	private Ticket ticket;

	public TicketFragment() {
		super();
	}

	public TicketFragment(Ticket ticket) {
		Bundle args = new Bundle();
		args.putSerializable("ticket", ticket);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments to be set; the Ticket constructor sets them, the empty constructor
		// does not.
		ticket = (Ticket) getArguments().getSerializable("ticket");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the container is not used when the view is built.
		View view = View.inflate(getActivity(), R.layout.item_ticket, null);
		AutofitTextView tv_ticket_price = (AutofitTextView) view.findViewById(R.id.tv_ticket_price);
		if ( ticket!=null&& ticket.currentPrice != null) {
			// If formatting gives an empty string, the layout's own text is left in place.
			String orginalPrice = CalcUtil.removeDecimal(ticket.currentPrice);
			if (!StringUtils.isEmpty(orginalPrice)) {
				tv_ticket_price.setText(orginalPrice);
			}
		}
		if (ticket!=null && ticket.orginalPrice != null) {
			TextView tv_ticket_type = (TextView) view.findViewById(R.id.tv_ticket_orginalprice);
			String calcPrice = CalcUtil.calcPrice(ticket.orginalPrice);
			if (!StringUtils.isEmpty(calcPrice)) {
				tv_ticket_type.setText("\uffe5 " + calcPrice);
				// Draws the original price with a line through it.
				tv_ticket_type.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}
		}
		if (ticket != null) {
			TextView tv_ticket_mark = (TextView) view.findViewById(R.id.tv_ticket_mark);
			tv_ticket_mark.setText(ticket.mark);
			TextView tv_ticket_desc = (TextView) view.findViewById(R.id.tv_ticket_desc);
			tv_ticket_desc.setText(ticket.intro);

			TextView tv_validate_date = (TextView) view.findViewById(R.id.tv_validate_date);
			// The expiry date is followed by the suffix " 前有效".
			tv_validate_date.setText(ticket.expiredDate + " 前有效");
		}

		return view;
	}

}
