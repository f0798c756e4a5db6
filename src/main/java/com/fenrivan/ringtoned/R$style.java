package com.fenrivan.ringtoned;

/**
 * Style and theme IDs; 2131951629 is 0x7F13000D. Underscores in names like Theme_RingToned stand
 * for the dots in the XML style names.
 */
public final class R$style {
    public static int AppTheme = 2131951629;
    public static int AppThemePlay = 2131951630;
    public static int Base_Theme_RingToned = 2131951736;
    public static int BottomDialog_Animation = 2131951904;
    public static int BottomSheetDialog = 2131951905;
    public static int CircleStyle = 2131951909;
    public static int DialogTheme = 2131951913;
    public static int MyRadioButton = 2131951934;
    public static int SplashTheme = 2131952020;
    public static int TextOverCount = 2131952141;
    public static int Theme_RingToned = 2131952244;
    public static int ToggleButton_Rounded = 2131952356;
    public static int bottomSheetStyleWrapper = 2131952729;
    public static int dialog_bottom_full = 2131952730;
    private R$style() {}
}
