/*
 * Makes a description TextView collapse to three lines and expand to its full line count with a
 * stepwise animation, toggled by a switch row. manager() must be called once to find the views and
 * register a pre-draw listener. On the first draw that listener records the full line count, hides
 * the switch when there are fewer than four lines, and clamps the text to Min. Each tap starts a
 * background thread that changes the max-line count one step every TIME ms, posting each value to
 * a Handler on the UI thread. isExpand flips only after the last step.
 */
package com.minevex.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitanor.coolplay.R;

public class ExpandTVManager implements View.OnClickListener{
	private TextView tv_desc_content,tv_desc_switch;
	private ImageView iv_desc_switch;
	private LinearLayout ll_desc_switch;
	private Activity activity;
	private View root;
	/**
	 * Stays true after the first pre-draw, so later pre-draws, which see the clamped text, don't
	 * overwrite maxLines with the collapsed count.
	 */
	private boolean hasMesure = false;
	
	public ExpandTVManager(View root,Activity activity) {
		this.root= root;
		this.activity=activity;
	}

	public String TAG="Test";
	
	public void manager() {
		
		initView();
		
	}

	private void initView() {
		tv_desc_content=(TextView) root.findViewById(R.id.tv_desc_content);
		tv_desc_switch = (TextView) root.findViewById(R.id.tv_desc_switch);
		iv_desc_switch = (ImageView) root.findViewById(R.id.iv_desc_switch);
		ll_desc_switch=(LinearLayout) root.findViewById(R.id.ll_desc_switch);
		
		ll_desc_switch.setOnClickListener(this);
		ViewTreeObserver viewTreeObserver = tv_desc_content.getViewTreeObserver();
		viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// measure the full line count once, then collapse to the minimum
				if(!hasMesure){
					maxLines=tv_desc_content.getLineCount();
					// Text of three lines or fewer already fits in Min lines, so the switch row is
					// hidden; from four lines on it shows.
					if(maxLines<4){
						ll_desc_switch.setVisibility(View.GONE);
					}else{
						ll_desc_switch.setVisibility(View.VISIBLE);
					}
					tv_desc_content.setMaxLines(Min);
					hasMesure=true;
				}
				return true;
			}
		});
	}

	/**
	 * Written only on the UI thread after an animation finishes, so a tap during an animation
	 * still sees the old state.
	 */
	public boolean isExpand;
	private int maxLines;
	private Thread thread;
	private final static int Min=3;
	@Override
	public void onClick(View v) {
		if(isExpand){
			close();
			iv_desc_switch.setRotation(0);
			tv_desc_switch.setText("显示更多");
		}else{
			open();
			iv_desc_switch.setRotation(180);
			tv_desc_switch.setText("收起更多");
		}
	}

	private final static int TIME=25;

	private void close() {
		tv_desc_content.setClickable(false);
		// Created inside onClick, which runs on the UI thread, so handleMessage runs there too and
		// may change the TextView.
		Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int lines = msg.what;
				tv_desc_content.setMaxLines(lines);
				tv_desc_content.postInvalidate();
			}
		};
		if(thread !=null){
			handler.removeCallbacks(thread);
		}
		thread = new Thread(){
			public void run() {
				// With maxLines 10 this sends 10, 9, ... 3: eight steps, about 200 ms at TIME 25.
				int count=maxLines;
				while(true){
					if(count<Min){
						break;
					}
					Message message=new Message();
					message.what=count;
					handler.sendMessage(message);
					try {
						Thread.sleep(TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					count--;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tv_desc_content.setClickable(true);
						isExpand=false;
					}
				});
				super.run();
			}
		};
		thread.start();
		
	}

	private void open() {
		tv_desc_content.setClickable(false);
		Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int lines = msg.what;
				tv_desc_content.setMaxLines(lines);
				tv_desc_content.postInvalidate();
			}
		};
		if(thread !=null){
			handler.removeCallbacks(thread);
		}
		thread = new Thread(){
			public void run() {
				int count=Min;
				while(true){
					if(count>maxLines){
						break;
					}
					Message message=new Message();
					// Sends count + 1, so with maxLines 10 the values are 4, 5, ... 11, one more
					// than the measured count at the end.
					message.what=count+1;
					handler.sendMessage(message);
					try {
						Thread.sleep(TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					count++;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tv_desc_content.setClickable(true);
						isExpand=true;
					}
				});
				super.run();
			}
		};
		thread.start();

	}
}
