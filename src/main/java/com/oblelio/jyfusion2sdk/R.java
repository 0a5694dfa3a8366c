package com.oblelio.jyfusion2sdk;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int jy_black = 2130968629;
        public static final int jy_blueviolet = 2130968630;
        public static final int jy_comm_black = 2130968631;
        public static final int jy_comm_gray = 2130968632;
        public static final int jy_lightslategrey = 2130968633;
        public static final int jy_link_gray = 2130968634;
        public static final int jy_mediumslateblue = 2130968635;
        public static final int jy_red = 2130968636;
        public static final int jy_royalblue = 2130968637;
        public static final int jy_skyblue = 2130968638;
        public static final int jy_slateblue = 2130968639;
        public static final int jy_white = 2130968640;
        public static final int jy_whitesmoke = 2130968641;
        public static final int lw_61_account_login = 2130968642;
        public static final int lw_gray_bg_color = 2130968643;
        public static final int lw_link_click_color = 2130968644;
        public static final int lw_link_default_color = 2130968645;
        public static final int lw_popwin_font_color = 2130968646;
        public static final int lw_recharge_record_title_bg = 2130968647;
        public static final int lw_white = 2130968648;

        private color() {
        }
    }

    public static final class dimen {
        public static final int account_win_height_size = 2131034188;
        public static final int account_win_width_size = 2131034189;
        public static final int float_menu_height_size = 2131034202;
        public static final int float_menu_width_bg_size = 2131034203;
        public static final int float_menu_width_size = 2131034204;
        public static final int oblelio_margin_lef = 2131034215;
        public static final int jy_24_margin = 2131034216;
        public static final int jy_big_margin = 2131034217;
        public static final int jy_big_text_font_size = 2131034218;
        public static final int jy_login_height_size = 2131034219;
        public static final int jy_login_reg_bt_size = 2131034220;
        public static final int jy_margin_top = 2131034221;
        public static final int jy_payactivity_content_padding = 2131034222;
        public static final int login_layout_width_size = 2131034223;
        public static final int lw_button_font_size = 2131034224;
        public static final int lw_custom_dialog_width_height_size = 2131034225;
        public static final int lw_exit_width_size = 2131034226;
        public static final int lw_float_all_layout_size = 2131034227;
        public static final int lw_input_padding_left = 2131034228;
        public static final int lw_margin = 2131034229;
        public static final int lw_margin_right = 2131034230;
        public static final int lw_popwin_item_height = 2131034231;
        public static final int lw_reg_tv_font_size = 2131034232;
        public static final int lw_small_font_size = 2131034233;
        public static final int lw_tab_top_fontsize = 2131034234;
        public static final int lw_text_font_size = 2131034235;
        public static final int lw_title_bg_height_size = 2131034236;
        public static final int lw_title_buttin_width_szie = 2131034237;
        public static final int lw_title_button_height_size = 2131034238;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int shape_10dp_corners = 2131099752;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_settings = 2131165211;
        public static final int jy_content_ly = 2131165307;
        public static final int jy_content_wv = 2131165308;
        public static final int jy_loading_ly = 2131165309;
        public static final int permission_dialog = 2131165344;
        public static final int permission_dialog_confirm = 2131165345;
        public static final int permission_dialog_goto = 2131165346;
        public static final int permission_dialog_msg = 2131165347;
        public static final int privacy_confirm_btn = 2131165350;
        public static final int privacy_content = 2131165351;
        public static final int privacy_first_loading_btn = 2131165352;
        public static final int privacy_refuse_btn = 2131165353;
        public static final int privacy_title_layout = 2131165354;
        public static final int privacy_title_tv = 2131165355;
        public static final int privacy_webview = 2131165356;

        private id() {
        }
    }

    public static final class layout {
        public static final int jy_act_jy_layout = 2131296287;
        public static final int jy_privacy_confirm_layout = 2131296288;
        public static final int jy_privacy_confirm_webview_layout = 2131296289;
        public static final int jy_privacy_confirm_webview_layout2 = 2131296290;
        public static final int mr_permission_dialog = 2131296292;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main = 2131361792;

        private menu() {
        }
    }

    public static final class string {
        public static final int TIP_CHECK_SDK = 2131427328;
        public static final int TIP_LOGIN = 2131427329;
        public static final int TIP_NETWORK_ERR_CANCEL = 2131427330;
        public static final int TIP_PAY = 2131427331;
        public static final int TIP_PAY_NOTIFY = 2131427332;
        public static final int action_settings = 2131427372;
        public static final int app_name = 2131427375;
        public static final int confirm_commit = 2131427376;
        public static final int doing_init = 2131427377;
        public static final int forget_pew = 2131427378;
        public static final int init_finished_now_login = 2131427382;
        public static final int init_fusion_sdk_failed = 2131427383;
        public static final int init_sdk_adapter_failed = 2131427384;
        public static final int oblelio = 2131427385;
        public static final int oblelio_reg_account = 2131427386;
        public static final int jy_account_reg = 2131427388;
        public static final int jy_back = 2131427389;
        public static final int jy_game_player = 2131427390;
        public static final int jy_gift_get = 2131427391;
        public static final int jy_input_6_16_num_or_english_account = 2131427392;
        public static final int jy_input_6_16_num_or_english_pwd = 2131427393;
        public static final int jy_modify_pass = 2131427394;
        public static final int jy_noparams_tv_info = 2131427395;
        public static final int jy_pay_msg_down = 2131427396;
        public static final int jy_pay_msg_up = 2131427397;
        public static final int jy_pay_type_alipay = 2131427398;
        public static final int jy_pay_type_bank = 2131427399;
        public static final int jy_pay_type_card = 2131427400;
        public static final int jy_pay_type_title = 2131427401;
        public static final int jy_pay_type_wx = 2131427402;
        public static final int jy_progressbar_text = 2131427403;
        public static final int jy_recharge_reorder = 2131427404;
        public static final int jy_sure = 2131427405;
        public static final int kkuu_sdk_ver_name = 2131427406;
        public static final int login_cancel = 2131427408;
        public static final int logout = 2131427410;
        public static final int lw_account = 2131427411;
        public static final int lw_account_login = 2131427412;
        public static final int lw_close = 2131427413;
        public static final int lw_copy = 2131427414;
        public static final int lw_current_pwd = 2131427415;
        public static final int lw_enter_game = 2131427416;
        public static final int lw_forum = 2131427417;
        public static final int lw_game_name2 = 2131427418;
        public static final int lw_gift = 2131427419;
        public static final int lw_gift_center = 2131427420;
        public static final int lw_gift_get_success = 2131427421;
        public static final int lw_gift_name = 2131427422;
        public static final int lw_help = 2131427423;
        public static final int lw_help_center = 2131427424;
        public static final int lw_hide = 2131427425;
        public static final int lw_input_account = 2131427426;
        public static final int lw_input_pwd = 2131427427;
        public static final int lw_new_pwd = 2131427428;
        public static final int lw_no_reg_account = 2131427429;
        public static final int lw_one_key_register = 2131427430;
        public static final int lw_order_num = 2131427431;
        public static final int lw_pay_money = 2131427432;
        public static final int lw_pay_time = 2131427433;
        public static final int lw_platform = 2131427434;
        public static final int lw_recomemnd_center = 2131427435;
        public static final int lw_recommended = 2131427436;
        public static final int lw_your_account = 2131427437;
        public static final int no_permission_to_play_game = 2131427439;
        public static final int not_found_fssdk_config = 2131427440;
        public static final int now_is_debug_mode = 2131427441;
        public static final int pay_customer_care = 2131427443;
        public static final int request_fail = 2131427444;
        public static final int show_floatviwe_before_create = 2131427446;
        public static final int txtALiZhifu = 2131427454;
        public static final int txtChongZhiJiner = 2131427455;
        public static final int txtChuXuKaZhifu = 2131427456;
        public static final int txtLianxiKefuQQ = 2131427457;
        public static final int txtLijiZhifu = 2131427458;
        public static final int txtXinYongKaZhifu = 2131427459;
        public static final int txtweixinzhifu = 2131427460;
        public static final int warning = 2131427461;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131492870;
        public static final int AppTheme = 2131492871;
        public static final int CustomWindowTitleBackground = 2131493027;
        public static final int JyStyle = 2131493028;

        private style() {
        }
    }
}
