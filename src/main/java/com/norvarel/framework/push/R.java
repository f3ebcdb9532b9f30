package com.norvarel.framework.push;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int upsdk_black = 2131099999;
        public static final int upsdk_blue_text_007dff = 2131100000;
        public static final int upsdk_category_button_select_pressed = 2131100001;
        public static final int upsdk_white = 2131100002;
    }

    public static final class dimen {
        private dimen() {}

        public static final int upsdk_dialog_content_size = 2131165534;
        public static final int upsdk_dialog_subtitle_size = 2131165535;
    }

    public static final class drawable {
        private drawable() {}

        public static final int stat_sys_third_app_notify = 2131232297;
        public static final int upsdk_btn_emphasis_normal_layer = 2131232308;
        public static final int upsdk_cancel_normal = 2131232309;
        public static final int upsdk_cancel_pressed = 2131232310;
        public static final int upsdk_third_download_bg = 2131232311;
        public static final int upsdk_update_all_button = 2131232312;
    }

    public static final class id {
        private id() {}

        public static final int action = 2131296288;
        public static final int appsize_textview = 2131296330;
        public static final int big_pic = 2131296361;
        public static final int cancel_imageview = 2131296591;
        public static final int content_layout = 2131296678;
        public static final int content_textview = 2131296681;
        public static final int divider = 2131296739;
        public static final int download_info_progress = 2131296744;
        public static final int getui_big_bigtext_defaultView = 2131296971;
        public static final int getui_big_bigview_defaultView = 2131296972;
        public static final int getui_big_defaultView = 2131296973;
        public static final int getui_big_default_Content = 2131296974;
        public static final int getui_big_imageView_headsup = 2131296975;
        public static final int getui_big_imageView_headsup2 = 2131296976;
        public static final int getui_big_notification = 2131296977;
        public static final int getui_big_notification_content = 2131296978;
        public static final int getui_big_notification_date = 2131296979;
        public static final int getui_big_notification_icon = 2131296980;
        public static final int getui_big_notification_icon2 = 2131296981;
        public static final int getui_big_notification_title = 2131296982;
        public static final int getui_big_notification_title_center = 2131296983;
        public static final int getui_big_text_headsup = 2131296984;
        public static final int getui_bigview_banner = 2131296985;
        public static final int getui_bigview_expanded = 2131296986;
        public static final int getui_headsup_banner = 2131296987;
        public static final int getui_icon_headsup = 2131296988;
        public static final int getui_message_headsup = 2131296989;
        public static final int getui_notification_L = 2131296990;
        public static final int getui_notification_L_context = 2131296991;
        public static final int getui_notification_L_icon = 2131296992;
        public static final int getui_notification_L_line1 = 2131296993;
        public static final int getui_notification_L_line2 = 2131296994;
        public static final int getui_notification_L_line3 = 2131296995;
        public static final int getui_notification_L_right_icon = 2131296996;
        public static final int getui_notification_L_time = 2131296997;
        public static final int getui_notification__style2_title = 2131296998;
        public static final int getui_notification_bg = 2131296999;
        public static final int getui_notification_date = 2131297000;
        public static final int getui_notification_download_L = 2131297001;
        public static final int getui_notification_download_content = 2131297002;
        public static final int getui_notification_download_content_L = 2131297003;
        public static final int getui_notification_download_info_L = 2131297004;
        public static final int getui_notification_download_progressBar_L = 2131297005;
        public static final int getui_notification_download_progressbar = 2131297006;
        public static final int getui_notification_download_title_L = 2131297007;
        public static final int getui_notification_headsup = 2131297008;
        public static final int getui_notification_icon = 2131297009;
        public static final int getui_notification_icon2 = 2131297010;
        public static final int getui_notification_l_layout = 2131297011;
        public static final int getui_notification_style1 = 2131297012;
        public static final int getui_notification_style1_content = 2131297013;
        public static final int getui_notification_style1_title = 2131297014;
        public static final int getui_notification_style2 = 2131297015;
        public static final int getui_notification_style3 = 2131297016;
        public static final int getui_notification_style3_content = 2131297017;
        public static final int getui_notification_style4 = 2131297018;
        public static final int getui_notification_title_L = 2131297019;
        public static final int getui_root_view = 2131297020;
        public static final int getui_time_headsup = 2131297021;
        public static final int getui_title_headsup = 2131297022;
        public static final int hms_message_text = 2131297083;
        public static final int hms_progress_bar = 2131297084;
        public static final int hms_progress_text = 2131297085;
        public static final int icon = 2131297118;
        public static final int line1 = 2131297475;
        public static final int line3 = 2131297477;
        public static final int linear_buttons = 2131297504;
        public static final int linear_icons = 2131297505;
        public static final int name = 2131297689;
        public static final int name_layout = 2131297690;
        public static final int name_textview = 2131297691;
        public static final int notification_bar_image = 2131297723;
        public static final int notification_large_icon1 = 2131297724;
        public static final int notification_large_icon2 = 2131297725;
        public static final int notification_text = 2131297728;
        public static final int notification_title = 2131297729;
        public static final int push_big_bigtext_defaultView = 2131297833;
        public static final int push_big_bigview_defaultView = 2131297834;
        public static final int push_big_defaultView = 2131297835;
        public static final int push_big_notification = 2131297836;
        public static final int push_big_notification_content = 2131297837;
        public static final int push_big_notification_date = 2131297838;
        public static final int push_big_notification_icon = 2131297839;
        public static final int push_big_notification_icon2 = 2131297840;
        public static final int push_big_notification_title = 2131297841;
        public static final int push_big_pic_default_Content = 2131297842;
        public static final int push_big_text_notification_area = 2131297843;
        public static final int push_pure_bigview_banner = 2131297845;
        public static final int push_pure_bigview_expanded = 2131297846;
        public static final int right_btn = 2131297953;
        public static final int size = 2131298120;
        public static final int size_layout = 2131298121;
        public static final int small_btn = 2131298125;
        public static final int smallicon = 2131298126;
        public static final int status_bar_latest_event_content = 2131298153;
        public static final int text = 2131298211;
        public static final int third_app_dl_progress_text = 2131298230;
        public static final int third_app_dl_progressbar = 2131298231;
        public static final int third_app_warn_text = 2131298232;
        public static final int title = 2131298237;
        public static final int upush_notification1 = 2131298778;
        public static final int upush_notification2 = 2131298779;
        public static final int version = 2131298885;
        public static final int version_layout = 2131298886;
        public static final int version_textview = 2131298887;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_jfpush_click = 2131427395;
        public static final int activity_opush_click = 2131427398;
        public static final int getui_notification = 2131427950;
        public static final int hms_download_progress = 2131427956;
        public static final int hwpush_buttons_layout = 2131427959;
        public static final int hwpush_icons_layout = 2131427960;
        public static final int hwpush_layout2 = 2131427961;
        public static final int hwpush_layout4 = 2131427962;
        public static final int hwpush_layout7 = 2131427963;
        public static final int hwpush_layout8 = 2131427964;
        public static final int push_expandable_big_image_notification = 2131428048;
        public static final int push_expandable_big_text_notification = 2131428049;
        public static final int push_pure_pic_notification = 2131428050;
        public static final int upsdk_app_dl_progress_dialog = 2131428122;
        public static final int upsdk_ota_update_view = 2131428123;
        public static final int upush_bar_image_notification = 2131428124;
        public static final int upush_notification = 2131428125;
    }

    public static final class raw {
        private raw() {}

        public static final int keep = 2131623944;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131689512;
        public static final int connect_server_fail_prompt_toast = 2131689730;
        public static final int getting_message_fail_prompt_toast = 2131689770;
        public static final int hms_abort = 2131689786;
        public static final int hms_abort_message = 2131689787;
        public static final int hms_bindfaildlg_message = 2131689788;
        public static final int hms_bindfaildlg_title = 2131689789;
        public static final int hms_cancel = 2131689790;
        public static final int hms_check_failure = 2131689791;
        public static final int hms_check_no_update = 2131689792;
        public static final int hms_checking = 2131689793;
        public static final int hms_confirm = 2131689794;
        public static final int hms_download_failure = 2131689795;
        public static final int hms_download_no_space = 2131689796;
        public static final int hms_download_retry = 2131689797;
        public static final int hms_downloading = 2131689798;
        public static final int hms_downloading_loading = 2131689799;
        public static final int hms_downloading_new = 2131689800;
        public static final int hms_gamebox_name = 2131689801;
        public static final int hms_install = 2131689802;
        public static final int hms_install_message = 2131689803;
        public static final int hms_push_channel = 2131689804;
        public static final int hms_retry = 2131689805;
        public static final int hms_update = 2131689806;
        public static final int hms_update_message = 2131689807;
        public static final int hms_update_message_new = 2131689808;
        public static final int hms_update_title = 2131689809;
        public static final int no_available_network_prompt_toast = 2131689896;
        public static final int third_app_dl_cancel_download_prompt_ex = 2131690075;
        public static final int third_app_dl_install_failed = 2131690076;
        public static final int third_app_dl_sure_cancel_download = 2131690077;
        public static final int upsdk_app_dl_installing = 2131690097;
        public static final int upsdk_app_download_info_new = 2131690098;
        public static final int upsdk_app_size = 2131690099;
        public static final int upsdk_app_version = 2131690100;
        public static final int upsdk_cancel = 2131690101;
        public static final int upsdk_checking_update_prompt = 2131690102;
        public static final int upsdk_choice_update = 2131690103;
        public static final int upsdk_detail = 2131690104;
        public static final int upsdk_install = 2131690105;
        public static final int upsdk_ota_app_name = 2131690106;
        public static final int upsdk_ota_cancel = 2131690107;
        public static final int upsdk_ota_force_cancel_new = 2131690108;
        public static final int upsdk_ota_notify_updatebtn = 2131690109;
        public static final int upsdk_ota_title = 2131690110;
        public static final int upsdk_update_check_no_new_version = 2131690111;
        public static final int upsdk_updating = 2131690112;
    }

    public static final class style {
        private style() {}

        public static final int MyDialogStyle = 2131755209;
        public static final int upsdkDlDialog = 2131755476;
    }
}
