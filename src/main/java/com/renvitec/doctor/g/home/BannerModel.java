/*
 * Exposes a home page entity's banner list as a public field for display.
 */
package com.renvitec.doctor.g.home;

import com.renvitec.doctor.models.entity.HomePage;

import java.util.List;

/**
 * 轮播图
 */
public class BannerModel {
    public List<HomePage.Banner> banners;

    public BannerModel(HomePage workbenchIndex) {
        this.banners = workbenchIndex.banners;
    }
}
