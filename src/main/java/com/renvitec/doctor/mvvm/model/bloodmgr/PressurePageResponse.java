/*
 * Wraps one PressurePage in a private field with a getter and setter; it is null until set.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

public class PressurePageResponse {
    private PressurePage pressurePageDTO;

    public PressurePage getPressurePageDTO() {
        return pressurePageDTO;
    }

    public void setPressurePageDTO(PressurePage pressurePageDTO) {
        this.pressurePageDTO = pressurePageDTO;
    }
}
