package com.zalvonex.actions;

/**
 * Holds the integer identifiers for the layouts of the shared screens. As with the other id
 * classes, the values are set in a static block, so they are not compile-time constants and are
 * read when this class is initialised.
 */
public final class LayoutIds
{
    public static final int bonus_apps_activity;

    static {
        // Copied from the generated R class, so it always matches the packaged layout.
        bonus_apps_activity = R.layout.bonus_apps_activity;
    }
}
