package top.dratevex.common;

/**
 * 全局资源文件
 */
public final class R {

    private R() {}

    /**
     * 动画资源，用于控制控件显示状态
     */
    public static final class anim {

        public static int common_fab_scale_down = 2130771992;
        public static int common_fab_scale_up = 2130771993;
        public static int common_fab_slide_in_from_left = 2130771994;
        public static int common_fab_slide_in_from_right = 2130771995;
        public static int common_fab_slide_out_to_left = 2130771996;
        public static int common_fab_slide_out_to_right = 2130771997;
        public static int common_scale_in = 2130771998;
        public static int common_scale_out = 2130771999;
        public static int common_translate_in_bottom = 2130772000;
        public static int common_translate_in_top = 2130772001;
        public static int common_translate_out_bottom = 2130772002;
        public static int common_translate_out_top = 2130772003;

        private anim() {}
    }

    /**
     * 自定义属性资源
     */
    public static final class attr {

        public static int bottomEdgeSwipeOffset = 0x7f04007b;
        public static int clickToClose = 0x7f0400d1;
        public static int collapsedSubtitleTextAppearance = 0x7f0400e1;
        public static int collapsedTitleGravity = 0x7f0400e2;
        public static int collapsedTitleTextAppearance = 0x7f0400e3;
        public static int common_loading_renderer = 0x7f04012c;
        public static int common_lv_bg_color = 0x7f04012d;
        public static int common_lv_color = 0x7f04012e;
        public static int common_lv_round = 0x7f04012f;
        public static int common_lv_tv_color = 0x7f040130;
        public static int contentScrim = 0x7f040147;
        public static int drag_edge = 0x7f040193;
        public static int expandedSubtitleTextAppearance = 0x7f0401de;
        public static int expandedTitleGravity = 0x7f0401df;
        public static int expandedTitleMargin = 0x7f0401e0;
        public static int expandedTitleMarginBottom = 0x7f0401e1;
        public static int expandedTitleMarginEnd = 0x7f0401e2;
        public static int expandedTitleMarginStart = 0x7f0401e3;
        public static int expandedTitleMarginTop = 0x7f0401e4;
        public static int expandedTitleTextAppearance = 0x7f0401e5;
        public static int fab_colorDisabled = 0x7f0401f8;
        public static int fab_colorNormal = 0x7f0401f9;
        public static int fab_colorPressed = 0x7f0401fa;
        public static int fab_colorRipple = 0x7f0401fb;
        public static int fab_elevationCompat = 0x7f0401fc;
        public static int fab_hideAnimation = 0x7f0401fd;
        public static int fab_label = 0x7f0401fe;
        public static int fab_progress = 0x7f0401ff;
        public static int fab_progress_backgroundColor = 0x7f040200;
        public static int fab_progress_color = 0x7f040201;
        public static int fab_progress_indeterminate = 0x7f040202;
        public static int fab_progress_max = 0x7f040203;
        public static int fab_progress_showBackground = 0x7f040204;
        public static int fab_shadowColor = 0x7f040205;
        public static int fab_shadowRadius = 0x7f040206;
        public static int fab_shadowXOffset = 0x7f040207;
        public static int fab_shadowYOffset = 0x7f040208;
        public static int fab_showAnimation = 0x7f040209;
        public static int fab_showShadow = 0x7f04020a;
        public static int fab_size = 0x7f04020b;
        public static int haloColor = 0x7f04024b;
        public static int haloHeight = 0x7f04024c;
        public static int haloWidth = 0x7f04024e;
        public static int leftEdgeSwipeOffset = 0x7f0402f0;
        public static int magicNum = 0x7f040313;
        public static int menu_animationDelayPerItem = 0x7f040358;
        public static int menu_backgroundColor = 0x7f040359;
        public static int menu_buttonSpacing = 0x7f04035a;
        public static int menu_buttonToggleAnimation = 0x7f04035b;
        public static int menu_colorNormal = 0x7f04035c;
        public static int menu_colorPressed = 0x7f04035d;
        public static int menu_colorRipple = 0x7f04035e;
        public static int menu_fab_hide_animation = 0x7f04035f;
        public static int menu_fab_label = 0x7f040360;
        public static int menu_fab_show_animation = 0x7f040361;
        public static int menu_fab_size = 0x7f040362;
        public static int menu_icon = 0x7f040363;
        public static int menu_labels_colorNormal = 0x7f040364;
        public static int menu_labels_colorPressed = 0x7f040365;
        public static int menu_labels_colorRipple = 0x7f040366;
        public static int menu_labels_cornerRadius = 0x7f040367;
        public static int menu_labels_customFont = 0x7f040368;
        public static int menu_labels_ellipsize = 0x7f040369;
        public static int menu_labels_hideAnimation = 0x7f04036a;
        public static int menu_labels_margin = 0x7f04036b;
        public static int menu_labels_maxLines = 0x7f04036c;
        public static int menu_labels_padding = 0x7f04036d;
        public static int menu_labels_paddingBottom = 0x7f04036e;
        public static int menu_labels_paddingLeft = 0x7f04036f;
        public static int menu_labels_paddingRight = 0x7f040370;
        public static int menu_labels_paddingTop = 0x7f040371;
        public static int menu_labels_position = 0x7f040372;
        public static int menu_labels_showAnimation = 0x7f040373;
        public static int menu_labels_showShadow = 0x7f040374;
        public static int menu_labels_singleLine = 0x7f040375;
        public static int menu_labels_style = 0x7f040376;
        public static int menu_labels_textColor = 0x7f040377;
        public static int menu_labels_textSize = 0x7f040378;
        public static int menu_openDirection = 0x7f040379;
        public static int menu_shadowColor = 0x7f04037a;
        public static int menu_shadowRadius = 0x7f04037b;
        public static int menu_shadowXOffset = 0x7f04037c;
        public static int menu_shadowYOffset = 0x7f04037d;
        public static int menu_showShadow = 0x7f04037e;
        public static int moonColor = 0x7f04038b;
        public static int numOfHalo = 0x7f0403bf;
        public static int rightEdgeSwipeOffset = 0x7f04046c;
        public static int scrimAnimationDuration = 0x7f040471;
        public static int scrimVisibleHeightTrigger = 0x7f040473;
        public static int show_mode = 0x7f04049a;
        public static int statusBarScrim = 0x7f0404cc;
        public static int subtitle = 0x7f0404d5;
        public static int title = 0x7f040562;
        public static int titleEnabled = 0x7f040565;
        public static int toolbarId = 0x7f040573;
        public static int topEdgeSwipeOffset = 0x7f04057b;
        public static int vpv_halo_color = 0x7f0405b4;
        public static int vpv_halo_height = 0x7f0405b5;
        public static int vpv_halo_width = 0x7f0405b6;
        public static int vpv_num_of_halo = 0x7f0405b7;
        public static int vpv_volume_high = 0x7f0405b8;
        public static int vpv_volume_low = 0x7f0405b9;
        public static int vpv_volume_medium = 0x7f0405ba;

