package com.norvarel.qukan.componentlib;

public final class R {
    private R() {}

    public static final class attr {

        public static final int border_color = 2130968898;
        public static final int border_width = 2130968900;
        public static final int errorResourceId = 2130969078;
        public static final int imageResourceId = 2130969184;
        public static final int isCrossFade = 2130969195;
        public static final int isGif = 2130969196;
        public static final int placeHolderResourceId = 2130969399;
        public static final int progressbar_color = 2130969408;
        public static final int progressrim_color = 2130969409;

        private attr() {}
    }

    public static final class id {

        public static final int fragment_base_tip = 2131296964;

        public static final int glide_tag_id = 2131297044;

        private id() {}
    }

    public static final class layout {
        public static final int fragment_base = 2131427940;

        private layout() {}
    }

    public static final class mipmap {
        public static final int img_loading_default = 2131558491;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131689512;

        private string() {}
    }

    public static final class styleable {

        public static final int[] CircleImageView = {
            2130968898, 2130968899, 2130968900, 2130968901,
            2130968984, 2130968985, 2130968986, 2130968987
        };
        public static final int CircleImageView_border_color = 0;
        public static final int CircleImageView_border_color_in = 1;
        public static final int CircleImageView_border_width = 2;
        public static final int CircleImageView_border_width_in = 3;
        public static final int CircleImageView_civ_border_color = 4;
        public static final int CircleImageView_civ_border_overlay = 5;
        public static final int CircleImageView_civ_border_width = 6;
        public static final int CircleImageView_civ_fill_color = 7;

        public static final int[] NetworkImageView = {
            2130968896, 2130968897, 2130969078, 2130969184,
            2130969194, 2130969195, 2130969196, 2130969398,
            2130969399, 2130969510
        };
        public static final int NetworkImageView_borderColor = 0;
        public static final int NetworkImageView_borderWidth = 1;
        public static final int NetworkImageView_errorResourceId = 2;
        public static final int NetworkImageView_imageResourceId = 3;
        public static final int NetworkImageView_isCircle = 4;
        public static final int NetworkImageView_isCrossFade = 5;
        public static final int NetworkImageView_isGif = 6;
        public static final int NetworkImageView_placeHolderAndErrorResourceId = 7;
        public static final int NetworkImageView_placeHolderResourceId = 8;
        public static final int NetworkImageView_showDefaultImage = 9;

        public static final int[] RoundProgressView = {
            2130969408, 2130969409
        };
        public static final int RoundProgressView_progressbar_color = 0;
        public static final int RoundProgressView_progressrim_color = 1;

        private styleable() {}
    }
}
