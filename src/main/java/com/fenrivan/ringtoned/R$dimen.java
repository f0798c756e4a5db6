package com.fenrivan.ringtoned;

/**
 * Dimension resource IDs; 2131165184 is 0x7F070000, the first entry of type 0x07.
 */
public final class R$dimen {
    public static int aar_bubble_size = 2131165184;
    public static int aar_footer_height = 2131165185;
    public static int aar_wave_height = 2131165186;
    public static int activity_horizontal_margin = 2131165268;
    public static int activity_vertical_margin = 2131165269;
    public static int cursor_width = 2131165282;
    /**
     * The number in names like dp_15 is not the field value. The size comes from resolving this ID
     * at run time against the current display density.
     */
    public static int dp_1 = 2131165335;
    public static int dp_15 = 2131165337;
    public static int dp_3 = 2131165338;
    public static int dp_38 = 2131165339;
    public static int dp_65 = 2131165342;
    public static int dp_80 = 2131165343;
    public static int fab_margin = 2131165344;
    public static int item_dish_circle_size = 2131165355;
    public static int list_item_spacing = 2131165361;
    public static int list_item_spacing_half = 2131165362;
    public static int nav_header_height = 2131165889;
    public static int nav_header_vertical_spacing = 2131165890;
    public static int stroke_width = 2131165907;
    public static int thumb_width = 2131165908;
    private R$dimen() {}
}