        private attr() {}
    }

    /**
     * 自定义颜色资源
     */
    public static final class color {

        public static int black = 0x7f060024;
        public static int black_night = 0x7f060025;
        public static int common_enabled = 0x7f06003a;
        public static int common_icon = 0x7f06003b;
        public static int common_main = 0x7f06003c;
        public static int common_main_halo = 0x7f06003d;
        public static int common_selector_main_halo = 0x7f06003e;
        public static int common_selector_thumb = 0x7f06003f;
        public static int common_selector_thumb_switch = 0x7f060040;
        public static int common_selector_tick_active = 0x7f060041;
        public static int common_selector_tick_inactive = 0x7f060042;
        public static int common_selector_track = 0x7f060043;
        public static int common_selector_track_active = 0x7f060044;
        public static int common_selector_track_inactive = 0x7f060045;
        public static int common_track_inactive = 0x7f060046;
        public static int red = 0x7f060f06;
        public static int text_material = 0x7f060f18;
        public static int text_material_inverse = 0x7f060f19;
        public static int text_material_secondary = 0x7f060f1a;
        public static int text_material_secondary_inverse = 0x7f060f1b;
        public static int transparent = 0x7f060f24;
        public static int transparent_black20 = 0x7f060f25;
        public static int transparent_black50 = 0x7f060f26;
        public static int transparent_black80 = 0x7f060f27;
        public static int transparent_black95 = 0x7f060f28;
        public static int transparent_white20 = 0x7f060f29;
        public static int transparent_white50 = 0x7f060f2a;
        public static int transparent_white80 = 0x7f060f2b;
        public static int transparent_white95 = 0x7f060f2c;
        public static int white = 0x7f060f46;
        public static int white_night = 0x7f060f47;

