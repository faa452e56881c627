/*
 * Shows a chat's messages in a RecyclerView whose adapter position 0 is always a "more messages"
 * row, with position n holding messages[n − 1]. Callers change the list through addMessage,
 * addHistory and onMessageRevoked, each ending in a full refresh. The long-press menu deletes or
 * recalls messages through the IM SDK and updates the list only when the SDK reports success. Rows
 * whose message type lies beyond the SDK's element types are created and bound by the registered
 * chat controller listeners; the rest use RowHolder, which mirrors itself for the user's own
 * messages.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A chat's message list, oldest first, under a "more messages" row (position 0) that loads older
 * history. Plain messages get a row with avatar, name, bubble and send state; the app's own
 * messages (the MessageInfo its chat controllers made) get the controllers' rows.
 */
public class MessageLayout extends RecyclerView {

    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    /**
     * The header type is −1, so it cannot clash with TYPE_DEFAULT or the positive controller
     * types.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_DEFAULT = 0;

    /**
     * Kept oldest first; because of the header, each message's adapter position is its index plus
     * one.
     */
    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemLongClickListener onItemLongClickListener;
    private Runnable loadMoreHandler;
    private Drawable leftBubble;
    private Drawable rightBubble;
    /**
     * Applies only to other people's names; the user's own messages always hide the name.
     */
    private int leftNameVisibility = View.GONE;
    /**
     * Stored in dp; bind() multiplies it by density.
     */
    private int avatarRadius;

    public MessageLayout(@NonNull Context context) {
        this(context, null);
    }

    public MessageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    /** Run when the "more messages" row is tapped. */
    public void setLoadMoreHandler(Runnable handler) {
        this.loadMoreHandler = handler;
    }

    /**
     * Each style setter ends in refresh(), so rows already on screen rebind with the new value.
     */
    public void setLeftBubble(Drawable drawable) {
        leftBubble = drawable;
        refresh();
    }

    public void setRightBubble(Drawable drawable) {
        rightBubble = drawable;
        refresh();
    }

    public void setLeftNameVisibility(int visibility) {
        leftNameVisibility = visibility;
        refresh();
    }

