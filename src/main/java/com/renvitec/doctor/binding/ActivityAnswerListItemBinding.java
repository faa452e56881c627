/*
 * Binds the views of the activity_answer_list_item layout, whose root is a RelativeLayout, to
 * typed final fields so callers can reach them without their own lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up the seven child views by id in a
 * fixed order and hands them to the private constructor. If a lookup returns null, bind throws a
 * NullPointerException that names the id it failed on, so a binding object exists only when every
 * field is set.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ActivityAnswerListItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textAnswer;

    @NonNull
    public final TextView textClose;

    @NonNull
    public final TextView textMoney;

    @NonNull
    public final TextView textQuestion;

    @NonNull
    public final TextView textTime;

    @NonNull
    public final View view1;

    /**
     * Although the name suggests a plain view, this field is typed as a TextView. The findViewById
     * result is assigned to that type in bind, so a view_2 view that is not a TextView fails there
     * with ClassCastException.
     */
    @NonNull
    public final TextView view2;

    private ActivityAnswerListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView textAnswer,
            @NonNull TextView textClose, @NonNull TextView textMoney, @NonNull TextView textQuestion,
            @NonNull TextView textTime, @NonNull View view1, @NonNull TextView view2) {
        this.rootView = rootView;
        this.textAnswer = textAnswer;
        this.textClose = textClose;
        this.textMoney = textMoney;
        this.textQuestion = textQuestion;
        this.textTime = textTime;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAnswerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no LayoutParams from a parent and stays detached, so
        // the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAnswerListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the parent only supplies
        // LayoutParams and addView does the attaching. Passing true with a null parent reaches
        // parent.addView and throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_answer_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAnswerListItemBinding bind(@NonNull View rootView) {
        // This is set before each lookup, so after a failed check it still holds the id that was
        // missing.
        int id;
        missingId:
        {
            id = R.id.text_answer;
            TextView textAnswer = rootView.findViewById(id);
            if (textAnswer != null) {
                id = R.id.text_close;
                TextView textClose = rootView.findViewById(id);
                if (textClose != null) {
                    id = R.id.text_money;
                    TextView textMoney = rootView.findViewById(id);
                    if (textMoney != null) {
                        id = R.id.text_question;
                        TextView textQuestion = rootView.findViewById(id);
                        if (textQuestion != null) {
                            id = R.id.text_time;
                            TextView textTime = rootView.findViewById(id);
                            if (textTime != null) {
                                id = R.id.view_1;
                                View view1 = rootView.findViewById(id);
                                if (view1 != null) {
                                    id = R.id.view_2;
                                    TextView view2 = rootView.findViewById(id);
                                    if (view2 != null) {
                                        // The cast requires the layout root itself to be a
                                        // RelativeLayout, otherwise it throws ClassCastException.
                                        return new ActivityAnswerListItemBinding((RelativeLayout) rootView,
                      textAnswer, textClose, textMoney, textQuestion, textTime, view1, view2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // If text_money is absent, the chain stops with id equal to R.id.text_money.
        // getResourceName turns it into a package:id/text_money style name for the message, and
        // text_question, text_time, view_1 and view_2 are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
