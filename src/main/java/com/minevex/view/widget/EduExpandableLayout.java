package com.minevex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.minevex.iface.IExpandable;
import com.mitanor.coolplay.R;

/**
 * A course category that folds: a tap on its handle (collapse_value) shows or hides its content
 * (expand_value), turns the arrow (iv_tips_title) and tells the listener the new state with the
 * category's sign. Open at first.
 */
public class EduExpandableLayout extends LinearLayout {

    private View mHandleView;
    private View mContentView;
    private View mIconExpand;
    private boolean isExpand = true;
    private IExpandable listener;
    private String sign;

    public EduExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All three ids must be in the inflated layout. Without collapse_value the next line fails
        // with a null handle.
        mHandleView = findViewById(R.id.collapse_value);
        mContentView = findViewById(R.id.expand_value);
        mIconExpand = findViewById(R.id.iv_tips_title);
        // The listener gets the state after the toggle, together with the sign. Both listener and
        // sign stay null until setExpandChangeListener is called.
        mHandleView.setOnClickListener(v -> {
            if (isExpand) {
                hideContent();
            } else {
                showContent();
            }
            if (listener != null) {
                listener.expandChange(isExpand, sign);
            }
        });
    }

    public void setExpandChangeListener(IExpandable listener, String sign) {
        this.listener = listener;
        this.sign = sign;
    }

    /**
     * hideContent does not tell the listener. Only taps on the handle are reported.
     */
    public void hideContent() {
        isExpand = false;
        mContentView.setVisibility(View.GONE);
        // A rotation of 0 marks collapsed and 180 marks expanded.
        mIconExpand.setRotation(0f);
    }

    private void showContent() {
        isExpand = true;
        mContentView.setVisibility(View.VISIBLE);
        mIconExpand.setRotation(180f);
    }
}
