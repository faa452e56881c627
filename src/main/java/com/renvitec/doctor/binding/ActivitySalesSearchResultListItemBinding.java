/*
 * Wraps one row of the sales search result list: a head image, a plain view, an out-of-sale label,
 * current and previous price texts, a price word label, a recommend label and a title. bind
 * resolves all eight children by id, in declaration order, and returns the binding only if none is
 * missing. The first null lookup ends the labeled block, and the exception reports that id.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitec.doctor.R;

public final class ActivitySalesSearchResultListItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imgHead;

  /**
   * This is typed as a plain View, so any view class with this id in the layout satisfies the
   * lookup.
   */
  @androidx.annotation.NonNull
  public final View salesSearchResultItemLines;

  @androidx.annotation.NonNull
  public final TextView textOutSale;

  @androidx.annotation.NonNull
  public final TextView tvCurrentPrice;

  @androidx.annotation.NonNull
  public final TextView tvPrePrice;

  @androidx.annotation.NonNull
  public final TextView tvPrePriceWord;

  @androidx.annotation.NonNull
  public final TextView tvRecommend;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  /**
   * The constructor takes eight children plus the root. The argument order must match the call at
   * the end of bind, because several parameters share the TextView type and a swap would still
   * compile.
   */
  private ActivitySalesSearchResultListItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView imgHead, @androidx.annotation.NonNull View salesSearchResultItemLines,
      @androidx.annotation.NonNull TextView textOutSale, @androidx.annotation.NonNull TextView tvCurrentPrice,
      @androidx.annotation.NonNull TextView tvPrePrice, @androidx.annotation.NonNull TextView tvPrePriceWord,
      @androidx.annotation.NonNull TextView tvRecommend, @androidx.annotation.NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.salesSearchResultItemLines = salesSearchResultItemLines;
    this.textOutSale = textOutSale;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvPrePrice = tvPrePrice;
    this.tvPrePriceWord = tvPrePriceWord;
    this.tvRecommend = tvRecommend;
    this.tvTitle = tvTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivitySalesSearchResultListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivitySalesSearchResultListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, when requested, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sales_serach_result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivitySalesSearchResultListItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed.
      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.sales_search_result_item_lines;
      View salesSearchResultItemLines = rootView.findViewById(R.id.sales_search_result_item_lines);
      if (salesSearchResultItemLines == null) {
        break missingId;
      }

      id = R.id.text_out_sale;
      TextView textOutSale = rootView.findViewById(R.id.text_out_sale);
      if (textOutSale == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = rootView.findViewById(R.id.tv_current_price);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      // tvPrePrice and tvPrePriceWord are separate views checked one after the other; a missing
      // word view is reported even when the price view exists.
      id = R.id.tv_pre_price;
      TextView tvPrePrice = rootView.findViewById(R.id.tv_pre_price);
      if (tvPrePrice == null) {
        break missingId;
      }

      id = R.id.tv_pre_price_word;
      TextView tvPrePriceWord = rootView.findViewById(R.id.tv_pre_price_word);
      if (tvPrePriceWord == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = rootView.findViewById(R.id.tv_recommend);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all eight lookups returned non-null; the root must be a
      // LinearLayout for the cast.
      return new ActivitySalesSearchResultListItemBinding((LinearLayout) rootView, imgHead,
          salesSearchResultItemLines, textOutSale, tvCurrentPrice, tvPrePrice, tvPrePriceWord,
          tvRecommend, tvTitle);
    }
    // When a lookup fails, the message is built from the resource name; if the first lookup
    // failed, the name ends in img_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
