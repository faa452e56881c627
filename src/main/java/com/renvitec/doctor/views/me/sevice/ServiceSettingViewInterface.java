package com.renvitec.doctor.views.me.sevice;

import com.renvitec.base.view2.MvpView;
import com.renvitec.doctor.models.entity.ServiceSetting;

/**
 * The service settings page: PersonPresenter hands it the settings, the custom price and the open state.
 */
public interface ServiceSettingViewInterface extends MvpView {
    /**
     * The page accepts a null setting and then shows no services and no description.
     */
    void onSettingInfoLoaded(ServiceSetting setting);

    void onCustomPriceChanged(int custom, String price);

    void onOpenServiceChanged(int openService);
}
