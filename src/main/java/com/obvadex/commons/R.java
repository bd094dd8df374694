package com.obvadex.commons;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int easygame_dialog_enter = 2130771980;
        public static final int easygame_dialog_exit = 2130771981;

        private anim() {
        }
    }

    public static final class color {
        public static final int easygame_color_black = 2130968650;
        public static final int easygame_color_gray = 2130968651;
        public static final int easygame_color_green = 2130968652;
        public static final int easygame_color_green_2 = 2130968653;
        public static final int easygame_color_green_3 = 2130968654;
        public static final int easygame_color_primary = 2130968655;
        public static final int easygame_color_secondary = 2130968656;
        public static final int easygame_color_tertiary = 2130968657;
        public static final int easygame_color_white = 2130968658;
        public static final int easygame_rule_detail_button_bg = 2130968659;
        public static final int easygame_rule_detail_title_bg = 2130968660;
        public static final int easygame_task_adlabel = 2130968661;
        public static final int easygame_task_black = 2130968662;
        public static final int easygame_task_colorAccent = 2130968663;
        public static final int easygame_task_colorPrimary = 2130968664;
        public static final int easygame_task_colorPrimaryDark = 2130968665;
        public static final int easygame_task_dialog_button = 2130968666;
        public static final int easygame_task_dialog_rule = 2130968667;
        public static final int easygame_task_dialog_title = 2130968668;
        public static final int easygame_task_font_blue = 2130968669;
        public static final int easygame_task_font_cancel = 2130968670;
        public static final int easygame_task_font_dialog_content = 2130968671;
        public static final int easygame_task_gray_999999 = 2130968672;
        public static final int easygame_task_gray_f4f4f4 = 2130968673;
        public static final int easygame_task_read = 2130968674;
        public static final int easygame_task_red_bg = 2130968675;
        public static final int easygame_task_split_line_dialog = 2130968676;
        public static final int easygame_task_top_black_bg = 2130968677;
        public static final int easygame_task_transparent = 2130968678;
        public static final int easygame_task_white = 2130968679;
        public static final int easygame_task_yellow_bg = 2130968680;
        public static final int easygame_task_yellow_two = 2130968681;

        private color() {
        }
    }

    public static final class drawable {
        public static final int easygame_adlabel_bg = 2131099773;
        public static final int easygame_age_layout_bg = 2131099774;
        public static final int easygame_agree_bg = 2131099775;
        public static final int easygame_banner_background = 2131099776;
        public static final int easygame_banner_close = 2131099777;
        public static final int easygame_birthday_bg = 2131099778;
        public static final int easygame_btn_close = 2131099779;
        public static final int easygame_btn_gray = 2131099780;
        public static final int easygame_btn_green = 2131099781;
        public static final int easygame_btn_green_ing = 2131099782;
        public static final int easygame_btn_red = 2131099783;
        public static final int easygame_btn_red_ing = 2131099784;
        public static final int easygame_btn_yes = 2131099785;
        public static final int easygame_button_close_1 = 2131099786;
        public static final int easygame_button_close_2 = 2131099787;
        public static final int easygame_button_close_3 = 2131099788;
        public static final int easygame_button_gray = 2131099789;
        public static final int easygame_button_gray_bg = 2131099790;
        public static final int easygame_button_gray_ing = 2131099791;
        public static final int easygame_button_green = 2131099792;
        public static final int easygame_button_green_bg = 2131099793;
        public static final int easygame_button_green_ing = 2131099794;
        public static final int easygame_button_green_install = 2131099795;
        public static final int easygame_button_green_install_bg = 2131099796;
        public static final int easygame_button_green_install_ing = 2131099797;
        public static final int easygame_button_replay = 2131099798;
        public static final int easygame_button_shap = 2131099799;
        public static final int easygame_button_shap_gray = 2131099800;
        public static final int easygame_button_yellow = 2131099801;
        public static final int easygame_button_yellow_bg = 2131099802;
        public static final int easygame_button_yellow_ing = 2131099803;
        public static final int easygame_cha_3 = 2131099804;
        public static final int easygame_checkbox_style = 2131099805;
        public static final int easygame_disagree_bg = 2131099806;
        public static final int easygame_duigoukuai = 2131099807;
        public static final int easygame_exit_ad_bg = 2131099808;
        public static final int easygame_exit_no_ad_bg = 2131099809;
        public static final int easygame_fb_icon_bg = 2131099810;
        public static final int easygame_fbnative_bg = 2131099811;
        public static final int easygame_frame_1 = 2131099812;
        public static final int easygame_icon_bg = 2131099813;
        public static final int easygame_interstitial_no_image_bg = 2131099814;
        public static final int easygame_interstitial_title_bg = 2131099815;
        public static final int easygame_native_border = 2131099816;
        public static final int easygame_native_button_bg_1 = 2131099817;
        public static final int easygame_native_button_bg_2 = 2131099818;
        public static final int easygame_placeholder = 2131099819;
        public static final int easygame_privacy_bg = 2131099820;
        public static final int easygame_privacy_bg_l = 2131099821;
        public static final int easygame_privacy_checkbox = 2131099822;
        public static final int easygame_privacy_checkbox_press = 2131099823;
        public static final int easygame_privacy_top_bg_l = 2131099824;
        public static final int easygame_roundcorner_red_bg = 2131099825;
        public static final int easygame_roundcorner_yellow_bg = 2131099826;
        public static final int easygame_select = 2131099827;
        public static final int easygame_star = 2131099828;
        public static final int easygame_task_adlabel_bg = 2131099829;
        public static final int easygame_task_two_adlabel_bg = 2131099830;
        public static final int easygame_triangle_1 = 2131099831;
        public static final int easygame_triangle_2 = 2131099832;
        public static final int easygame_triangle_3 = 2131099833;

        private drawable() {
        }
    }

    public static final class id {
        public static final int easygame_actionLayout = 2131165255;
        public static final int easygame_adAction = 2131165256;
        public static final int easygame_adChoicesLayout = 2131165257;
        public static final int easygame_adDesc = 2131165258;
        public static final int easygame_adDescTextView = 2131165259;
        public static final int easygame_adIcon = 2131165260;
        public static final int easygame_adIconImageView = 2131165261;
        public static final int easygame_adImageView = 2131165262;
        public static final int easygame_adImageViewL = 2131165263;
        public static final int easygame_adImageViewP = 2131165264;
        public static final int easygame_adLabel = 2131165265;
        public static final int easygame_adLayout = 2131165266;
        public static final int easygame_adMedia = 2131165267;
        public static final int easygame_adTag = 2131165268;
        public static final int easygame_adTagLayout = 2131165269;
        public static final int easygame_adTitle = 2131165270;
        public static final int easygame_adTitleTextView = 2131165271;
        public static final int easygame_agree = 2131165272;
        public static final int easygame_birthday = 2131165273;
        public static final int easygame_bottomLayout = 2131165274;
        public static final int easygame_buttonLayout = 2131165275;
        public static final int easygame_clickView = 2131165276;
        public static final int easygame_close = 2131165277;
        public static final int easygame_closeBtn = 2131165278;
        public static final int easygame_contentLayout = 2131165279;
        public static final int easygame_disagree = 2131165280;
        public static final int easygame_exitContentTextView = 2131165281;
        public static final int easygame_exitLayout = 2131165282;
        public static final int easygame_inneractive_ad_layout = 2131165283;
        public static final int easygame_installBtn = 2131165284;
        public static final int easygame_ivClose = 2131165285;
        public static final int easygame_leftCloseBtn = 2131165286;
        public static final int easygame_mediaLayout = 2131165287;
        public static final int easygame_mediaLayout_view = 2131165288;
        public static final int easygame_moreBtn = 2131165289;
        public static final int easygame_nativeAdCallToAction = 2131165290;
        public static final int easygame_nativeAdClose = 2131165291;
        public static final int easygame_nativeAdDesc = 2131165292;
        public static final int easygame_nativeAdIcon = 2131165293;
        public static final int easygame_nativeAdMedia = 2131165294;
        public static final int easygame_nativeAdMediaBig = 2131165295;
        public static final int easygame_nativeAdTitle = 2131165296;
        public static final int easygame_nativeLayout = 2131165297;
        public static final int easygame_noBtn = 2131165298;
        public static final int easygame_progressbar = 2131165299;
        public static final int easygame_rightCloseBtn = 2131165300;
        public static final int easygame_rootLayout = 2131165301;
        public static final int easygame_rootView = 2131165302;
        public static final int easygame_task_actionbar_back = 2131165303;
        public static final int easygame_task_actionbar_more = 2131165304;
        public static final int easygame_task_actionbar_title = 2131165305;
        public static final int easygame_task_copy = 2131165306;
        public static final int easygame_task_default_browser = 2131165307;
        public static final int easygame_task_default_clean = 2131165308;
        public static final int easygame_task_refresh = 2131165309;
        public static final int easygame_titleLayout = 2131165310;
        public static final int easygame_top_title = 2131165311;
        public static final int easygame_tvButton = 2131165312;
        public static final int easygame_tv_congratulations = 2131165313;
        public static final int easygame_tv_rewards_msg = 2131165314;
        public static final int easygame_unifiedNativeAdView = 2131165315;
        public static final int easygame_url = 2131165316;
        public static final int easygame_view = 2131165317;
        public static final int easygame_webView = 2131165318;
        public static final int easygame_yes = 2131165319;
        public static final int easygame_yesBtn = 2131165320;
        public static final int easygame_youtubePlayerView = 2131165321;

        private id() {
        }
    }

    public static final class layout {
        public static final int easygame_banner = 2131296288;
        public static final int easygame_banner_1 = 2131296289;
        public static final int easygame_banner_2 = 2131296290;
        public static final int easygame_banner_admob = 2131296291;
        public static final int easygame_banner_fb = 2131296292;
        public static final int easygame_banner_fb2 = 2131296293;
        public static final int easygame_dialog_age = 2131296294;
        public static final int easygame_exit_1 = 2131296295;
        public static final int easygame_exit_l_p_1 = 2131296296;
        public static final int easygame_exit_noad_1 = 2131296297;
        public static final int easygame_interstitial_l = 2131296298;
        public static final int easygame_interstitial_l_admob = 2131296299;
        public static final int easygame_interstitial_l_fb = 2131296300;
        public static final int easygame_interstitial_l_fb_ni = 2131296301;
        public static final int easygame_interstitial_l_i_1 = 2131296302;
        public static final int easygame_interstitial_l_i_2 = 2131296303;
        public static final int easygame_interstitial_l_i_3 = 2131296304;
        public static final int easygame_interstitial_no_image = 2131296305;
        public static final int easygame_interstitial_p = 2131296306;
        public static final int easygame_interstitial_p_admob_2 = 2131296307;
        public static final int easygame_interstitial_p_admob_4 = 2131296308;
        public static final int easygame_interstitial_p_fb_1 = 2131296309;
        public static final int easygame_interstitial_p_fb_2 = 2131296310;
        public static final int easygame_interstitial_p_fb_3 = 2131296311;
        public static final int easygame_interstitial_p_fb_4 = 2131296312;
        public static final int easygame_interstitial_p_fb_ni_1 = 2131296313;
        public static final int easygame_interstitial_p_fb_ni_2 = 2131296314;
        public static final int easygame_interstitial_p_i_1 = 2131296315;
        public static final int easygame_interstitial_p_i_2 = 2131296316;
        public static final int easygame_interstitial_p_i_3 = 2131296317;
        public static final int easygame_interstitial_p_i_4 = 2131296318;
        public static final int easygame_interstitial_small = 2131296319;
        public static final int easygame_native = 2131296320;
        public static final int easygame_native_1 = 2131296321;
        public static final int easygame_native_2 = 2131296322;
        public static final int easygame_native_admob = 2131296323;
        public static final int easygame_native_ia = 2131296324;
        public static final int easygame_native_mediaview = 2131296325;
        public static final int easygame_protocol_dialog = 2131296326;
        public static final int easygame_rewardsmsg_dialog = 2131296327;
        public static final int easygame_task_actionbar_more_view = 2131296328;
        public static final int easygame_task_actionbar_view = 2131296329;
        public static final int easygame_video = 2131296330;
        public static final int easygame_web = 2131296331;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int easygame_task_black_back = 2131361792;
        public static final int easygame_task_black_close = 2131361793;
        public static final int easygame_task_black_more = 2131361794;
        public static final int easygame_task_blackclose = 2131361795;
        public static final int easygame_task_close = 2131361796;
        public static final int easygame_task_rewards_bg = 2131361797;
        public static final int easygame_task_rewards_close = 2131361798;
        public static final int easygame_task_white_back = 2131361799;
        public static final int easygame_task_white_close = 2131361800;
        public static final int easygame_task_white_more = 2131361801;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int easygame_adLabel = 2131427400;
        public static final int easygame_adTag = 2131427401;
        public static final int easygame_agree = 2131427402;
        public static final int easygame_cancel = 2131427403;
        public static final int easygame_close = 2131427404;
        public static final int easygame_disagree = 2131427405;
        public static final int easygame_do_you_like = 2131427406;
        public static final int easygame_download = 2131427407;
        public static final int easygame_exit = 2131427408;
        public static final int easygame_exit_app = 2131427409;
        public static final int easygame_exit_tip_text = 2131427410;
        public static final int easygame_follow = 2131427411;
        public static final int easygame_install = 2131427412;
        public static final int easygame_more = 2131427413;
        public static final int easygame_more_app = 2131427414;
        public static final int easygame_more_classic_apps = 2131427415;
        public static final int easygame_no = 2131427416;
        public static final int easygame_offer_complete_action = 2131427417;
        public static final int easygame_offer_next = 2131427418;
        public static final int easygame_offer_start = 2131427419;
        public static final int easygame_offer_tip = 2131427420;
        public static final int easygame_offer_tip_earn = 2131427421;
        public static final int easygame_offer_tip_free = 2131427422;
        public static final int easygame_offer_tip_title = 2131427423;
        public static final int easygame_play_now = 2131427424;
        public static final int easygame_privacy_tips = 2131427425;
        public static final int easygame_privacy_title = 2131427426;
        public static final int easygame_start_now = 2131427427;
        public static final int easygame_task_adLabel = 2131427428;
        public static final int easygame_yes = 2131427429;

        private string() {
        }
    }

    public static final class style {
        public static final int easygame_MyDialogStyle = 2131493238;
        public static final int easygame_activity = 2131493239;
        public static final int easygame_activity_anim = 2131493240;
        public static final int easygame_checkbox_style = 2131493241;
        public static final int easygame_dialog = 2131493242;
        public static final int easygame_dialog_anim = 2131493243;
        public static final int easygame_task_actionbar_style = 2131493244;
        public static final int easygame_task_actionbar_theme = 2131493245;
        public static final int easygame_task_full_dialog = 2131493246;
        public static final int easygame_task_wrap_dialog = 2131493247;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] easygame_RoundLayout = new int[]{2130837728, 2130837729, 2130837730, 2130837731};
        public static final int easygame_RoundLayout_roundBottomLeftRadius = 0;
        public static final int easygame_RoundLayout_roundBottomRightRadius = 1;
        public static final int easygame_RoundLayout_roundTopLeftRadius = 2;
        public static final int easygame_RoundLayout_roundTopRightRadius = 3;

        private styleable() {
        }
    }
}
