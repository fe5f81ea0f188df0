/*
 * Lets the user pick a feedback category, type a message and submit it through OpinionPresenter,
 * then reports the outcome through the OpinionFeedbackView callbacks. The three category views set
 * type to 1, 2 or 3 and highlight the chosen view. The text watcher updates the character counter
 * and enables submit only once the content reaches ten characters. Submitting opens a loading
 * dialog and passes type and content to the presenter, and suggestionSuccess or suggestionFailed
 * dismisses that dialog. The presenter exists only after initView has run.
 */
package com.lorrotra.citizens.ui.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.presenter.OpinionPresenter;
import com.lorrotra.citizens.ui.view.OpinionFeedbackView;
import com.lorrotra.citizens.utils.ToastUtil;

public class OpinionFeedbackActivity extends BaseActivity implements OpinionFeedbackView {
    @BindView(R.id.tv_feature_suggestions)
    TextView tv_feature_suggestions;

    @BindView(R.id.tv_abnormal_situation)
    TextView tv_abnormal_situation;

    @BindView(R.id.tv_other)
    TextView tv_other;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.tv_comment_number)
    TextView tv_comment_number;

    @BindView(R.id.et_feedback_content)
    EditText et_feedback_content;

    @BindString(R.string.opinion_feedback)
    String opinion_feedback;

    @BindString(R.string.do_submit)
    String do_submit;

    @BindString(R.string.contract_success)
    String contract_success;


    private OpinionPresenter mPresenter;
    /**
     * The category code sent with the feedback starts at 1, so a submission made without tapping
     * any category carries the same value as feature suggestions.
     */
    private int type = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_opinion_feedback;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(opinion_feedback);
        // Submit starts disabled with the grey style, the same state afterTextChangedCode sets for
        // fewer than ten characters, so an empty form cannot be sent.
        tv_submit.setEnabled(false);
        tv_submit.setBackgroundResource(R.drawable.shape_opinion_default_bg);
        tv_submit.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
        mPresenter = new OpinionPresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_feature_suggestions, R.id.tv_abnormal_situation, R.id.tv_other, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each case highlights its own view and resets the other two to the plain background,
            // which keeps exactly one category looking selected.
            case R.id.tv_feature_suggestions:
                type = 1;
                tv_feature_suggestions.setBackgroundResource(R.drawable.shape_opinion_feedback_bg);
                tv_abnormal_situation.setBackgroundResource(R.drawable.shape_lock_contract_bg);
                tv_other.setBackgroundResource(R.drawable.shape_lock_contract_bg);
                break;
            case R.id.tv_abnormal_situation:
                type = 2;
                tv_abnormal_situation.setBackgroundResource(R.drawable.shape_opinion_feedback_bg);
                tv_feature_suggestions.setBackgroundResource(R.drawable.shape_lock_contract_bg);
                tv_other.setBackgroundResource(R.drawable.shape_lock_contract_bg);
                break;
            case R.id.tv_other:
                type = 3;
                tv_other.setBackgroundResource(R.drawable.shape_opinion_feedback_bg);
                tv_abnormal_situation.setBackgroundResource(R.drawable.shape_lock_contract_bg);
                tv_feature_suggestions.setBackgroundResource(R.drawable.shape_lock_contract_bg);
                break;
            // tv_submit only receives clicks once afterTextChangedCode has enabled it, so doSubmit
            // runs with at least ten characters of content.
            case R.id.tv_submit:
                doSubmit();
                break;
        }
    }

    /**
     * This callback and onTextChangedCode are left empty; only afterTextChangedCode reacts to
     * edits.
     */
    @OnTextChanged(value = R.id.et_feedback_content, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    void beforeTextChangedCode(CharSequence charSequence, int start, int count,
                               int after) {

    }

    @OnTextChanged(value = R.id.et_feedback_content, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChangedCode(CharSequence charSequence, int start, int before, int count) {

    }

    @OnTextChanged(value = R.id.et_feedback_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChangedCode(Editable editable) {
        // For 150 characters the counter reads "150/200"; at 201 characters or more the counter
        // keeps its previous text instead of showing the real length.
        if (editable.toString().length() < 201) {
            tv_comment_number.setText(editable.toString().length() + "/200");
        }
        // At a length of 9, submit stays disabled and grey; at 10 it becomes enabled, with the
        // active background and light_black text.
        if (editable.toString().length() < 10) {
            tv_submit.setEnabled(false);
            tv_submit.setBackgroundResource(R.drawable.shape_opinion_default_bg);
            tv_submit.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
        } else {
            tv_submit.setEnabled(true);
            tv_submit.setBackgroundResource(R.drawable.shape_manager_bootom_line);
            tv_submit.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        }
    }

    private void doSubmit() {
        // The loading dialog opened here is closed by either presenter callback.
        showCustomDilog(do_submit);
        // The content is sent as typed, without trimming, so ten spaces also pass the length
        // check.
        String content = et_feedback_content.getText().toString();
        mPresenter.suggestion(type, content);

    }

    @Override
    public void suggestionSuccess(String data) {
        // All UI work is skipped if the activity is already finishing, because the presenter's
        // answer can arrive after the user has left.
        if (isFinishing()) return;
        dismissLoading();
        // A null payload still dismisses the loading dialog, but it shows no toast and keeps the
        // screen open.
        if (data == null) return;
        ToastUtil.showToastCenter(mActivity, contract_success);
        finish();

    }

    @Override
    public void suggestionFailed(int code, String msg) {
        if (isFinishing()) return;
        dismissLoading();
        // The code parameter is not used; only the message supplied by the presenter is shown.
        ToastUtil.showToastCenter(mActivity, msg);
    }


}
