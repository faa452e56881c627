/*
 * Exposes a home page entity's gridEntries list as a public field for the grid; the constructor
 * keeps the same list reference.
 */
package com.renvitec.doctor.g.home;

import com.renvitec.doctor.models.entity.HomePage;

import java.util.List;

/**
 * 24功能宫格
 */
public class GridHomeModel {
    public List<HomePage.HomeEntry> the24Grids;

    public GridHomeModel(HomePage workbenchIndex) {
        this.the24Grids = workbenchIndex.gridEntries;
    }
}
