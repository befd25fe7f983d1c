/*
 * Row view for one coach. It inflates view_coachchoose_show into itself and finds its child views;
 * setData then fills the avatar, name, sex icon, and the old and isfree texts, and adds three tag
 * labels. The type flag chooses the light or dark colours for both the row and its tags.
 * setTextContent stores the OnGetCoachListener that the owning activity passes in.
 */
package com.mitanor.coolplay.main.venue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitanor.coolplay.R;
import com.minevex.view.widget.CircleImageView;
import com.minevex.util.DeviceUtils;

/**
 * 教练选择控件
 */
public class CoachChooseView extends RelativeLayout {
    private Resources mResouse;
    private TextView mOld;
    private ImageView mSex;
    private TextView mName;
    private CircleImageView mRoundImage;
    private TextView mIsFree;
    private CheckBox mCbChoose;
    /**
     * Static, so one value is shared by every row instance.
     */
    public static int temp = -1;
    private RelativeLayout mReType;
    private LinearLayout mLiner;
    private OnGetCoachListener onGetCoachListener;
    private CompoundButton.OnCheckedChangeListener mCheckListener = new CompoundButton.OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged(CompoundButton paramCompoundButton, boolean isCheck) {
            // Writing the reported state back does not loop, because CompoundButton.setChecked
            // does nothing when the state is unchanged.
            if (isCheck){
                mCbChoose.setChecked(true);
            }else{
                mCbChoose.setChecked(false);
            }
        }
    };

    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            CheckBox mCurrent =  (CheckBox) v;
        }
    };

    public CoachChooseView(Context context) {
        super(context);
        // Both constructors run initView, so rows made in code and rows inflated from XML get the
        // same children.
        initView();
    }

    public CoachChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mResouse = getResources();
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_coachchoose_show, this, true);
        mRoundImage = (CircleImageView)view.findViewById(R.id.round_coach_icon);
        mName = (TextView)view.findViewById(R.id.tv_coach_name);
        mSex = (ImageView)view.findViewById(R.id.iv_coach_sex);
        mOld = (TextView)view.findViewById(R.id.tv_coach_old);
        // Looked up on this view rather than on view; both are the same object here.
        mLiner = (LinearLayout)findViewById(R.id.lin_coach_feature);
        mIsFree = (TextView)view.findViewById(R.id.tv_isfree);
        mReType = (RelativeLayout)view.findViewById(R.id.re_coachtype);
        mCbChoose = (CheckBox)view.findViewById(R.id.cb_check);
        // Below API 17 the checkbox gets 18 dp of left and 20 dp of right padding.
        if(Build.VERSION.SDK_INT< Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mCbChoose.setPadding(DeviceUtils.dp2px(getContext(), 18), 0,
                    DeviceUtils.dp2px(getContext(), 20), 0);
        }
        mCbChoose.setOnCheckedChangeListener(mCheckListener);
        mCbChoose.setOnClickListener(mClickListener);
    }

    /**
     * Each call appends three more tags to mLiner, so call it once per row.
     */
    public void setData(Drawable icon, String name, Drawable sexIcon, String old, String isfree, boolean type) {
        mRoundImage.setImageDrawable(icon);
        mName.setText(name);
        mOld.setText(old);
        mSex.setImageDrawable(sexIcon);
        mIsFree.setText(isfree);
        // Tag padding is 2 dp top and bottom and 8 dp left and right, converted to pixels for the
        // current screen.
        int pTop = DeviceUtils.dp2px(getContext(), 2);
        int pLeft = DeviceUtils.dp2px(getContext(), 8);
        // The colours invert between styles: type false uses login_input_item_bg as the tag text
        // colour, and true uses it as the row background.
        if (type) {
            // 设置背景色
            mReType.setBackgroundColor(mResouse.getColor(R.color.login_input_item_bg));
        } else {
            mReType.setBackgroundColor(mResouse.getColor(R.color.gride_back));
        }
        for (int i = 0; i < 3; i++) {
            TextView mTextView = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            if (type) {
                mTextView.setBackgroundResource(R.drawable.coach_tag_light);
                mTextView.setTextColor(mResouse.getColor(R.color.coach_choose_text));
            } else {
                mTextView.setBackgroundResource(R.drawable.coach_tag_dark);
                mTextView.setTextColor(mResouse.getColor(R.color.login_input_item_bg));
            }
            // Margins are raw pixels, unlike the dp-based padding, so tag spacing changes with
            // screen density.
            params.setMargins(10, 30, 0, 0);
            // Loop indexes 0, 1 and 2 map to the three fixed labels in order.
            if (i == 0) {
                mTextView.setText("1对多");
            } else if (i == 1) {
                mTextView.setText("新人指导");
            } else {
                mTextView.setText("高手进阶");
            }
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            mLiner.addView(mTextView, params);
            // Padding set after addView still takes effect at the next layout.
            mTextView.setPadding(pLeft, pTop, pLeft, pTop);
        }
    }

    public interface OnGetCoachListener {
        /**
         * ChooseCoachActivity implements this to receive the coach string.
         */
        public void OnCoachResult(String coach);
    }

    public void setTextContent(OnGetCoachListener listener) {
        // Stored only; the shown code of this view never calls it.
        onGetCoachListener = listener;
    }

}