        private color() {}
    }

    /**
     * 自定义尺寸资源
     */
    public static final class dimen {

        public static int fab_size_mini = 0x7f0700b1;
        public static int fab_size_normal = 0x7f0700b2;
        public static int labels_text_size = 0x7f0700c0;

        private dimen() {}
    }

    /**
     * 自定义图片资源
     */
    public static final class drawable {

        public static int common_animated = 0x7f0800b0;
        public static int common_gpp_good_24 = 0x7f0800b1;
        public static int common_ic_close = 0x7f0800b2;
        public static int common_ic_default = 0x7f0800b3;
        public static int common_notifications_active_24 = 0x7f0800b4;
        public static int common_selector_menu_color = 0x7f0800b5;
        public static int common_shape_loading = 0x7f0800b6;
        public static int common_shape_permission = 0x7f0800b7;
        public static int common_shape_toast = 0x7f0800b8;
        public static int common_widget_volume_high = 0x7f0800b9;
        public static int common_widget_volume_low = 0x7f0800ba;
        public static int common_widget_volume_medium = 0x7f0800bb;
        public static int ic_launcher = 0x7f080100;
        public static int menu_toolbar_back = 0x7f080166;

        private drawable() {}
    }

    /**
     * id资源
     */
    public static final class id {

        public static int CircleBroodLoadingRenderer = 0x7f09000a;
        public static int CollisionLoadingRenderer = 0x7f09000b;
        public static int CoolWaitLoadingRenderer = 0x7f09000c;
        public static int DanceLoadingRenderer = 0x7f09000d;
        public static int DayNightLoadingRenderer = 0x7f09000e;
        public static int ElectricFanLoadingRenderer = 0x7f09000f;
        public static int FishLoadingRenderer = 0x7f090011;
        public static int GearLoadingRenderer = 0x7f090012;
        public static int GhostsEyeLoadingRenderer = 0x7f090013;
        public static int GuardLoadingRenderer = 0x7f090014;
        public static int LevelLoadingRenderer = 0x7f090015;
        public static int MaterialLoadingRenderer = 0x7f090017;
        public static int SwapLoadingRenderer = 0x7f09001e;
        public static int WhorlLoadingRenderer = 0x7f090021;
        public static int common_toast_ll = 0x7f0900fb;
        public static int down = 0x7f09012a;
        public static int end = 0x7f090145;
        public static int fab_label = 0x7f090162;
        public static int fake_status_bar_view = 0x7f090166;
        public static int ivCancel = 0x7f0901b0;
        public static int ivIcon = 0x7f0901b3;
        public static int ivLoading = 0x7f0901b5;
        public static int lay_down = 0x7f0901c2;
        public static int left = 0x7f0901ed;
        public static int marquee = 0x7f09020b;
        public static int middle = 0x7f090233;
        public static int mini = 0x7f090234;
        public static int none = 0x7f090261;
        public static int normal = 0x7f090262;
        public static int pull_out = 0x7f0902c1;
        public static int right = 0x7f0902d2;
        public static int rvOption = 0x7f0902e2;
        public static int sheetDrag = 0x7f090309;
        public static int start = 0x7f090325;
        public static int tvMemo = 0x7f0903aa;
        public static int tvMsg = 0x7f0903ac;
        public static int tvPermission = 0x7f0903b5;
        public static int tvSelect = 0x7f0903c2;
        public static int tvSnackMessage = 0x7f0903c3;
        public static int tvSnackTitle = 0x7f0903c4;
        public static int tvTitle = 0x7f0903cf;
        public static int tv_toast = 0x7f0903de;
        public static int up = 0x7f0903ef;

