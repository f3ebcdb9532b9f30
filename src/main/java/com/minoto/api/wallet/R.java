package com.minoto.api.wallet;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int coordinatorLayoutStyle = 0x7f0401c3;
        public static final int font = 0x7f040221;
        public static final int fontProviderAuthority = 0x7f040223;
        public static final int fontProviderCerts = 0x7f040224;
        public static final int fontProviderFetchStrategy = 0x7f040225;
        public static final int fontProviderFetchTimeout = 0x7f040226;
        public static final int fontProviderPackage = 0x7f040227;
        public static final int fontProviderQuery = 0x7f040228;
        public static final int fontStyle = 0x7f04022a;
        public static final int fontWeight = 0x7f04022b;
        public static final int keylines = 0x7f040279;
        public static final int layout_anchor = 0x7f04027d;
        public static final int layout_anchorGravity = 0x7f04027e;
        public static final int layout_behavior = 0x7f04027f;
        public static final int layout_dodgeInsetEdges = 0x7f0402ab;
        public static final int layout_insetEdge = 0x7f0402b7;
        public static final int layout_keyline = 0x7f0402b8;
        public static final int statusBarBackground = 0x7f040406;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 0x7f06010f;
        public static final int notification_icon_bg_color = 0x7f060110;
        public static final int notification_material_background_media_default_color = 0x7f060111;
        public static final int primary_text_default_material_dark = 0x7f06011a;
        public static final int ripple_material_light = 0x7f060138;
        public static final int secondary_text_default_material_dark = 0x7f06013c;
        public static final int secondary_text_default_material_light = 0x7f06013d;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 0x7f070071;
        public static final int compat_button_inset_vertical_material = 0x7f070072;
        public static final int compat_button_padding_horizontal_material = 0x7f070073;
        public static final int compat_button_padding_vertical_material = 0x7f070074;
        public static final int compat_control_corner_material = 0x7f070075;
        public static final int notification_action_icon_size = 0x7f0700ff;
        public static final int notification_action_text_size = 0x7f070100;
        public static final int notification_big_circle_margin = 0x7f070101;
        public static final int notification_content_margin_start = 0x7f070102;
        public static final int notification_large_icon_height = 0x7f070103;
        public static final int notification_large_icon_width = 0x7f070104;
        public static final int notification_main_column_padding_top = 0x7f070105;
        public static final int notification_media_narrow_margin = 0x7f070106;
        public static final int notification_right_icon_size = 0x7f070107;
        public static final int notification_right_side_padding_top = 0x7f070108;
        public static final int notification_small_icon_background_padding = 0x7f070109;
        public static final int notification_small_icon_size_as_large = 0x7f07010a;
        public static final int notification_subtext_size = 0x7f07010b;
        public static final int notification_top_pad = 0x7f07010c;
        public static final int notification_top_pad_large_text = 0x7f07010d;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 0x7f0805b2;
        public static final int notification_bg = 0x7f0805b3;
        public static final int notification_bg_low = 0x7f0805b4;
        public static final int notification_bg_low_normal = 0x7f0805b5;
        public static final int notification_bg_low_pressed = 0x7f0805b6;
        public static final int notification_bg_normal = 0x7f0805b7;
        public static final int notification_bg_normal_pressed = 0x7f0805b8;
        public static final int notification_icon_background = 0x7f0805b9;
        public static final int notification_template_icon_bg = 0x7f0805ba;
        public static final int notification_template_icon_low_bg = 0x7f0805bb;
        public static final int notification_tile_bg = 0x7f0805bc;
        public static final int notify_panel_notification_icon_bg = 0x7f0805bd;
    }

    public static final class id {
        private id() {
        }

        public static final int action0 = 0x7f090021;
        public static final int action_container = 0x7f09002a;
        public static final int action_divider = 0x7f09002c;
        public static final int action_image = 0x7f09002d;
        public static final int action_text = 0x7f090033;
        public static final int actions = 0x7f090034;
        public static final int async = 0x7f09004e;
        public static final int blocking = 0x7f09011f;
        public static final int bottom = 0x7f090120;
        public static final int cancel_action = 0x7f09014e;
        public static final int chronometer = 0x7f090171;
        public static final int end = 0x7f09020f;
        public static final int end_padder = 0x7f090212;
        public static final int forever = 0x7f0902c2;
        public static final int icon = 0x7f09035e;
        public static final int icon_group = 0x7f090361;
        public static final int info = 0x7f09038d;
        public static final int italic = 0x7f090395;
        public static final int left = 0x7f0904b7;
        public static final int line1 = 0x7f0904c3;
        public static final int line3 = 0x7f0904c5;
        public static final int media_actions = 0x7f09058a;
        public static final int none = 0x7f0905b6;
        public static final int normal = 0x7f0905b7;
        public static final int notification_background = 0x7f0905ba;
        public static final int notification_main_column = 0x7f0905be;
        public static final int notification_main_column_container = 0x7f0905bf;
        public static final int right = 0x7f09069e;
        public static final int right_icon = 0x7f0906a2;
        public static final int right_side = 0x7f0906a3;
        public static final int start = 0x7f090764;
        public static final int status_bar_latest_event_content = 0x7f090769;
        public static final int tag_transition_group = 0x7f090797;
        public static final int text = 0x7f0907a3;
        public static final int text2 = 0x7f0907a4;
        public static final int time = 0x7f0907b9;
        public static final int title = 0x7f0907bd;
        public static final int top = 0x7f0907cc;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 0x7f0a0004;
        public static final int status_bar_notification_info_maxnum = 0x7f0a000e;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 0x7f0b02b8;
        public static final int notification_action_tombstone = 0x7f0b02b9;
        public static final int notification_media_action = 0x7f0b02ba;
        public static final int notification_media_cancel_action = 0x7f0b02bb;
        public static final int notification_template_big_media = 0x7f0b02bc;
        public static final int notification_template_big_media_custom = 0x7f0b02bd;
        public static final int notification_template_big_media_narrow = 0x7f0b02be;
        public static final int notification_template_big_media_narrow_custom = 0x7f0b02bf;
        public static final int notification_template_custom_big = 0x7f0b02c0;
        public static final int notification_template_icon_group = 0x7f0b02c1;
        public static final int notification_template_lines_media = 0x7f0b02c2;
        public static final int notification_template_media = 0x7f0b02c3;
        public static final int notification_template_media_custom = 0x7f0b02c4;
        public static final int notification_template_part_chronometer = 0x7f0b02c5;
        public static final int notification_template_part_time = 0x7f0b02c6;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 0x7f0f0250;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 0x7f10011b;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f10011c;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f10011d;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f10011e;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f10011f;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f100120;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f100121;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f100122;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f100123;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f100124;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1001a4;
        public static final int Widget_Compat_NotificationActionText = 0x7f1001a5;
        public static final int Widget_Support_CoordinatorLayout = 0x7f1001b2;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] CoordinatorLayout = {0x7f040279, 0x7f040406};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = {
                0x010100b3, 0x7f04027d, 0x7f04027e, 0x7f04027f,
                0x7f0402ab, 0x7f0402b7, 0x7f0402b8
        };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = {
                0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226,
                0x7f040227, 0x7f040228
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x7f040221,
                0x7f04022a, 0x7f04022b
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
