package com.norvarel.qukan.common;

public final class R {
    private R() {}

    public static final class color {
        public static final int color_image_load_error = 2131099815;
        public static final int color_image_loading = 2131099816;
        public static final int dialog_desc_color = 2131099833;
        public static final int gray = 2131099846;
        public static final int gray_63 = 2131099848;
        public static final int gray_9b = 2131099851;
        public static final int gray_a1 = 2131099852;
        public static final int gray_a3a3a3 = 2131099853;
        public static final int gray_a9 = 2131099854;
        public static final int gray_b1 = 2131099855;
        public static final int gray_d2 = 2131099857;
        public static final int gray_d5 = 2131099858;
        public static final int gray_dadada = 2131099859;
        public static final int gray_f2 = 2131099860;
        public static final int gray_f7 = 2131099862;
        public static final int gray_fa = 2131099863;
        public static final int gray_stroke = 2131099864;
        public static final int green_main_35AF5D = 2131099867;
        public static final int green_main_35AF5D_30 = 2131099868;
        public static final int trans = 2131099991;
        public static final int white = 2131100004;
        public static final int gray_999999 = 2131099850;
        public static final int textGray = 2131099982;
        public static final int textNormal = 2131099983;

        private color() {}
    }

    public static final class dimen {
        public static final int text_15dp = 2131165517;
        public static final int text_big_20dp = 2131165518;
        public static final int text_big_24dp = 2131165519;
        public static final int text_big_30dp = 2131165520;
        public static final int text_l_16dp = 2131165521;
        public static final int text_m_12dp = 2131165522;
        public static final int text_normal_18dp = 2131165523;

        private dimen() {}
    }

    public static final class drawable {
        public static final int bg_6d63a0a = 2131230865;
        public static final int bg_94faad4 = 2131230866;
        public static final int corner_white_bg = 2131232046;
        public static final int dialog_confirm_result_bt_normal = 2131232058;
        public static final int dialog_confirm_result_bt_selected = 2131232059;
        public static final int dialog_confirm_result_btn_left_normal = 2131232060;
        public static final int dialog_confirm_result_btn_left_selected = 2131232061;
        public static final int dialog_confirm_result_btn_normal = 2131232062;
        public static final int dialog_confirm_result_btn_right_normal = 2131232063;
        public static final int dialog_confirm_result_btn_right_selected = 2131232064;
        public static final int dialog_confirm_result_btn_selected = 2131232065;
        public static final int net_notice_bg = 2131232176;
        public static final int selector_confirm_result = 2131232269;
        public static final int selector_confirm_result_left = 2131232270;
        public static final int selector_confirm_result_one = 2131232271;
        public static final int selector_confirm_result_right = 2131232272;
        public static final int selector_confirm_white = 2131232273;

        private drawable() {}
    }

    public static final class id {
        public static final int dcr_img_close = 2131296695;
        public static final int dcr_img_title = 2131296696;
        public static final int dcr_lin_content = 2131296697;
        public static final int dcr_text_desc = 2131296698;
        public static final int dcr_text_title = 2131296699;
        public static final int dcr_view_btn_top_diving = 2131296700;
        public static final int dialognn_img_bg = 2131296728;
        public static final int dialognn_text_content = 2131296729;
        public static final int du_btn_cancel = 2131296752;
        public static final int du_btn_confirm = 2131296753;
        public static final int du_view_btn_diving = 2131296754;
        public static final int fragment_base_tip = 2131296964;

        private id() {}
    }

    public static final class layout {
        public static final int dialog_confirm_result = 2131427908;
        public static final int dialog_net_notice = 2131427913;
        public static final int fragment_base = 2131427940;

        private layout() {}
    }

    public static final class mipmap {
        public static final int icon_close_notify_open = 2131558476;
        public static final int icon_success_green_big = 2131558485;
        public static final int img_loading = 2131558490;
        public static final int img_loading_default = 2131558491;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131689512;

        private string() {}
    }

    public static final class style {
        public static final int AlphaDialog = 2131755012;
        public static final int Animation_Translucent_Style = 2131755017;
        public static final int TransDialog = 2131755349;
        public static final int Translucent = 2131755350;

        private style() {}
    }
}