    /** Avatar corner radius, in dp. */
    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        refresh();
    }

    public List<MessageInfo> getMessages() {
        // Returns the live list, not a copy; changes made through it show only after refresh().
        return messages;
    }

    /** Appends a new message at the bottom and scrolls to it. */
    public void addMessage(MessageInfo info) {
        messages.add(info);
        refresh();
        // After the add, the newest message sits at adapter position size(), one past its index
        // because of the header: with 3 messages, it is at position 3.
        scrollToPosition(messages.size());
    }

    /** Puts older messages (oldest first) above the ones shown. */
    public void addHistory(List<MessageInfo> older) {
        // Inserted at index 0 in the given order, so older must itself be oldest first.
        messages.addAll(0, older);
        refresh();
    }

    /** Marks the message with this id recalled. */
    public void onMessageRevoked(String msgID) {
        for (MessageInfo info : messages) {
            // Every entry with a matching id is marked; a null id matches none, and the list
            // refreshes either way.
            if (msgID != null && msgID.equals(info.getId())) info.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
        }
        refresh();
    }

    public void refresh() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** The long-press menu of message index: copy (text), delete, and recall (own sent messages). */
    public void showItemPopMenu(int index, MessageInfo info, View anchor) {
        V2TIMMessage msg = info == null ? null : info.getTimMessage();
        // Null info, an info without an SDK message, or an already recalled message gets no menu.
        if (msg == null || info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        // Item ids are 1 for copy, 2 for delete and 3 for recall. Copy is offered only when a text
        // element exists, because the copy branch below reads it.
        if (msg.getTextElem() != null) menu.getMenu().add(Menu.NONE, 1, Menu.NONE, "复制");
        menu.getMenu().add(Menu.NONE, 2, Menu.NONE, "删除");
        // Recall is offered only for the user's own messages that were sent successfully.
        if (info.isSelf() && info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            menu.getMenu().add(Menu.NONE, 3, Menu.NONE, "撤回");
        }
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", msg.getTextElem().getText()));
            } else if (item.getItemId() == 2) {
                // The row is removed only after the SDK has deleted the message from local
                // storage; on error the list stays as it is and a toast shows the SDK's
                // description.
                V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(msg, callback(() -> {
                    messages.remove(info);
                    refresh();
                }));
            } else {
                // This branch serves id 3, the only other item added. Success marks the message
                // through onMessageRevoked, which also refreshes.
                V2TIMManager.getMessageManager().revokeMessage(msg, callback(() -> onMessageRevoked(info.getId())));
            }
            return true;
        });
        menu.show();
    }

    /**
     * Wraps a success action as an SDK callback; every failure becomes a short toast of the error
     * description.
     */
    private V2TIMCallback callback(Runnable onSuccess) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                onSuccess.run();
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /** What a plain message row shows. */
    static String describe(MessageInfo info) {
        V2TIMMessage msg = info.getTimMessage();
        // Revoked status is checked before the null check, so a recalled message shows its notice
        // even without an SDK message; otherwise a missing message shows as an empty string.
        if (info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            return info.isSelf() ? "你撤回了一条消息" : "对方撤回了一条消息";
        }
        if (msg == null) return "";
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return msg.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                // The duration is followed by a double quote: a duration of 5 gives [语音] 5".
                return "[语音] " + msg.getSoundElem().getDuration() + "\"";
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                return "[表情]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                return "[文件] " + msg.getFileElem().getFileName();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                String desc = msg.getCustomElem().getDescription();
                // A custom message with a null or empty description falls back to a fixed label.
                return desc == null || desc.isEmpty() ? "[自定义消息]" : desc;
            default:
                return "[消息]";
        }
    }

    /** An image message's picture: the sender's own file, else the uploaded thumbnail's url. */
    static String pictureOf(V2TIMImageElem image) {
        // A path whose file is gone falls through to the thumbnail URL; with no thumbnail entry,
        // the result is null.
        if (image.getPath() != null && new File(image.getPath()).exists()) return image.getPath();
        for (V2TIMImageElem.V2TIMImage i : image.getImageList()) {
            if (i.getType() == V2TIMImageElem.V2TIMImage.V2TIM_IMAGE_TYPE_THUMB) return i.getUrl();
        }
        return null;
    }

    /** Plays a sound message: the sender's own file, else a cached download of it. */
    private void playSound(V2TIMSoundElem sound) {
        if (sound.getPath() != null && new File(sound.getPath()).exists()) {
            AudioPlayer.getInstance().startPlay(sound.getPath(), null);
            return;
        }
        // Downloads are cached in the app cache directory under the sound's UUID, so a second tap
        // plays the cached file without downloading again.
        String target = new File(getContext().getCacheDir(), sound.getUUID()).getAbsolutePath();
        if (new File(target).exists()) {
            AudioPlayer.getInstance().startPlay(target, null);
            return;
        }
        // Playback starts only after the download succeeds; progress is ignored, and a failure
        // shows a toast.
        sound.downloadSound(target, new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
            }

            @Override
            public void onSuccess() {
                AudioPlayer.getInstance().startPlay(target, null);
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // One more than the message count for the header, so the list has a row even when it
            // is empty.
            return messages.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_HEADER;
            int type = messages.get(position - 1).getMsgType();
            // Types past the SDK's element types are the app's own rows (its controllers' types).
            return type > V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS ? type : TYPE_DEFAULT;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                TextView more = new TextView(parent.getContext());
                more.setText("查看更多消息");
                more.setGravity(Gravity.CENTER);
                // The padding is 16 raw pixels top and bottom, not dp.
                more.setPadding(0, 16, 0, 16);
                more.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                more.setOnClickListener(v -> {
                    if (loadMoreHandler != null) loadMoreHandler.run();
                });
                return new RecyclerView.ViewHolder(more) {
                };
            }
            if (viewType != TYPE_DEFAULT) {
                // Listeners are asked in registration order, and the first to return a
                // RecyclerView.ViewHolder wins; if none does, the row falls back to a RowHolder.
                for (TUIChatControllerListener l : TUIKitListenerManager.getInstance().getChatListeners()) {
                    IBaseViewHolder holder = l.createCommonViewHolder(parent, viewType);
                    if (holder instanceof RecyclerView.ViewHolder) return (RecyclerView.ViewHolder) holder;
                }
            }
            return new RowHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The header needs no binding, because its click handler was set when it was created.
            if (position == 0) return;
            MessageInfo info = messages.get(position - 1);
            holder.itemView.setOnLongClickListener(v -> {
                // Reports getAdapterPosition() at the moment of the press, so the position stays
                // right after rows are inserted above.
                if (onItemLongClickListener != null) onItemLongClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
                return true;
            });
            if (holder instanceof RowHolder) {
                ((RowHolder) holder).bind(info, position);
                return;
            }
            for (TUIChatControllerListener l : TUIKitListenerManager.getInstance().getChatListeners()) {
                // Listeners are tried in order until one reports that it bound the row. The cast
                // holds because only holders made by listeners reach this loop.
                if (l.bindCommonViewHolder((IBaseViewHolder) holder, info, position)) return;
            }
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView status;
        final TextView content;
        final ImageView picture;

        RowHolder(Context context) {
            // The item view is a horizontal row: an avatar, then a column with the name above a
            // line of bubble, picture and status.
            super(new LinearLayout(context));
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            row.setPadding((int) (12 * dp), (int) (8 * dp), (int) (12 * dp), (int) (8 * dp));
            avatar = new ImageView(context);
            row.addView(avatar, new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding((int) (8 * dp), 0, (int) (8 * dp), 0);
            name = new TextView(context);
            column.addView(name);
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER_VERTICAL);
            content = new TextView(context);
            content.setPadding((int) (10 * dp), (int) (8 * dp), (int) (10 * dp), (int) (8 * dp));
            status = new TextView(context);
            status.setTextColor(Color.RED);
            // Content and picture pass long presses on to the item view, so pressing the bubble
            // still reaches the long-press listener set in onBindViewHolder.
            content.setOnLongClickListener(v -> itemView.performLongClick());
            picture = new ImageView(context);
            picture.setAdjustViewBounds(true);
            picture.setMaxWidth((int) (120 * dp));
            picture.setMaxHeight((int) (120 * dp));
            picture.setOnLongClickListener(v -> itemView.performLongClick());
            line.addView(content);
            line.addView(picture);
            line.addView(status);
            column.addView(line);
            // Width 0 with weight 1 lets the column take all the space left after the avatar.
            row.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        void bind(MessageInfo info, int position) {
            // Own messages are the mirror image: avatar on the right, name hidden.
            itemView.setLayoutDirection(info.isSelf() ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
            // A fresh rounded background is made on every bind: a radius of 4 dp at density 3
            // gives 12 px corners.
            GradientDrawable round = new GradientDrawable();
            round.setColor(Color.LTGRAY);
            round.setCornerRadius(avatarRadius * itemView.getResources().getDisplayMetrics().density);
            avatar.setBackground(round);
            avatar.setOnClickListener(v -> {
                // Unlike the long press, this reports the position captured at bind time.
                if (onItemLongClickListener != null) onItemLongClickListener.onUserIconClick(v, position, info);
            });
            V2TIMMessage msg = info.getTimMessage();
            // A non-empty group name card comes first, then the nickname; when both are empty, the
            // next line falls back to the sender id.
            String nick = msg == null ? null : (msg.getNameCard() != null && !msg.getNameCard().isEmpty() ? msg.getNameCard() : msg.getNickName());
            name.setText(nick != null && !nick.isEmpty() ? nick : info.getFromUser());
            name.setVisibility(info.isSelf() ? View.GONE : leftNameVisibility);
            boolean revoked = info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
            content.setText(describe(info));
            // A recalled image message shows the recall notice instead of the picture.
            boolean image = !revoked && msg != null && msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
            content.setVisibility(image ? View.GONE : View.VISIBLE);
            picture.setVisibility(image ? View.VISIBLE : View.GONE);
            if (image) Glide.with(picture).load(pictureOf(msg.getImageElem())).into(picture);
            else Glide.with(picture).clear(picture);
            Drawable bubble = info.isSelf() ? rightBubble : leftBubble;
            // Each row gets its own drawable from the constant state, because one Drawable shared
            // by several views would share bounds and state. Recalled messages, and bubbles
            // without a constant state, get no background.
            content.setBackground(bubble == null || revoked || bubble.getConstantState() == null ? null : bubble.getConstantState().newDrawable());
            // Only the sending and failed states show a red label; every other status clears it.
            status.setText(info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING ? "发送中"
                    : info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL ? "发送失败" : "");
            // Only unrevoked messages with a sound element play on tap; others get a null
            // listener, which also drops one left by an earlier bind of a recycled row.
            content.setOnClickListener(msg != null && msg.getSoundElem() != null && !revoked
                    ? v -> playSound(msg.getSoundElem()) : null);
        }
    }
}
