/*
 * Binds the item_hospital_notice_notice_business layout, whose root is the project's
 * SwipeMenuLayout, to typed fields: an icon, an inner ConstraintLayout item area, a split line and
 * seven text views including a delete entry. Callers either inflate through one of the inflate
 * overloads or pass an existing root to bind. bind looks up the ten children one by one in a fixed
 * order and constructs the binding only if every one exists. The first absent child ends the
 * search with a NullPointerException naming its resource.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;
import com.renvitec.doctor.widget.SwipeMenuLayout;

public final class HospitalNoticeBusinessItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final SwipeMenuLayout rootView;

    @androidx.annotation.NonNull
    public final TextView content;

    @androidx.annotation.NonNull
    public final TextView delete;

    @androidx.annotation.NonNull
    public final ImageView icon;

    @androidx.annotation.NonNull
    public final ConstraintLayout itemLayout;

    @androidx.annotation.NonNull
    public final TextView next;

    @androidx.annotation.NonNull
    public final TextView readState;

    /**
     * Typed as plain View, so any view class with this ID is accepted.
     */
    @androidx.annotation.NonNull
    public final View splitLine;

    @androidx.annotation.NonNull
    public final TextView time;

    @androidx.annotation.NonNull
    public final TextView title;

    @androidx.annotation.NonNull
    public final TextView type;

    private HospitalNoticeBusinessItemBinding(@androidx.annotation.NonNull SwipeMenuLayout rootView, @androidx.annotation.NonNull ImageView icon, @androidx.annotation.NonNull ConstraintLayout itemLayout, @androidx.annotation.NonNull TextView content, @androidx.annotation.NonNull TextView delete, @androidx.annotation.NonNull TextView next, @androidx.annotation.NonNull TextView readState, @androidx.annotation.NonNull TextView time, @androidx.annotation.NonNull TextView title, @androidx.annotation.NonNull TextView type, @androidx.annotation.NonNull View splitLine) {
        this.rootView = rootView;
        this.icon = icon;
        this.itemLayout = itemLayout;
        this.content = content;
        this.delete = delete;
        this.next = next;
        this.readState = readState;
        this.time = time;
        this.title = title;
        this.type = type;
        this.splitLine = splitLine;
    }

    @androidx.annotation.NonNull
    public static HospitalNoticeBusinessItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Assigned before each lookup. If, say, textViewNext is absent, the chain of nested checks
        // stops there with id equal to R.id.textViewNext and the remaining four lookups are
        // skipped.
        int id;
        id = R.id.imageViewIcon;
        ImageView icon = (ImageView) rootView.findViewById(R.id.imageViewIcon);
        if (icon != null) {
            id = R.id.itemLayout;
            ConstraintLayout itemLayout = (ConstraintLayout) rootView.findViewById(R.id.itemLayout);
            if (itemLayout != null) {
                id = R.id.textViewContent;
                TextView content = (TextView) rootView.findViewById(R.id.textViewContent);
                if (content != null) {
                    id = R.id.textViewDelete;
                    TextView delete = (TextView) rootView.findViewById(R.id.textViewDelete);
                    if (delete != null) {
                        id = R.id.textViewNext;
                        TextView next = (TextView) rootView.findViewById(R.id.textViewNext);
                        if (next != null) {
                            id = R.id.textViewReadState;
                            TextView readState = (TextView) rootView.findViewById(R.id.textViewReadState);
                            if (readState != null) {
                                id = R.id.textViewTime;
                                TextView time = (TextView) rootView.findViewById(R.id.textViewTime);
                                if (time != null) {
                                    id = R.id.textViewTitle;
                                    TextView title = (TextView) rootView.findViewById(R.id.textViewTitle);
                                    if (title != null) {
                                        id = R.id.textViewType;
                                        TextView type = (TextView) rootView.findViewById(R.id.textViewType);
                                        if (type != null) {
                                            id = R.id.view_split_line;
                                            // No cast is applied here, unlike the other children,
                                            // because the field type is View.
                                            View splitLine = rootView.findViewById(R.id.view_split_line);
                                            if (splitLine != null) {
                                                // The SwipeMenuLayout cast requires the layout's top
                                                // view to be that widget; otherwise a
                                                // ClassCastException is thrown instead of the
                                                // missing-view error.
                                                return new HospitalNoticeBusinessItemBinding((SwipeMenuLayout) rootView, icon, itemLayout, content, delete, next, readState, time, title, type, splitLine);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup reaches this point; the message carries the resource name of id in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static HospitalNoticeBusinessItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root's layout_ attributes are not applied as
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static HospitalNoticeBusinessItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the call returns the inflated SwipeMenuLayout and not
        // the parent; attaching, if wanted, is done by addView below.
        View root = inflater.inflate(R.layout.item_hospital_notice_notice_business, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
