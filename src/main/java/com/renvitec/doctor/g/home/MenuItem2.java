/*
 * Describes one row of a menu list: either a content row with an optional top line, visibility
 * flags, a number, an icon, a title and a hint, or a divider-only row. The three content
 * constructors differ only in defaults: the two shorter ones force both display flags to true, and
 * the shortest also sets an empty hint. None of them sets menuDivider, so it stays false.
 */
package com.renvitec.doctor.g.home;

import android.graphics.drawable.Drawable;

public class MenuItem2 {
    public boolean topLine;

    public boolean menuDisplay;
    public boolean menuArrowDisplay;

    public int menuNumber;
    public Drawable menuIcon;
    public String menuTitle;
    public String menuHint;

    public boolean menuDivider;

    /**
     * The only constructor that lets a caller hide the row or its arrow.
     */
    public MenuItem2(boolean topLine, boolean menuDisplay, boolean menuArrowDisplay, int menuNumber, Drawable menuIcon, String menuTitle, String menuHint) {
        this.topLine = topLine;

        this.menuDisplay = menuDisplay;
        this.menuArrowDisplay = menuArrowDisplay;

        this.menuNumber = menuNumber;
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
        this.menuHint = menuHint;
    }

    public MenuItem2(boolean topLine, int menuNumber, Drawable menuIcon, String menuTitle, String menuHint) {
        this.topLine = topLine;

        this.menuDisplay = true;
        this.menuArrowDisplay = true;

        this.menuNumber = menuNumber;
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
        this.menuHint = menuHint;
    }

    public MenuItem2(boolean topLine, int menuNumber, Drawable menuIcon, String menuTitle) {
        this.topLine = topLine;

        this.menuDisplay = true;
        this.menuArrowDisplay = true;

        this.menuNumber = menuNumber;
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
        // The hint is an empty string here, not null as an unset field would be.
        this.menuHint = "";
    }

    /**
     * A divider row: topLine and both display flags stay false, menuNumber stays 0, and menuIcon,
     * menuTitle and menuHint stay null.
     */
    public MenuItem2(boolean menuDivider) {
        this.menuDivider = menuDivider;
    }
}
