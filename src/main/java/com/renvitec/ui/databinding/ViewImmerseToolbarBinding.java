/*
 * Holds typed references to the eight views of the immersive toolbar layout so callers can use
 * them without repeated lookups. inflate adds the layout's views straight into the given parent
 * and then hands that parent to bind. bind looks up each required id under the view it is given
 * and either builds the binding or throws, naming the first id it could not find. getRoot returns
 * whatever view was bound, which after inflate is the caller's parent itself.
 */
package com.renvitec.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import com.renvitec.ui.R;
import com.renvitec.ui.imageview.TintImageView;
import com.renvitec.ui.textview.TextIconView;

import java.util.Objects;

/**
 * {@link ViewBinding} implementation for R.layout.view_immerse_toolbar
 */
public final class ViewImmerseToolbarBinding implements ViewBinding {
    /**
     * The view the lookups started from; after inflate this is the caller's parent, not a view
     * created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextIconView iconMenu0;

    @NonNull
    public final TextIconView iconShare;

    @NonNull
    public final TintImageView imgBack;

    @NonNull
    public final TintImageView imgClose;

    @NonNull
    public final View immerseStatusbar;

    @NonNull
    public final Toolbar immerseToolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ViewImmerseToolbarBinding(@NonNull View rootView, @NonNull TextIconView iconMenu0,
            @NonNull TextIconView iconShare, @NonNull TintImageView imgBack, @NonNull TintImageView imgClose,
            @NonNull View immerseStatusbar, @NonNull Toolbar immerseToolbar, @NonNull TextView tvTitle,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.iconMenu0 = iconMenu0;
        this.iconShare = iconShare;
        this.imgBack = imgBack;
        this.imgClose = imgClose;
        this.immerseStatusbar = immerseStatusbar;
        this.immerseToolbar = immerseToolbar;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewImmerseToolbarBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id".
        int id;
        // Lookups run in field order, so when several ids are absent the error names the earliest:
        // with both img_back and tv_title missing, it reports img_back.
        missingId: {
            id = R.id.icon_menu0;
            // findViewById searches rootView and all its descendants, and the result is cast to
            // the declared type, so a view with the right id but another class throws
            // ClassCastException instead of the missing-view error.
            TextIconView iconMenu0 = rootView.findViewById(id);
            if (iconMenu0 == null) {
                break missingId;
            }

            id = R.id.icon_share;
            TextIconView iconShare = rootView.findViewById(id);
            if (iconShare == null) {
                break missingId;
            }

            id = R.id.img_back;
            TintImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_close;
            TintImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.immerse_statusbar;
            View immerseStatusbar = rootView.findViewById(id);
            if (immerseStatusbar == null) {
                break missingId;
            }

            id = R.id.immerse_toolbar;
            Toolbar immerseToolbar = rootView.findViewById(id);
            if (immerseToolbar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned a view.
            return new ViewImmerseToolbarBinding(rootView, iconMenu0, iconShare, imgBack, imgClose,
                    immerseStatusbar, immerseToolbar, tvTitle, viewLine);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the layout id and not a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewImmerseToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout is attached directly to parent and parent becomes the binding's root, so a
        // parent is required here.
        Objects.requireNonNull(parent, "parent");
        // Two-argument inflate attaches the inflated content to parent, so its views become
        // children of parent and the returned view is not kept.
        inflater.inflate(R.layout.view_immerse_toolbar, parent);
        // Binding against parent means the lookups search all of parent's children, so a matching
        // id elsewhere in parent may be the one found.
        return bind(parent);
    }
}