        private id() {}
    }

    /**
     * 自定义布局资源
     */
    public static final class layout {

        public static int common_dialog_loading = 0x7f0c0027;
        public static int common_dialog_pro_loading = 0x7f0c0028;
        public static int common_dialog_select = 0x7f0c0029;
        public static int common_item_dialog_option = 0x7f0c002a;
        public static int common_item_permission = 0x7f0c002b;
        public static int common_snackbar_top = 0x7f0c002c;
        public static int common_toast = 0x7f0c002d;

        private layout() {}
    }

    /**
     * 字符串
     */
    public static final class string {

        public static int color_amber = 0x7f120075;
        public static int color_blue = 0x7f120076;
        public static int color_blue_grey = 0x7f120077;
        public static int color_brown = 0x7f120078;
        public static int color_cyan = 0x7f120079;
        public static int color_deep_orange = 0x7f12007a;
        public static int color_deep_purple = 0x7f12007b;
        public static int color_default = 0x7f12007c;
        public static int color_green = 0x7f12007d;
        public static int color_indigo = 0x7f12007e;
        public static int color_light_blue = 0x7f12007f;
        public static int color_light_green = 0x7f120080;
        public static int color_lime = 0x7f120081;
        public static int color_orange = 0x7f120082;
        public static int color_pink = 0x7f120083;
        public static int color_purple = 0x7f120084;
        public static int color_red = 0x7f120085;
        public static int color_sakura = 0x7f120086;
        public static int color_teal = 0x7f120087;
        public static int color_yellow = 0x7f120088;
        public static int common_authorization = 0x7f120089;
        public static int common_cancel = 0x7f12008a;
        public static int common_check_network = 0x7f12008b;
        public static int common_desc = 0x7f12008c;
        public static int common_dialog_message_permission = 0x7f12008d;
        public static int common_dialog_title = 0x7f12008e;
        public static int common_downloading = 0x7f12008f;
        public static int common_exit = 0x7f120090;
        public static int common_fail = 0x7f120091;
        public static int common_loading = 0x7f120092;
        public static int common_loading_error = 0x7f120093;
        public static int common_main = 0x7f120094;
        public static int common_many_downloads_currently = 0x7f120095;
        public static int common_many_failures_url_none = 0x7f120096;
        public static int common_permission_cancel = 0x7f120097;
        public static int common_permission_title = 0x7f120098;
        public static int common_success = 0x7f120099;
        public static int common_sure = 0x7f12009a;

        private string() {}
    }

    /**
     * 自定义主题资源
     */
    public static final class style {

