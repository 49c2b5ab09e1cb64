package com.evtevan.evidence.core;

/** Wrapper for the generated resource ID constants. */
public final class R {
  private R() {}

  public static final class attr {
    public static int duration = 2130969013;
    public static int lineColor = 2130969333;
    public static int lineSpace = 2130969335;
    public static int lineType = 2130969337;
    public static int lineWidth = 2130969338;
    public static int waveMode = 2130970045;

    private attr() {}
  }

  public static final class color {
    public static int theme_enabled = 2131103518;

    private color() {}
  }

  public static final class drawable {
    public static int baseline_browser_not_supported_24 = 2131230852;
    public static int baseline_camera_alt_24 = 2131230853;
    public static int baseline_close_64 = 2131230854;
    public static int baseline_done_24 = 2131230855;
    public static int baseline_error_24 = 2131230856;
    public static int baseline_exit_24 = 2131230857;
    public static int baseline_home_64 = 2131230858;
    public static int baseline_keyboard_arrow_left_24 = 2131230859;
    public static int baseline_keyboard_arrow_right_24 = 2131230860;
    public static int baseline_link_24 = 2131230861;
    public static int baseline_location_on_24 = 2131230862;
    public static int baseline_menu_1k_24 = 2131230863;
    public static int baseline_menu_24fps_24 = 2131230864;
    public static int baseline_menu_30fps_24 = 2131230865;
    public static int baseline_menu_60fps_24 = 2131230866;
    public static int baseline_menu_hd_24 = 2131230867;
    public static int baseline_menu_mic_24 = 2131230868;
    public static int baseline_menu_mic_off_24 = 2131230869;
    public static int baseline_menu_mic_phone_24 = 2131230870;
    public static int baseline_menu_phone_24 = 2131230871;
    public static int baseline_menu_sd_24 = 2131230872;
    public static int baseline_mic_24 = 2131230873;
    public static int baseline_pageview_24 = 2131230874;
    public static int baseline_pause_circle_64 = 2131230875;
    public static int baseline_phone_android_24 = 2131230876;
    public static int baseline_play_circle_64 = 2131230877;
    public static int baseline_recording_64 = 2131230878;
    public static int baseline_replay_circle_filled_36 = 2131230879;
    public static int baseline_search_24 = 2131230880;
    public static int baseline_settings_24 = 2131230881;
    public static int baseline_shield_24 = 2131230882;
    public static int baseline_shield_32 = 2131230883;
    public static int baseline_stop_circle_64 = 2131230884;
    public static int baseline_warning = 2131230885;
    public static int baseline_window_24 = 2131230886;
    public static int core_menu_record_end = 2131230908;
    public static int core_menu_record_start = 2131230909;
    public static int ic_launcher = 2131230976;
    public static int shape_screen_bg = 2131231180;
    public static int website_163 = 2131231209;
    public static int website_baidu = 2131231210;
    public static int website_bilibili = 2131231211;
    public static int website_douban = 2131231212;
    public static int website_google = 2131231213;
    public static int website_qq = 2131231214;
    public static int website_toutiao = 2131231215;
    public static int website_weibo = 2131231216;
    public static int website_zhihu = 2131231217;

    private drawable() {}
  }

