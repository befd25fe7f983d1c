/*
 * Inflates login_input_view into itself as a horizontal row and keeps references to its icon and
 * its EditText. All the setters and getters forward to those two child views, so screens configure
 * the row through this class instead of reaching into its layout.
 */
package com.minevex.view.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitanor.coolplay.R;

/**
 * One input row of the account screens: an icon, the text field, and a right-hand button
 * (R.id.btn_right, hidden until a screen shows it, e.g. to send a verification code).
 */
public class LoginInputView extends LinearLayout {

    private ImageView mIvIcon;
    private EditText mEtInput;

    public LoginInputView(Context context) {
        // The one-argument form passes null attrs, so both constructors inflate the same layout.
        this(context, null);
    }

    public LoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // attachToRoot is true, so the layout's views become children of this LinearLayout, and
        // the lookups below search them.
        LayoutInflater.from(context).inflate(R.layout.login_input_view, this, true);
        // These lookups assume the layout has iv_icon and et_input; without them the fields stay
        // null and every setter throws.
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mEtInput = (EditText) findViewById(R.id.et_input);
    }

    public void setIcon(int resId) {
        mIvIcon.setImageResource(resId);
    }

    public void setInputHint(int resId) {
        mEtInput.setHint(resId);
    }

    public void setInputMaxLength(int maxLength) {
        // Replaces every existing filter on the field with this single length cap, for example 11
        // characters for a phone number.
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Takes an InputType bit set, such as a password type, which also decides the keyboard that
     * appears.
     */
    public void setInputType(int type) {
        mEtInput.setInputType(type);
    }

    /**
     * The current text converted to a String at the moment of the call.
     */
    public String getText() {
        return mEtInput.getText().toString();
    }

    public void setText(String text) {
        mEtInput.setText(text);
    }

    /**
     * Watchers are added, not replaced, so each call adds one more callback on every edit.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        mEtInput.addTextChangedListener(watcher);
    }
}