        public static int TextAppearance_Design_SubtitleCollapsingToolbar_ExpandedSubtitle = 0x7f130210;
        public static int TextAppearance_Design_SubtitleCollapsingToolbar_ExpandedTitle = 0x7f130211;
        public static int ThemeOverlay = 0x7f1302bc;
        public static int ThemeOverlay_Black = 0x7f1302c6;
        public static int ThemeOverlay_MaterialAmber = 0x7f130332;
        public static int ThemeOverlay_MaterialBlue = 0x7f130333;
        public static int ThemeOverlay_MaterialBlueGrey = 0x7f130334;
        public static int ThemeOverlay_MaterialBrown = 0x7f130335;
        public static int ThemeOverlay_MaterialCyan = 0x7f13035e;
        public static int ThemeOverlay_MaterialDeepOrange = 0x7f13035f;
        public static int ThemeOverlay_MaterialDeepPurple = 0x7f130360;
        public static int ThemeOverlay_MaterialDefault = 0x7f130361;
        public static int ThemeOverlay_MaterialGreen = 0x7f130362;
        public static int ThemeOverlay_MaterialIndigo = 0x7f130363;
        public static int ThemeOverlay_MaterialLightBlue = 0x7f130364;
        public static int ThemeOverlay_MaterialLightGreen = 0x7f130365;
        public static int ThemeOverlay_MaterialLime = 0x7f130366;
        public static int ThemeOverlay_MaterialOrange = 0x7f130367;
        public static int ThemeOverlay_MaterialPink = 0x7f130368;
        public static int ThemeOverlay_MaterialPurple = 0x7f130369;
        public static int ThemeOverlay_MaterialRed = 0x7f13036a;
        public static int ThemeOverlay_MaterialSakura = 0x7f13036b;
        public static int ThemeOverlay_MaterialTeal = 0x7f13036c;
        public static int ThemeOverlay_MaterialYellow = 0x7f13036d;
        public static int Widget_Design_SubtitleCollapsingToolbar = 0x7f1303c5;
        public static int base_theme = 0x7f130500;
        public static int common_base_card = 0x7f130503;
        public static int common_base_navigation = 0x7f130504;
        public static int common_base_sheet_drag = 0x7f130505;
        public static int common_base_slider = 0x7f130506;
        public static int common_base_switch = 0x7f130507;
        public static int common_base_tab = 0x7f130508;
        public static int common_base_tab_item = 0x7f130509;
        public static int common_base_text = 0x7f13050a;
        public static int common_base_text_one_ling = 0x7f13050b;
        public static int common_bottom_modal_scrollable = 0x7f130501;
        public static int common_bottomsheet_scrollable = 0x7f130502;
        public static int common_dialog = 0x7f13050c;
        public static int common_dialog_anim_bottom = 0x7f13050d;
        public static int common_dialog_anim_top = 0x7f13050e;
        public static int common_dialog_scale_anim = 0x7f13050f;
        public static int common_dialog_style = 0x7f130510;
        public static int common_slider_label = 0x7f130511;
        public static int common_slider_shape_appearance = 0x7f130512;
        public static int common_slider_text = 0x7f130513;

        private style() {}
    }

    /**
     * 自定义特殊样式资源
     */
    public static final class styleable {

