/*
 * Binds OpinionFeedbackActivity to its layout. Four debounced click listeners forward to onClick,
 * one TextWatcher forwards each of its three callbacks to the matching activity method, and three
 * strings are read into the activity. The clickable views, the edit text and the watcher instance
 * are kept in this object so unbind can detach exactly what was attached. unbind nulls the
 * activity's view fields and removes the listeners, and a second call throws.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;

public class OpinionFeedbackActivity_ViewBinding implements Unbinder {
  private OpinionFeedbackActivity target;

  private View featureSuggestionsView;

  private View abnormalSituationView;

  private View otherView;

  private View submitView;

  /**
   * Kept together with the watcher below so that unbind can remove the watcher from the same
   * EditText it was added to.
   */
  private View etFeedbackContentView;

  /**
   * The same watcher instance has to be kept, because removeTextChangedListener removes only that
   * exact object and a new instance would leave the original attached.
   */
  private TextWatcher etFeedbackContentTextWatcher;

  @UiThread
  public OpinionFeedbackActivity_ViewBinding(OpinionFeedbackActivity target) {
    // Searches from the window's decor view, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionFeedbackActivity_ViewBinding(final OpinionFeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_feature_suggestions, "field 'tv_feature_suggestions' and method 'onClick'");
    target.tv_feature_suggestions = Utils.castView(view, R.id.tv_feature_suggestions, "field 'tv_feature_suggestions'", TextView.class);
    featureSuggestionsView = view;
    // All four click listeners call the same onClick, which selects its branch by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormal_situation, "field 'tv_abnormal_situation' and method 'onClick'");
    target.tv_abnormal_situation = Utils.castView(view, R.id.tv_abnormal_situation, "field 'tv_abnormal_situation'", TextView.class);
    abnormalSituationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = Utils.castView(view, R.id.tv_other, "field 'tv_other'", TextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_comment_number, "field 'tv_comment_number'", TextView.class);
    // One lookup serves the field and all three text callbacks; the description lists all of them
    // for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.et_feedback_content, "field 'et_feedback_content', method 'beforeTextChangedCode', method 'onTextChangedCode', and method 'afterTextChangedCode'");
    target.et_feedback_content = Utils.castView(view, R.id.et_feedback_content, "field 'et_feedback_content'", EditText.class);
    etFeedbackContentView = view;
    // The callbacks pass their arguments through unchanged; for each edit the text view calls
    // beforeTextChanged, then onTextChanged, then afterTextChanged, so the activity's counter
    // logic sees the final text.
    etFeedbackContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangedCode(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChangedCode(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedCode(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etFeedbackContentTextWatcher);
    // The strings are read once at bind time; unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.opinion_feedback = res.getString(R.string.opinion_feedback);
    target.do_submit = res.getString(R.string.do_submit);
    target.contract_success = res.getString(R.string.contract_success);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target is cleared before the fields are reset; a second call finds
    // null and throws IllegalStateException.
    OpinionFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feature_suggestions = null;
    target.tv_abnormal_situation = null;
    target.tv_other = null;
    target.tv_submit = null;
    target.tv_comment_number = null;
    target.et_feedback_content = null;

    // Each click listener is removed from its view, because the anonymous listener captures target
    // and would otherwise keep referring to the activity.
    featureSuggestionsView.setOnClickListener(null);
    featureSuggestionsView = null;
    abnormalSituationView.setOnClickListener(null);
    abnormalSituationView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    ((TextView) etFeedbackContentView).removeTextChangedListener(etFeedbackContentTextWatcher);
    // The watcher is removed before both references are dropped; clearing them first would lose
    // the instance needed for removal.
    etFeedbackContentTextWatcher = null;
    etFeedbackContentView = null;
  }
}
