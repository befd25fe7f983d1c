/*
 * Drives a ticket checkout screen for one venue. It reads the product details passed in the
 * launching Intent, lets the user set a ticket count, pick a coupon and a payment channel, and
 * keeps a running total on screen. On submit it serialises the order with Gson and posts it to the
 * create-orders URL. It then fetches the order detail by the returned order number and, when the
 * order is in COMMIT state, hands the server's actual amount to the Alipay or WeChat payment flow.
 * The fields mCount, couponPriceBD, couponId and PAYTYPE carry the user's choices between the
 * click handlers, the coupon result callback and the order builders.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Coupon;
import com.minevex.module.domain.OrderInfo;
import com.minevex.module.domain.OrderItem;
import com.minevex.module.domain.TicketItem;
import com.minevex.module.domain.TicketNoCodeItem;
import com.minevex.module.presenter.ReservePresenter;
import com.minevex.util.CalcUtil;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.util.UrlUtil;
import com.minevex.util.UserInfoUtil;
import com.minevex.view.IReserveView;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.Request;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.alipay.PayActivity;
import com.mitanor.coolplay.alipay.PayResult;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.wxapi.WeChatPayActivity;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sw.library.widget.library.UniversalLoadingView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import framework.global.Global;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Acts as the IReserveView for ReservePresenter: the presenter reports coupon availability through
 * updateCouponStatus and reads the context through getViewContext.
 */
public class ReserveActivity extends BaseActivity implements IReserveView {


    /**
     * Filled by activityComponent.inject in onSubCreate, which must run before presenter.init or
     * this field is still null.
     */
    @Inject
    ReservePresenter presenter;


    private LinearLayout ll_minus;
    private LinearLayout ll_add;
    private TextView mMaxText;
    private TextView mMinText;
    /**
     * Ticket count, starting at 1; the plus and minus listeners keep it between 1 and mMaxCount,
     * and the order builders send it as ticketsCount.
     */
    private Integer mCount = 1;
    /**
     * Stays Integer.MAX_VALUE when the "maxCount" extra is missing or empty, so in that case the
     * plus button never reaches its limit.
     */
    private int mMaxCount = Integer.MAX_VALUE;

    private TextView mTvCount;
    private LinearLayout ll_order_back;
    private RelativeLayout rl_coupons_select;
    private ScrollView sl_serve_container;
    private TextView tv_pay_desc;
    private TextView tv_coupon_tip;
    private TextView tv_venue_name;
    private TextView tv_ticket_price;
    private TextView tv_reserve_title;
    private TextView tv_reserve_coupon;
    private TextView tv_ticket_mark;
    private TextView tv_last_order_phone;
    private TextView tv_submit;
    private TextView tv_total_price;
    private TextView tv_coupon_use;
    private EditText ed_number;
    private TextView btn_auth_code;
    private FrameLayout md_loading;
    private RelativeLayout rl_pay_ali;
    private RelativeLayout rl_pay_wechat;
    private ImageView mALiPay;
    private ImageView mWeChatPay;
    private UniversalLoadingView iv_loading;

    /**
     * Replaced by a new timer each time a verification code is requested.
     */
    private MyCount mc;
    /**
     * Holds "ALIPAY", "WECHATPAY" or null; it stays null until it is restored from the
     * "def_pay_type" preference or picked by the user, and submit refuses to proceed while it is
     * empty.
     */
    private String PAYTYPE;
    /**
     * Last total computed for display; the amount actually charged comes from the server's order
     * detail in checkOrderStatus.
     */
    private BigDecimal payment;
    /**
     * Written on each call to isWXAppInstalledAndSupported and holds the most recent result.
     */
    private boolean sIsWXAppInstalledAndSupported;
    private int mShopId;
    private String mName;
    private String imageUrl;
    private String expiredDate;
    private String info;
    private String mTicketPrice;
    private String mTicketMark;
    private String mCheckProcess;
    /**
     * Kept as text from the extras and parsed with Integer.parseInt when an order is built, so it
     * must hold digits.
     */
    private String productId;
    /**
     * Text shown in the coupon tip row; it is not the discount amount, which comes from the coupon
     * page in onActivityResult.
     */
    private String coupon;
    private RelativeLayout rl_reserve_price;
    private View rl_intput_phone_divider;
    private RelativeLayout rl_intput_phone;
    private RelativeLayout rl_intput_verification;
    private View rl_intput_verification_divider;
    private RelativeLayout rl_def_custom_phone;
    private RelativeLayout rl_coupon_tip;
    /**
     * JSON of the order most recently built by ALiPay or WecHATPay, read right after to build the
     * create-orders URL.
     */
    private String tickInfo;
    /**
     * Time in milliseconds of the last accepted submit click; starting at 0 lets the first click
     * through.
     */
    private long lastResver = 0;
    /**
     * Discount from the chosen coupon; it starts at 0, so totals before any coupon is picked equal
     * price times count.
     */
    BigDecimal couponPriceBD = new BigDecimal("0");

