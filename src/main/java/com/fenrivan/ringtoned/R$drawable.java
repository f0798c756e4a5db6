package com.fenrivan.ringtoned;

/**
 * Drawable resource IDs; 2131230842 is 0x7F08007A: type 0x08, entry 0x7A. These fields are static
 * but not final, so they are not compile-time constants. They cannot be switch case labels, and
 * callers read the field's current value at run time.
 */
public final class R$drawable {
    public static int background_activity = 2131230842;
    public static int background_activity_play = 2131230843;
    public static int background_black = 2131230844;
    public static int background_circle_red = 2131230845;
    public static int background_circle_zi = 2131230846;
    public static int background_main_black = 2131230847;
    public static int background_purple_frame = 2131230848;
    public static int background_purple_line = 2131230849;
    public static int background_splash = 2131230850;
    public static int background_vip_bottom = 2131230851;
    public static int background_vip_select = 2131230852;
    public static int background_vip_title = 2131230853;
    public static int background_write = 2131230854;
    public static int background_write_fillet_top = 2131230855;
    public static int background_yellow_line = 2131230856;
    public static int baseline_add_circle_outline_24 = 2131230857;
    public static int baseline_add_to_home_screen_24 = 2131230858;
    public static int baseline_arrow_back_24 = 2131230859;
    public static int baseline_arrow_downward_24 = 2131230860;
    public static int baseline_arrow_upward_24 = 2131230861;
    public static int baseline_chevron_right_24 = 2131230862;
    public static int baseline_close_24 = 2131230863;
    public static int baseline_delete_outline_24 = 2131230864;
    public static int baseline_expand_less_24 = 2131230865;
    public static int baseline_expand_more_24 = 2131230866;
    public static int baseline_format_line_spacing_24 = 2131230867;
    public static int baseline_help_outline_24 = 2131230868;
    public static int baseline_navigate_next_24 = 2131230869;
    public static int baseline_panorama_fish_eye_24 = 2131230870;
    public static int baseline_radio_button_checked_24 = 2131230871;
    public static int baseline_save_24 = 2131230872;
    public static int baseline_search_24 = 2131230873;
    public static int baseline_settings_24 = 2131230874;
    public static int custom_seekbar_progress = 2131230883;
    public static int ic_baseline_close_24 = 2131230892;
    public static int ic_baseline_expand_more_24 = 2131230893;
    public static int ic_launcher_background = 2131230904;
    public static int ic_launcher_foreground = 2131230905;
    public static int line_shape = 2131230960;
    public static int list_play = 2131230961;
    public static int menu_sort = 2131230983;
    public static int my_radio_button = 2131231021;
    /**
     * This shares its name with R$mipmap.pause_circle but has a different type and a different ID.
     * Using the wrong class resolves a different image.
     */
    public static int pause_circle = 2131231035;
    public static int play_circle_filled = 2131231041;
    public static int radiobutton_background = 2131231042;
    public static int radiobutton_background_checked = 2131231043;
    public static int radiobutton_background_unchecked = 2131231044;
    public static int selector_text_color = 2131231045;
    private R$drawable() {}
}
