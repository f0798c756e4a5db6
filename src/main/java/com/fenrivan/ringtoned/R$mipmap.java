package com.fenrivan.ringtoned;

/**
 * Mipmap resource IDs; 2131689472 is 0x7F0F0000, entry 0 of type 0x0F. Mipmap resources keep all
 * density variants even in density-split builds. ic_launcher and ic_launcher_round are in this
 * class.
 */
public final class R$mipmap {
    /**
     * apaly_stop is spelled as its file is. References must use that exact name, unlike the aplay_
     * fields that follow.
     */
    public static int apaly_stop = 2131689472;
    public static int aplay_circle = 2131689473;
    public static int aplay_delete = 2131689474;
    public static int aplay_rename = 2131689475;
    public static int aplay_share = 2131689476;
    public static int app_icon = 2131689477;
    public static int audio_bar_bg = 2131689478;
    public static int audio_circle = 2131689479;
    public static int banner_one = 2131689480;
    public static int banner_three = 2131689481;
    public static int banner_two = 2131689482;
    public static int close = 2131689483;
    public static int free_icon = 2131689484;
    /**
     * help1 to help8 have consecutive IDs only because their names sort next to each other.
     * Stepping from help1 by adding 1 relies on that. A resource named help10 would sort between
     * help1 and help2 and shift every later ID.
     */
    public static int help1 = 2131689485;
    public static int help2 = 2131689486;
    public static int help3 = 2131689487;
    public static int help4 = 2131689488;
    public static int help5 = 2131689489;
    public static int help6 = 2131689490;
    public static int help7 = 2131689491;
    public static int help8 = 2131689492;
    public static int ic_launcher = 2131689493;
    public static int ic_launcher_round = 2131689494;
    public static int icon_cursor = 2131689495;
    public static int icon_thumb = 2131689496;
    public static int image_avatar = 2131689497;
    public static int kong = 2131689498;
    public static int left_music = 2131689499;
    public static int main_audio_change = 2131689500;
    public static int main_audio_cover = 2131689501;
    public static int main_audio_cut = 2131689502;
    public static int main_audio_extract = 2131689503;
    public static int main_audio_fade = 2131689504;
    public static int main_audio_format = 2131689505;
    public static int main_audio_merge = 2131689506;
    public static int main_audio_mix = 2131689507;
    public static int main_audio_record = 2131689508;
    public static int main_audio_tone = 2131689509;
    public static int main_audio_video = 2131689510;
    public static int main_hot = 2131689511;
    public static int main_title = 2131689512;
    public static int main_tools = 2131689513;
    public static int main_video_cut = 2131689514;
    public static int main_vip = 2131689515;
    /**
     * This shares its name with R$drawable.pause_circle but is a separate mipmap ID.
     */
    public static int pause_circle = 2131689516;
    public static int person_top = 2131689517;
    public static int person_vip = 2131689518;
    public static int play_circle = 2131689519;
    public static int record_pause = 2131689520;
    public static int record_play = 2131689521;
    public static int record_restart = 2131689522;
    public static int record_start = 2131689523;
    public static int record_stop = 2131689524;
    public static int replay = 2131689525;
    public static int right_music = 2131689526;
    public static int sp_bg = 2131689527;
    public static int sp_icon = 2131689528;
    public static int sp_text = 2131689529;
    public static int stereo_fen = 2131689530;
    public static int stereo_he = 2131689531;
    public static int stereo_huan = 2131689532;
    public static int time_add = 2131689533;
    public static int time_reduce = 2131689534;
    public static int user = 2131689535;
    public static int video_thumbnail = 2131689536;
    public static int vip_ali_pay = 2131689537;
    public static int vip_bg = 2131689538;
    public static int vip_charge = 2131689539;
    public static int vip_selected = 2131689540;
    public static int vip_top = 2131689541;
    public static int vip_unselect = 2131689542;
    public static int vip_vip = 2131689543;
    public static int vip_wechat_pay = 2131689544;
    public static int voice_set = 2131689545;
    private R$mipmap() {}
}