    /**
     * Position of the chosen coupon, passed back to the coupon page so it can show the earlier
     * choice; -1 means none.
     */
    private int selectPosition = -1;
    /**
     * -1 means no coupon, and the order builders then send couponId as an empty string.
     */
    private int couponId = -1;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_reserve);
        CornApplication.getInstance().addActivity(this);

        activityComponent.inject(this);
        // The transformer from getEndpoint ties the presenter's coupon stream to this screen's
        // lifecycle.
        presenter.init(this, getEndpoint());

        // The extras must be read before initView, because initView parses mTicketPrice into the
        // starting total.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mShopId = bundle.getInt("venueId");
            mName = bundle.getString("name");
            imageUrl = bundle.getString("imageUrl");
            expiredDate = bundle.getString("expireddate");
            info = bundle.getString("info");
            // maxCount arrives as a string extra and is parsed here.
            String maxCount = bundle.getString("maxCount");
            if (!StringUtils.isEmpty(maxCount)) {
                mMaxCount = Integer.parseInt(maxCount);
            }
            mTicketPrice = bundle.getString("ticketPrice");
            mCheckProcess = bundle.getString("checkProcess");
            mTicketMark = bundle.getString("ticketMark");
            productId = bundle.getString("productId");
            coupon = bundle.getString("coupon");

        }
        initView();

        // The loading overlay and disabled submit button stay until updateCouponStatus is called
        // by the presenter.
        md_loading.setVisibility(View.VISIBLE);
        tv_submit.setEnabled(false);

        checkCouponStatus();

        initData();
        // The user-info response decides whether the saved phone row or the manual phone and code
        // rows are shown.
        initLastestOrderMobile();
    }

    /**
     * 查询优惠券状态
     */
    private void checkCouponStatus() {
        // The message text is handed to the presenter along with the shop id for the failure case.
        presenter.checkCouponStatus(mShopId, "获取优惠券状态失败，请重试");
    }

    /**
     * 更新优惠券状态
     *
     * @param coupons
     */
    @Override
    public void updateCouponStatus(List<Coupon> coupons) {
        md_loading.setVisibility(View.GONE);
        tv_submit.setEnabled(true);
        tv_submit.setClickable(true);
        if (coupons != null && coupons.size() > 0) {
            tv_coupon_use.setTextColor(Color.RED);
            tv_coupon_use.setText("可使用");
        } else {
            tv_coupon_use.setTextColor(getResources().getColor(R.color.not_use));
            tv_coupon_use.setText("无可用");
        }
    }


    /**
     * Prefills the phone field with the line number from TelephonyManager; getLine1Number can
     * return null, in which case the field is left alone.
     */
    private void initPhoneNum() {
        TelephonyManager tm = (TelephonyManager) this.
                getSystemService(TELEPHONY_SERVICE);
        String te1 = tm.getLine1Number();
        if (te1 != null) {
            ed_number.setText(te1.trim());
        }
    }

    /**
     * 显示门店消息
     */
    private void initData() {
        tv_venue_name.setText(mName);
        // A newline is appended after the description text.
        tv_pay_desc.setText(info + "\n");
        tv_ticket_mark.setText(mTicketMark);
        if (!StringUtils.isEmpty(coupon)) {
            rl_coupon_tip.setVisibility(View.VISIBLE);
            tv_coupon_tip.setText(coupon);
        } else {
            rl_coupon_tip.setVisibility(View.GONE);
        }

        /*返回事件*/
        ll_order_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ReserveActivity.this, UMtag.settlement_page_back);
                ReserveActivity.this.finish();
            }
        });

        // Shared by the Alipay icon and its row; storing 0 under "def_pay_type" lets initView
        // preselect Alipay on the next visit.
        View.OnClickListener aliPayListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mALiPay.setImageDrawable(getResources().getDrawable((R.drawable.coach_choose_true)));
                mWeChatPay.setImageDrawable(getResources().getDrawable(R.drawable.coach_choose));
                PAYTYPE = "ALIPAY";
                PFUtils.setPrefInt(ReserveActivity.this, "def_pay_type", 0);
            }
        };

        mALiPay.setOnClickListener(aliPayListener);
        rl_pay_ali.setOnClickListener(aliPayListener);

        View.OnClickListener wechatPayListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat can only be chosen when the app is installed and supports the SDK API;
                // otherwise PAYTYPE keeps its earlier value and a toast is shown.
                if (isWXAppInstalledAndSupported(ReserveActivity.this.getApplicationContext())) {
                    mWeChatPay.setImageDrawable(getResources().getDrawable((R.drawable.coach_choose_true)));
                    mALiPay.setImageDrawable(getResources().getDrawable(R.drawable.coach_choose));

                    PAYTYPE = "WECHATPAY";
                    // Storing 1 makes initView preselect WeChat next time.
                    PFUtils.setPrefInt(ReserveActivity.this, "def_pay_type", 1);
                } else {
                    ToastUtil.buildToast(ReserveActivity.this, "您没有安装微信，请安装");
                }
            }
        };

        mWeChatPay.setOnClickListener(wechatPayListener);
        rl_pay_wechat.setOnClickListener(wechatPayListener);

        // Switches from the saved phone number to manual entry; once this row is hidden, submit
        // takes the branch that requires a verification code.
        rl_def_custom_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_def_custom_phone.setVisibility(View.GONE);
                rl_intput_phone.setVisibility(View.VISIBLE);
                rl_intput_phone_divider.setVisibility(View.VISIBLE);
                rl_intput_verification.setVisibility(View.VISIBLE);
                rl_intput_verification_divider.setVisibility(View.VISIBLE);
            }
        });

        rl_coupons_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen coupon comes back through onActivityResult.
                UIHelper.couponsSelectPage(ReserveActivity.this, selectPosition, mShopId);
            }
        });

        /*默认滚动到顶端*/
        tv_pay_desc.post(new Runnable() {
            @Override
            public void run() {
                sl_serve_container.scrollTo(0, 0);
            }
        });


        //提交按钮（结算）
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 3000 ms of the last accepted one are ignored, e.g. accepted at
                // 10000, ignored at 12000, accepted at 13500; the time is stored before
                // validation, so a click that fails validation also starts the 3 s window.
                long currentReserve = System.currentTimeMillis();
                if (currentReserve - lastResver < 3000) {
                    return;
                } else {
                    lastResver = currentReserve;
                }
                MobclickAgent.onEvent(ReserveActivity.this, UMtag.settlement_page_settlement);
                // R.id.ed_number is the same view already held in ed_number.
                EditText ed_code = (EditText) findViewById(R.id.ed_number);
                // isShown is false once the saved phone row is GONE, so this branch handles manual
                // entry and needs both a phone number and a code.
                if (!rl_def_custom_phone.isShown()) {
                    String mobileNumber = ed_code.getText().toString().trim();
                    if (StringUtils.isEmpty(mobileNumber)) {
                        ToastUtil.buildToast(ReserveActivity.this, "请输入手机号码");
                    } else {
                        EditText ed_code2 = (EditText) findViewById(R.id.ed_code);
                        String code = ed_code2.getText().toString().trim();
                        if (StringUtils.isEmpty(code)) {
                            ToastUtil.buildToast(ReserveActivity.this, "请输入验证码");
                        } else {
                            if (!StringUtils.isEmpty(PAYTYPE)) {
                                if (PAYTYPE.equals("ALIPAY")) {
                                    // The code is passed as text and parsed as an int inside the
                                    // order builder, so it must contain only digits.
                                    ALiPay(code, mobileNumber);
                                } else if (PAYTYPE.equals("WECHATPAY")) {
                                    WecHATPay(code, mobileNumber);
                                }
                            } else {
                                ToastUtil.buildToastNoIcon(ReserveActivity.this, "请选择支付方式");
                            }
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(PAYTYPE)) {
                        // With the saved phone row showing, the number comes from its displayed
                        // text and no code is sent (null selects the no-code order body).
                        String phoneNum = tv_last_order_phone.getText().toString();
                        if (PAYTYPE.equals("ALIPAY")) {
                            ALiPay(null, phoneNum);
                        } else if (PAYTYPE.equals("WECHATPAY")) {
                            WecHATPay(null, phoneNum);
                        }
                    } else {
                        ToastUtil.buildToastNoIcon(ReserveActivity.this, "请选择支付方式");
                    }
                }
            }
        });

        // Shared by the plus row and the plus text; it recomputes the total as price times count
        // minus coupon, e.g. price "30", coupon 10, count 1 to 2 gives 60 - 10 = 50, shown as
        // "合计:50".
        View.OnClickListener addListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on plus re-enables minus, since the count is then at least 1 and may go
                // up.
                mMinText.setBackgroundDrawable(getResources().getDrawable(R.drawable.reserve_btn_yellow));
                mMinText.setClickable(true);
                ll_minus.setClickable(true);

                // The Integer count is unboxed for this comparison; at the limit the count is left
                // as it is and only the plus button is greyed out.
                if (mCount == mMaxCount) {
                    mMaxText.setBackgroundDrawable(getResources().getDrawable(R.drawable.reserve_btn_gray));
                    mMaxText.setClickable(false);
                } else {
                    mCount++;
                    mTvCount.setText(String.valueOf(mCount));
                    BigDecimal ticketPriceBD = new BigDecimal(mTicketPrice);
                    BigDecimal mCountBD = new BigDecimal(mCount);
                    BigDecimal orginalPrice = ticketPriceBD.multiply(mCountBD);
                    // A coupon larger than the subtotal makes this negative, e.g. 30 - 50 = -20,
                    // which the branch below shows as 0.
                    payment = orginalPrice.subtract(couponPriceBD);
                    /**
                     * 如果是负数，改为0
                     * */
                    if (payment.doubleValue() <= 0) {
                        tv_total_price.setText("合计:" + 0);
                    } else {
                        tv_total_price.setText("合计:" + CalcUtil.removeDecimal(payment.toString()));
                    }
                }
            }
        };

        ll_add.setOnClickListener(addListener);
        mMaxText.setOnClickListener(addListener);

        // Shared by the minus row and the minus text; the count never drops below 1, and reaching
        // 1 greys out minus again.
        View.OnClickListener minusListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCount == 1) {
                    mMinText.setBackgroundDrawable(getResources().getDrawable(R.drawable.reserve_btn_gray));
                    mMinText.setClickable(false);
                    ll_minus.setClickable(false);

                } else {
                    mCount--;
                    if (mCount == 1) {
                        mMinText.setBackgroundDrawable(getResources().getDrawable(R.drawable.reserve_btn_gray));
                        mMinText.setClickable(false);
                        ll_minus.setClickable(false);

                    }
                    // Any decrease re-enables plus, because the count is now below the limit.
                    mMaxText.setBackgroundDrawable(getResources().getDrawable(R.drawable.reserve_btn_yellow));
                    mMaxText.setClickable(true);
                    mTvCount.setText(String.valueOf(mCount));
                    BigDecimal ticketPriceBD = new BigDecimal(mTicketPrice);
                    BigDecimal mCountBD = new BigDecimal(mCount);
                    BigDecimal orginalPrice = ticketPriceBD.multiply(mCountBD);
                    payment = orginalPrice.subtract(couponPriceBD);
                    if (payment.doubleValue() <= 0) {
                        tv_total_price.setText("合计:" + 0);
                    } else {
                        tv_total_price.setText("合计:" + CalcUtil.removeDecimal(payment.toString()));
                    }
                }
            }
        };
        ll_minus.setOnClickListener(minusListener);
        mMinText.setOnClickListener(minusListener);

        // Sends a verification code to the typed number and starts the 60 s lockout; an empty
        // number only shows a toast and does nothing else.
        btn_auth_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ReserveActivity.this, UMtag.settlement_page_message);
                String phoneNumber = ed_number.getText().toString().trim();
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil.buildToast(ReserveActivity.this, "请输入手机号码");
                } else {
                    startCountDown();
                    ToastUtil.buildToastNoIcon(ReserveActivity.this, "验证码已发送");
                    CommonHttpManger.getInstance().GetRegisterCode(phoneNumber);
                }
            }
        });
    }


    /**
     * 倒计时
     */
    private void startCountDown() {
        // 60000 ms total with a tick every 1000 ms; MyCount disables the code button while it
        // runs.
        mc = new MyCount(60000, 1000);
        mc.start();
    }

    /**
     * Looks up every view, then shows the starting total for one ticket and restores the saved
     * payment choice.
     */
    private void initView() {
        sl_serve_container = (ScrollView) findViewById(R.id.sl_serve_container);
        rl_coupons_select = (RelativeLayout) findViewById(R.id.rl_coupons_select);

        rl_reserve_price = (RelativeLayout) findViewById(R.id.rl_reserve_price);
        rl_intput_phone = (RelativeLayout) findViewById(R.id.rl_intput_phone);
        rl_intput_phone_divider = findViewById(R.id.rl_intput_phone_divider);
        rl_intput_verification = (RelativeLayout) findViewById(R.id.rl_intput_verification);
        rl_intput_verification_divider = findViewById(R.id.rl_intput_verification_divider);

        rl_def_custom_phone = (RelativeLayout) findViewById(R.id.rl_def_custom_phone);

        rl_pay_ali = (RelativeLayout) findViewById(R.id.rl_pay_ali);
        rl_pay_wechat = (RelativeLayout) findViewById(R.id.rl_pay_wechat);

        rl_coupon_tip = (RelativeLayout) findViewById(R.id.rl_coupon_tip);

        mTvCount = (TextView) findViewById(R.id.tv_number);

        ll_order_back = (LinearLayout) findViewById(R.id.ll_order_back);
        ll_minus = (LinearLayout) findViewById(R.id.ll_minus);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);

        tv_pay_desc = (TextView) findViewById(R.id.tv_pay_desc);
        mMinText = (TextView) findViewById(R.id.tv_minus);
        mMaxText = (TextView) findViewById(R.id.tv_add);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_venue_name = (TextView) findViewById(R.id.tv_venue_name);
        tv_ticket_price = (TextView) findViewById(R.id.tv_ticket_price);
        tv_reserve_title = (TextView) findViewById(R.id.tv_reserve_title);
        tv_reserve_coupon = (TextView) findViewById(R.id.tv_reserve_coupon);
        tv_ticket_mark = (TextView) findViewById(R.id.tv_ticket_mark);
        tv_last_order_phone = (TextView) findViewById(R.id.tv_last_order_phone);
        md_loading = (FrameLayout) findViewById(R.id.fl_loading_container);
        tv_coupon_use = (TextView) findViewById(R.id.tv_coupon_use);
        ed_number = (EditText) findViewById(R.id.ed_number);
        btn_auth_code = (TextView) findViewById(R.id.btn_auth_code);
        mALiPay = (ImageView) findViewById(R.id.iv_pay_choose);
        mWeChatPay = (ImageView) findViewById(R.id.iv_pay_choose_tv_wechat);
        iv_loading = (UniversalLoadingView) findViewById(R.id.iv_loading);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_coupon_tip = (TextView) findViewById(R.id.tv_coupon_tip);


        /***获取到输入金额，并且去小数点，转换成BigDecimal*/
        Float totalPrice = Float.parseFloat(mTicketPrice);
        payment = new BigDecimal(CalcUtil.removeDecimal(totalPrice.toString()));
        tv_total_price.setText("合计:" + payment);
        // Minus starts disabled because the count starts at 1.
        mMinText.setClickable(false);
        ll_minus.setClickable(false);

        tv_ticket_price.setText(mTicketPrice + "元");

        // Gives initial focus to the description text instead of the phone input fields.
        tv_pay_desc.setFocusable(true);
        tv_pay_desc.setFocusableInTouchMode(true);
        tv_pay_desc.requestFocus();
        tv_pay_desc.requestFocusFromTouch();

        // -1 means no choice was ever saved, leaving PAYTYPE null until the user picks a channel.
        int defPayType = PFUtils.getPrefInt(ReserveActivity.this, "def_pay_type", -1);
        if (defPayType == 0) {
            mALiPay.setImageDrawable(getResources().getDrawable((R.drawable.coach_choose_true)));
            mWeChatPay.setImageDrawable(getResources().getDrawable(R.drawable.coach_choose));
            PAYTYPE = "ALIPAY";
        }
        if (defPayType == 1) {
            mWeChatPay.setImageDrawable(getResources().getDrawable((R.drawable.coach_choose_true)));
            mALiPay.setImageDrawable(getResources().getDrawable(R.drawable.coach_choose));
            PAYTYPE = "WECHATPAY";
        }


    }

    /**
     * 支付宝支付提交
     *
     * @param mobile
     */
    private void ALiPay(String code, String mobile) {
        if (code == null) {
            TicketNoCodeItem ticketItem = new TicketNoCodeItem();
            ticketItem.mobile = mobile;
            OrderItem orderItem = new OrderItem();
            /**
             * 添加可以使用的优惠券ID
             * */
            if (couponId == -1) {
                ticketItem.couponId = "";
            } else {
                ticketItem.couponId = String.valueOf(couponId);
            }
            orderItem.orderType = "TICKET_ORDER";
            orderItem.shopId = mShopId;
            orderItem.productId = Integer.parseInt(productId);
            orderItem.ticketsCount = mCount;
            List<OrderItem> orders = new ArrayList<OrderItem>();
            orders.add(orderItem);
            ticketItem.orderItems = orders;
            Gson gson = new Gson();
            tickInfo = gson.toJson(ticketItem);
            Logger.d(tickInfo);
        } else {
            TicketItem ticketItem = new TicketItem();
            ticketItem.mobile = mobile;
            ticketItem.code = Integer.parseInt(code);

            OrderItem orderItem = new OrderItem();
            /**
             * 添加可以使用的优惠券ID
             * */
            if (couponId == -1) {
                ticketItem.couponId = "";
            } else {
                ticketItem.couponId = String.valueOf(couponId);
            }
            orderItem.orderType = "TICKET_ORDER";
            orderItem.shopId = mShopId;
            orderItem.productId = Integer.parseInt(productId);
            orderItem.ticketsCount = mCount;
            List<OrderItem> orders = new ArrayList<OrderItem>();
            orders.add(orderItem);
            ticketItem.orderItems = orders;
            Gson gson = new Gson();
            tickInfo = gson.toJson(ticketItem);
            Logger.d(tickInfo);
        }
        // The order JSON is passed into the URL builder, and the request is sent with a null JSON
        // body.
        String createOrders = UrlUtil.getCreateOrders(tickInfo);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, createOrders, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Defaults of "" mean a reply missing these keys falls through to the toast
                    // branch with an empty message.
                    String status = "";
                    String message = "";
                    try {
                        status = jsonObject.getString("status");
                        message = jsonObject.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (status.equals("SUCCESS")) {
                        // On success "data" holds the new order number, which is then looked up to
                        // get the amount to pay.
                        String code = jsonObject.getString("data");
                        checkOrderStatus(code, true);
                    } else {
                        Toast _toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
                        _toast.setGravity(Gravity.CENTER, 0, 0);
                        _toast.show();
                    }

                } catch (Exception e) {
                }

            }


        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network failure shows the same poor-network toast.
                Log.d("hehe", "onErrorResponse--------------" + error.toString());
                Toast.makeText(getApplicationContext(), "当前网络较差，请稍后重试", Toast.LENGTH_LONG).show();
            }

        });

        // Requests go through the shared global HttpManager queue.
        HttpManager.getGlobalInstance().addRequest(request);
    }

    /**
     * 检查当前的付款状态
     *
     * @param code
     * @param isAlipay
     */
    private void checkOrderStatus(final String code, final boolean isAlipay) {
        JSONObject jsonR = new JSONObject();
        try {
            jsonR.put("orderNo", code);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlUtil.getOrderDetail(jsonR);

        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    JSONObject obj = jsonObject.getJSONObject("data");
                    Gson gson = new Gson();
                    // Gson maps the "data" object onto OrderInfo, which supplies status, order
                    // number and actual amount.
                    OrderInfo fromJson = gson.fromJson(obj.toString(), OrderInfo.class);
                    String orderStatus = fromJson.getOrderStatus();
                    if ("COMMIT".equals(orderStatus)) {
                        BigDecimal acturalAmount = fromJson.getActuralAmount();
                        String orderNo = fromJson.getOrderNo();
                        if (isAlipay) {
                            payWithAli(orderNo, acturalAmount);
                        } else {
                            payWithWechat(orderNo, acturalAmount);
                        }

                    }
                    /**获取订单状态，加载动画*/
                    if ("SUCCESS".equals(orderStatus)) {

                        md_loading.setVisibility(View.VISIBLE);
                        iv_loading.postLoadState(UniversalLoadingView.State.PAY_WAITING);
                        tv_submit.setEnabled(false);
                        tv_submit.setClickable(false);
                        // Timeline from here: the waiting state at 0 ms, the finished state at
                        // 2000 ms, then the orders page at 3000 ms; submit stays disabled
                        // throughout so the order cannot be resubmitted.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UIHelper.ordersPager(ReserveActivity.this);

                            }
                        }, 3000);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                iv_loading.postLoadState(UniversalLoadingView.State.PAY_FINISH);

                            }
                        }, 2000);

                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any failure of the detail request is reported as a failed payment.
                ToastUtil.buildToast(ReserveActivity.this, "支付失败");
            }
        });
        HttpManager.getGlobalInstance().addRequest(request);
    }

    /**
     * 支付宝付款
     */
    private void payWithAli(String orderNo, BigDecimal acturalAmount) {
        PayActivity pay = new PayActivity();
        pay.pay(mName, mCount.toString(), acturalAmount.toString(), orderNo, ReserveActivity.this, new Response.Listener<String>() {

            @Override
            public void onResponse(String result) {
                PayResult payResult = new PayResult(result);
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.d("TPT", "支付宝支付成功！！！！！！！！！！！！！！！！！！");
                    UIHelper.ordersPager(ReserveActivity.this);
                } else {
                    // The failure toast is posted through runOnUiThread.
                    ReserveActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.buildToast(ReserveActivity.this, "支付失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * 微信支付
     *
     * @param code
     */
    private void payWithWechat(String code, BigDecimal acturalAmount) {
        BigDecimal wechat = new BigDecimal(100);
        BigDecimal prices = acturalAmount.multiply(wechat);
        int p = prices.intValue();
        String ticketPrice = String.valueOf(p);
        Bundle budle = new Bundle();
        budle.putString("price", ticketPrice);
        budle.putString("shop", mName);
        budle.putString("order", code);
        Intent intent = new Intent(getApplicationContext(), WeChatPayActivity.class);
        intent.putExtras(budle);
        startActivity(intent);
    }


    /**
     * The transformer comes from bindUntilEvent with Global.END_POINT and is handed to the
     * presenter in onSubCreate.
     */
    public Observable.Transformer<List<Coupon>, List<Coupon>> getEndpoint() {
        return bindUntilEvent(Global.END_POINT);
    }

    /**
     * Builds the same order body as ALiPay, then looks up the order with isAlipay false; unlike
     * ALiPay, a non-SUCCESS status is only logged, and so is any exception while reading the
     * reply.
     */
    private void WecHATPay(String code, String mobile) {

        if (code == null) {
            TicketNoCodeItem ticketItem = new TicketNoCodeItem();
            ticketItem.mobile = mobile;
            OrderItem orderItem = new OrderItem();
            /**
             * 添加可以使用的优惠券ID
             * */
            if (couponId == -1) {
                ticketItem.couponId = "";
            } else {
                ticketItem.couponId = String.valueOf(couponId);
            }
            orderItem.orderType = "TICKET_ORDER";
            orderItem.shopId = mShopId;
            orderItem.productId = Integer.parseInt(productId);
            orderItem.ticketsCount = mCount;
            List<OrderItem> orders = new ArrayList<OrderItem>();
            orders.add(orderItem);
            ticketItem.orderItems = orders;
            Gson gson = new Gson();
            tickInfo = gson.toJson(ticketItem);
            Logger.d(tickInfo);
        } else {
            TicketItem ticketItem = new TicketItem();
            ticketItem.mobile = mobile;
            ticketItem.code = Integer.parseInt(code);

            OrderItem orderItem = new OrderItem();
            /**
             * 添加可以使用的优惠券ID
             * */
            if (couponId == -1) {
                ticketItem.couponId = "";
            } else {
                ticketItem.couponId = String.valueOf(couponId);
            }
            orderItem.orderType = "TICKET_ORDER";
            orderItem.shopId = mShopId;
            orderItem.productId = Integer.parseInt(productId);
            orderItem.ticketsCount = mCount;
            List<OrderItem> orders = new ArrayList<OrderItem>();
            orders.add(orderItem);
            ticketItem.orderItems = orders;
            Gson gson = new Gson();
            tickInfo = gson.toJson(ticketItem);
            Logger.d(tickInfo);
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, UrlUtil.getCreateOrders(tickInfo), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    if (status.equals("SUCCESS")) {
                        String code = jsonObject.getString("data");
                        checkOrderStatus(code, false);

                    } else {
                        Logger.e(message);
                    }

                } catch (Exception e) {
                    Logger.e(e.toString());
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("hehe", "onErrorResponse--------------" + error.toString());
                Toast.makeText(getApplicationContext(), "当前网络较差，请稍后重试", Toast.LENGTH_LONG).show();
            }

        });
        HttpManager.getGlobalInstance().addRequest(request);
    }


    /**
     * 加载最近的手机号码
     */
    private void initLastestOrderMobile() {
        JSONObject json = new JSONObject();
        try {
            json.put("session_token", UserInfoUtil.getInstance().GetUserToken());
            json.put("sign", "YOUR_SIGN");
            json.put("timestamp", "1433092231000");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlUtil.getUserInfo(json);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    JSONObject dataObj = jsonObject.getJSONObject("data");
                    String lastestOrderNum = dataObj.getString("latestOrderMobile");
                    // A JSON null read with getString comes back as the text "null", so that is
                    // treated like an empty value and manual entry is shown.
                    if (StringUtils.isEmpty(lastestOrderNum) || "null".equals(lastestOrderNum)) {
                        rl_def_custom_phone.setVisibility(View.GONE);
                        rl_intput_phone.setVisibility(View.VISIBLE);
                        rl_intput_phone_divider.setVisibility(View.VISIBLE);
                        rl_intput_verification.setVisibility(View.VISIBLE);
                        rl_intput_verification_divider.setVisibility(View.VISIBLE);
                        initPhoneNum(); //如果该用户没有最近手机号码，则加载默认手机号码
                    } else {
                        // The number set here is the one submit sends when the saved phone row is
                        // still visible.
                        tv_last_order_phone.setText(lastestOrderNum);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        HttpManager.getGlobalInstance().addRequest(request);
    }


    @Override
    public Context getViewContext() {
        return this;
    }


    //返回键直接关闭页面
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        // Logs the settlement page view and starts Umeng page timing, which onPause ends.
        super.onResume();
        MobclickAgent.onEvent(ReserveActivity.this, UMtag.settlement_page);
        MobclickAgent.onPageStart(UMtag.settlement_page);
        MobclickAgent.onResume(ReserveActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UMtag.settlement_page);
        MobclickAgent.onPause(ReserveActivity.this);
    }


    /**
     * Locks the code button while the countdown runs, showing whole seconds left, e.g. 59000 ms
     * left shows "请等待59秒"; onFinish restores the enabled look and the original label.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_auth_code.setEnabled(false);
            btn_auth_code.setClickable(false);
            btn_auth_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.reserve_btn_gray));
            btn_auth_code.setTextColor(getResources().getColor(R.color.login_input_item_bg));
            btn_auth_code.setText("请等待" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            btn_auth_code.setEnabled(true);
            btn_auth_code.setClickable(true);
            btn_auth_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.reserve_btn_yellow));
            btn_auth_code.setTextColor(getResources().getColor(R.color.common_dark_gray));
            btn_auth_code.setText("获取验证码");
        }
    }

    /***
     * 检查微信SDK状态
     * @param context
     * @return 微信app安装且支持微信SDK时返回true，否则返回false。
     */
    private boolean isWXAppInstalledAndSupported(Context context) {
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();

        return sIsWXAppInstalledAndSupported;
    }


    /**
     * 选择优惠券后回调该方法
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            //优惠券面额
            String coupons = intent.getStringExtra("coupon");
            //优惠券position
            selectPosition = intent.getIntExtra("position", -1);
            //优惠券id
            couponId = intent.getIntExtra("couponId", -1);

            // A missing amount counts as no discount, which also keeps the BigDecimal parse below
            // on numeric text.
            if (StringUtils.isEmpty(coupons)) {
                coupons = "0";
            }
            tv_reserve_coupon.setText("已优惠:" + CalcUtil.removeDecimal(coupons));
            // Only the exact text "0" is shown as still available; any other amount is shown as
            // used.
            if ("0".equals(coupons)) {
                tv_coupon_use.setTextColor(Color.RED);
                tv_coupon_use.setText("可使用");
            } else {
                tv_coupon_use.setTextColor(getResources().getColor(R.color.tc_orange));
                tv_coupon_use.setText("已使用：" + CalcUtil.removeDecimal(coupons) + "元");
            }
            BigDecimal ticketPrice = new BigDecimal(mTicketPrice);
            BigDecimal count = new BigDecimal(mCount);
            BigDecimal orginalPriceBD = ticketPrice.multiply(count);
            // Stored so that later plus and minus taps subtract the same discount.
            couponPriceBD = new BigDecimal(coupons);
            BigDecimal currentPriceBD = orginalPriceBD.subtract(couponPriceBD);

            String currentPriceStr = currentPriceBD.toString();
            payment = new BigDecimal(CalcUtil.removeDecimal(currentPriceStr.toString()));
            // Totals at or below zero show as 0, matching the plus and minus handlers.
            if (payment.doubleValue() <= 0) {
                tv_total_price.setText("合计:" + 0);
            } else {
                tv_total_price.setText("合计:" + payment);
            }
        }

    }


}
