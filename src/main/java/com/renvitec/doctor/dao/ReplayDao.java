/*
 * Keeps each user's quick replies in table_replay, grouped by replay_type and ordered by
 * replay_order, and returns them as string triples of message, order and row id. A row with order
 * -1 is a placeholder. queryByType leaves it out of results but uses its presence to tell an
 * initialized list from a fresh one, and it seeds a fresh type 0 or type 1 list with a placeholder
 * plus default replies. queryType1List reads type 1 the same way without seeding, and the other
 * methods change single rows or all of the current user's rows.
 */
package com.renvitec.doctor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.renvitec.base.database.core.DatabaseBase;
import com.renvitec.base.dao.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReplayDao extends DatabaseBase {
    /**
     * Seed texts for type 1; the first entry gets the highest order, so it is listed first.
     */
    private static final List<String> defaultReplies = Arrays.asList(
            "您好，根据您目前的描述来看，整体问题不大，不用过于担心。为了给你提供更加全面的诊断，还需要你补充以下几点：",
            "您好，感谢信任！相同的问题，在不同的人身上的表现都是存在个体差异的，通过您前面的描述来看，初步判断有以下可能",
            "部分身体问题可以通过咨询做到大致的判断，但是结合您的情况来看还是建议您有时间到医院来做进一步的检查，这样才能更放心！",
            "目前来看你的情况没有很严重，不必过于担心，下面是一些用药建议，用药期间如果出现不适或者有疑问的地方也要及时跟我反馈，身体状况一定要认真对待",
            "结合您的情况来看，日常生活中有一些事情还是需要多加注意的，这样才能更好的恢复，比如：",
            "您好，感谢信任！我已经收到您咨询的问题了，我现在正在诊室坐诊，不是很方便回复。不过您也不用着急，我坐诊完会尽快解答给出建议",
            "感谢您选择我为你解答问题，但是我暂时无法回复您的问题。我稍后会给您开启【随访】，开启后您可以在关闭之前不限次数免费和我交流。");

    public ReplayDao(Context context) {
        openDatabase(context);
    }

    public void deleteById(int id) {
        database.execSQL("DELETE FROM table_replay WHERE _id = " + id);
    }

    public void deleteAll() {
        // This also removes the user's placeholders, so the next queryByType call seeds the
        // defaults again.
        database.execSQL("DELETE FROM table_replay where user_id = " + UserSession.getUserIdText());
    }

    /**
     * @param type replay_type
     * @return 0message，1replay_order，2_id
     */
    public List<String[]> queryByType(int type) {
        //0message，1replay_order，2_id
        String sql = "SELECT replay_message , replay_order , _id FROM table_replay WHERE replay_type = " + type + " AND user_id = " + UserSession.getUserIdText() + " ORDER BY replay_order DESC";
        Cursor c = database.rawQuery(sql, null);
        List<String[]> replays = new ArrayList<>();
        // Stays true until a placeholder row is seen.
        boolean first;
        first = true;
        while (c.moveToNext()) {
            int order = c.getInt(1);
            if (order == -1) {// 当order=-1时，表示话开始的占位行，不计入实际回复列表中
                first = false;
            } else {
                replays.add(new String[]{c.getString(0), String.valueOf(order), String.valueOf(c.getInt(2))});
            }
        }
        c.close();
        // Seeding happens only when there were no rows at all. If the real replies were deleted
        // but the placeholder remains, nothing is reseeded. Types other than 0 and 1 get nothing
        // seeded and return an empty list.
        if (replays.isEmpty() && first) {// 没有占位行说明尚未初始化过，插入默认回复；有占位行说明用户已删除全部回复，不再插入
            if (type == 0) {
                // Type 0 gets the placeholder plus five messages with orders 4 down to 0. They are
                // added in that order, so the returned list matches the descending order that a
                // later read gives.
                for (int i = -1; i < 5; i++) {
                    int hr, order;
                    String msg;
                    if (i == -1) {
                        hr = -1;
                        msg = "   ";
                        order = hr;
                    } else if (i == 0) {
                        hr = 4;
                        msg = "本次监测有效数据不够，请重测后再上传";
                        order = 4;
                    } else if (i == 1) {
                        hr = 3;
                        msg = "本次监测数据存在胎心减速，请复测或到院复诊";
                        order = 3;
                    } else if (i == 2) {
                        hr = 2;
                        msg = "本次监测数据存在胎心加速，请复测或到院复诊";
                        order = 2;
                    } else if (i == 3) {
                        hr = 1;
                        msg = "目前您的胎儿存在缺氧危险，请复测或到院吸氧";
                        order = 1;
                    } else {
                        hr = 0;
                        msg = "您的胎心正常，请继续保持监测并上传数据";
                        order = 0;
                    }
                    // The second argument is the order stored for the row, and the returned row id
                    // goes into the triple.
                    int rowId = insert(msg, hr, type);
                    if (order != -1) {
                        replays.add(new String[]{msg, String.valueOf(order), String.valueOf(rowId)});
                    }

                }
            } else if (type == 1) {
                // With seven defaults, order is 7 - i - 1, so i = 0 gets 6 and i = 6 gets 0, which
                // keeps the list in descending order.
                for (int i = -1; i < defaultReplies.size(); i++) {
                    String replay;
                    int order;
                    if (i == -1) { // 第一星为占位，内容为空格
                        replay = "   ";
                        order = i;
                    } else {
                        replay = defaultReplies.get(i);
                        order = defaultReplies.size() - i - 1;
                    }
                    int rowId = insert(replay, order, type);
                    if (order != -1) { // -1为占位行不是实际的配置
                        replays.add(new String[]{replay, String.valueOf(order), String.valueOf(rowId)});
                    }
                }
            }

        }
        return replays;
    }

    /**
     * Reads type 1 replies only, without the seeding that queryByType does, so a fresh user gets
     * an empty list.
     */
    public List<String[]> queryType1List() {
        //0message，1replay_order，2_id
        String sql = "SELECT replay_message , replay_order , _id FROM table_replay WHERE replay_type = " + 1 + " AND user_id = " + UserSession.getUserIdText() + " ORDER BY replay_order DESC";
        Cursor c = database.rawQuery(sql, null);
        List<String[]> replays = new ArrayList<>();
        while (c.moveToNext()) {
            int order = c.getInt(1);
            if (order == -1) {// 当order=-1时，表示话开始的占位行，不计入实际回复列表中

            } else {
                replays.add(new String[]{c.getString(0), String.valueOf(order), String.valueOf(c.getInt(2))});
            }
        }
        c.close();

        return replays;
    }

    /**
     * The row is tied to the current session user, and the row id returned by the insert is
     * narrowed to int.
     */
    public int insert(@NonNull String message, int order, int type) {
        ContentValues values = new ContentValues();
        values.put("user_id", UserSession.getUserIdText());
        values.put("replay_message", message);
        values.put("replay_order", order);
        values.put("replay_type", type);
        return (int) database.insert("table_replay", null, values);
    }

    /**
     * Changes the text and order of one row; its user and type stay as they were.
     */
    public void update(@NonNull String message, int order, int id) {
        database.execSQL("update table_replay set replay_message = ? , replay_order = ? where _id = ?", new Object[]{message, order, id});
    }

}
