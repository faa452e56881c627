/*
 * Maps an order into a list row: a title made of the patient name and date, a status label, the
 * item, the price per unit, the validity, and at most one action label with an action id chosen by
 * order type and then by status. It also copies the private chat, group chat and question ids from
 * the order. The constructor writes back to the order passed in: an item of "免费咨询" sets its
 * orderType to 1 before the type switch reads it.
 */
package com.renvitec.doctor.g.home;

import com.renvitec.doctor.models.entity.OrderPage;

public class OrderItem {
    public String orderTitle;
    public String orderStatus;
    public String orderType;
    public String orderSpecification;
    public String orderValidity;
    public String orderAction1;

    /**
     * Set together with orderAction1: 257 with "回复咨询", 513 with "随访", 769 with "进入朋友圈", and 1025
     * with "查看提问". It stays 0 when no action is chosen.
     */
    public int acionId;

    public String privateChatId;
    public String privateChatName;
    public String groupChatId;
    public String groupChatTitle;
    public long questionId;

    public OrderItem(OrderPage.Order bean) {
        // For example, name "A" and date "2020-01-01" give "A | 2020-01-01".
        orderTitle = String.format("%s | %s", bean.huanzhexm, bean.orderDate);
        // Statuses other than 0, 1 and 2 leave orderStatus null.
        switch (bean.orderStatus) {
            case 0:
                orderStatus = "待完成";
                break;
            case 1:
                orderStatus = "已完成";
                break;
            case 2:
                orderStatus = "已关闭";
                break;
            default:
                break;
        }
        orderType = bean.orderItem;
        // For example, fee "50" and unit "次" give "￥50/次".
        orderSpecification = String.format("￥%s/%s", bean.orderFee, bean.unit);
        orderValidity = bean.orderEndDate;

        // This changes the caller's order object, so the type 1 rules apply below and the new type
        // remains after construction. A null orderItem throws NullPointerException here.
        if (bean.orderItem.equals("免费咨询"))
            bean.orderType = 1;

        // Types 1, 14, 11 and 12 share one mapping: status 0 gives the reply action, and statuses
        // 1 and 2 give the follow-up action. Any type not listed leaves orderAction1 null and
        // acionId 0. For example, type 14 with status 1 gives "随访" and 513.
        switch (bean.orderType) {
            case 1:
            case 14:
                switch (bean.orderStatus) {
                    case 0:
                        orderAction1 = "回复咨询";
                        acionId = 257;
                        break;
                    case 1:
                    case 2:
                        orderAction1 = "随访";
                        acionId = 513;
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                // Statuses 0 and 1 both open the same action. Status 2 sets the label to null and
                // leaves acionId at 0.
                switch (bean.orderStatus) {
                    case 0:
                    case 1:
                        orderAction1 = "进入朋友圈";
                        acionId = 769;
                        break;
                    case 2:
                        orderAction1 = null;
                        break;
                    default:
                        break;
                }
                break;
            case 9:
                // Any status other than 0 or 1 gives no action.
                switch (bean.orderStatus) {
                    case 0:
                    case 1:
                        orderAction1 = "查看提问";
                        acionId = 1025;
                        break;
                    default:
                        orderAction1 = null;
                        break;
                }
                break;
            case 11:
            case 12:
                switch (bean.orderStatus) {
                    case 0:
                        orderAction1 = "回复咨询";
                        acionId = 257;
                        break;
                    case 1:
                    case 2:
                        orderAction1 = "随访";
                        acionId = 513;
                        break;
                    default:
                        break;
                }
                break;
        }

        // These are copied for every type, so questionId is set even when no question action was
        // chosen.
        privateChatId = bean.patientWeimaihao;
        privateChatName = bean.huanzhexm;
        groupChatId = bean.groupId;
        groupChatTitle = bean.groupName;
        questionId = bean.questionId;
    }
}
