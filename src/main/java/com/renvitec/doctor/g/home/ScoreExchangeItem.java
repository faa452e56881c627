/*
 * Copies an exchangeable score item's image, score and id into display fields, with type becoming
 * title and name becoming subTitle.
 */
package com.renvitec.doctor.g.home;

import com.renvitec.doctor.models.entity.ScoreConversionPage;

/**
 * 积分商品
 */
public class ScoreExchangeItem {
    public String icon;
    public String title;
    public String subTitle;
    public String integral;
    // 关联积分商品的唯一id
    public String oId;

    public ScoreExchangeItem(ScoreConversionPage.ScoreConversionItem bean) {
        icon = bean.itemImg;
        title = bean.type;
        subTitle = bean.name;
        integral = bean.score;
        oId = bean.id;
    }
}
