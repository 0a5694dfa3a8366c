package com.lanneza.third.fx.lianyun;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorPrimary = 2130968615;
        public static final int transparent = 2130968760;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034350;
        public static final int activity_vertical_margin = 2131034366;

        private dimen() {
        }
    }

    public static final class id {
        public static final int btn_config_switch = 2131165634;
        public static final int btn_config_switch_platform = 2131165654;
        public static final int btn_float_dismiss = 2131165619;
        public static final int btn_float_show = 2131165502;
        public static final int btn_host_show = 2131165554;
        public static final int btn_host_show_platform = 2131165488;
        public static final int btn_login = 2131165577;
        public static final int btn_logout = 2131165628;
        public static final int btn_pay = 2131165491;
        public static final int btn_report = 2131165751;
        public static final int btn_report_create_role = 2131165723;
        public static final int btn_report_create_role_page = 2131165757;
        public static final int btn_report_enter_game = 2131165587;
        public static final int btn_report_server_page = 2131165524;
        public static final int btn_report_upgrade_level = 2131165743;
        public static final int btn_splash = 2131165517;
        public static final int btn_stimulate_ad = 2131165688;
        public static final int btn_switch_account = 2131165753;
        public static final int btn_vip = 2131165758;
        public static final int btn_vip_check = 2131165731;
        public static final int edit_level = 2131165580;
        public static final int edit_money = 2131165761;

        private id() {
        }
    }

    public static final class layout {
        public static final int wxfx_activity_main = 2131296420;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 134152217;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131427375;
        public static final int fx_app_name = 2131427513;
        public static final int sy_demo_btn_Splash = 2131427547;
        public static final int sy_demo_btn_ad_up_data = 2131427489;
        public static final int sy_demo_btn_enter_game = 2131427477;
        public static final int sy_demo_btn_float_dismiss = 2131427520;
        public static final int sy_demo_btn_float_show = 2131427495;
        public static final int sy_demo_btn_host_show = 2131427518;
        public static final int sy_demo_btn_host_show_platform = 2131427515;
        public static final int sy_demo_btn_login = 2131427490;
        public static final int sy_demo_btn_logout = 2131427481;
        public static final int sy_demo_btn_pay = 2131427530;
        public static final int sy_demo_btn_pay_success_report = 2131427497;
        public static final int sy_demo_btn_platform_release = 2131427512;
        public static final int sy_demo_btn_release = 2131427476;
        public static final int sy_demo_btn_report_long = 2131427510;
        public static final int sy_demo_btn_role_create = 2131427531;
        public static final int sy_demo_btn_role_create_page = 2131427494;
        public static final int sy_demo_btn_role_up_level = 2131427502;
        public static final int sy_demo_btn_server_select = 2131427484;
        public static final int sy_demo_btn_switch_account = 2131427527;
        public static final int sy_demo_edit_default_Level = 2131427469;
        public static final int sy_demo_edit_default_money = 2131427488;
        public static final int sy_demo_edit_level_default_hint = 2131427511;
        public static final int sy_demo_edit_money_default_hint = 2131427532;
        public static final int sy_demo_vip = 2131427486;
        public static final int sy_demo_vip_check = 2131427554;
        public static final int sy_xml_Perm_test = 2131427499;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131492870;
        public static final int AppTheme = 2131492871;
        public static final int Theme_Sdk_FullScreen = 2131624296;

        private style() {
        }
    }
}
