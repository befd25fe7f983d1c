/*
 * Turns a list of tickets into ViewPager pages, one TicketFragment per ticket in list order. Pages
 * have empty titles and icon id -1, and FragmentPagerAdapter calls getItem only when the fragment
 * manager does not already hold that page's fragment.
 */
package com.minevex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.minevex.domain.Ticket;
import com.minevex.fragment.TicketFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * 票
 */
public class TicketAdapter extends FragmentPagerAdapter implements
		IconPagerAdapter {

	private List<Ticket> tickets;

	public TicketAdapter(FragmentManager fm, List<Ticket> tickets) {
		super(fm);
		this.tickets = tickets;
	}

	@Override
	public Fragment getItem(int position) {
		Ticket ticket = tickets.get(position);
		return new TicketFragment(ticket);
	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

	@Override
	public int getIconResId(int index) {
		return -1;
	}

}
