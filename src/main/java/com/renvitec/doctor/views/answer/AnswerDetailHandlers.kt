package com.renvitec.doctor.views.answer

import com.renvitec.doctor.models.entity.DoctorQuestionDetailResponse

/** The question's detail, handed to the answer page. */
class AnswerDetailEntityHandler(private val activity: AnswerDetailActivity) : (DoctorQuestionDetailResponse) -> Unit {
    override fun invoke(detail: DoctorQuestionDetailResponse) {
        activity.onQuestionDetailLoaded(detail)
    }
}

/** The answer of saving an answer ("errorCode" "0" when it was taken). */
class AnswerDetailMapHandler(private val activity: AnswerDetailActivity) : (Map<String, String>) -> Unit {
    override fun invoke(result: Map<String, String>) {
        activity.onSubmitAnswerResult(result)
    }
}

/** The answering time ran out and the question was given back: the page closes. */
class AnswerDetailObjectHandler(private val activity: AnswerDetailActivity) : (Any) -> Unit {
    override fun invoke(result: Any) {
        activity.onFreezeExpired(result)
    }
}

/**
 * The question was frozen for this doctor (grabbed): the page's click listener reloads the detail
 * through its onTimeout(Object), which is declared on the listener itself.
 */
class AnswerDetailEventHandler(private val listener: Any) : (Any) -> Unit {
    override fun invoke(result: Any) {
        // getMethod finds only public methods, so onTimeout has to be public and take exactly
        // Object, or NoSuchMethodException is thrown.
        listener.javaClass.getMethod("onTimeout", Any::class.java).apply { isAccessible = true }.invoke(listener, result)
    }
}
