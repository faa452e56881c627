/*
 * Builds display strings for an order card from an order: a default head image chosen by sex, the
 * patient photo and name, labelled item and time lines, a status label in HTML font colour, and a
 * price prefixed with a yuan sign.
 */
package com.renvitec.doctor.g.home;

import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.OrderPage;

public class OrderCardItem {
    public int orderDefaultIcon;
    public String orderIcon;
    public String orderTitle;
    public String orderType;
    public String orderTime;
    public String orderStatus;
    public String orderPrice;

    public OrderCardItem(OrderPage.Order orer) {
        // Sex "2" selects the female default head; any other value, including null, selects the
        // male one.
        orderDefaultIcon = "2".equals(orer.sex) ? R.mipmap.ic_head_female : R.mipmap.ic_head_male;
        orderIcon = orer.huanzhetx;
        orderTitle = orer.huanzhexm;
        orderType = String.format("订单项目: %s", orer.orderItem);
        orderTime = String.format("咨询时间: %s", orer.orderDate);
        // Status 0 gives a blue "待完成", 1 and 2 give grey labels, and any other value gives a blue
        // "未知". The strings carry HTML font tags.
        switch (orer.orderStatus) {
            case 0:
                orderStatus = "<font color='#18a2ff'>待完成</font>";
                break;
            case 1:
                orderStatus = "<font color='#999999'>已完成</font>";
                break;
            case 2:
                orderStatus = "<font color='#999999'>已关闭</font>";
                break;
            default:
                orderStatus = "<font color='#18a2ff'>未知</font>";
                break;
        }
        // For example, orderFee "30" gives "¥ 30".
        orderPrice = String.format("¥ %s", orer.orderFee);
    }
}
