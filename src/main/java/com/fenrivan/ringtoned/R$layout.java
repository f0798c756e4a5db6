package com.fenrivan.ringtoned;

/**
 * Layout resource IDs passed to inflation; 2131492892 is 0x7F0C001C: type 0x0C, entry 0x1C. Each
 * field name equals its layout file's name, so renaming the file renames the field and breaks
 * every reference to the old name.
 */
public final class R$layout {
    public static int activity_agreement = 2131492892;
    public static int activity_audio_cover = 2131492893;
    public static int activity_audio_cut = 2131492894;
    public static int activity_audio_format = 2131492895;
    public static int activity_audio_list = 2131492896;
    public static int activity_audio_play = 2131492897;
    public static int activity_audio_qmulti_list = 2131492898;
    public static int activity_audio_recorder = 2131492899;
    public static int activity_audio_sound = 2131492900;
    /**
     * activity_auery_auido_list is spelled as its file is. It is a different layout from
     * activity_audio_list, with its own ID.
     */
    public static int activity_auery_auido_list = 2131492901;
    public static int activity_extract_audio = 2131492902;
    public static int activity_fade_audio = 2131492903;
    public static int activity_help = 2131492904;
    public static int activity_idea = 2131492905;
    public static int activity_login = 2131492906;
    public static int activity_main = 2131492907;
    public static int activity_merge_audio = 2131492908;
    public static int activity_mix_audio = 2131492909;
    public static int activity_multiple_audio_list = 2131492910;
    public static int activity_person = 2131492911;
    public static int activity_splash = 2131492912;
    public static int activity_stereo_audio = 2131492913;
    public static int activity_third_party = 2131492914;
    public static int activity_video_add_audio = 2131492915;
    public static int activity_video_cut = 2131492916;
    /**
     * activity_video_extract and activity_video_extract_audio are separate layouts with separate
     * IDs.
     */
    public static int activity_video_extract = 2131492917;
    public static int activity_video_extract_audio = 2131492918;
    public static int activity_video_list = 2131492919;
    public static int activity_video_play = 2131492920;
    public static int activity_vip = 2131492921;
    public static int activity_work = 2131492922;
    public static int dialog_bottom = 2131492940;
    public static int dialog_confirm = 2131492941;
    public static int dialog_hint = 2131492942;
    public static int dialog_load = 2131492943;
    public static int dialog_rate = 2131492944;
    public static int dialog_record = 2131492945;
    public static int dialog_rename = 2131492946;
    public static int dialog_secrecy = 2131492947;
    public static int dialog_select = 2131492948;
    public static int dialog_stereo = 2131492949;
    public static int dialog_time = 2131492950;
    public static int dialog_vip = 2131492951;
    public static int dialog_voice = 2131492952;
    /**
     * empty and empty_view are two distinct layouts. Inflating one never yields the other's views.
     */
    public static int empty = 2131492953;
    public static int empty_view = 2131492954;
    public static int food = 2131492955;
    public static int fragment_folder_list = 2131492956;
    public static int fragment_media_list = 2131492957;
    public static int item_audio = 2131492958;
    public static int item_clips = 2131492959;
    public static int item_edit_view = 2131492960;
    public static int item_multiple_audio = 2131492961;
    public static int item_rate = 2131492962;
    public static int item_video = 2131492963;
    public static int item_vip = 2131492964;
    private R$layout() {}
}
