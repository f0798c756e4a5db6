package com.fenrivan.ringtoned;

/**
 * These are color resource IDs, not color values. Resolve one through the resource system to get
 * its ARGB int. For example, 2131099677 is 0x7F06001D: type 0x06, entry 0x1D.
 */
public final class R$color {
    public static int app_backgroundDialog = 2131099677;
    public static int app_backgroundPrimary = 2131099678;
    public static int app_backgroundSecondary = 2131099679;
    public static int app_backgroundWindow = 2131099680;
    public static int app_black = 2131099681;
    public static int app_colorDivider = 2131099682;
    public static int app_colorError = 2131099683;
    public static int app_colorPurple = 2131099684;
    public static int app_colorRed = 2131099685;
    public static int app_textAccent = 2131099686;
    public static int app_textCoin = 2131099687;
    public static int app_textError = 2131099688;
    public static int app_textHint = 2131099689;
    public static int app_textJin = 2131099690;
    public static int app_textNormal = 2131099691;
    public static int app_textPrimary = 2131099692;
    public static int app_textSecondary = 2131099693;
    public static int app_textTheme = 2131099694;
    public static int app_tintPrimary = 2131099695;
    public static int app_translucentDark = 2131099696;
    public static int app_translucentLight = 2131099697;
    public static int app_transparentDark = 2131099698;
    public static int app_transparentLight = 2131099699;
    public static int app_white = 2131099700;
    public static int colorAccent = 2131099724;
    public static int colorPrimary = 2131099725;
    public static int colorPrimaryDark = 2131099726;
    /**
     * The 30 and 55 are only part of the names. These fields hold IDs, not alpha levels or
     * percentages.
     */
    public static int transparent_30 = 2131100323;
    public static int transparent_55 = 2131100324;
    private R$color() {}
}
