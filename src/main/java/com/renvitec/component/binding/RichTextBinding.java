/*
 * Binds the item_rich_text layout: a LinearLayout root holding a WebView with id item_webview. The
 * inflate overloads build the tree and hand its root to bind, which finds the WebView or throws a
 * NullPointerException naming its id.
 */
package com.renvitec.component.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.renvitec.component.R;

public final class RichTextBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final WebView webView;

  private RichTextBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RichTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RichTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the returned view the LinearLayout root instead of parent,
    // which bind requires; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_rich_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RichTextBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing child view, break out and report the id that was not found.
    int id;
    missingId: {
      id = R.id.item_webview;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new RichTextBinding((LinearLayout) rootView, webView);
    }
    // With one lookup, id can only be R.id.item_webview here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
