package com.fenrivan.ringtoned;

/**
 * Resource IDs of type id; 2131296257 is 0x7F090001. Values rise in ASCII name order, so
 * upper-case names like AppBarLayout and HZ_11025 come before aLiPay. The numbers are not
 * contiguous, so never derive one ID by adding an offset to another. findViewById with an ID that
 * is not in the current view tree returns null rather than throwing.
 */
public final class R$id {
    public static int AppBarLayout = 2131296257;
    /**
     * The five Format_ fields and the lower-case aac, flac, m4a, mp3 and wav fields are all
     * separate IDs. A lookup by one never finds a view declared with the other.
     */
    public static int Format_aac = 2131296266;
    public static int Format_flac = 2131296267;
    public static int Format_m4a = 2131296268;
    public static int Format_mp3 = 2131296269;
    public static int Format_wav = 2131296270;
    /**
     * The rate in each HZ_ name is text only. The field holds an ID such as 2131296271, so never
     * use its value as a sample rate in hertz.
     */
    public static int HZ_11025 = 2131296271;
    public static int HZ_16000 = 2131296272;
    public static int HZ_22050 = 2131296273;
    public static int HZ_32000 = 2131296274;
    public static int HZ_44100 = 2131296275;
    public static int HZ_48000 = 2131296276;
    public static int aLiPay = 2131296286;
    public static int aLiPaySelect = 2131296287;
    public static int aac = 2131296288;
    /**
     * actionSearch and action_search are different IDs. So are tvLook/tv_look, tvName/tv_name,
     * tvNumber/tv_number and tvTitle/tv_title. The spelling and casing must match the one declared
     * in the layout or menu being searched.
     */
    public static int actionSearch = 2131296325;
    public static int action_close = 2131296334;
    public static int action_export = 2131296338;
    public static int action_help = 2131296339;
    public static int action_save = 2131296346;
    public static int action_scan = 2131296347;
    public static int action_search = 2131296348;
    public static int activityBg = 2131296351;
    public static int activityBg2 = 2131296352;
    public static int appbar = 2131296364;
    public static int audioDelete = 2131296368;
    public static int audioEffect = 2131296369;
    public static int audioFormat = 2131296370;
    public static int audioName = 2131296371;
    public static int audioRename = 2131296372;
    public static int audioShare = 2131296373;
    public static int audioSize = 2131296374;
    public static int audioTime = 2131296375;
    public static int audio_edit_view = 2131296376;
    public static int audio_set = 2131296377;
    public static int avi = 2131296383;
    public static int bgVoiceSeek = 2131296395;
    public static int bgVoiceText = 2131296396;
    public static int btSave = 2131296406;
    public static int btSure = 2131296407;
    public static int change_end_time = 2131296421;
    public static int change_start_time = 2131296422;
    public static int collapsing_toolbar = 2131296435;
    public static int content = 2131296440;
    public static int cut_view = 2131296453;
    public static int cv_video = 2131296454;
    /**
     * danChuAdd, danChuSub, danRuAdd and danRuSub each have their own ID. A handler that tells the
     * buttons apart must compare against the exact one.
     */
    public static int danChuAdd = 2131296455;
    public static int danChuSub = 2131296456;
    public static int danRuAdd = 2131296457;
    public static int danRuSub = 2131296458;
    public static int epv_1 = 2131296502;
    public static int epv_2 = 2131296503;
    public static int epv_3 = 2131296504;
    public static int et_search = 2131296505;
    public static int fab = 2131296509;
    public static int flac = 2131296521;
    public static int imAudio = 2131296550;
    public static int imAudioSet = 2131296551;
    /**
     * imPlay and im_play differ only in naming style, yet they are distinct IDs. The same holds
     * for tvSelectNumber and tv_select_time, which are unrelated fields.
     */
    public static int imPlay = 2131296552;
    public static int imPlayVideo = 2131296553;
    public static int imRePlayVideo = 2131296554;
    public static int im_b = 2131296555;
    public static int im_close = 2131296556;
    public static int im_end_add = 2131296557;
    public static int im_end_reduce = 2131296558;
    public static int im_pitch_add = 2131296559;
    public static int im_pitch_reduce = 2131296560;
    public static int im_play = 2131296561;
    public static int im_search = 2131296562;
    public static int im_select = 2131296563;
    public static int im_start_add = 2131296564;
    public static int im_start_reduce = 2131296565;
    public static int im_temp_add = 2131296566;
    public static int im_temp_reduce = 2131296567;
    public static int image = 2131296568;
    public static int input_text = 2131296573;
    public static int iv_close = 2131296578;
    public static int iv_confirm = 2131296579;
    public static int layout_audio_edit = 2131296584;
    public static int lottie_animation_view = 2131296602;
    public static int m4a = 2131296605;
    public static int mp3 = 2131296642;
    public static int pitchSeekBar = 2131296710;
    public static int play = 2131296711;
    public static int playingTime = 2131296712;
    public static int range_slider = 2131296722;
    public static int record = 2131296724;
    public static int recyclerview = 2131296726;
    public static int restart = 2131296729;
    public static int rgEffect = 2131296734;
    public static int rgFormat = 2131296735;
    public static int rg_voice = 2131296736;
    public static int rl_item = 2131296741;
    public static int root = 2131296742;
    /**
     * saveVideoAddAuido keeps its spelling. The name in XML must match it exactly, or a different
     * ID is generated.
     */
    public static int saveVideoAddAuido = 2131296745;
    public static int sb_voice_step = 2131296749;
    public static int sb_volume = 2131296750;
    public static int seekBar = 2131296782;
    public static int splash_container = 2131296804;
    public static int starttext = 2131296820;
    public static int status = 2131296823;
    public static int tabLayoutMain = 2131296830;
    /**
     * tag9 is an ordinary resource ID like the rest. View.setTag(int, Object) accepts only such
     * application resource IDs as keys.
     */
    public static int tag9 = 2131296832;
    public static int tempoSeekBar = 2131296847;
    public static int textInputImg = 2131296851;
    public static int text_input_album = 2131296857;
    public static int text_input_artist = 2131296858;
    public static int text_input_composer = 2131296859;
    public static int text_input_disc = 2131296860;
    public static int text_input_genre = 2131296863;
    public static int text_input_layout_album = 2131296864;
    public static int text_input_layout_artist = 2131296865;
    public static int text_input_layout_composer = 2131296866;
    public static int text_input_layout_disc = 2131296867;
    public static int text_input_layout_genre = 2131296868;
    public static int text_input_layout_title = 2131296869;
    public static int text_input_layout_track = 2131296870;
    public static int text_input_layout_years = 2131296871;
    public static int text_input_title = 2131296873;
    public static int text_input_track = 2131296874;
    public static int text_input_years = 2131296875;
    public static int timeAdd = 2131296883;
    public static int timeAddWrite = 2131296884;
    public static int timeSub = 2131296885;
    public static int timeSubWrite = 2131296886;
    public static int timer = 2131296887;
    public static int toolbar = 2131296892;
    public static int top = 2131296893;
    public static int totalTime = 2131296896;
    public static int tvDuration = 2131296906;
    public static int tvHint = 2131296907;
    public static int tvLook = 2131296908;
    public static int tvMsg = 2131296909;
    public static int tvName = 2131296910;
    public static int tvNumber = 2131296911;
    public static int tvSelectNumber = 2131296912;
    public static int tvSize = 2131296913;
    public static int tvTime = 2131296914;
    public static int tvTitle = 2131296915;
    public static int tv_currentPosition_time = 2131296918;
    public static int tv_end_time = 2131296920;
    public static int tv_look = 2131296921;
    public static int tv_name = 2131296922;
    public static int tv_number = 2131296923;
    public static int tv_pay_c = 2131296924;
    public static int tv_say = 2131296926;
    public static int tv_select_time = 2131296927;
    public static int tv_start_time = 2131296928;
    public static int tv_tip = 2131296929;
    public static int tv_title = 2131296930;
    public static int tv_video_audio = 2131296931;
    public static int tv_voice_step = 2131296932;
    public static int tv_voice_volume = 2131296933;
    public static int tv_ys = 2131296935;
    public static int videoPlayer = 2131296943;
    public static int videoSeek = 2131296944;
    public static int videoSeekText = 2131296945;
    public static int videoView = 2131296946;
    /**
     * viewAdBannerContainer, viewBanner and viewBannerContainer are three separate IDs.
     */
    public static int viewAdBannerContainer = 2131296950;
    public static int viewAgree = 2131296951;
    public static int viewAudio = 2131296952;
    public static int viewAudioCover = 2131296953;
    public static int viewAudioCut = 2131296954;
    public static int viewAudioExtract = 2131296955;
    public static int viewAudioFade = 2131296956;
    public static int viewAudioFormat = 2131296957;
    public static int viewAudioMerge = 2131296958;
    public static int viewAudioMergeCon = 2131296959;
    public static int viewAudioMix = 2131296960;
    public static int viewAudioRecord = 2131296961;
    public static int viewAudioStereo = 2131296962;
    public static int viewAudioTone = 2131296963;
    public static int viewAudioVideo = 2131296964;
    public static int viewBack = 2131296965;
    public static int viewBanner = 2131296966;
    public static int viewBannerContainer = 2131296967;
    public static int viewBottomColumn = 2131296968;
    /**
     * viewCancel and viewCancle are distinct IDs. A lookup with one does not find a view declared
     * with the other.
     */
    public static int viewCancel = 2131296969;
    public static int viewCancle = 2131296970;
    public static int viewCheck = 2131296971;
    public static int viewCheckLoop = 2131296972;
    public static int viewClose = 2131296973;
    public static int viewConfirm = 2131296974;
    public static int viewDanChu = 2131296975;
    public static int viewDanRu = 2131296976;
    public static int viewDeal = 2131296977;
    public static int viewDelete = 2131296978;
    public static int viewDouble = 2131296979;
    public static int viewEdLink = 2131296980;
    public static int viewElse = 2131296981;
    public static int viewFeed = 2131296982;
    public static int viewFeedback = 2131296983;
    public static int viewFen = 2131296984;
    public static int viewFirstName = 2131296985;
    public static int viewFirstTimeEnd = 2131296986;
    public static int viewFirstTimeSeek = 2131296987;
    public static int viewFirstTimeStart = 2131296988;
    public static int viewFirstVoice = 2131296989;
    public static int viewFirstVoiceSeek = 2131296990;
    public static int viewHe = 2131296991;
    public static int viewHuan = 2131296992;
    public static int viewIm = 2131296993;
    public static int viewImg = 2131296994;
    public static int viewImgText = 2131296995;
    public static int viewInfo = 2131296996;
    public static int viewJZVideo = 2131296997;
    public static int viewKong = 2131296998;
    public static int viewKongIm = 2131296999;
    public static int viewList = 2131297000;
    public static int viewLogin = 2131297001;
    public static int viewLook = 2131297002;
    public static int viewLoop = 2131297003;
    public static int viewM4a = 2131297004;
    public static int viewMergeList = 2131297005;
    public static int viewMisted = 2131297006;
    public static int viewMp3 = 2131297007;
    public static int viewMsg = 2131297008;
    public static int viewMultiple = 2131297009;
    public static int viewName = 2131297010;
    /**
     * The sort choices come in ASC/DESC pairs by name, size and time. Each half of a pair has its
     * own ID.
     */
    public static int viewNameASC = 2131297011;
    public static int viewNameDESC = 2131297012;
    public static int viewNative = 2131297013;
    public static int viewNeutral = 2131297014;
    public static int viewNumber = 2131297015;
    public static int viewOrcs = 2131297016;
    public static int viewOriginalPrice = 2131297017;
    public static int viewOutLogin = 2131297018;
    public static int viewPager_ = 2131297019;
    public static int viewPay = 2131297020;
    public static int viewPayStart = 2131297021;
    public static int viewPayStartB = 2131297022;
    public static int viewPerson = 2131297023;
    public static int viewPersonImg = 2131297024;
    public static int viewPersonName = 2131297025;
    public static int viewPersonTime = 2131297026;
    public static int viewPitch = 2131297027;
    public static int viewPlay = 2131297028;
    public static int viewPlayEndTime = 2131297029;
    public static int viewPlaySeek = 2131297030;
    public static int viewPlayStartTime = 2131297031;
    public static int viewPolicy = 2131297032;
    public static int viewPrice = 2131297033;
    public static int viewQQ = 2131297034;
    /**
     * viewRadioLong, viewRadioShort and viewRadioTime are three unrelated IDs; their order here
     * follows only name sorting.
     */
    public static int viewRadioLong = 2131297035;
    public static int viewRadioShort = 2131297036;
    public static int viewRadioTime = 2131297037;
    public static int viewRecyclerView = 2131297038;
    public static int viewReview = 2131297039;
    public static int viewSave = 2131297040;
    public static int viewSecondName = 2131297041;
    public static int viewSecondTimeEnd = 2131297042;
    public static int viewSecondTimeSeek = 2131297043;
    public static int viewSecondTimeStart = 2131297044;
    public static int viewSecondVoice = 2131297045;
    public static int viewSecondVoiceSeek = 2131297046;
    public static int viewSelect = 2131297047;
    public static int viewSet = 2131297048;
    public static int viewSetEndTime = 2131297049;
    public static int viewSetStartTime = 2131297050;
    public static int viewSignOut = 2131297051;
    public static int viewSingle = 2131297052;
    public static int viewSizeASC = 2131297053;
    public static int viewSizeDESC = 2131297054;
    public static int viewSort = 2131297055;
    public static int viewStart = 2131297056;
    public static int viewStartIm = 2131297057;
    public static int viewStartName = 2131297058;
    public static int viewStartPrice = 2131297059;
    public static int viewStartPriceYuan = 2131297060;
    public static int viewStartTopName = 2131297061;
    public static int viewSubmit = 2131297062;
    public static int viewSubmitLink = 2131297063;
    public static int viewSure = 2131297064;
    public static int viewTempo = 2131297065;
    public static int viewText = 2131297066;
    public static int viewTextBitRate = 2131297067;
    public static int viewTextSamplingRate = 2131297068;
    public static int viewTime = 2131297069;
    public static int viewTimeASC = 2131297070;
    public static int viewTimeDESC = 2131297071;
    public static int viewTimeWrite = 2131297072;
    public static int viewToolbar = 2131297073;
    public static int viewTopClose = 2131297074;
    public static int viewUnAgree = 2131297075;
    public static int viewVideoCut = 2131297076;
    public static int viewVip = 2131297077;
    public static int viewWatch = 2131297078;
    public static int viewWav = 2131297079;
    public static int viewWeb = 2131297080;
    public static int viewWen = 2131297081;
    public static int viewWenIm = 2131297082;
    public static int viewWorks = 2131297083;
    public static int viewYellow = 2131297084;
    public static int viewZF = 2131297085;
    public static int wav = 2131297096;
    /**
     * weChatPay/weChatSelect and aLiPay/aLiPaySelect are pairs of separate IDs. Neither member of
     * a pair can stand in for the other.
     */
    public static int weChatPay = 2131297097;
    public static int weChatSelect = 2131297098;
    /**
     * The constructor is private, so this class is never instantiated. It only holds static IDs.
     */
    private R$id() {}
}
