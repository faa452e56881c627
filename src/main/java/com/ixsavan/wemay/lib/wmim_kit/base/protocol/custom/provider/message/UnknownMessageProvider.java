/*
 * Supplies the chat-list rendering for custom messages of an unrecognised type. It answers the
 * renderer's hooks with fixed values: the item is not shown, it uses a dedicated layout and
 * spacing, and the view is returned unchanged. Both the list summary and the bound text view get
 * the same fixed notice, which says this version cannot display the message.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;

public class UnknownMessageProvider extends BaseMessageProvider<WmCustomUnknownMessage> {

    /**
     * 占位
     */
    public static final String EMPTY = "";

    @Override
    public boolean shouldShow(WMIMUIViewDirection direction, RawCustomMessage rawMessage, int position) {
        // Returns false for every direction, message and position, whatever the payload holds.
        return false;
    }

    @Override
    public int getLayoutId(Context context, LayoutInflater layoutInflater,
                           WMIMUIViewHolder wmimuiViewHolder,
                           WMIMUIViewDirection direction, int position) {
        // Every unknown message uses this one layout; bindMessage then looks up a TextView with id
        // textView inside it.
        return R.layout.wm_im_custom_layout_unknow_message;
    }

    @Override
    public Spanned toSummary(WmCustomUnknownMessage message) {
        // The summary is a fixed notice built fresh on each call; the message argument is never
        // read.
        return new SpannableString("当前版本暂不支持查看此消息");
    }

    @Override
    public String getName() {
        // Uses the empty EMPTY constant as the provider name.
        return EMPTY;
    }

    @Override
    public int adjustSpacing(WMIMUIViewDirection direction, int position, int fullSpaceSize) {
        // Returns a fixed 17 (15 + 2) whatever the direction, position or fullSpaceSize.
        return 15 + 2;
    }

    @Override
    public void bindMessage(WMIMUIViewDirection direction,
                         WMIMUIViewHolder holder,
                         RawCustomMessage rawMessage, WmCustomUnknownMessage customMessage) {
        // Hides the holder's meta area, so only the notice text remains in the item.
        holder.setMetaVisibility(View.GONE);
        // Assumes the inflated layout has a TextView with id textView inside frameContainer; if
        // the lookup returns null, setText throws a NullPointerException.
        TextView textView = holder.frameContainer.findViewById(R.id.textView);
        textView.setText("当前版本暂不支持查看此消息");
    }

    @Override
    public View decorateView(Context context, LayoutInflater layoutInflater,
                             WMIMUIViewHolder wmimuiViewHolder,
                             WMIMUIViewDirection direction, int position, View view) {
        // Returns the inflated view as it is, without extra decoration.
        return view;
    }
}