        public static int[] SubtitleCollapsingToolbarLayout = {0x7f0400e1, 0x7f0400e2,
                0x7f0400e3, 0x7f040147, 0x7f0401de, 0x7f0401df, 0x7f0401e0, 0x7f0401e1, 0x7f0401e2,
                0x7f0401e3, 0x7f0401e4, 0x7f0401e5, 0x7f040471, 0x7f040473, 0x7f0404cc, 0x7f0404d5,
                0x7f040562, 0x7f040565, 0x7f040573};
        public static int SubtitleCollapsingToolbarLayout_collapsedSubtitleTextAppearance = 0;
        public static int SubtitleCollapsingToolbarLayout_collapsedTitleGravity = 1;
        public static int SubtitleCollapsingToolbarLayout_collapsedTitleTextAppearance = 2;
        public static int SubtitleCollapsingToolbarLayout_contentScrim = 3;
        public static int SubtitleCollapsingToolbarLayout_expandedSubtitleTextAppearance = 4;
        public static int SubtitleCollapsingToolbarLayout_expandedTitleGravity = 5;
        public static int SubtitleCollapsingToolbarLayout_expandedTitleMargin = 6;
        public static int SubtitleCollapsingToolbarLayout_expandedTitleMarginBottom = 7;
        public static int SubtitleCollapsingToolbarLayout_expandedTitleMarginEnd = 8;
        public static int SubtitleCollapsingToolbarLayout_expandedTitleMarginStart = 9;
        public static int SubtitleCollapsingToolbarLayout_expandedTitleMarginTop = 10;
        public static int SubtitleCollapsingToolbarLayout_expandedTitleTextAppearance = 11;
        public static int SubtitleCollapsingToolbarLayout_scrimAnimationDuration = 12;
        public static int SubtitleCollapsingToolbarLayout_scrimVisibleHeightTrigger = 13;
        public static int SubtitleCollapsingToolbarLayout_statusBarScrim = 14;
        public static int SubtitleCollapsingToolbarLayout_subtitle = 15;
        public static int SubtitleCollapsingToolbarLayout_title = 16;
        public static int SubtitleCollapsingToolbarLayout_titleEnabled = 17;
        public static int SubtitleCollapsingToolbarLayout_toolbarId = 18;
        public static int[] commonFloatingActionButton = {0x7f0401f8, 0x7f0401f9, 0x7f0401fa,
                0x7f0401fb, 0x7f0401fc, 0x7f0401fd, 0x7f0401fe, 0x7f0401ff, 0x7f040200, 0x7f040201,
                0x7f040202, 0x7f040203, 0x7f040204, 0x7f040205, 0x7f040206, 0x7f040207, 0x7f040208,
                0x7f040209, 0x7f04020a, 0x7f04020b};
        public static int commonFloatingActionButton_fab_colorDisabled = 0;
        public static int commonFloatingActionButton_fab_colorNormal = 1;
        public static int commonFloatingActionButton_fab_colorPressed = 2;
        public static int commonFloatingActionButton_fab_colorRipple = 3;
        public static int commonFloatingActionButton_fab_elevationCompat = 4;
        public static int commonFloatingActionButton_fab_hideAnimation = 5;
        public static int commonFloatingActionButton_fab_label = 6;
        public static int commonFloatingActionButton_fab_progress = 7;
        public static int commonFloatingActionButton_fab_progress_backgroundColor = 8;
        public static int commonFloatingActionButton_fab_progress_color = 9;
        public static int commonFloatingActionButton_fab_progress_indeterminate = 10;
        public static int commonFloatingActionButton_fab_progress_max = 11;
        public static int commonFloatingActionButton_fab_progress_showBackground = 12;
        public static int commonFloatingActionButton_fab_shadowColor = 13;
        public static int commonFloatingActionButton_fab_shadowRadius = 14;
        public static int commonFloatingActionButton_fab_shadowXOffset = 15;
        public static int commonFloatingActionButton_fab_shadowYOffset = 16;
        public static int commonFloatingActionButton_fab_showAnimation = 17;
        public static int commonFloatingActionButton_fab_showShadow = 18;
        public static int commonFloatingActionButton_fab_size = 19;
        public static int[] commonFloatingActionMenu = {0x7f040358, 0x7f040359, 0x7f04035a,
                0x7f04035b, 0x7f04035c, 0x7f04035d, 0x7f04035e, 0x7f04035f, 0x7f040360, 0x7f040361,
                0x7f040362, 0x7f040363, 0x7f040364, 0x7f040365, 0x7f040366, 0x7f040367, 0x7f040368,
                0x7f040369, 0x7f04036a, 0x7f04036b, 0x7f04036c, 0x7f04036d, 0x7f04036e, 0x7f04036f,
                0x7f040370, 0x7f040371, 0x7f040372, 0x7f040373, 0x7f040374, 0x7f040375, 0x7f040376,
                0x7f040377, 0x7f040378, 0x7f040379, 0x7f04037a, 0x7f04037b, 0x7f04037c, 0x7f04037d,
                0x7f04037e};
        public static int commonFloatingActionMenu_menu_animationDelayPerItem = 0;
        public static int commonFloatingActionMenu_menu_backgroundColor = 1;
        public static int commonFloatingActionMenu_menu_buttonSpacing = 2;
        public static int commonFloatingActionMenu_menu_buttonToggleAnimation = 3;
        public static int commonFloatingActionMenu_menu_colorNormal = 4;
        public static int commonFloatingActionMenu_menu_colorPressed = 5;
        public static int commonFloatingActionMenu_menu_colorRipple = 6;
        public static int commonFloatingActionMenu_menu_fab_hide_animation = 7;
        public static int commonFloatingActionMenu_menu_fab_label = 8;
        public static int commonFloatingActionMenu_menu_fab_show_animation = 9;
        public static int commonFloatingActionMenu_menu_fab_size = 10;
        public static int commonFloatingActionMenu_menu_icon = 11;
        public static int commonFloatingActionMenu_menu_labels_colorNormal = 12;
        public static int commonFloatingActionMenu_menu_labels_colorPressed = 13;
        public static int commonFloatingActionMenu_menu_labels_colorRipple = 14;
        public static int commonFloatingActionMenu_menu_labels_cornerRadius = 15;
        public static int commonFloatingActionMenu_menu_labels_customFont = 16;
        public static int commonFloatingActionMenu_menu_labels_ellipsize = 17;
        public static int commonFloatingActionMenu_menu_labels_hideAnimation = 18;
        public static int commonFloatingActionMenu_menu_labels_margin = 19;
        public static int commonFloatingActionMenu_menu_labels_maxLines = 20;
        public static int commonFloatingActionMenu_menu_labels_padding = 21;
        public static int commonFloatingActionMenu_menu_labels_paddingBottom = 22;
        public static int commonFloatingActionMenu_menu_labels_paddingLeft = 23;
        public static int commonFloatingActionMenu_menu_labels_paddingRight = 24;
        public static int commonFloatingActionMenu_menu_labels_paddingTop = 25;
        public static int commonFloatingActionMenu_menu_labels_position = 26;
        public static int commonFloatingActionMenu_menu_labels_showAnimation = 27;
        public static int commonFloatingActionMenu_menu_labels_showShadow = 28;
        public static int commonFloatingActionMenu_menu_labels_singleLine = 29;
        public static int commonFloatingActionMenu_menu_labels_style = 30;
        public static int commonFloatingActionMenu_menu_labels_textColor = 31;
        public static int commonFloatingActionMenu_menu_labels_textSize = 32;
        public static int commonFloatingActionMenu_menu_openDirection = 33;
        public static int commonFloatingActionMenu_menu_shadowColor = 34;
        public static int commonFloatingActionMenu_menu_shadowRadius = 35;
        public static int commonFloatingActionMenu_menu_shadowXOffset = 36;
        public static int commonFloatingActionMenu_menu_shadowYOffset = 37;
        public static int commonFloatingActionMenu_menu_showShadow = 38;
        public static int[] commonLightProgressView = {0x7f04024b, 0x7f04024c, 0x7f04024e,
                0x7f040313, 0x7f04038b, 0x7f0403bf};
        public static int commonLightProgressView_haloColor = 0;
        public static int commonLightProgressView_haloHeight = 1;
        public static int commonLightProgressView_haloWidth = 2;
        public static int commonLightProgressView_magicNum = 3;
        public static int commonLightProgressView_moonColor = 4;
        public static int commonLightProgressView_numOfHalo = 5;
        public static int[] commonLoadingView = {0x7f04012c, 0x7f04012d, 0x7f04012e,
                0x7f04012f, 0x7f040130};
        public static int commonLoadingView_common_loading_renderer = 0;
        public static int commonLoadingView_common_lv_bg_color = 1;
        public static int commonLoadingView_common_lv_color = 2;
        public static int commonLoadingView_common_lv_round = 3;
        public static int commonLoadingView_common_lv_tv_color = 4;
        public static int[] commonSwipeLayout = {0x7f04007b, 0x7f0400d1, 0x7f040193,
                0x7f0402f0, 0x7f04046c, 0x7f04049a, 0x7f04057b};
        public static int commonSwipeLayout_bottomEdgeSwipeOffset = 0;
        public static int commonSwipeLayout_clickToClose = 1;
        public static int commonSwipeLayout_drag_edge = 2;
        public static int commonSwipeLayout_leftEdgeSwipeOffset = 3;
        public static int commonSwipeLayout_rightEdgeSwipeOffset = 4;
        public static int commonSwipeLayout_show_mode = 5;
        public static int commonSwipeLayout_topEdgeSwipeOffset = 6;
        public static int[] commonVolumeProgressView = {0x7f0405b4, 0x7f0405b5, 0x7f0405b6,
                0x7f0405b7, 0x7f0405b8, 0x7f0405b9, 0x7f0405ba};
        public static int commonVolumeProgressView_vpv_halo_color = 0;
        public static int commonVolumeProgressView_vpv_halo_height = 1;
        public static int commonVolumeProgressView_vpv_halo_width = 2;
        public static int commonVolumeProgressView_vpv_num_of_halo = 3;
        public static int commonVolumeProgressView_vpv_volume_high = 4;
        public static int commonVolumeProgressView_vpv_volume_low = 5;
        public static int commonVolumeProgressView_vpv_volume_medium = 6;

        private styleable() {}
    }

    /**
     * xml资源
     */
    public static final class xml {

        public static int common_filepaths = 0x7f150001;

        private xml() {}
    }
}
