/*
 * Supplies per-page CardViews, the page count and the base elevation, plus the multiplier for the
 * maximum elevation.
 */
package com.renvitec.doctor.views.quik.card;

import androidx.cardview.widget.CardView;

public interface CardViewProvider {
    
    int ELEVATION_FACTOR = 8;
    
    CardView getCardView(int position);
    
    int getCount();
    
    float getBaseElevation();
}
