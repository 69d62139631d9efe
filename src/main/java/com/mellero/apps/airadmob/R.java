package com.mellero.apps.airadmob;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int gnt_template_type = 2130837645;
    }

    public static final class color {
        private color() {}

        public static final int gnt_ad_green = 2130968640;
        public static final int gnt_black = 2130968641;
        public static final int gnt_blue = 2130968642;
        public static final int gnt_gray = 2130968643;
        public static final int gnt_green = 2130968644;
        public static final int gnt_outline = 2130968645;
        public static final int gnt_red = 2130968646;
        public static final int gnt_test_background_color = 2130968647;
        public static final int gnt_test_background_color_2 = 2130968648;
        public static final int gnt_white = 2130968649;
    }

    public static final class dimen {
        private dimen() {}

        public static final int gnt_ad_indicator_bar_height = 2131034209;
        public static final int gnt_ad_indicator_bottom_margin = 2131034210;
        public static final int gnt_ad_indicator_height = 2131034211;
        public static final int gnt_ad_indicator_text_size = 2131034212;
        public static final int gnt_ad_indicator_top_margin = 2131034213;
        public static final int gnt_ad_indicator_width = 2131034214;
        public static final int gnt_default_margin = 2131034215;
        public static final int gnt_media_view_weight = 2131034216;
        public static final int gnt_medium_cta_button_height = 2131034217;
        public static final int gnt_medium_template_bottom_weight = 2131034218;
        public static final int gnt_medium_template_top_weight = 2131034219;
        public static final int gnt_no_margin = 2131034220;
        public static final int gnt_no_size = 2131034221;
        public static final int gnt_small_cta_button_height = 2131034222;
        public static final int gnt_text_row_weight = 2131034223;
        public static final int gnt_text_size_large = 2131034224;
        public static final int gnt_text_size_small = 2131034225;
    }

    public static final class drawable {
        private drawable() {}

        public static final int gnt_outline_shape = 2131099777;
        public static final int gnt_rounded_corners_shape = 2131099778;
    }

    public static final class id {
        private id() {}

        public static final int ad_advertiser = 2131165256;
        public static final int ad_app_icon = 2131165257;
        public static final int ad_body = 2131165258;
        public static final int ad_call_to_action = 2131165259;
        public static final int ad_headline = 2131165261;
        public static final int ad_media = 2131165262;
        public static final int ad_notification_view = 2131165263;
        public static final int ad_price = 2131165264;
        public static final int ad_stars = 2131165265;
        public static final int ad_store = 2131165266;
        public static final int background = 2131165272;
        public static final int content = 2131165293;
        public static final int cta = 2131165295;
        public static final int headline = 2131165321;
        public static final int icon = 2131165324;
        public static final int media_view = 2131165343;
        public static final int middle = 2131165345;
        public static final int native_ad_view = 2131165351;
        public static final int primary = 2131165371;
        public static final int rating_bar = 2131165376;
        public static final int row_two = 2131165384;
        public static final int secondary = 2131165399;
    }

    public static final class layout {
        private layout() {}

        public static final int ad_unified = 2131296285;
        public static final int gnt_medium_template_view = 2131296291;
        public static final int gnt_small_template_view = 2131296292;
    }

    public static final class string {
        private string() {}

        public static final int ad_attribution = 2131492915;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 2131558405;
        public static final int AppTheme_AdAttribution = 2131558406;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] TemplateView = { 2130837645 };

        public static final int TemplateView_gnt_template_type = 0;
    }
}
