package com.solrarex.shuge_sdk_v1;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int btn_bg_blue = 2131230875;
        public static int btn_bg_creative = 2131230876;
        public static int btn_bg_red = 2131230877;
        public static int dislike_icon = 2131230895;
        public static int mediation_btn_bg_creative = 2131231295;
        public static int tt_dislike = 2131231425;
        public static int tt_mute = 2131231426;
    }

    public static final class id {
        private id() {
        }

        public static int ad_contentPanel = 2131361872;
        public static int ad_info_container = 2131361873;
        public static int ad_title_creative_btn_layout = 2131361874;
        public static int app_info = 2131361891;
        public static int app_name = 2131361892;
        public static int author_name = 2131361896;
        public static int btn_cta = 2131361932;
        public static int btn_listitem_creative = 2131361937;
        public static int btn_listitem_remove= 2131361938;
        public static int btn_listitem_stop = 2131361939;
        public static int btn_pause = 2131361941;
        public static int btn_play = 2131361942;
        public static int btn_stop = 2131361944;
        public static int channel_ad_choice = 2131361969;
        public static int channel_ad_logo = 2131361970;
        public static int custom_container = 2131362017;
        public static int icon_source_layout = 2131362195;
        public static int img_1 = 2131362206;
        public static int img_2 = 2131362207;
        public static int img_3 = 2131362208;
        public static int img_logo = 2131362210;
        public static int img_poster = 2131362211;
        public static int iv_dislike = 2131362240;
        public static int iv_listitem_dislike = 2131362247;
        public static int iv_listitem_dislike_layout = 2131362248;
        public static int iv_listitem_icon = 2131362249;
        public static int iv_listitem_image = 2131362250;
        public static int iv_listitem_image1 = 2131362251;
        public static int iv_listitem_image2 = 2131362252;
        public static int iv_listitem_image3 = 2131362253;
        public static int iv_listitem_video = 2131362254;
        public static int layout_image_group = 2131362863;
        public static int media_layout = 2131362926;
        public static int native_3img_ad_container = 2131362979;
        public static int package_size = 2131363039;
        public static int permissions_content = 2131363053;
        public static int permissions_url = 2131363054;
        public static int privacy_agreement = 2131363068;
        public static int text_desc = 2131363306;
        public static int text_title = 2131363310;
        public static int tt_ad_logo = 2131363415;
        public static int tv_listitem_ad_desc = 2131363459;
        public static int tv_listitem_ad_source = 2131363460;
        public static int tv_listitem_ad_title = 2131363461;
        public static int tv_source_desc_layout = 2131363470;
        public static int version_name = 2131363481;
        public static int video_btn_container = 2131363485;
    }

    public static final class layout {
        private layout() {
        }

        public static int mediation_listitem_ad_download_btn_layout = 2131558699;
        public static int mediation_listitem_ad_group_pic = 2131558700;
        public static int mediation_listitem_ad_icon_source_layout = 2131558701;
        public static int mediation_listitem_ad_large_pic = 2131558702;
        public static int mediation_listitem_ad_large_video = 2131558703;
        public static int mediation_listitem_ad_small_pic = 2131558704;
        public static int mediation_listitem_ad_title_creative_btn_layout = 2131558705;
        public static int mediation_listitem_ad_vertical_pic = 2131558706;
        public static int native_ad_item_normal = 2131558740;
        public static int native_ad_item_small = 2131558741;
    }
}
