/*
 * Screen for one paid question. onCreate reads the id, binds views and asks AnswerDetailViewModel
 * for the detail, then showQuestionDetail resets every section and turns some back on by the
 * "state" string. The states give a grab button, a disabled button, a timed answer editor, or the
 * finished answer. Grabbing, submitting and the freeze-expiry call all go through the view model
 * with handler objects built on this activity. The public on... methods forward results into the
 * private handlers. The edit area, the minute countdown Handler and the draft store share state:
 * backing out of the editor saves a draft, and reopening it restores and deletes that draft.
 */
package com.renvitec.doctor.views.answer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.Utils;
import com.renvitec.base.dao.UserSession;
import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.widget.InputLimiters;
import com.renvitec.doctor.R;
import com.renvitec.doctor.dao.QuestionAnswerDao;
import com.renvitec.doctor.mvvm.common.widget.flow.FlowLayout;
import com.renvitec.doctor.models.entity.DoctorQuestionDetailResponse;
import com.renvitec.doctor.views.AnswerDetailViewModel;
import com.renvitec.doctor.widget.AutoCloseInputScrollView;
import com.renvitec.doctor.widget.CustomDialogBuilder;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui.dialogs.WMDialog;
import com.renvitec.ui_library.utils.ThrottleClickListener;
import com.lorritor.support.rxintegration.mvp.RxViewInterface;

import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

public class AnswerDetailActivity extends BaseActivity {
  View questionLayout;
  TextView moneyText;
  TextView questionText;
  FlowLayout imageLayout;

  ConstraintLayout answerLayout;
  ImageView headImage;
  TextView nameText;
  TextView jobText;
  TextView departmentText;
  TextView answerText;


  FrameLayout editLayout;
  EditText editText;
  TextView confirmText;

  TextView topHintText;

  // 题目 ID
  long questionId;
  // 答案
  String answerDraft;

  // 题目详情
  private DoctorQuestionDetailResponse.DoctorQuestionDetail questionDetailVo;

  // 答题倒计时
  Handler handler;
  // 剩余答题时间（分钟）
  int freezeMinutes = 0;

  // 操作按钮与提示
  private TextView buttonNext;
  private ConstraintLayout buttonLayout;
  private TextView tipText;

  AutoCloseInputScrollView scrollView;

  private QuestionAnswerDao draftStore;
  private ThrottleClickListener clickListener;
  private AnswerDetailViewModel viewModel;

  private WMDialog exitDialog;
  private WMDialog hintDialog;

  /**
   * The id travels as the "questionId" extra. readQuestionId falls back to 0 when the extra is
   * missing.
   */
  public static void start(Activity activity, long questionId, int requestCode) {
    activity.startActivityForResult(new Intent(activity, AnswerDetailActivity.class)
        .putExtra("questionId", questionId), requestCode);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_answer_detail);

