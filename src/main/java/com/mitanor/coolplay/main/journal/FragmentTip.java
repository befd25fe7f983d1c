package com.mitanor.coolplay.main.journal;

import com.mitanor.coolplay.R;

/**
 * Tips page of a journal: its text under a tips heading.
 */
public class FragmentTip extends FragmentText {

	/**
	 * Only the layout changes; it still needs tv_info and re_main.
	 */
	@Override
	protected int layout() {
		return R.layout.journal_fragment_tip;
	}
}
