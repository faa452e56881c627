/*
 * Shows chat-room IM messages as single text rows in a list, where placeholder entries can be
 * pushed out as real messages arrive. Batches given to addData and replaceData first pass through
 * an exit-message filter. addData then drops as many head rows as there are new messages, capped
 * by the placeholder count, before appending. Each row is bound in convert, which reads sender
 * details from the message's user-info extra and hands the text to ChatRoomMsgUtil.bindMessage,
 * hiding the row for placeholders. Callers must run addData and replaceData on the main thread.
 */
package com.renvitec.doctor.mvvm.v.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.view.live.ChatMessageFilter;
import com.renvitec.doctor.mvvm.view.live.ChatRoomExitMessageFilter;
import com.renvitec.doctor.mvvm.v.live.chatmsg.ChatRoomMsgUtil;
import com.renvitec.doctor.third.im.message.chatroom.ChatEmptyHolderEntity;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 文字聊天群消息使用
 */
public class ChatRoomAdapter extends BaseQuickAdapter<MessageContent,BaseViewHolder> {

    /**
     * 最多同屏9条消息
     */
    public static final int MAX_MSG_COUNT = 9;

    /**
     * 给消息过滤使用
     */
    private ChatMessageFilter filter=null;
    /**
     * Used for string resources when building sender names; the adapter holds it for its whole
     * lifetime.
     */
    private Context context;

    public ChatRoomAdapter(Context context,List<MessageContent> mData) {
        super(R.layout.r_chat_room_msg_sys_view, mData);
        //过滤退出聊天室消息用
        this.filter = new ChatRoomExitMessageFilter();
        this.context = context;
    }

    private void setSystemInfo(BaseViewHolder helper, MessageContent msg){
        if(msg==null)return;
        // parseExtra gives an empty map when the message has no user info or extra, so both names
        // stay empty and isAdmin stays false.
        Map<String, String> userMap = ChatRoomMsgUtil.parseExtra(msg.getUserInfo());
        //动态绑定IM消息数据到ViewHolder上
        String senderNameText = "";
        String msgtext = "";
        boolean isAdmin = false;
        if(userMap!=null && userMap.size()>0){
            isAdmin = "".equals(userMap.get("officialAssiant"))?true:false;
            // Admin status comes from the officialAssiant entry; for admins buildSenderName
            // ignores name and phone and returns the app label.
            senderNameText = buildSenderName(userMap.get("name"), userMap.get("phone"), context.getString(R.string.string_telnerex) + "", isAdmin);
        }
        // Only plain text messages supply body text; other types keep msgtext empty and rely on
        // their type's template.
        if(msg instanceof TextMessage){
            msgtext = ((TextMessage)msg).getContent();
        }

        // Placeholders keep their row but hide the text view, so they take up space without
        // showing anything.
        if(msg instanceof ChatEmptyHolderEntity){
            helper.setVisible(R.id.tv_system_info,false);
        }else {
            helper.setVisible(R.id.tv_system_info,true);
            ChatRoomMsgUtil.bindMessage(ChatRoomMsgUtil.getMessageTag(msg),
                    (TextView) helper.getView(R.id.tv_system_info),
                    senderNameText, msgtext, isAdmin);
        }
    }

    /**
     * 计算需要移除的头部消息数
     */
    private int calcTrimCount(int newAddCount){
        int emptyCount = countEmptyItems();
        // Returns the smaller of the placeholder count and the batch size. With 9 placeholders and
        // 3 new messages it trims 3; with 2 placeholders and 5 new it trims 2; with no
        // placeholders or an empty batch it trims 0.
        if(emptyCount>0 && newAddCount>0){
            if(newAddCount>=emptyCount)return emptyCount;
            return newAddCount;
        }
        return 0;
    }

    /**
     * Chooses the admin label first, then the nickname, then the phone, then defStr when both are
     * empty.
     */
    private String buildSenderName(String nickname, String mobile, String defStr, boolean isAdmin){
        if(isAdmin){
            return context.getString(R.string.string_telnerex)+"";
        }
        StringBuffer sb = new StringBuffer();
        if(!TextUtils.isEmpty(nickname)){
            sb.append(nickname);
        }else{
            if(!TextUtils.isEmpty(mobile))sb.append(mobile);
            else sb.append(defStr);
        }
        return sb.toString();
    }

    /**
     * 将集合加到adapter上面，调用该方法的时候必须保证是在主线程执行。
     *
     * @param newData 待添加的列表
     */
    @Override
    public void addData(@NonNull Collection<? extends MessageContent> newData) {
        Collection<? extends MessageContent> filteredList = newData;
        if(filter!=null)filteredList = filter.filter(newData);

        //放入消息列表前先做数目控制
        int trimCount = calcTrimCount(filteredList.size());
        if(trimCount>0){
            //直接丢弃头部几条消息
            removeTopItems(trimCount);
        }
        super.addData(filteredList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageContent item) {
        if(item==null)return;
        setSystemInfo(helper, item);
    }

    /**
     * 间述：移出指定数目的头部消息<br />
     * 参数说明 <br />
     *
     * @param delTopSize  移除头部条数
     */
    public void removeTopItems(int delTopSize){
        List<MessageContent> removeItems = new ArrayList<>();
        // Reads positions 0 to delTopSize-1, so delTopSize must not exceed the list size or get
        // throws; head rows are taken whatever their type.
        for(int i=0; i<delTopSize; i++){
            removeItems.add(getData().get(i));
        }
        //通知adapter删除这些元素
        getData().removeAll(removeItems);
        // Tells the list that the first delTopSize rows are gone, so it can animate them out
        // instead of rebinding every row.
        notifyItemRangeRemoved(0,delTopSize);
    }

    /**
     * 间述：计算列表中空数据的数目<br />
     */
    public int countEmptyItems(){
        int count = 0;
        if(getData() ==null || getData().isEmpty()){
            return count;
        }
        for (MessageContent msg:getData()){
            if(msg instanceof ChatEmptyHolderEntity){
                count++;
            }
        }
        return count;
    }

    /**
     * 间述：去掉空数据后的消息列表是否已达到上限<br />
     */
    public boolean isOverLimit(){
        // Counts real messages only: 12 rows with 2 placeholders gives 10, which is above 9 and so
        // over the limit.
        if(getItemCount()-countEmptyItems()>MAX_MSG_COUNT){
            return true;
        }
        return false;
    }

    /**
     * 将集合加到adapter上面。调用该方法的时候必须保证是在主线程执行
     *
     * @param newData 集合
     */
    @Override
    public void replaceData(@NonNull Collection<? extends MessageContent> newData) {
        Collection<? extends MessageContent> filteredData = newData;
        if(filter!=null){
            filteredData = filter.filter(newData);
        }
        // Unlike addData, this applies no trim, because the whole list is swapped at once.
        super.replaceData(filteredData);
    }
}