  public static final class id {
    public static int appBar = 2131296356;
    public static int bar_chart = 2131296367;
    public static int btnAudio = 2131296387;
    public static int btnCancel = 2131296389;
    public static int btnCapture = 2131296390;
    public static int btnClose = 2131296395;
    public static int btnEncryption = 2131296404;
    public static int btnEnd = 2131296405;
    public static int btnExit = 2131296407;
    public static int btnFrame = 2131296409;
    public static int btnHome = 2131296411;
    public static int btnLeft = 2131296413;
    public static int btnLoad = 2131296414;
    public static int btnMic = 2131296419;
    public static int btnPlay = 2131296432;
    public static int btnRecord = 2131296439;
    public static int btnRemake = 2131296442;
    public static int btnRight = 2131296447;
    public static int btnScreenshot = 2131296448;
    public static int btnSetting = 2131296452;
    public static int btnSize = 2131296454;
    public static int btnStop = 2131296457;
    public static int btnSure = 2131296460;
    public static int btnTake = 2131296461;
    public static int close = 2131296493;
    public static int copyUrl = 2131296518;
    public static int drag_handle = 2131296562;
    public static int fragmentContainer = 2131296633;
    public static int frame24 = 2131296635;
    public static int frame30 = 2131296636;
    public static int frame60 = 2131296637;
    public static int hd = 2131296648;
    public static int internal = 2131296678;
    public static int internalMic = 2131296679;
    public static int ivPic = 2131296694;
    public static int ivPreview = 2131296695;
    public static int layoutControl = 2131296711;
    public static int layoutInput = 2131296718;
    public static int layoutMenu = 2131296721;
    public static int layoutPreview = 2131296728;
    public static int layoutRecord = 2131296729;
    public static int layoutTip = 2131296735;
    public static int layoutWeb = 2131296745;
    public static int left_right = 2131296751;
    public static int line_graph = 2131296758;
    public static int menuGroup = 2131296805;
    public static int menuMic = 2131296808;
    public static int menuModel = 2131296809;
    public static int mic = 2131296817;
    public static int micBan = 2131296818;
    public static int msg = 2131296829;
    public static int progressBar = 2131296957;
    public static int refresh = 2131296971;
    public static int rvData = 2131296991;
    public static int rvWebsite = 2131296996;
    public static int sd = 2131297011;
    public static int setting = 2131297028;
    public static int slider = 2131297042;
    public static int state = 2131297065;
    public static int stateBar = 2131297066;
    public static int switchNotification = 2131297079;
    public static int switch_floating = 2131297081;
    public static int textInputLayout = 2131297103;
    public static int tip = 2131297122;
    public static int toolBar = 2131297130;
    public static int tvBalance = 2131297160;
    public static int tvBalanceDuration = 2131297161;
    public static int tvBitrate = 2131297162;
    public static int tvDuration = 2131297177;
    public static int tvFps = 2131297182;
    public static int tvMsg = 2131297196;
    public static int tvProgress = 2131297209;
    public static int tvResolution = 2131297216;
    public static int tvStorage = 2131297222;
    public static int tvStorageDuration = 2131297223;
    public static int tvTip = 2131297230;
    public static int tvTitle = 2131297231;
    public static int tvUrl = 2131297235;
    public static int uhd = 2131297258;
    public static int up_down = 2131297264;
    public static int videoView = 2131297272;
    public static int voiceWaveLeft = 2131297286;
    public static int voiceWaveRight = 2131297287;
    public static int webview = 2131297289;

    private id() {}
  }

  public static final class integer {
    public static int internal_fragment_bottom_insets = 2131361803;
    public static int internal_fragment_insets = 2131361804;
    public static int internal_fragment_top_insets = 2131361805;

    private integer() {}
  }

  public static final class layout {
    public static int activity_evidence = 2131492893;
    public static int dialog_environment = 2131492932;
    public static int dialog_screen_tip = 2131492941;
    public static int fragment_audio = 2131492963;
    public static int fragment_photo = 2131492986;
    public static int fragment_screen = 2131492990;
    public static int fragment_screen_setting = 2131492991;
    public static int fragment_video = 2131492998;
    public static int fragment_webpage = 2131493000;
    public static int item_environment = 2131493006;
    public static int item_website = 2131493024;
    public static int notification_screen = 2131493102;
    public static int notification_screen_time = 2131493103;

    private layout() {}
  }

  public static final class menu {
    public static int frame_menu = 2131623939;
    public static int mic_menu = 2131623942;
    public static int mic_menu_q = 2131623943;
    public static int resolution2_menu = 2131623946;
    public static int resolution_menu = 2131623947;
    public static int screen_menu = 2131623948;
    public static int webpage_menu = 2131623952;

    private menu() {}
  }

