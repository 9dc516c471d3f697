package com.nd.zsmy;

public final class R
{

    public R()
    {
    }

    public static final class attr
    {

    }

    public static final class drawable
    {

        public static final int app_icon = 0x7f020000;
        public static final int ssdk_auth_title_back = 0x7f020001;
        public static final int ssdk_back_arr = 0x7f020002;
        public static final int ssdk_logo = 0x7f020003;
        public static final int ssdk_oks_classic_alipay = 0x7f020004;
        public static final int ssdk_oks_classic_bluetooth = 0x7f020005;
        public static final int ssdk_oks_classic_check_checked = 0x7f020006;
        public static final int ssdk_oks_classic_check_default = 0x7f020007;
        public static final int ssdk_oks_classic_douban = 0x7f020008;
        public static final int ssdk_oks_classic_dropbox = 0x7f020009;
        public static final int ssdk_oks_classic_email = 0x7f02000a;
        public static final int ssdk_oks_classic_evernote = 0x7f02000b;
        public static final int ssdk_oks_classic_facebook = 0x7f02000c;
        public static final int ssdk_oks_classic_facebookmessenger = 0x7f02000d;
        public static final int ssdk_oks_classic_flickr = 0x7f02000e;
        public static final int ssdk_oks_classic_foursquare = 0x7f02000f;
        public static final int ssdk_oks_classic_googleplus = 0x7f020010;
        public static final int ssdk_oks_classic_instagram = 0x7f020011;
        public static final int ssdk_oks_classic_instapaper = 0x7f020012;
        public static final int ssdk_oks_classic_kaixin = 0x7f020013;
        public static final int ssdk_oks_classic_kakaostory = 0x7f020014;
        public static final int ssdk_oks_classic_kakaotalk = 0x7f020015;
        public static final int ssdk_oks_classic_laiwang = 0x7f020016;
        public static final int ssdk_oks_classic_laiwangmoments = 0x7f020017;
        public static final int ssdk_oks_classic_line = 0x7f020018;
        public static final int ssdk_oks_classic_linkedin = 0x7f020019;
        public static final int ssdk_oks_classic_mingdao = 0x7f02001a;
        public static final int ssdk_oks_classic_pinterest = 0x7f02001b;
        public static final int ssdk_oks_classic_platform_cell_back = 0x7f02001c;
        public static final int ssdk_oks_classic_pocket = 0x7f02001d;
        public static final int ssdk_oks_classic_progressbar = 0x7f02001e;
        public static final int ssdk_oks_classic_qq = 0x7f02001f;
        public static final int ssdk_oks_classic_qzone = 0x7f020020;
        public static final int ssdk_oks_classic_renren = 0x7f020021;
        public static final int ssdk_oks_classic_shortmessage = 0x7f020022;
        public static final int ssdk_oks_classic_sinaweibo = 0x7f020023;
        public static final int ssdk_oks_classic_tencentweibo = 0x7f020024;
        public static final int ssdk_oks_classic_tumblr = 0x7f020025;
        public static final int ssdk_oks_classic_twitter = 0x7f020026;
        public static final int ssdk_oks_classic_vkontakte = 0x7f020027;
        public static final int ssdk_oks_classic_wechat = 0x7f020028;
        public static final int ssdk_oks_classic_wechatfavorite = 0x7f020029;
        public static final int ssdk_oks_classic_wechatmoments = 0x7f02002a;
        public static final int ssdk_oks_classic_whatsapp = 0x7f02002b;
        public static final int ssdk_oks_classic_yixin = 0x7f02002c;
        public static final int ssdk_oks_classic_yixinmoments = 0x7f02002d;
        public static final int ssdk_oks_classic_youdao = 0x7f02002e;
        public static final int ssdk_oks_ptr_ptr = 0x7f02002f;
        public static final int ssdk_title_div = 0x7f020030;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f020031;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f020032;

        public drawable()
        {
        }
    }

    public static final class string
    {