    // The view model and id come first and the views are bound before loadQuestionDetail, since
    // the loaded detail is written into those views.
    viewModel = new ViewModelProvider(this).get(AnswerDetailViewModel.class);
    readQuestionId();
    initView();
    loadQuestionDetail();
  }

  /**
   * The edit field itself is passed, not its text, together with a handler built on this activity.
   */
  private void submitAnswer() {
    viewModel.confirmAnswerResult(questionId, editText,
        new com.renvitec.doctor.views.answer.AnswerDetailMapHandler(this));
  }

  private void readQuestionId() {
    questionId = getIntent().getLongExtra("questionId", 0);
  }

  private void loadQuestionDetail() {
    viewModel.onLoadFirstData(questionId, new com.renvitec.doctor.views.answer.AnswerDetailEntityHandler(this));
  }

  /**
   * An "errorCode" of "0" reloads the detail, so the screen redraws in its new state. Any other
   * code shows "errorMessage" as a toast and leaves the screen as it is.
   */
  private Unit handleGrabResult(Map result) {
    if ("0".equals(result.get("errorCode"))) {
      loadQuestionDetail();
    } else {
      showToast(RxViewInterface.ToastType.DEFAULT, (String) result.get("errorMessage"));
    }
    return null;
  }

  /**
   * questionDetailVo must be set first, because every show... method below reads it. All sections
   * are hidden before the switch so that nothing from a previous state stays visible.
   */
  private Unit showQuestionDetail(DoctorQuestionDetailResponse question) {
    questionDetailVo = question.doctorQuestionDetailVo;
    scrollView.setVisibility(View.VISIBLE);
    topHintText.setVisibility(View.GONE);

    showQuestionInfo();
    showAnswerInfo(false);
    showEditArea(false);
    showActionButton(false, false, "", "");
    // "1" shows an enabled grab button, "4" and "5" show disabled buttons with different labels,
    // "6" opens the editor and countdown, and "2" or "3" show the answer. Any other value leaves
    // only the question visible.
    switch (questionDetailVo.state) {
      case "1": {
        showActionButton(true, true, "立即抢答", "一旦抢答成功，您有15分钟答题时间，超时则视为无效");
        break;
      }
      case "4": {
        showActionButton(true, false, "已关闭", "一旦抢答成功，您有15分钟答题时间，超时则视为无效");
        break;
      }
      case "5": {
        showActionButton(true, false, "被抢答中", "一旦抢答成功，您有15分钟答题时间，超时则视为无效");
        break;
      }
      case "6": {
        showEditArea(true);
        break;
      }
      case "2":
      case "3":
        showAnswerInfo(true);
        break;
    }

    return null;
  }

  private void onNavBack(View view) {
    onBackPressed();
  }

  private void dismissExitDialog(View v) {
    exitDialog.dismiss();
  }

  /**
   * Clears pending countdown ticks before finishing, so none is left queued on the Handler.
   */
  private Unit finishOnTimeout(Object result) {
    if (handler != null) handler.removeCallbacksAndMessages(null);
    finish();
    return null;
  }

  /**
   * Only a non-blank trimmed answer is stored, keyed by question id. The view model is then told
   * that the hold has expired, whether or not a draft was saved.
   */
  private void saveDraftAndExit(View v) {
    String answer = editText.getText().toString().trim();
    if (!TextUtils.isEmpty(answer)) {
      if (draftStore == null) draftStore = new QuestionAnswerDao(Utils.getApp());
      draftStore.saveAnswer(answer, questionId);
    }
    viewModel.freezeExpired(questionId, new com.renvitec.doctor.views.answer.AnswerDetailObjectHandler(this));
  }

  private void initView() {
    ((Toolbar) findView(R.id.tool_bar)).setNavigationOnClickListener(this::onNavBack);
    topHintText = findViewById(R.id.text_view_top_hint);

    scrollView = findViewById(R.id.scroll_view);
    // question
    questionLayout = findViewById(R.id.layout_question);
    moneyText = findViewById(R.id.text_money);
    questionText = findViewById(R.id.text_question);
    imageLayout = findViewById(R.id.layout_imgs);

    answerLayout = findViewById(R.id.layout_answer);
    headImage = findViewById(R.id.image_head);
    nameText = findViewById(R.id.text_name);
    jobText = findViewById(R.id.text_job);
    departmentText = findViewById(R.id.text_department);
    answerText = findViewById(R.id.text_answer);

    editLayout = findViewById(R.id.layout_edit);
    editText = findViewById(R.id.edit_text);
    confirmText = findViewById(R.id.text_conform);

    buttonLayout = findViewById(R.id.layoutButton);
    buttonNext = findViewById(R.id.buttonNext);
    tipText = findViewById(com.renvitec.docwenzhou2.R.id.textViewTip);

    // Throttled listener shared by the grab button and the confirm text, told apart by view id.
    clickListener = new ThrottleClickListener() {
      @Override
      public void onceClick(View v) {
        switch (v.getId()) {
          case R.id.buttonNext: {
            viewModel.next(questionId, new com.renvitec.doctor.views.answer.AnswerDetailEventHandler(this));
            break;
          }
          case R.id.text_conform: {
            scrollView.hideKeyboard();
            submitAnswer();
            break;
          }
        }

      }

      // Clears the countdown and reloads the detail, so the screen redraws from the fresh "state".
      public Unit onTimeout(Object request) {
        if (handler != null) {
          handler.removeCallbacksAndMessages(null);
        }
        loadQuestionDetail();
        return null;

      }
    };

    editText.addTextChangedListener(new InputLimiters.EmptyTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Submitting needs at least 20 characters after trimming. For example, 19 letters with
        // spaces around them still leave the button disabled.
        confirmText.setEnabled(s != null && s.toString().trim().length() >= 20);
      }
    });

    buttonNext.setOnClickListener(clickListener);
    confirmText.setOnClickListener(clickListener);

  }

  /**
   * Saving 1 under "DIALOG_ANSWER_HINT" makes showAnswerHintDialog skip the dialog from then on.
   */
  private void onHintConfirmed(View v) {
    if (hintDialog != null) {
      hintDialog.dismiss();
      getSharedPreferences("config", MODE_PRIVATE).edit().putInt("DIALOG_ANSWER_HINT", 1).apply();
    }
  }

  /**
   * 显示回答信息
   *
   * @param visibility layout_answer 是否显示
   */
  private void showAnswerInfo(boolean visibility) {
    if (visibility) {
      answerLayout.setVisibility(View.VISIBLE);
      editLayout.setVisibility(View.GONE);

      ImageLoader.loadCircle(headImage, questionDetailVo.doctorImage, R.mipmap.ic_head_male, headImage);
      nameText.setText(questionDetailVo.doctorName);
      jobText.setText(questionDetailVo.title);
      // After trimming, every remaining space, including any inside either name, becomes " / ".
      // Example: "Dept" and "Org" give "Dept / Org", while "Dept" with an empty organization gives
      // just "Dept".
      departmentText.setText(String.format("%s %s", questionDetailVo.departmentName, questionDetailVo.organizationName)
          .trim()
          .replace(" ", " / "));
      answerText.setText(questionDetailVo.answerContent);
    } else {
      answerLayout.setVisibility(View.GONE);
    }
  }

  /**
   * 显示按钮及提示
   */
  private void showActionButton(boolean visibility, boolean enable, @NonNull String buttonString, @NonNull String tips) {
    if (visibility) {
      buttonLayout.setVisibility(View.VISIBLE);
      buttonNext.setEnabled(enable);
      buttonNext.setText(buttonString);
      tipText.setText(tips);
    } else {
      buttonLayout.setVisibility(View.GONE);
    }
  }

  /**
   * 显示编辑区
   */
  private void showEditArea(boolean visibility) {
    if (visibility) {
      editLayout.setVisibility(View.VISIBLE);
      // 恢复草稿
      if (draftStore == null)
        draftStore = new QuestionAnswerDao(Utils.getApp());
      // A stored draft is deleted as soon as it is restored, so it is used once. The caret is put
      // at its end.
      String oldDraft = draftStore.queryAnswer(questionId);
      if (!TextUtils.isEmpty(oldDraft)) {
        draftStore.deleteByUserAndQuestion(UserSession.getUserIdText(), questionId);
        editText.setText(oldDraft);
        editText.setSelection(oldDraft.length());
      }
      // dailog
      showAnswerHintDialog();
      // top hint
      topHintText.setVisibility(View.VISIBLE);

      // Countdown from the server's freezeTime, one tick per 60000 ms. Example: with 3, the text
      // reads 3, then 2, 1 and 0 at the first three minutes. At the fourth tick the value is 0, so
      // nothing is reposted and the countdown stops.
      freezeMinutes = questionDetailVo.freezeTime;
      handler = new Handler();
      topHintText.setText(Html.fromHtml(String.format(Locale.getDefault(), "抢答成功，您有<font color='#FF6866'>%d</font>分钟的时间处理提问", freezeMinutes)));
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (freezeMinutes >= 1) {
            freezeMinutes--;
            topHintText.setText(Html.fromHtml(String.format(Locale.getDefault(), "抢答成功，您有<font color='#FF6866'>%d</font>分钟的时间处理提问", freezeMinutes)));
            handler.postDelayed(this, 60000);
          }
        }
      }, 60000);
    } else {
      editLayout.setVisibility(View.GONE);
    }
  }

  private void showQuestionInfo() {
    questionLayout.setVisibility(View.VISIBLE);
    moneyText.setText(String.format("\uffe5%s", questionDetailVo.price));
    questionText.setText(questionDetailVo.content);
    imageLayout.setQuestionImageUrls(questionDetailVo.pritureIndexs);
  }

  private void showAnswerHintDialog() {
    // The dialog shows only while the stored value is not 1. The default 0 means it shows on first
    // use.
    int hintVisible = getSharedPreferences("config", MODE_PRIVATE).getInt("DIALOG_ANSWER_HINT", 0);
    if (hintVisible == 1) return;
    if (hintDialog == null) {
      hintDialog = new WMDialog.Builder(this)
          .style(R.style.dialog)
          .widthdp(270)
          .heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
          .touchCancel(false)
          .rootView(R.layout.dialog_answer_hint)
          .addViewOnclick(R.id.text_view_yes, this::onHintConfirmed)
          .build();
    }
    hintDialog.show();
  }

  /**
   * Public entry point that forwards to handleGrabResult, returning null where a Unit is expected.
   */
  public Unit onSubmitAnswerResult(Map result) {
    handleGrabResult(result);
    return null;
  }

  /**
   * Public entry point that passes the loaded detail to showQuestionDetail.
   */
  public Unit onQuestionDetailLoaded(DoctorQuestionDetailResponse question) {
    showQuestionDetail(question);
    return null;
  }

  /**
   * Public entry point that stops the countdown and closes the screen through finishOnTimeout.
   */
  public Unit onFreezeExpired(Object result) {
    finishOnTimeout(result);
    return null;
  }

  @Override
  protected String getUmengActivityName() {
    return "问答详情";
  }

  @Override
  public void onBackPressed() {
    // While the editor is visible, back asks for confirmation instead of leaving. The dialog is
    // built once and reused. Its confirm button saves the draft and reports the expiry, and its
    // cancel button only dismisses it.
    if (editLayout.getVisibility() == View.VISIBLE) {
      if (exitDialog == null) {
        exitDialog = new WMDialog.Builder(this)
            .style(R.style.dialog)
            .widthdp(270)
            .heightpx(WindowManager.LayoutParams.WRAP_CONTENT)
            .touchCancel(false)
            .setWmDialogViewManager(new CustomDialogBuilder(this).setMessage("未完成答题退出后将要重新抢答，确认退出吗")
                .setNegativeButton("取消", this::dismissExitDialog)
                .setPositiveButton("确定", this::saveDraftAndExit))
            .build();
      }
      exitDialog.show();
    } else {
      super.onBackPressed();
    }
  }
}
