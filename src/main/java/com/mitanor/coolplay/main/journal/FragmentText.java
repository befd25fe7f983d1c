package com.mitanor.coolplay.main.journal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitanor.coolplay.R;

/**
 * Text page of a journal; setData runs before the view is made. A tap closes the journal, as on
 * the other pages.
 */
public class FragmentText extends Fragment {
	private String mContent;

	/**
	 * Call this before the view is made: onCreateView reads mContent only once, when it builds the
	 * view.
	 */
	public void setData(String content) {
		mContent = content;
	}

	/**
	 * Subclasses swap the layout, and each must still hold tv_info and re_main, which onCreateView
	 * looks up.
	 */
	protected int layout() {
		return R.layout.journal_fragment_text;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layout(), container, false);
		((TextView) view.findViewById(R.id.tv_info)).setText(mContent);
		view.findViewById(R.id.re_main).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		return view;
	}
}