        public static final int app_name = 0x7f030055;
        public static final int ssdk_alipay = 0x7f03004b;
        public static final int ssdk_alipay_client_inavailable = 0x7f03001b;
        public static final int ssdk_bluetooth = 0x7f03003f;
        public static final int ssdk_douban = 0x7f03002c;
        public static final int ssdk_dropbox = 0x7f030036;
        public static final int ssdk_email = 0x7f030027;
        public static final int ssdk_evernote = 0x7f03002e;
        public static final int ssdk_facebook = 0x7f030023;
        public static final int ssdk_facebookmessenger = 0x7f030048;
        public static final int ssdk_facebookmessenger_client_inavailable = 0x7f03001c;
        public static final int ssdk_flickr = 0x7f030034;
        public static final int ssdk_foursquare = 0x7f030031;
        public static final int ssdk_google_plus_client_inavailable = 0x7f030011;
        public static final int ssdk_googleplus = 0x7f030030;
        public static final int ssdk_instagram = 0x7f030038;
        public static final int ssdk_instagram_client_inavailable = 0x7f030014;
        public static final int ssdk_instapager_email_or_password_incorrect = 0x7f030047;
        public static final int ssdk_instapager_login_html = 0x7f030000;
        public static final int ssdk_instapaper = 0x7f030042;
        public static final int ssdk_instapaper_email = 0x7f030043;
        public static final int ssdk_instapaper_login = 0x7f030045;
        public static final int ssdk_instapaper_logining = 0x7f030046;
        public static final int ssdk_instapaper_pwd = 0x7f030044;
        public static final int ssdk_kaixin = 0x7f030026;
        public static final int ssdk_kakaostory = 0x7f03003d;
        public static final int ssdk_kakaostory_client_inavailable = 0x7f030018;
        public static final int ssdk_kakaotalk = 0x7f03003c;
        public static final int ssdk_kakaotalk_client_inavailable = 0x7f030017;
        public static final int ssdk_laiwang = 0x7f030049;
        public static final int ssdk_laiwang_client_inavailable = 0x7f03001a;
        public static final int ssdk_laiwangmoments = 0x7f03004a;
        public static final int ssdk_line = 0x7f03003e;
        public static final int ssdk_line_client_inavailable = 0x7f030016;
        public static final int ssdk_linkedin = 0x7f03002f;
        public static final int ssdk_mingdao = 0x7f03003b;
        public static final int ssdk_mingdao_share_content = 0x7f030050;
        public static final int ssdk_neteasemicroblog = 0x7f03002b;
        public static final int ssdk_oks_cancel = 0x7f030006;
        public static final int ssdk_oks_confirm = 0x7f030008;
        public static final int ssdk_oks_contacts = 0x7f030009;
        public static final int ssdk_oks_multi_share = 0x7f030007;
        public static final int ssdk_oks_pull_to_refresh = 0x7f03000a;
        public static final int ssdk_oks_refreshing = 0x7f03000c;
        public static final int ssdk_oks_release_to_refresh = 0x7f03000b;
        public static final int ssdk_oks_share = 0x7f030001;
        public static final int ssdk_oks_share_canceled = 0x7f030005;
        public static final int ssdk_oks_share_completed = 0x7f030004;
        public static final int ssdk_oks_share_failed = 0x7f030003;
        public static final int ssdk_oks_sharing = 0x7f030002;
        public static final int ssdk_pinterest = 0x7f030033;
        public static final int ssdk_pinterest_client_inavailable = 0x7f030013;
        public static final int ssdk_plurk = 0x7f03004c;
        public static final int ssdk_pocket = 0x7f030041;
        public static final int ssdk_qq = 0x7f030032;
        public static final int ssdk_qq_client_inavailable = 0x7f030012;
        public static final int ssdk_qzone = 0x7f03001f;
        public static final int ssdk_renren = 0x7f030025;
        public static final int ssdk_share_to_facebook = 0x7f03004f;
        public static final int ssdk_share_to_googleplus = 0x7f030052;
        public static final int ssdk_share_to_mingdao = 0x7f030051;
        public static final int ssdk_share_to_qq = 0x7f03004e;
        public static final int ssdk_share_to_qzone = 0x7f03004d;
        public static final int ssdk_share_to_qzone_default = 0x7f030053;
        public static final int ssdk_shortmessage = 0x7f030028;
        public static final int ssdk_sinaweibo = 0x7f03001d;
        public static final int ssdk_sohumicroblog = 0x7f030029;
        public static final int ssdk_sohusuishenkan = 0x7f03002a;
        public static final int ssdk_tencentweibo = 0x7f03001e;
        public static final int ssdk_tumblr = 0x7f030035;
        public static final int ssdk_twitter = 0x7f030024;
        public static final int ssdk_use_login_button = 0x7f030054;
        public static final int ssdk_vkontakte = 0x7f030037;
        public static final int ssdk_website = 0x7f03000e;
        public static final int ssdk_wechat = 0x7f030020;
        public static final int ssdk_wechat_client_inavailable = 0x7f030010;
        public static final int ssdk_wechatfavorite = 0x7f030022;
        public static final int ssdk_wechatmoments = 0x7f030021;
        public static final int ssdk_weibo_oauth_regiseter = 0x7f03000d;
        public static final int ssdk_weibo_upload_content = 0x7f03000f;
        public static final int ssdk_whatsapp = 0x7f030040;
        public static final int ssdk_whatsapp_client_inavailable = 0x7f030019;
        public static final int ssdk_yixin = 0x7f030039;
        public static final int ssdk_yixin_client_inavailable = 0x7f030015;
        public static final int ssdk_yixinmoments = 0x7f03003a;
        public static final int ssdk_youdao = 0x7f03002d;

        public string()
        {
        }
    }

    public static final class style
    {

        public static final int UnityThemeSelector = 0x7f040000;

        public style()
        {
        }
    }

}
