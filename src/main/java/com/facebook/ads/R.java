package com.facebook.ads;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int buttonSize = 2130968662;
        public static final int circleCrop = 2130968699;
        public static final int colorScheme = 2130968722;
        public static final int fastScrollEnabled = 2130968787;
        public static final int fastScrollHorizontalThumbDrawable = 2130968788;
        public static final int fastScrollHorizontalTrackDrawable = 2130968789;
        public static final int fastScrollVerticalThumbDrawable = 2130968790;
        public static final int fastScrollVerticalTrackDrawable = 2130968791;
        public static final int font = 2130968794;
        public static final int fontProviderAuthority = 2130968796;
        public static final int fontProviderCerts = 2130968797;
        public static final int fontProviderFetchStrategy = 2130968798;
        public static final int fontProviderFetchTimeout = 2130968799;
        public static final int fontProviderPackage = 2130968800;
        public static final int fontProviderQuery = 2130968801;
        public static final int fontStyle = 2130968802;
        public static final int fontWeight = 2130968804;
        public static final int imageAspectRatio = 2130968831;
        public static final int imageAspectRatioAdjust = 2130968832;
        public static final int layoutManager = 2130968854;
        public static final int reverseLayout = 2130968970;
        public static final int scopeUris = 2130968972;
        public static final int spanCount = 2130968992;
        public static final int stackFromEnd = 2130968998;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099695;
        public static final int common_google_signin_btn_text_dark_default = 2131099696;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099697;
        public static final int common_google_signin_btn_text_dark_focused = 2131099698;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099699;
        public static final int common_google_signin_btn_text_light = 2131099700;
        public static final int common_google_signin_btn_text_light_default = 2131099701;
        public static final int common_google_signin_btn_text_light_disabled = 2131099702;
        public static final int common_google_signin_btn_text_light_focused = 2131099703;
        public static final int common_google_signin_btn_text_light_pressed = 2131099704;
        public static final int common_google_signin_btn_tint = 2131099705;
        public static final int notification_action_color_filter = 2131099781;
        public static final int notification_icon_bg_color = 2131099783;
        public static final int notification_material_background_media_default_color = 2131099784;
        public static final int primary_text_default_material_dark = 2131099789;
        public static final int ripple_material_light = 2131099794;
        public static final int secondary_text_default_material_dark = 2131099795;
        public static final int secondary_text_default_material_light = 2131099796;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165264;
        public static final int compat_button_inset_vertical_material = 2131165265;
        public static final int compat_button_padding_horizontal_material = 2131165266;
        public static final int compat_button_padding_vertical_material = 2131165267;
        public static final int compat_control_corner_material = 2131165268;
        public static final int fastscroll_default_thickness = 2131165318;
        public static final int fastscroll_margin = 2131165319;
        public static final int fastscroll_minimum_range = 2131165320;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165328;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165329;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165330;
        public static final int notification_action_icon_size = 2131165380;
        public static final int notification_action_text_size = 2131165381;
        public static final int notification_big_circle_margin = 2131165382;
        public static final int notification_content_margin_start = 2131165383;
        public static final int notification_large_icon_height = 2131165384;
        public static final int notification_large_icon_width = 2131165385;
        public static final int notification_main_column_padding_top = 2131165386;
        public static final int notification_media_narrow_margin = 2131165387;
        public static final int notification_right_icon_size = 2131165388;
        public static final int notification_right_side_padding_top = 2131165389;
        public static final int notification_small_icon_background_padding = 2131165390;
        public static final int notification_small_icon_size_as_large = 2131165391;
        public static final int notification_subtext_size = 2131165392;
        public static final int notification_top_pad = 2131165393;
        public static final int notification_top_pad_large_text = 2131165394;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131231099;
        public static final int common_google_signin_btn_icon_dark = 2131231100;
        public static final int common_google_signin_btn_icon_dark_focused = 2131231101;
        public static final int common_google_signin_btn_icon_dark_normal = 2131231102;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131231103;
        public static final int common_google_signin_btn_icon_disabled = 2131231104;
        public static final int common_google_signin_btn_icon_light = 2131231105;
        public static final int common_google_signin_btn_icon_light_focused = 2131231106;
        public static final int common_google_signin_btn_icon_light_normal = 2131231107;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131231108;
        public static final int common_google_signin_btn_text_dark = 2131231109;
        public static final int common_google_signin_btn_text_dark_focused = 2131231110;
        public static final int common_google_signin_btn_text_dark_normal = 2131231111;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131231112;
        public static final int common_google_signin_btn_text_disabled = 2131231113;
        public static final int common_google_signin_btn_text_light = 2131231114;
        public static final int common_google_signin_btn_text_light_focused = 2131231115;
        public static final int common_google_signin_btn_text_light_normal = 2131231116;
        public static final int common_google_signin_btn_text_light_normal_background = 2131231117;
        public static final int googleg_disabled_color_18 = 2131231228;
        public static final int googleg_standard_color_18 = 2131231229;
        public static final int notification_action_background = 2131231349;
        public static final int notification_bg = 2131231350;
        public static final int notification_bg_low = 2131231351;
        public static final int notification_bg_low_normal = 2131231352;
        public static final int notification_bg_low_pressed = 2131231353;
        public static final int notification_bg_normal = 2131231354;
        public static final int notification_bg_normal_pressed = 2131231355;
        public static final int notification_icon_background = 2131231356;
        public static final int notification_template_icon_bg = 2131231357;
        public static final int notification_template_icon_low_bg = 2131231358;
        public static final int notification_tile_bg = 2131231359;
        public static final int notify_panel_notification_icon_bg = 2131231360;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296263;
        public static final int action_container = 2131296271;
        public static final int action_divider = 2131296273;
        public static final int action_image = 2131296274;
        public static final int action_text = 2131296280;
        public static final int actions = 2131296281;
        public static final int adjust_height = 2131296290;
        public static final int adjust_width = 2131296291;
        public static final int async = 2131296299;
        public static final int auto = 2131296300;
        public static final int blocking = 2131296308;
        public static final int cancel_action = 2131296321;
        public static final int center = 2131296322;
        public static final int chronometer = 2131296328;
        public static final int dark = 2131296344;
        public static final int end_padder = 2131296358;
        public static final int forever = 2131296369;
        public static final int icon = 2131296380;
        public static final int icon_group = 2131296381;
        public static final int icon_only = 2131296382;
        public static final int info = 2131296386;
        public static final int italic = 2131296388;
        public static final int item_touch_helper_previous_elevation = 2131296389;
        public static final int light = 2131296416;
        public static final int line1 = 2131296417;
        public static final int line3 = 2131296418;
        public static final int media_actions = 2131296428;
        public static final int none = 2131296458;
        public static final int normal = 2131296459;
        public static final int notification_background = 2131296460;
        public static final int notification_main_column = 2131296461;
        public static final int notification_main_column_container = 2131296462;
        public static final int radio = 2131296477;
        public static final int right_icon = 2131296479;
        public static final int right_side = 2131296480;
        public static final int standard = 2131296519;
        public static final int status_bar_latest_event_content = 2131296522;
        public static final int text = 2131296536;
        public static final int text2 = 2131296537;
        public static final int time = 2131296545;
        public static final int title = 2131296548;
        public static final int toolbar = 2131296552;
        public static final int wide = 2131296591;
        public static final int wrap_content = 2131296595;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361798;
        public static final int google_play_services_version = 2131361804;
        public static final int status_bar_notification_info_maxnum = 2131361812;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131492950;
        public static final int notification_action_tombstone = 2131492951;
        public static final int notification_media_action = 2131492952;
        public static final int notification_media_cancel_action = 2131492953;
        public static final int notification_template_big_media = 2131492955;
        public static final int notification_template_big_media_custom = 2131492956;
        public static final int notification_template_big_media_narrow = 2131492957;
        public static final int notification_template_big_media_narrow_custom = 2131492958;
        public static final int notification_template_custom_big = 2131492959;
        public static final int notification_template_icon_group = 2131492960;
        public static final int notification_template_lines_media = 2131492961;
        public static final int notification_template_media = 2131492962;
        public static final int notification_template_media_custom = 2131492963;
        public static final int notification_template_part_chronometer = 2131492964;
        public static final int notification_template_part_time = 2131492965;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131755126;
        public static final int common_google_play_services_enable_text = 2131755127;
        public static final int common_google_play_services_enable_title = 2131755128;
        public static final int common_google_play_services_install_button = 2131755129;
        public static final int common_google_play_services_install_text = 2131755130;
        public static final int common_google_play_services_install_title = 2131755131;
        public static final int common_google_play_services_notification_ticker = 2131755133;
        public static final int common_google_play_services_unknown_issue = 2131755134;
        public static final int common_google_play_services_unsupported_text = 2131755135;
        public static final int common_google_play_services_update_button = 2131755136;
        public static final int common_google_play_services_update_text = 2131755137;
        public static final int common_google_play_services_update_title = 2131755138;
        public static final int common_google_play_services_updating_text = 2131755139;
        public static final int common_google_play_services_wear_update_text = 2131755140;
        public static final int common_open_on_phone = 2131755141;
        public static final int common_signin_button_text = 2131755142;
        public static final int common_signin_button_text_long = 2131755143;
        public static final int status_bar_notification_info_overflow = 2131755444;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820828;
        public static final int TextAppearance_Compat_Notification_Info = 2131820829;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820830;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820831;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820832;
        public static final int TextAppearance_Compat_Notification_Media = 2131820833;
        public static final int TextAppearance_Compat_Notification_Time = 2131820834;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820835;
        public static final int TextAppearance_Compat_Notification_Title = 2131820836;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820837;
        public static final int Widget_Compat_NotificationActionContainer = 2131821003;
        public static final int Widget_Compat_NotificationActionText = 2131821004;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968794, 2130968802, 2130968803, 2130968804, 2130969102};
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] LoadingImageView = new int[]{2130968699, 2130968831, 2130968832};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968854, 2130968970, 2130968992, 2130968998};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] SignInButton = new int[]{2130968662, 2130968722, 2130968972};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }
}