  public static final class string {
    public static int app_name = 2131886120;
    public static int audio_error = 2131886135;
    public static int audio_remake = 2131886136;
    public static int audio_tips = 2131886137;
    public static int balance_tip = 2131886146;
    public static int bitrate_rate = 2131886147;
    public static int call_error = 2131886169;
    public static int cancel_save = 2131886178;
    public static int close = 2131886196;
    public static int copy_url = 2131886243;
    public static int core_error = 2131886245;
    public static int delete_tip = 2131886269;
    public static int dialog_negative = 2131886271;
    public static int dialog_positive = 2131886272;
    public static int dialog_privacy_message = 2131886273;
    public static int dialog_privacy_positive = 2131886274;
    public static int end_evidence = 2131886393;
    public static int environment_error_title = 2131886395;
    public static int environment_title = 2131886396;
    public static int file_error = 2131886428;
    public static int float_windows = 2131886431;
    public static int frame_rate = 2131886434;
    public static int func_audio_recording = 2131886435;
    public static int func_photograph = 2131886437;
    public static int func_screen_recording = 2131886439;
    public static int func_video_recording = 2131886443;
    public static int func_webpage = 2131886445;
    public static int input_url = 2131886458;
    public static int internal = 2131886459;
    public static int internal_mic = 2131886460;
    public static int location_error = 2131886494;
    public static int location_gps_error = 2131886495;
    public static int mic = 2131886607;
    public static int mic_ban = 2131886608;
    public static int mic_occupied = 2131886609;
    public static int model_hd = 2131886610;
    public static int model_sd = 2131886611;
    public static int model_uhd = 2131886612;
    public static int network_connected_error = 2131886678;
    public static int network_wifi_error = 2131886679;
    public static int no_func = 2131886680;
    public static int notification = 2131886685;
    public static int open = 2131886686;
    public static int pay_time_tip = 2131886707;
    public static int permission_audio = 2131886729;
    public static int permission_audio_msg = 2131886730;
    public static int permission_camera = 2131886731;
    public static int permission_camera_msg = 2131886732;
    public static int permission_error = 2131886733;
    public static int permission_location = 2131886734;
    public static int permission_location_msg = 2131886735;
    public static int permission_notifications = 2131886737;
    public static int permission_notifications_msg = 2131886738;
    public static int permission_phone = 2131886739;
    public static int permission_phone_msg = 2131886740;
    public static int permission_photo_msg = 2131886741;
    public static int permission_tip = 2131886744;
    public static int permission_video_msg = 2131886746;
    public static int photo_evidence = 2131886753;
    public static int photo_remake = 2131886754;
    public static int player_error = 2131886755;
    public static int recording_duration = 2131886785;
    public static int recording_duration_title = 2131886786;
    public static int refresh = 2131886787;
    public static int resolution_hd = 2131886792;
    public static int resolution_hd2 = 2131886793;
    public static int resolution_sd = 2131886794;
    public static int resolution_sd2 = 2131886795;
    public static int resolution_uhd = 2131886796;
    public static int resolution_uhd2 = 2131886797;
    public static int screen_remake = 2131886806;
    public static int screen_tips = 2131886807;
    public static int screening = 2131886808;
    public static int screening_desc = 2131886809;
    public static int screening_msg = 2131886810;
    public static int setting = 2131886822;
    public static int storage_error = 2131886855;
    public static int storage_size = 2131886856;
    public static int storage_tip = 2131886857;
    public static int test_call_ed = 2131886867;
    public static int test_call_error = 2131886868;
    public static int test_call_ing = 2131886869;
    public static int test_location_ed = 2131886870;
    public static int test_location_error = 2131886871;
    public static int test_location_ing = 2131886872;
    public static int test_network_ed = 2131886873;
    public static int test_network_error = 2131886874;
    public static int test_network_ing = 2131886875;
    public static int test_time_ed = 2131886876;
    public static int test_time_error = 2131886877;
    public static int test_time_ing = 2131886878;
    public static int time_dialog_negative = 2131886879;
    public static int time_dialog_positive = 2131886880;
    public static int time_error = 2131886881;
    public static int time_ntp_error = 2131886882;
    public static int unknown_error = 2131886900;
    public static int video_bitrate = 2131886917;
    public static int video_evidence = 2131886918;
    public static int video_fps = 2131886919;
    public static int video_resolution = 2131886920;
    public static int webpage_pdf = 2131886927;
    public static int webpage_remake = 2131886928;
    public static int website_163 = 2131886930;
    public static int website_baidu = 2131886931;
    public static int website_bilibili = 2131886932;
    public static int website_douban = 2131886933;
    public static int website_google = 2131886934;
    public static int website_tencent = 2131886935;
    public static int website_toutiao = 2131886936;
    public static int website_weibo = 2131886937;
    public static int website_zhihu = 2131886938;

    private string() {}
  }

  public static final class style {
    public static int roundedCornersStyle = 2131952921;
    public static int roundedImageStyle = 2131952922;

    private style() {}
  }

  public static final class styleable {
    public static int ai_voiceWaveView_android_gravity;
    public static int ai_voiceWaveView_duration = 1;
    public static int ai_voiceWaveView_lineColor = 2;
    public static int ai_voiceWaveView_lineSpace = 3;
    public static int ai_voiceWaveView_lineType = 4;
    public static int ai_voiceWaveView_lineWidth = 5;
    public static int ai_voiceWaveView_waveMode = 6;
    public static int[] ai_voiceWaveView = {16842927, 2130969013, 2130969333, 2130969335, 2130969337, 2130969338,
        2130970045};

    private styleable() {}
  }
}
