/*
 * Drives an inline comment editor: manage() wires the editor views, the publish menu animations
 * and the listeners, and the other methods act on those views afterwards, so manage() must come
 * first. commentId holds the target comment for a reply and tempComment the comment being replied
 * to; both go back to -1 and null after cancel, publish or clear(). Focus moves between etContent
 * and the focusable tvHint to expand or collapse the editor, and text length drives the menu
 * animation and the 140-character counter.
 */
package com.minevex.view.manager;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Comment;
import com.minevex.module.presenter.NewsPresenter;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.view.viewimpl.INewsView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 评论管理类
 */
public class EditorManager {
    INewsView iView;
    NewsPresenter presenter;
    String type;
    /**
     * commentId is -1 when no comment is targeted; parpred() sets it to the replied comment's id,
     * and publish sends it as-is to addComment.
     */
    int id, commentId = -1;
    Context context;
    TextView tvHint, tvAlert;
    ImageView tvIcon;
    EditText etContent;

    // 是否正显示评论按钮
    private boolean isPublishMenuShow;
    /**
     * anim_in makes rlMenu visible when it starts and anim_out sets it GONE when it ends, so the
     * menu stays visible for the whole of both animations.
     */
    private Animation anim_in, anim_out;
    private RelativeLayout rlMenu;
    private Comment tempComment;

    public EditorManager(INewsView iView, NewsPresenter presenter, String type, int id) {
        this.iView = iView;
        this.presenter = presenter;
        this.type = type;
        this.id = id;
    }

    public void manage(Context context, View root) {
        this.context = context;
        anim_in = AnimationUtils.loadAnimation(context, R.anim.editor_in);
        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rlMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        anim_out = AnimationUtils.loadAnimation(context, R.anim.editor_out);
        anim_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlMenu.setVisibility(View.GONE);
            }
        });

        rlMenu = (RelativeLayout) root.findViewById(R.id.rl_comment_editor_menu);
        TextView tvCancel = (TextView) root.findViewById(R.id.tv_comment_editor_cancel);
        TextView tvPublish = (TextView) root.findViewById(R.id.tv_comment_editor_publish);
        etContent = (EditText) root.findViewById(R.id.et_comment_content);
        tvHint = (TextView) root.findViewById(R.id.tv_comment_hint);
        tvAlert = (TextView) root.findViewById(R.id.tv_size_alert);
        tvIcon = (ImageView) root.findViewById(R.id.iv_comment_editor);

        // Making tvHint focusable in touch mode lets requestFocus() on it pull focus out of
        // etContent, which is how the cancel, publish and collapse paths release the editor.
        tvHint.setFocusable(true);
        tvHint.setFocusableInTouchMode(true);
        tvHint.setEnabled(true);
        tvCancel.setOnClickListener(v -> {
            tempComment = null;
            etContent.setHint("");
            etContent.setText("");
            etContent.setLines(1);
            KeyboardManager.hideKeyboard(context, etContent);
            tvHint.requestFocus();
            commentId = -1;
        });
        // tempComment is cleared before the check, even when the content is empty. Empty content
        // only shows a toast; otherwise the text is sent with the current commentId and the editor
        // resets to one line with commentId back to -1.
        tvPublish.setOnClickListener(v -> {
            tempComment = null;
            String content = etContent.getText().toString();
            if (StringUtils.isEmpty(content)) {
                ToastUtil.buildToastNoIcon(context, "请填写评论内容");
            } else {
                KeyboardManager.hideKeyboard(context, etContent);
                presenter.addComment(type, id, commentId, content, "网络连接失败");
                etContent.setHint("");
                etContent.setText("");
                etContent.setLines(1);
                tvHint.requestFocus();
                commentId = -1;
            }

        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input of 141 or more characters is cut to its first 140; setText re-enters this
                // watcher with length 140, which takes the else branch and updates the counter.
                // E.g. pasting text that reaches 150 characters shows the toast, keeps 140 and
                // ends with "140/140".
                if (s.length() >= 141) {
                    ToastUtil.buildToast(context, "评论最多输入140字哦");
                    String str = etContent.getText().toString().substring(0, 140);
                    etContent.setText(str);
                    etContent.setSelection(etContent.length());
                } else {
                    if (s.length() > 0) {
                        // The flag starts anim_in once per change from empty to non-empty text
                        // instead of on every keystroke.
                        if (!isPublishMenuShow) {
                            isPublishMenuShow = true;
                            tvHint.setVisibility(View.INVISIBLE);
                            tvIcon.setVisibility(View.INVISIBLE);
                            rlMenu.startAnimation(anim_in);
                        }
                    } else {
                        // When replying, the hint and icon stay hidden even with empty text,
                        // because the @nickname hint in etContent takes their place.
                        if (tempComment == null) {
                            tvHint.setVisibility(View.VISIBLE);
                            tvIcon.setVisibility(View.VISIBLE);
                        } else {
                            tvHint.setVisibility(View.INVISIBLE);
                            tvIcon.setVisibility(View.INVISIBLE);
                        }
                        // anim_out runs on every change that leaves the text empty, whether or not
                        // the menu was shown.
                        rlMenu.startAnimation(anim_out);
                        isPublishMenuShow = false;
                    }
                    int size = s.length();
                    tvAlert.setText(size + "/" + 140);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus is logged as an analytics event; without a stored is_login flag
                // the login page opens instead of the editor expanding.
                if (hasFocus) {
                    MobclickAgent.onEvent(context, UMtag.comment_review);
                    boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
                    if (!isLogin) {
                        UIHelper.loginPager(context);
                    } else {
                        if (etContent.getText().toString().trim().length() > 0) {
                            rlMenu.startAnimation(anim_in);
                        }
                        // A logged-in focus grows the field to 4 lines and moves the cursor to the
                        // end; existing text also brings the menu back.
                        etContent.setLines(4);
                        etContent.setSelection(etContent.getText().length());
                    }
                }
            }
        });
    }

    /**
     * 移除焦点
     */
    public void removeFocus() {
        // Returns quietly if manage() has not run yet.
        if (null != tvHint) {
            tvHint.requestFocus();
            KeyboardManager.hideKeyboard(context, etContent);
        }
    }

    public void clear() {
        tempComment = null;
        if (etContent != null) {
            etContent.setHint("");
            etContent.setText("");
            etContent.setLines(1);
        }
        commentId = -1;
    }

    /**
     * 准备评论
     */
    public void parpred(Comment focusComment) {
        // Needs manage() to have run. A non-null comment turns the editor into a reply with an
        // @nickname hint and that comment's id; null returns to a plain comment with commentId -1.
        // Either way focus moves into etContent and the keyboard is shown, which also triggers the
        // login check in the focus listener.
        tempComment = focusComment;
        if (focusComment != null) {
            tvHint.setVisibility(View.INVISIBLE);
            tvIcon.setVisibility(View.INVISIBLE);
            etContent.setHint("@" + focusComment.userNickname + " ");
            commentId = focusComment.commentId;
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvIcon.setVisibility(View.VISIBLE);
            etContent.setHint("");
            commentId = -1;
        }
        etContent.requestFocus();
        KeyboardManager.showKeyboard(context, etContent);
    }

    /**
     * 改变状态
     */
    public void checkState() {
        // Collapses the editor by playing anim_out, moving focus to tvHint, hiding the keyboard
        // and shrinking the field back to one line; the typed text is kept.
        rlMenu.startAnimation(anim_out);
        tvHint.requestFocus();
        KeyboardManager.hideKeyboard(context, etContent);
        etContent.setLines(1);
        etContent.clearFocus();
    }
}
