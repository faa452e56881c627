package com.renvitec.doctor.views.answer;

import com.renvitec.base.view2.MvpView;
import com.renvitec.doctor.models.entity.AnswerQuetionListInfo;

/**
 * The questions-to-answer list: AnswerQuestionPresenter hands it a page (null on an error) or the error text.
 */
public interface AnwerListViewInterface extends MvpView {
    /**
     * Gets null when a page could not be loaded, so implementations must handle a missing page.
     */
    void showAnswerQuestions(AnswerQuetionListInfo info);

    void showErrorMessage(String message);
}
