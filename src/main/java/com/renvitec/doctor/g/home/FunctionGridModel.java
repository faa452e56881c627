/*
 * Exposes a home page entity's functionEntries list as a public field for grid display.
 */
package com.renvitec.doctor.g.home;

import com.renvitec.doctor.models.entity.HomePage;

import java.util.List;

public class FunctionGridModel {
    public List<HomePage.HomeEntry> the9Grids;

    public FunctionGridModel(HomePage workbenchIndex) {
        this.the9Grids = workbenchIndex.functionEntries;
    }
}
