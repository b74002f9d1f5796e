package com.zalvonex.actions;

/**
 * Holds the integer identifiers for the views of the shared screens. The values are assigned in
 * the static block rather than at declaration, so they are not constants that the compiler
 * inlines.
 */
public final class ViewIds
{
    public static final int bonus_apps_title;
    public static final int bonus_headline;
    public static final int bonus_button_close;

    static {
        // Each field takes the R.id entry of the same name, so an id renamed in a layout breaks
        // compilation here.
        bonus_apps_title = R.id.bonus_apps_title;
        bonus_headline = R.id.bonus_headline;
        bonus_button_close = R.id.bonus_button_close;
    }
}
