/*
 * Shows the rows of a ConversationDataSource in a RecyclerView, with every row built in code by
 * RowHolder. setDataSource moves the adapter's observer to the new source and reloads. Each later
 * notify from the source calls reloadRows, which snapshots the source's rows into a private list,
 * redraws all rows and, through ListLayoutProvider, shows or hides the list's empty view. Binding
 * and click handlers read only that snapshot. The text-size setters take effect on the next bind,
 * while disableItemUnreadDot redraws at once.
 */
package com.ixsavan.wemay.lib.wmim_kit.conversation;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.MessageProviderRegistry;
import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces.ConversationSwipeListener;
import com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces.IConversationAdapter;
import com.ixsavan.wemay.lib.wmim_sdk.message.IMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The conversation list's rows: title, tags and status, the last message (or the draft), its time
 * and the unread count.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.RowHolder> implements IConversationAdapter {

    /**
     * Lets the adapter reach the list layout to toggle its empty view; with no provider set,
     * reloadRows skips that step.
     */
    public interface ListLayoutProvider {
        ConversationListLayout getListLayout();
    }

    private ConversationDataSource dataSource;
    private List<ConversationInfo> rows = new ArrayList<>();
    /**
     * One fixed Runnable, so the same object can be both added to and removed from a source's
     * observers.
     */
    private final Runnable observer = this::reloadRows;
    private ListLayoutProvider listLayoutProvider;
    private ConversationListLayout.OnItemClickListener itemClickListener;
    private ConversationListLayout.OnItemLongClickListener itemLongClickListener;
    private ConversationSwipeListener swipeListener;
    private boolean unreadDotDisabled;
    private boolean loading;
    private int avatarRadius;
    /**
     * Sizes in sp, applied to each row as it is bound.
     */
    private int topTextSize = 16;
    private int bottomTextSize = 13;
    private int dateTextSize = 12;

    @Override
    public void setDataSource(ConversationDataSource dataSource) {
        // Observers move only when the source changes, so calling again with the same source
        // doesn't register twice; the reload runs either way.
        if (this.dataSource != dataSource) {
            if (this.dataSource != null) this.dataSource.removeObserver(observer);
            this.dataSource = dataSource;
            if (dataSource != null) dataSource.addObserver(observer);
        }
        reloadRows();
    }

    private void reloadRows() {
        // A copy of the source's list as it stands now, so the rows shown stay as they are until
        // the next reload.
        rows = dataSource == null ? new ArrayList<>() : new ArrayList<>(dataSource.getDataSource());
        notifyDataSetChanged();
        if (listLayoutProvider != null) {
            // An empty snapshot shows the empty view, for example after clear() on the source.
            if (rows.isEmpty()) listLayoutProvider.getListLayout().showEmptyView();
            else listLayoutProvider.getListLayout().hideEmptyView();
        }
    }

    /**
     * Empties the rows shown without touching the source or the empty view.
     */
    public void reset() {
        rows = new ArrayList<>();
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        return rows.get(position);
    }

    public void setListLayoutProvider(ListLayoutProvider provider) {
        this.listLayoutProvider = provider;
    }

    public void setIsLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void disableItemUnreadDot(boolean disable) {
        unreadDotDisabled = disable;
        // Redraws at once because the dot is decided in onBindViewHolder.
        notifyDataSetChanged();
    }

    public void setConversationSwipeListener(ConversationSwipeListener listener) {
        swipeListener = listener;
    }

    public void setItemAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    public void setItemTopTextSize(int size) {
        topTextSize = size;
    }

    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
    }

    public void setItemDateTextSize(int size) {
        dateTextSize = size;
    }

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout.
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ConversationInfo info = rows.get(position);
        holder.title.setText(info.getTitle());
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, topTextSize);
        StringBuilder tags = new StringBuilder();
        if (!TextUtils.isEmpty(info.getTagTextLeft())) tags.append(info.getTagTextLeft());
        // The two tags join with one space only when both are present: left "A" and right "B" give
        // "A B", right alone gives "B".
        if (!TextUtils.isEmpty(info.getTagTextRight())) tags.append(tags.length() > 0 ? " " : "").append(info.getTagTextRight());
        holder.tags.setText(tags);
        holder.tags.setVisibility(tags.length() > 0 ? View.VISIBLE : View.GONE);
        holder.status.setText(info.getConversationStatus());
        holder.status.setVisibility(TextUtils.isEmpty(info.getConversationStatus()) ? View.GONE : View.VISIBLE);
        // A style of 0 means no style is applied.
        if (info.getConversationStatusTextViewStyle() != 0) holder.status.setTextAppearance(info.getConversationStatusTextViewStyle());
        // A non-empty draft is shown, after a fixed prefix, in place of the last message's
        // summary.
        holder.message.setText(!TextUtils.isEmpty(info.getDraftText()) ? "[草稿] " + info.getDraftText() : summary(info.getLastMessage()));
        holder.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottomTextSize);
        // A time of 0 shows nothing; otherwise seconds are multiplied by 1000 for Date, so
        // 1,700,000,000 becomes 1,700,000,000,000 ms, then formatted as month-day hour:minute in
        // the default locale.
        holder.time.setText(info.getLastMessageTime() == 0 ? ""
                : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(info.getLastMessageTime() * 1000)));
        holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, dateTextSize);
        // The badge shows only when the dot is enabled and the count is above 0; 120 reads "99+",
        // while 99 reads "99".
        boolean showUnread = !unreadDotDisabled && info.getUnRead() > 0;
        holder.unread.setVisibility(showUnread ? View.VISIBLE : View.GONE);
        holder.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        // Pinned rows get a light grey background, the others white.
        holder.itemView.setBackgroundColor(info.isTop() ? Color.parseColor("#F5F5F5") : Color.WHITE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time because the row may have moved since binding;
            // NO_POSITION means the row is no longer in the adapter, and the click is then
            // ignored.
            int pos = holder.getBindingAdapterPosition();
            if (itemClickListener != null && pos != RecyclerView.NO_POSITION) itemClickListener.onItemClick(v, pos, rows.get(pos));
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            // Returning false leaves the long press unhandled, while true consumes it.
            if (itemLongClickListener == null || pos == RecyclerView.NO_POSITION) return false;
            itemLongClickListener.onItemLongClick(v, pos, rows.get(pos));
            return true;
        });
    }

    /** What the last message shows as in the list. */
    static String summary(WMMessage message) {
        // Gives an empty summary when there is no message or it holds no inner IMessage.
        IMessage<?> m = message == null ? null : message.getMessage();
        if (m == null) return "";
        // Status 6 is checked before the element type, and its text depends on whether the current
        // user sent the message.
        if (m.getStatus() == 6) return m.isSelf() ? "你撤回了一条消息" : "对方撤回了一条消息";
        switch (m.getElemType()) {
            case WMMessage.WM_ELEM_TYPE_TEXT:
                return m.getTextElem() == null ? "" : m.getTextElem().getText();
            case WMMessage.WM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case WMMessage.WM_ELEM_TYPE_SOUND:
                return "[语音]";
            case WMMessage.WM_ELEM_TYPE_FACE:
                return "[表情]";
            case WMMessage.WM_ELEM_TYPE_VIDEO:
                return "[视频]";
            case WMMessage.WM_ELEM_TYPE_FILE:
                return "[文件]";
            case WMMessage.WM_ELEM_TYPE_CUSTOM:
                // a card ({objectName, content}) shows as its provider's summary
                try {
                    // The registry builds the summary from the whole WMMessage; a RuntimeException
                    // from it gives the generic label instead.
                    return String.valueOf(MessageProviderRegistry.getInstance().buildSummary(message));
                } catch (RuntimeException notACard) {
                    return "[消息]";
                }
            default:
                // Any other element type shows the generic label only when a custom element with
                // extra data is attached, and nothing otherwise.
                return m.getCustomElem() != null && m.getCustomElem().getExtra() != null ? "[消息]" : "";
        }
    }

    @Override
    public int getItemCount() {
        // Counts the snapshot, not the source, so it matches what onBindViewHolder reads.
        return rows.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView tags;
        final TextView status;
        final TextView message;
        final TextView time;
        final TextView unread;

        /**
         * Builds the row in code: a vertical LinearLayout holding a top line (title, tags, status,
         * time) and a bottom line (the message, ellipsized at the end, then the unread badge).
         */
        RowHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            // 12dp converted to pixels, so a density of 2.0 gives 24px of padding on each side.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout top = new LinearLayout(parent.getContext());
            top.setGravity(Gravity.CENTER_VERTICAL);
            title = new TextView(parent.getContext());
            tags = new TextView(parent.getContext());
            status = new TextView(parent.getContext());
            time = new TextView(parent.getContext());
            // Width 0 with weight 1 makes the title take whatever width tags, status and time
            // leave over.
            top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            top.addView(tags);
            top.addView(status);
            top.addView(time);
            LinearLayout bottom = new LinearLayout(parent.getContext());
            bottom.setGravity(Gravity.CENTER_VERTICAL);
            message = new TextView(parent.getContext());
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            unread = new TextView(parent.getContext());
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            bottom.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bottom.addView(unread);
            row.addView(top);
            row.addView(bottom);
        }
    }
}
