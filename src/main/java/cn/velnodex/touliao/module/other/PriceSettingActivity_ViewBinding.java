/*
 * Wires PriceSettingActivity to its layout. The constructor looks up each required view, casts it
 * into the activity's fields and sets click listeners that forward to onViewClicked, then loads
 * the check and uncheck drawables. The clickable views are also kept here so unbind can detach
 * their listeners and drop every reference; unbind may run only once.
 */
package cn.velnodex.touliao.module.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import cn.yusuanfu.qiaoqiao.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PriceSettingActivity_ViewBinding implements Unbinder {
  public PriceSettingActivity target;

  /**
   * Held only so unbind can remove the listeners. The text-answer row has no field on the
   * activity, so textAnswerView is its only reference.
   */
  public View videoAnswerView;
  public View voiceAnswerView;
  public View promoteView;
  public View textAnswerView;

  @UiThread
  public PriceSettingActivity_ViewBinding(PriceSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type.
    target.tvVideoAnswer = Utils.findRequiredViewAsType(source, R.id.tv_video_answer, "field 'tvVideoAnswer'", TextView.class);
    target.tvVoiceAnswer = Utils.findRequiredViewAsType(source, R.id.tv_voice_answer, "field 'tvVoiceAnswer'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_video_answer, "field 'll_video_answer' and method 'onViewClicked'");
    target.ll_video_answer = Utils.castView(view, R.id.ll_video_answer, "field 'll_video_answer'", LinearLayout.class);
    videoAnswerView = view;
    // Each listener is a DebouncingOnClickListener, which drops clicks that follow too quickly, so
    // a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voice_answer, "field 'll_voice_answer' and method 'onViewClicked'");
    target.ll_voice_answer = Utils.castView(view, R.id.ll_voice_answer, "field 'll_voice_answer'", LinearLayout.class);
    voiceAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_promote, "field 'iv_promote' and method 'onViewClicked'");
    target.iv_promote = Utils.castView(view, R.id.iv_promote, "field 'iv_promote'", ImageView.class);
    promoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text_answer, "method 'onViewClicked'");
    textAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The drawables resolve through the inflated view's context.
    Context context = source.getContext();
    target.check = ContextCompat.getDrawable(context, com.netease.nim.R.mipmap.ic_check);
    target.uncheck = ContextCompat.getDrawable(context, com.netease.nim.R.mipmap.ic_uncheck);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceSettingActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoAnswer = null;
    target.tvVoiceAnswer = null;
    target.ll_video_answer = null;
    target.ll_voice_answer = null;
    target.iv_promote = null;

    videoAnswerView.setOnClickListener(null);
    videoAnswerView = null;
    voiceAnswerView.setOnClickListener(null);
    voiceAnswerView = null;
    promoteView.setOnClickListener(null);
    promoteView = null;
    textAnswerView.setOnClickListener(null);
    textAnswerView = null;
  }
}
