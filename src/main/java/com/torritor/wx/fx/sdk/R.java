package com.torritor.wx.fx.sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int inner_Color = 0x7f0200cc;
        public static final int outer_Color = 0x7f020140;
        public static final int stroke_Width = 0x7f020181;

        private attr() {
        }
    }

    public static final class color {
        public static final int colorAccent = 0x7f040026;
        public static final int colorPrimary = 0x7f040027;
        public static final int colorPrimaryDark = 0x7f040028;
        public static final int default_background_color = 0x7f040029;
        public static final int grey = 0x7f040032;
        public static final int sy_button_blue_default = 0x7f04006b;
        public static final int sy_button_orange_default_end = 0x7f04006c;
        public static final int sy_button_orange_default_start = 0x7f04006d;
        public static final int sy_button_orange_pressed_end = 0x7f04006e;
        public static final int sy_button_orange_pressed_start = 0x7f04006f;
        public static final int sy_float_select_color = 0x7f040070;
        public static final int sy_height_weight_color = 0x7f040071;
        public static final int sy_switch_continue_default = 0x7f040072;
        public static final int sy_switch_continue_pressed = 0x7f040073;
        public static final int sy_transparency = 0x7f040074;
        public static final int wx_box_quick_login_button = 0x7f040078;
        public static final int wx_box_quick_login_top_left = 0x7f040079;
        public static final int wx_box_quick_login_top_right = 0x7f04007a;
        public static final int wx_default_primary_color = 0x7f04007b;
        public static final int wx_default_transparency_color = 0x7f04007c;
        public static final int yw_activity_container = 0x7f04007d;
        public static final int yw_button_blue_default = 0x7f04007e;
        public static final int yw_button_blue_press = 0x7f04007f;
        public static final int yw_button_click_drawable = 0x7f040080;
        public static final int yw_button_click_focused = 0x7f040081;
        public static final int yw_button_click_pressed = 0x7f040082;
        public static final int yw_button_gray_default = 0x7f040083;
        public static final int yw_button_gray_press = 0x7f040084;
        public static final int yw_button_white_default = 0x7f040085;
        public static final int yw_button_white_press = 0x7f040086;
        public static final int yw_float_window_solid = 0x7f040087;
        public static final int yw_float_window_solids = 0x7f040088;
        public static final int yw_jh_button_orange_default = 0x7f040089;
        public static final int yw_jh_button_orange_press = 0x7f04008a;
        public static final int yw_jh_title_bar = 0x7f04008b;
        public static final int yw_label_edit_row = 0x7f04008c;
        public static final int yw_list_item_click_drawable = 0x7f04008d;
        public static final int yw_list_item_click_focused = 0x7f04008e;
        public static final int yw_list_item_click_pressed = 0x7f04008f;
        public static final int yw_test_green = 0x7f040090;

        private color() {
        }
    }

    public static final class dimen {
        /**
         * 浮点按钮尺寸
         */
        public static final int ActionFloatSize = 0x7f050000;
        public static final int sy_float_ball_red_point_size = 0x7f05008e;
        public static final int sy_float_ball_size = 0x7f05008f;
        /**
         * 浮点小球内边距
         */
        public static final int sy_float_ball_size_padding = 0x7f050090;
        public static final int wx_default_smali_window_corner_radius = 0x7f050099;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_protocol_splash = 0x7f060054;
        public static final int iyw_activity_container = 0x7f060056;
        public static final int iyw_button_orange = 0x7f060057;
        public static final int iyw_button_orange_default = 0x7f060058;
        public static final int iyw_button_orange_press = 0x7f060059;
        public static final int shape_exit_ysmdsl = 0x7f060069;
        public static final int shape_quick_login_btn = 0x7f06006a;
        public static final int shape_quick_login_tv = 0x7f06006b;
        public static final int shape_sdk_quick_login = 0x7f06006c;
        public static final int shape_sign_up_btn = 0x7f06006d;
        public static final int shape_text_dhmx = 0x7f06006e;
        public static final int shape_white_corner_10 = 0x7f06006f;
        public static final int sy_age_eight = 0x7f060070;
        public static final int sy_age_sixteen = 0x7f060071;
        public static final int sy_age_twelve = 0x7f060072;
        public static final int sy_box_download_install_dialog_bg = 0x7f060073;
        public static final int sy_btn_dhcl_left = 0x7f060074;
        public static final int sy_btn_dhcl_right = 0x7f060075;
        /**
         * 用于退出或切换弹窗内的右侧按钮
         */
        public static final int sy_btn_exit_or_switch_right = 0x7f060076;
        public static final int sy_btn_ssxcz_left = 0x7f060077;
        public static final int sy_btn_ssxcz_right = 0x7f060078;
        public static final int sy_btn_ysmdsl_left = 0x7f060079;
        public static final int sy_btn_ysmdsl_right = 0x7f06007a;
        public static final int sy_button_blue = 0x7f06007b;
        public static final int sy_button_blue_default = 0x7f06007c;
        public static final int sy_button_blue_press = 0x7f06007d;
        public static final int sy_exit_background = 0x7f06007e;
        public static final int sy_exit_default_image = 0x7f06007f;
        public static final int sy_float_air_bubbles_default_background = 0x7f060080;
        public static final int sy_float_fall_icon = 0x7f060081;
        public static final int sy_float_fall_icon_dhmx = 0x7f060082;
        public static final int sy_float_hide_gif_01 = 0x7f060083;
        public static final int sy_float_hide_gif_03 = 0x7f060084;
        public static final int sy_float_hide_prompt = 0x7f060085;
        public static final int sy_float_hide_prompt_circle = 0x7f060086;
        public static final int sy_float_hide_prompt_clear = 0x7f060087;
        public static final int sy_line_dhcl = 0x7f060088;
        public static final int sy_line_ysmdsl = 0x7f060089;
        public static final int sy_login_wechat = 0x7f06008a;
        public static final int sy_red_point = 0x7f06008b;
        public static final int sy_silent_login_tip_background = 0x7f06008c;
        public static final int sy_switch_cancel_btn = 0x7f06008d;
        /**
         * 账号切换按钮
         */
        public static final int sy_switch_switch_btn = 0x7f06008e;
        public static final int sy_tg2_bg = 0x7f06008f;
        public static final int sy_tg2_bg2 = 0x7f060090;
        public static final int sy_tg2_switch_switch_btn = 0x7f060091;
        public static final int sy_tg2_white = 0x7f060092;
        public static final int utils_toast_bg = 0x7f060095;
        public static final int wx_user_guidance_bg = 0x7f060096;
        public static final int wx_user_guidance_btn_agree_bg = 0x7f060097;
        public static final int wx_user_guidance_btn_disagree_bg = 0x7f060098;
        public static final int wx_user_guidance_dhcl_bg = 0x7f060099;
        public static final int wx_user_guidance_ssxcz_bg = 0x7f06009a;
        public static final int wxsy_dhmx_agree = 0x7f06009b;
        public static final int wxsy_dhmx_bg = 0x7f06009c;
        public static final int wxsy_dhmx_exit = 0x7f06009d;
        public static final int wxsy_dhmx_personmsg_text = 0x7f06009e;
        public static final int wxsy_dhmx_refuse = 0x7f06009f;
        public static final int yw_button_gray = 0x7f0600a0;
        public static final int yw_button_gray_default = 0x7f0600a1;
        public static final int yw_button_gray_press = 0x7f0600a2;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_agree = 0x7f070035;
        public static final int btn_exit_or_switch_left = 0x7f070036;
        public static final int btn_exit_or_switch_right = 0x7f070037;
        public static final int btn_refuse = 0x7f070039;
        public static final int fl_image_container = 0x7f070063;
        public static final int glide_custom_view_target_tag = 0x7f070066;
        public static final int layout_cut = 0x7f07007f;
        public static final int ll_box_login = 0x7f070086;
        public static final int ll_guidance = 0x7f070087;
        public static final int ll_guidance_bottom = 0x7f070088;
        public static final int ll_guidance_content = 0x7f070089;
        public static final int ll_test = 0x7f07008a;
        public static final int ll_wechat_login_type = 0x7f07008b;
        public static final int mi_btn_close = 0x7f07008f;
        public static final int sdk_cancel = 0x7f0700bb;
        public static final int sdk_dialog_title = 0x7f0700bc;
        public static final int sdk_start = 0x7f0700bd;
        public static final int sl_guidance_content = 0x7f0700ce;
        public static final int syWebView = 0x7f0700e1;
        public static final int sy_btn_cancel = 0x7f0700e2;
        public static final int sy_btn_dismiss = 0x7f0700e3;
        public static final int sy_btn_ok = 0x7f0700e4;
        /**
         * 用于退出或切换弹窗内的关闭按钮
         */
        public static final int sy_exit_btn_close = 0x7f0700e5;
        /**
         * 用于退出或切换弹窗内的继续按钮
         */
        public static final int sy_exit_btn_continue = 0x7f0700e6;
        /**
         * 用于退出或切换弹窗内的图片
         */
        public static final int sy_exit_iv_picture = 0x7f0700e7;
        public static final int sy_fl_panel = 0x7f0700e8;
        public static final int sy_fl_scroll_container = 0x7f0700e9;
        public static final int sy_fl_web_container = 0x7f0700ea;
        public static final int sy_float_container = 0x7f0700eb;
        public static final int sy_float_fall_iv = 0x7f0700ec;
        public static final int sy_float_prompt_iv = 0x7f0700ed;
        public static final int sy_float_prompt_ll = 0x7f0700ee;
        public static final int sy_float_prompt_tv_tip = 0x7f0700ef;
        public static final int sy_float_red_point = 0x7f0700f0;
        public static final int sy_iv_float_flip_prompt_icon = 0x7f0700f1;
        public static final int sy_ll_switch_account = 0x7f0700f2;
        public static final int sy_ll_switch_bottom = 0x7f0700f3;
        public static final int sy_progress = 0x7f0700f4;
        public static final int sy_register_account = 0x7f0700f5;
        public static final int sy_register_pass = 0x7f0700f6;
        public static final int sy_splash_iv = 0x7f0700f7;
        public static final int sy_splash_video = 0x7f0700f8;
        public static final int sy_start_switch_btn_continue = 0x7f0700f9;
        public static final int sy_start_switch_btn_switch = 0x7f0700fa;
        public static final int sy_tv_iv_tag = 0x7f0700fb;
        public static final int sy_tv_switch_account_content = 0x7f0700fc;
        public static final int sy_tv_switch_account_title = 0x7f0700fd;
        public static final int sy_txt_silent_login_tip = 0x7f0700fe;
        public static final int tvCancel = 0x7f070113;
        public static final int tvDownload = 0x7f070114;
        public static final int tvMessage = 0x7f070115;
        public static final int tv_content = 0x7f070116;
        /**
         * 用于退出或切换弹窗内的内容
         */
        public static final int tv_exit_or_switch_content = 0x7f070117;
        /**
         * 用于退出或切换弹窗内的标题
         */
        public static final int tv_exit_or_switch_top = 0x7f070118;
        public static final int tv_register_success = 0x7f070119;
        public static final int tv_show_tip = 0x7f07011a;
        public static final int tx_title = 0x7f07011b;
        public static final int utvBottomIconView = 0x7f07011f;
        public static final int utvLeftIconView = 0x7f070120;
        public static final int utvRightIconView = 0x7f070121;
        public static final int utvTopIconView = 0x7f070122;
        public static final int wx_btn_box_login = 0x7f070127;
        public static final int wx_btn_wechat_login = 0x7f070128;
        /**
         * 登录界面图标
         */
        public static final int wx_iv_btbox_logo = 0x7f070129;
        public static final int wx_iv_wechat_logo = 0x7f07012a;
        public static final int wx_protocol_container = 0x7f07012b;
        public static final int wx_protocol_container_top_view = 0x7f07012c;
        public static final int wx_tv_other_login_type = 0x7f07012d;
        public static final int yw_mi_web_view = 0x7f07012e;

        private id() {
        }
    }

    public static final class layout {
        public static final int iyw_lib_view_protocol_web = 0x7f09001d;
        public static final int iyw_lib_view_user_protocol = 0x7f09001e;
        public static final int sy_activity_scroll_container = 0x7f090030;
        public static final int sy_activity_web_container = 0x7f090031;
        public static final int sy_box_download_install_dialog = 0x7f090032;
        public static final int sy_box_install_box_yes_dialog = 0x7f090033;
        public static final int sy_box_sdk_skip_wxbox_dialog = 0x7f090034;
        /**
         * 浮点小助手
         */
        public static final int sy_float_ball_view = 0x7f090035;
        public static final int sy_float_hide_flip_prompt = 0x7f090036;
        public static final int sy_float_hide_prompt = 0x7f090037;
        public static final int sy_fragment_sign_up_prompt = 0x7f090038;
        public static final int sy_fragment_splash_picture = 0x7f090039;
        public static final int sy_fragment_splash_video = 0x7f09003a;
        public static final int sy_fragment_web_loading_view = 0x7f09003b;
        public static final int sy_fragment_web_view = 0x7f09003c;
        public static final int sy_popup_exit = 0x7f09003d;
        public static final int sy_popup_exit_dhcl = 0x7f09003e;
        public static final int sy_popup_exit_dhmx = 0x7f09003f;
        public static final int sy_popup_exit_ssxcz = 0x7f090040;
        public static final int sy_popup_exit_ysmdsl = 0x7f090041;
        public static final int sy_popup_silent_tip = 0x7f090042;
        public static final int sy_popup_switch = 0x7f090043;
        public static final int utils_toast_view = 0x7f090044;
        public static final int wx_lib_protocol_container = 0x7f090045;
        public static final int wx_lib_view_guidance = 0x7f090046;
        public static final int wx_lib_view_guidance_dhcl = 0x7f090047;
        public static final int wx_lib_view_guidance_dhmx = 0x7f090048;
        public static final int wx_lib_view_guidance_disagree_tip = 0x7f090049;
        public static final int wx_lib_view_guidance_disagree_tip_dhcl = 0x7f09004a;
        public static final int wx_lib_view_guidance_disagree_tip_dhmx = 0x7f09004b;
        public static final int wx_lib_view_guidance_disagree_tip_ssxcz = 0x7f09004c;
        public static final int wx_lib_view_guidance_disagree_tip_ysmdsl = 0x7f09004d;
        public static final int wx_lib_view_guidance_ssxcz = 0x7f09004e;
        public static final int wx_lib_view_guidance_ysmdsl = 0x7f09004f;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_lable_name = 0x7f0b002e;
        public static final int app_name = 0x7f0b002f;
        public static final int hours_ago = 0x7f0b0033;
        public static final int just_now = 0x7f0b003b;
        public static final int login_box = 0x7f0b004f;
        public static final int login_wechat = 0x7f0b0051;
        public static final int minutes_ago = 0x7f0b006e;
        public static final int sy_box_download_install_tip_str = 0x7f0b0078;
        /**
         * 取消按钮
         */
        public static final int sy_cancel = 0x7f0b0079;
        /**
         * 取消按钮
         */
        public static final int sy_dismiss = 0x7f0b007a;
        public static final int sy_one_key_login_app_quick_login = 0x7f0b007b;
        public static final int sy_one_key_login_other_login_type = 0x7f0b007c;
        public static final int sy_one_key_login_wx_box_name = 0x7f0b007d;
        public static final int wx_person_provider_guidance_disagree_msg = 0x7f0b0086;
        public static final int wx_person_provider_guidance_protocol_msg = 0x7f0b0087;
        public static final int wx_person_provider_guidance_welcome_msg = 0x7f0b0088;
        public static final int yw_jh_quit_btn_continue = 0x7f0b0089;
        public static final int yw_jh_quit_btn_quit = 0x7f0b008a;
        public static final int yw_jh_start_switch_btn_continue = 0x7f0b008b;
        public static final int yw_jh_start_switch_btn_switch = 0x7f0b008c;

        private string() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 0x7f0e0000;
        public static final int sy_file_paths = 0x7f0e0001;
        public static final int util_code_provider_paths = 0x7f0e0002;

        private xml() {
        }
    }

    public static final class style {
        public static final int ActivityTranslucent = 0x7f0c0000;
        public static final int SyDefaultAppTheme = 0x7f0c00c2;
        public static final int YWAppTheme = 0x7f0c0162;
        public static final int jh_activity_style = 0x7f0c0163;
        public static final int sy_activity_style = 0x7f0c0164;
        public static final int sy_web_activity_style = 0x7f0c0165;
        public static final int sy_web_activity_style_full = 0x7f0c0166;
        public static final int user_protocol_activity = 0x7f0c0167;
        public static final int user_protocol_splash_activity = 0x7f0c0168;
        public static final int yw_activity_container = 0x7f0c0169;
        public static final int yw_float_popwin_anim_style = 0x7f0c016a;
        public static final int yw_jh_quit_btn_continue = 0x7f0c016b;
        public static final int yw_jh_quit_btn_quit = 0x7f0c016c;
        public static final int yw_jh_title_bar = 0x7f0c016d;
        public static final int yw_jh_web_activity_container = 0x7f0c016e;

        private style() {
        }
    }

    public static final class anim {
        public static final int sy_fade_in = 0x7f01000c;
        public static final int sy_fade_out = 0x7f01000d;
        public static final int yw_float_popupwindow_01 = 0x7f01000e;
        public static final int yw_float_popupwindow_02 = 0x7f01000f;

        private anim() {
        }
    }

    public static final class styleable {
        public static final int[] StrokeTextView = {
                0x7f0200cc, 0x7f020140, 0x7f020181
        };
        public static final int StrokeTextView_inner_Color = 0;
        public static final int StrokeTextView_outer_Color = 1;
        public static final int StrokeTextView_stroke_Width = 2;

        private styleable() {
        }
    }
}
