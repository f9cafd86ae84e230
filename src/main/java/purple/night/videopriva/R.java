package purple.night.videopriva;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int boxColor = 2130968719;
        public static int boxCorner = 2130968720;
        public static int boxSpacing = 2130968725;
        public static int cornerRadius = 2130968933;
        public static int dotColor = 2130968992;
        public static int selectedBoxColor = 2130969745;
        public static int selectedDotColor = 2130969746;
        public static int selectedTextColor = 2130969747;
        public static int textColor = 2130970029;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int c_100C0D = 2131099690;
        public static int c_160021 = 2131099691;
        public static int c_341056 = 2131099692;
        public static int c_48525252 = 2131099693;
        public static int c_573CFF = 2131099694;
        public static int c_583CFF = 2131099695;
        public static int c_70FF4646 = 2131099696;
        public static int c_80978B78 = 2131099697;
        public static int c_90FFFFFF = 2131099698;
        public static int c_E9463B = 2131099699;
        public static int c_E9E9E9 = 2131099700;
        public static int c_F114FF = 2131099701;
        public static int c_F8F8F8 = 2131099702;
        public static int colorRipple = 2131099709;
        public static int purple_200 = 2131100464;
        public static int purple_500 = 2131100465;
        public static int purple_700 = 2131100466;
        public static int red = 2131100467;
        public static int selector_card_stroke = 2131100474;
        public static int tab_color_selector = 2131100481;
        public static int tab_text_check = 2131100482;
        public static int tab_text_default = 2131100483;
        public static int teal_200 = 2131100484;
        public static int teal_700 = 2131100485;
        public static int white = 2131100496;

        private color() {
        }
    }

    public static final class drawable {
        public static int anim_loading = 2131230840;
        public static int bg_0dffffff_r12 = 2131230849;
        public static int bg_241e37_r16 = 2131230850;
        public static int bg_241e37_r8 = 2131230851;
        public static int bg_bubble = 2131230852;
        public static int bg_bubble_left = 2131230853;
        public static int bg_bubble_right = 2131230854;
        public static int bg_button_241e37 = 2131230855;
        public static int bg_button_purple = 2131230856;
        public static int bg_button_white = 2131230857;
        public static int bg_dialog_failed = 2131230858;
        public static int bg_feedback_progress = 2131230859;
        public static int bg_ff271e60_r12 = 2131230860;
        public static int bg_ff4c4c_r24 = 2131230861;
        public static int bg_green_r24 = 2131230862;
        public static int bg_horizontal_gradient_ec16ff_613aff_r28 = 2131230863;
        public static int bg_phone = 2131230864;
        public static int bg_play = 2131230865;
        public static int bg_play_xiaomi = 2131230866;
        public static int bg_privacy = 2131230867;
        public static int bg_privacy_phone = 2131230868;
        public static int bg_resource_load = 2131230869;
        public static int bg_splash_v2 = 2131230870;
        public static int bg_startup = 2131230871;
        public static int bg_tab_selected = 2131230872;
        public static int bg_video_task_progress = 2131230873;
        public static int bg_white_border_r16 = 2131230874;
        public static int circle_800d0d0d_r_18dp = 2131230886;
        public static int custom_scrollbar_thumb = 2131230888;
        public static int custom_scrollbar_track = 2131230889;
        public static int fg_feedback_progress_bar = 2131230980;
        public static int fg_video_task_progress_bar = 2131230981;
        public static int ic_add = 2131230984;
        public static int ic_add_24 = 2131230985;
        public static int ic_arrow_right = 2131230987;
        public static int ic_arrow_right_24 = 2131230988;
        public static int ic_back_arrow = 2131230989;
        public static int ic_check_16 = 2131230996;
        public static int ic_checked_1 = 2131230997;
        public static int ic_close_3 = 2131231000;
        public static int ic_crown = 2131231001;
        public static int ic_delete = 2131231002;
        public static int ic_delete_diary = 2131231003;
        public static int ic_diary_back = 2131231004;
        public static int ic_discounts = 2131231005;
        public static int ic_discounts_1 = 2131231006;
        public static int ic_double_arrow_up_24 = 2131231007;
        public static int ic_edt_diary_btn = 2131231009;
        public static int ic_exclusive = 2131231010;
        public static int ic_feedback = 2131231011;
        public static int ic_gou = 2131231012;
        public static int ic_high_play = 2131231013;
        public static int ic_image = 2131231014;
        public static int ic_launcher = 2131231016;
        public static int ic_left_drawble = 2131231017;
        public static int ic_me_vip_bg = 2131231021;
        public static int ic_nav_info = 2131231026;
        public static int ic_nav_reture = 2131231027;
        public static int ic_nav_saved = 2131231028;
        public static int ic_no_ad = 2131231029;
        public static int ic_play_xiaomi = 2131231030;
        public static int ic_privacy_space = 2131231031;
        public static int ic_quick_upload = 2131231032;
        public static int ic_retention_bg = 2131231033;
        public static int ic_retention_bg_2 = 2131231034;
        public static int ic_right_drable = 2131231035;
        public static int ic_splash_app_name = 2131231037;
        public static int ic_splash_progress_bg = 2131231038;
        public static int ic_splash_top = 2131231039;
        public static int ic_splash_top_text_1 = 2131231040;
        public static int ic_splash_top_text_2 = 2131231041;
        public static int ic_sub_most_select = 2131231043;
        public static int ic_sub_orginal_painting = 2131231044;
        public static int ic_sub_password_setting = 2131231045;
        public static int ic_sub_privacy_space = 2131231046;
        public static int ic_sweep_up = 2131231047;
        public static int ic_tab_diary = 2131231048;
        public static int ic_tab_home = 2131231049;
        public static int ic_tab_mine = 2131231050;
        public static int ic_tab_wallpaper = 2131231051;
        public static int ic_top_payment_failed = 2131231052;
        public static int ic_vip_pro = 2131231053;
        public static int ic_wallpaper = 2131231054;
        public static int ic_warning = 2131231055;
        public static int ic_warning_delete = 2131231056;
        public static int icon_agreement = 2131231057;
        public static int icon_close = 2131231058;
        public static int icon_close_24 = 2131231059;
        public static int icon_day = 2131231060;
        public static int icon_feedback = 2131231061;
        public static int icon_month = 2131231062;
        public static int icon_play = 2131231063;
        public static int icon_privacy = 2131231064;
        public static int icon_wallpaper_check = 2131231065;
        public static int icon_week = 2131231066;
        public static int new_sub_left_tip = 2131231334;
        public static int outline_do_not_disturb_on_24 = 2131231348;
        public static int pin_box_bg = 2131231349;
        public static int progress_bar_drawable = 2131231350;
        public static int red_circle = 2131231351;
        public static int selectable_item_background = 2131231352;
        public static int selector_change_logo_icon = 2131231353;
        public static int selector_pay_item = 2131231354;
        public static int selector_pay_item_v2 = 2131231355;
        public static int shape_change_btn_bg = 2131231356;
        public static int shape_diary_bg = 2131231357;
        public static int shape_home_bg = 2131231358;
        public static int shape_hot_video = 2131231359;
        public static int shape_item_diary_bg = 2131231360;
        public static int shape_now_bg = 2131231361;
        public static int shape_now_logo_bg = 2131231362;
        public static int shape_retention_round = 2131231363;
        public static int shape_right_round = 2131231364;
        public static int shape_round_33 = 2131231365;
        public static int shape_round_sub_33 = 2131231366;
        public static int shape_video_mask = 2131231367;
        public static int splash_progress = 2131231391;
        public static int sub_buy_first_frame = 2131231392;
        public static int sub_buy_logo = 2131231393;

        private drawable() {
        }
    }

    public static final class font {
        public static int alimama_bold = 2131296256;
        public static int pmzdbtt = 2131296257;
        public static int roboto_black = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static int LL_quick_upload = 2131361803;
        public static int adContainer = 2131361870;
        public static int ad_button = 2131361871;
        public static int addFileIv = 2131361876;
        public static int addFoldersIv = 2131361877;
        public static int add_media_button = 2131361878;
        public static int agreement_entry_arrow = 2131361879;
        public static int agreement_layout = 2131361880;
        public static int avatar_image_view = 2131361902;
        public static int backImageView = 2131361904;
        public static int backIv = 2131361905;
        public static int back_arrow = 2131361906;
        public static int bgView = 2131361913;
        public static int blurImage = 2131361915;
        public static int bottomBg = 2131361918;
        public static int btn_back = 2131361930;
        public static int btn_close = 2131361931;
        public static int btn_delete = 2131361933;
        public static int btn_edt_diary = 2131361934;
        public static int btn_go_sub = 2131361935;
        public static int btn_go_to = 2131361936;
        public static int btn_ok = 2131361940;
        public static int btn_save = 2131361943;
        public static int btn_sub = 2131361945;
        public static int btn_sure = 2131361946;
        public static int btn_use_for_life = 2131361947;
        public static int bucketRv = 2131361948;
        public static int cancel = 2131361954;
        public static int cancelTv = 2131361955;
        public static int cancel_text_view = 2131361957;
        public static int card = 2131361959;
        public static int checked_image = 2131361973;
        public static int cl_centent = 2131361976;
        public static int cl_centext = 2131361977;
        public static int cl_content = 2131361978;
        public static int cl_item_diary_content = 2131361979;
        public static int clearIv = 2131361980;
        public static int closeIv = 2131361985;
        public static int closeTipsIv = 2131361986;
        public static int confirm_button = 2131361992;
        public static int confirm_text_view = 2131361993;
        public static int contact_email_et = 2131361996;
        public static int contact_name_et = 2131361997;
        public static int container = 2131361998;
        public static int contentLay = 2131362000;
        public static int contentLayout = 2131362001;
        public static int copy_button = 2131362009;
        public static int copyrightImageView = 2131362010;
        public static int dayTv = 2131362022;
        public static int deleteTv = 2131362027;
        public static int desTv = 2131362031;
        public static int description = 2131362033;
        public static int durationTv = 2131362064;
        public static int emptyIv = 2131362074;
        public static int evidence_force_flag = 2131362081;
        public static int evidence_recycler_view = 2131362082;
        public static int feedback_button = 2131362137;
        public static int feedback_entry_arrow = 2131362138;
        public static int feedback_history_recycler_view = 2131362139;
        public static int feedback_info_layout = 2131362140;
        public static int feedback_layout = 2131362141;
        public static int feedback_state_text_view = 2131362142;
        public static int feedback_time_text_view = 2131362143;
        public static int fileDesTv = 2131362144;
        public static int fileRv = 2131362145;
        public static int file_desTv = 2131362146;
        public static int firstItem = 2131362151;
        public static int firstItemPromoteTv = 2131362152;
        public static int fl_hot_video_tab = 2131362162;
        public static int fl_main_vip_apply = 2131362163;
        public static int folderIc = 2131362168;
        public static int fragment_container = 2131362170;
        public static int handImageView = 2131362183;
        public static int imageRecyclerView = 2131362200;
        public static int image_discounts = 2131362201;
        public static int image_most_select = 2131362202;
        public static int image_sweep_up = 2131362203;
        public static int image_vip_1 = 2131362204;
        public static int image_warning = 2131362205;
        public static int img_close = 2131362209;
        public static int importBtn = 2131362213;
        public static int inputEt = 2131362218;
        public static int input_edit_text = 2131362219;
        public static int input_text = 2131362220;
        public static int item1DescriptionTextView = 2131362225;
        public static int itemLay1 = 2131362226;
        public static int itemLay2 = 2131362227;
        public static int ivBack = 2131362229;
        public static int ivLogo = 2131362230;
        public static int ivNowLogo = 2131362231;
        public static int ivSelect = 2131362232;
        public static int ivSuccess = 2131362233;
        public static int iv_avatar_left = 2131362235;
        public static int iv_avatar_right = 2131362236;
        public static int iv_back = 2131362237;
        public static int iv_cover = 2131362238;
        public static int iv_hot_preview = 2131362241;
        public static int iv_hot_video_cover = 2131362242;
        public static int iv_icon = 2131362243;
        public static int iv_image_left = 2131362244;
        public static int iv_image_right = 2131362245;
        public static int iv_info = 2131362246;
        public static int iv_save = 2131362256;
        public static int llHot = 2131362876;
        public static int ll_bottom_logo = 2131362877;
        public static int ll_desc = 2131362878;
        public static int ll_high_play = 2131362880;
        public static int ll_no_ad = 2131362881;
        public static int ll_privacy_space = 2131362882;
        public static int ll_save = 2131362883;
        public static int ll_vip_list_title = 2131362884;
        public static int lottie_hand = 2131362892;
        public static int magicIndicator = 2131362896;
        public static int magicIndicatorLayout = 2131362897;
        public static int marginView = 2131362899;
        public static int maskPicIv = 2131362901;
        public static int memberDescriptionLayout = 2131362927;
        public static int memberName1Tv = 2131362928;
        public static int memberName2Tv = 2131362929;
        public static int memberPrice1BellowDecoration = 2131362930;
        public static int memberPrice1BellowTv = 2131362931;
        public static int memberPrice1Tv = 2131362932;
        public static int memberPrice2Tv = 2131362933;
        public static int memberPriceDay1Tv = 2131362934;
        public static int memberPriceDay2Tv = 2131362935;
        public static int memberProtocolTv = 2131362936;
        public static int memberTv = 2131362937;
        public static int menuLay = 2131362938;
        public static int message_recycler_view = 2131362940;
        public static int mobile_navigation = 2131362944;
        public static int msg_et_layout = 2131362953;
        public static int nameTv = 2131362978;
        public static int nav_host_fragment_activity_main = 2131362981;
        public static int nav_view = 2131362983;
        public static int navigation_diary = 2131362990;
        public static int navigation_home = 2131362992;
        public static int navigation_mine = 2131362993;
        public static int navigation_wallpaper = 2131362994;
        public static int nestedScrollView = 2131362995;
        public static int new_msg_tool_tips = 2131362999;
        public static int nowLayout = 2131363010;
        public static int nsv_container = 2131363012;
        public static int openTv = 2131363017;
        public static int openTvLayout = 2131363018;
        public static int order_id_et = 2131363033;
        public static int outputTv = 2131363035;
        public static int pagePicIv = 2131363041;
        public static int picBeautyIv = 2131363055;
        public static int playIv = 2131363057;
        public static int playView = 2131363058;
        public static int playerEncryptLayout = 2131363059;
        public static int player_view = 2131363060;
        public static int previewIv = 2131363065;
        public static int privacyFilmLayout = 2131363066;
        public static int privacyGalleryLayout = 2131363067;
        public static int privacy_entry_arrow = 2131363069;
        public static int privacy_layout = 2131363070;
        public static int problem_desc_et = 2131363072;
        public static int problem_desc_force_flag = 2131363073;
        public static int problem_desc_text_view = 2131363074;
        public static int problem_option_recycler_view = 2131363075;
        public static int problem_type_arrow = 2131363076;
        public static int problem_type_force_flag = 2131363077;
        public static int problem_type_text_view = 2131363078;
        public static int progressBar = 2131363080;
        public static int progressText = 2131363081;
        public static int progress_bar = 2131363082;
        public static int pwInputView = 2131363085;
        public static int pwTipsTv = 2131363086;
        public static int recyclerview_diary = 2131363092;
        public static int renameTv = 2131363093;
        public static int replaceAppIconLayout = 2131363094;
        public static int requestPermissionHintTv = 2131363096;
        public static int root = 2131363106;
        public static int rvContent = 2131363112;
        public static int rv_hot_list = 2131363113;
        public static int rv_hot_video_tab = 2131363114;
        public static int save_button = 2131363116;
        public static int save_tv = 2131363119;
        public static int scrollHintCover = 2131363124;
        public static int scrollView = 2131363127;
        public static int selectIv = 2131363140;
        public static int selected_problem_type_layout = 2131363143;
        public static int selected_problem_type_text_view = 2131363144;
        public static int send_button = 2131363146;
        public static int setPwLay = 2131363148;
        public static int setPwResultTv = 2131363149;
        public static int setPwSuccessTv = 2131363150;
        public static int setPwTv = 2131363151;
        public static int set_tv = 2131363152;
        public static int set_wallpaper_button = 2131363153;
        public static int settingsTv = 2131363154;
        public static int shimmer1 = 2131363157;
        public static int shimmer2 = 2131363158;
        public static int sll_content = 2131363237;
        public static int startPwTv = 2131363266;
        public static int status = 2131363271;
        public static int styleImage1 = 2131363274;
        public static int styleRecyclerView = 2131363275;
        public static int styleText1 = 2131363276;
        public static int submitTv = 2131363278;
        public static int submit_button = 2131363280;
        public static int text = 2131363298;
        public static int text1 = 2131363299;
        public static int text2 = 2131363300;
        public static int thumbnailIv = 2131363324;
        public static int timeTv = 2131363326;
        public static int title = 2131363327;
        public static int titleImageView = 2131363329;
        public static int titleLayout = 2131363330;
        public static int titleTv = 2131363331;
        public static int title_text_view = 2131363335;
        public static int toolbar_hot_video = 2131363393;
        public static int topBar = 2131363395;
        public static int tvChange = 2131363428;
        public static int tvHot = 2131363429;
        public static int tvNowTitle = 2131363430;
        public static int tvOk = 2131363431;
        public static int tvSelectTitle = 2131363432;
        public static int tvYearOriginalPrice = 2131363433;
        public static int tv_content = 2131363439;
        public static int tv_content_left = 2131363440;
        public static int tv_content_right = 2131363441;
        public static int tv_countdown = 2131363442;
        public static int tv_day_money_name = 2131363443;
        public static int tv_desc = 2131363444;
        public static int tv_diary_details_title = 2131363445;
        public static int tv_diary_title = 2131363446;
        public static int tv_email_name = 2131363447;
        public static int tv_email_red_icon = 2131363448;
        public static int tv_encryption = 2131363450;
        public static int tv_error = 2131363451;
        public static int tv_every_day_the_price = 2131363452;
        public static int tv_hot_title = 2131363454;
        public static int tv_item_diary_day = 2131363455;
        public static int tv_item_diary_hours = 2131363456;
        public static int tv_item_diary_month = 2131363457;
        public static int tv_item_diary_text = 2131363458;
        public static int tv_main_vip_tip = 2131363462;
        public static int tv_name = 2131363463;
        public static int tv_name_red_icon = 2131363464;
        public static int tv_no_diary = 2131363465;
        public static int tv_real_name = 2131363468;
        public static int tv_real_phone = 2131363469;
        public static int tv_start_load = 2131363471;
        public static int tv_text1 = 2131363472;
        public static int tv_total_price = 2131363473;
        public static int user_id_text_view = 2131363479;
        public static int user_info_layout = 2131363480;
        public static int videoRv = 2131363484;
        public static int video_detail_tool_bar = 2131363488;
        public static int viewPager = 2131363489;
        public static int view_line = 2131363490;
        public static int vip_entry_button = 2131363500;
        public static int vip_entry_image = 2131363501;
        public static int vip_entry_layout = 2131363502;
        public static int vip_ic = 2131363503;
        public static int vp2_image_detail = 2131363506;
        public static int vp2_video_detail = 2131363507;
        public static int wallpaper_detail_image_view = 2131363508;
        public static int wallpaper_image_view = 2131363509;
        public static int webView = 2131363510;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_diary_details = 2131558428;
        public static int activity_feedback = 2131558429;
        public static int activity_h5 = 2131558430;
        public static int activity_hot_video_detail = 2131558431;
        public static int activity_hot_video_list = 2131558432;
        public static int activity_image_detail = 2131558433;
        public static int activity_logo_success = 2131558434;
        public static int activity_main = 2131558435;
        public static int activity_media_preview = 2131558436;
        public static int activity_player = 2131558437;
        public static int activity_player_encrypt = 2131558438;
        public static int activity_resource_load = 2131558439;
        public static int activity_select_logo_layout = 2131558440;
        public static int activity_startup = 2131558441;
        public static int activity_sub_pay = 2131558442;
        public static int activity_sub_pay_3 = 2131558443;
        public static int activity_sub_pay_v2_a = 2131558444;
        public static int activity_video_folders = 2131558445;
        public static int dialog_confirm = 2131558465;
        public static int dialog_copyright = 2131558466;
        public static int dialog_create_folders = 2131558467;
        public static int dialog_feedback_problem_selection = 2131558468;
        public static int dialog_file_in = 2131558469;
        public static int dialog_file_out = 2131558470;
        public static int dialog_hot_video_task = 2131558471;
        public static int dialog_loading = 2131558472;
        public static int dialog_payment_failed = 2131558473;
        public static int dialog_permissions_denied = 2131558474;
        public static int dialog_permissions_request = 2131558475;
        public static int dialog_preview_image = 2131558476;
        public static int dialog_retention = 2131558477;
        public static int dialog_reward_ad = 2131558478;
        public static int dialog_user_privacy = 2131558479;
        public static int dialog_wallpaper_vip = 2131558480;
        public static int dialog_warning = 2131558481;
        public static int dialog_warning_sure = 2131558482;
        public static int fragment_diary = 2131558494;
        public static int fragment_feedback_form = 2131558495;
        public static int fragment_feedback_history = 2131558496;
        public static int fragment_feedback_processing = 2131558497;
        public static int fragment_feedback_session = 2131558498;
        public static int fragment_home = 2131558499;
        public static int fragment_image = 2131558500;
        public static int fragment_mine = 2131558501;
        public static int fragment_wallpaper = 2131558502;
        public static int item_feedback_evidence = 2131558505;
        public static int item_feedback_history = 2131558506;
        public static int item_feedback_problem_type = 2131558507;
        public static int item_hot_video_preview = 2131558508;
        public static int item_image_detail = 2131558509;
        public static int item_main_hot_video = 2131558510;
        public static int item_media_folder = 2131558511;
        public static int item_media_preview = 2131558512;
        public static int item_member_priority = 2131558513;
        public static int item_message_image_me = 2131558514;
        public static int item_message_image_other = 2131558515;
        public static int item_message_text_me = 2131558516;
        public static int item_message_text_other = 2131558517;
        public static int item_recycler_diary = 2131558518;
        public static int item_select_logo = 2131558519;
        public static int item_video = 2131558520;
        public static int item_video_bucket = 2131558521;
        public static int item_video_player = 2131558522;
        public static int item_wallpaper = 2131558523;
        public static int item_wallpaper_ad = 2131558524;
        public static int view_enpty_rv = 2131558783;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_add = 2131755008;
        public static int ic_add_folder = 2131755009;
        public static int ic_avatar_left = 2131755010;
        public static int ic_avatar_right = 2131755011;
        public static int ic_back = 2131755012;
        public static int ic_bg_pay_pic_1 = 2131755013;
        public static int ic_bg_pay_pic_3 = 2131755014;
        public static int ic_bg_pic_mask = 2131755015;
        public static int ic_calculator = 2131755016;
        public static int ic_change_logo_select_normal = 2131755017;
        public static int ic_change_logo_select_select = 2131755018;
        public static int ic_close = 2131755019;
        public static int ic_close_5 = 2131755020;
        public static int ic_copyright = 2131755021;
        public static int ic_diary = 2131755022;
        public static int ic_diary_check = 2131755023;
        public static int ic_empty_des = 2131755024;
        public static int ic_folder = 2131755025;
        public static int ic_hand2 = 2131755026;
        public static int ic_home = 2131755027;
        public static int ic_home_arrow = 2131755028;
        public static int ic_home_check = 2131755029;
        public static int ic_home_encrypt = 2131755030;
        public static int ic_home_film = 2131755031;
        public static int ic_home_gallery = 2131755032;
        public static int ic_home_img = 2131755033;
        public static int ic_home_title = 2131755034;
        public static int ic_hot_video_entry_1 = 2131755035;
        public static int ic_hot_video_entry_2 = 2131755036;
        public static int ic_hot_video_entry_3 = 2131755037;
        public static int ic_image_1 = 2131755038;
        public static int ic_launcher = 2131755039;
        public static int ic_loading = 2131755040;
        public static int ic_logo_five = 2131755041;
        public static int ic_logo_four = 2131755042;
        public static int ic_logo_one = 2131755043;
        public static int ic_logo_six = 2131755044;
        public static int ic_logo_three = 2131755045;
        public static int ic_logo_two = 2131755046;
        public static int ic_mine = 2131755047;
        public static int ic_mine_check = 2131755048;
        public static int ic_mine_text = 2131755049;
        public static int ic_panda_hand = 2131755050;
        public static int ic_pic_pay_1 = 2131755051;
        public static int ic_player_1 = 2131755052;
        public static int ic_pw_set_pic_1 = 2131755053;
        public static int ic_pw_set_pic_2 = 2131755054;
        public static int ic_pw_set_success = 2131755055;
        public static int ic_select = 2131755056;
        public static int ic_select_48 = 2131755057;
        public static int ic_select_logo_success = 2131755058;
        public static int ic_select_un = 2131755059;
        public static int ic_startup_bg = 2131755060;
        public static int ic_startup_text_1 = 2131755061;
        public static int ic_startup_text_2 = 2131755062;
        public static int ic_text_privacy = 2131755063;
        public static int ic_video_1 = 2131755064;
        public static int ic_video_3 = 2131755065;
        public static int ic_vip_1 = 2131755066;
        public static int ic_vip_back = 2131755067;
        public static int ic_vip_l = 2131755068;
        public static int ic_vip_s = 2131755069;
        public static int pic_blur_1 = 2131755072;
        public static int pic_car_wallpaper0 = 2131755073;
        public static int pic_car_wallpaper1 = 2131755074;
        public static int pic_car_wallpaper10 = 2131755075;
        public static int pic_car_wallpaper11 = 2131755076;
        public static int pic_car_wallpaper13 = 2131755077;
        public static int pic_car_wallpaper14 = 2131755078;
        public static int pic_car_wallpaper15 = 2131755079;
        public static int pic_car_wallpaper16 = 2131755080;
        public static int pic_car_wallpaper17 = 2131755081;
        public static int pic_car_wallpaper18 = 2131755082;
        public static int pic_car_wallpaper19 = 2131755083;
        public static int pic_car_wallpaper2 = 2131755084;
        public static int pic_car_wallpaper3 = 2131755085;
        public static int pic_car_wallpaper4 = 2131755086;
        public static int pic_car_wallpaper5 = 2131755087;
        public static int pic_car_wallpaper6 = 2131755088;
        public static int pic_car_wallpaper7 = 2131755089;
        public static int pic_car_wallpaper8 = 2131755090;
        public static int pic_car_wallpaper9 = 2131755091;
        public static int pic_girl_wallpaper0 = 2131755092;
        public static int pic_girl_wallpaper1 = 2131755093;
        public static int pic_girl_wallpaper10 = 2131755094;
        public static int pic_girl_wallpaper11 = 2131755095;
        public static int pic_girl_wallpaper12 = 2131755096;
        public static int pic_girl_wallpaper13 = 2131755097;
        public static int pic_girl_wallpaper14 = 2131755098;
        public static int pic_girl_wallpaper15 = 2131755099;
        public static int pic_girl_wallpaper16 = 2131755100;
        public static int pic_girl_wallpaper17 = 2131755101;
        public static int pic_girl_wallpaper18 = 2131755102;
        public static int pic_girl_wallpaper19 = 2131755103;
        public static int pic_girl_wallpaper2 = 2131755104;
        public static int pic_girl_wallpaper3 = 2131755105;
        public static int pic_girl_wallpaper4 = 2131755106;
        public static int pic_girl_wallpaper5 = 2131755107;
        public static int pic_girl_wallpaper6 = 2131755108;
        public static int pic_girl_wallpaper7 = 2131755109;
        public static int pic_girl_wallpaper8 = 2131755110;
        public static int pic_girl_wallpaper9 = 2131755111;
        public static int pic_scenery_wallpaper0 = 2131755112;
        public static int pic_scenery_wallpaper1 = 2131755113;
        public static int pic_scenery_wallpaper10 = 2131755114;
        public static int pic_scenery_wallpaper11 = 2131755115;
        public static int pic_scenery_wallpaper12 = 2131755116;
        public static int pic_scenery_wallpaper14 = 2131755117;
        public static int pic_scenery_wallpaper15 = 2131755118;
        public static int pic_scenery_wallpaper16 = 2131755119;
        public static int pic_scenery_wallpaper17 = 2131755120;
        public static int pic_scenery_wallpaper18 = 2131755121;
        public static int pic_scenery_wallpaper19 = 2131755122;
        public static int pic_scenery_wallpaper2 = 2131755123;
        public static int pic_scenery_wallpaper20 = 2131755124;
        public static int pic_scenery_wallpaper3 = 2131755125;
        public static int pic_scenery_wallpaper4 = 2131755126;
        public static int pic_scenery_wallpaper5 = 2131755127;
        public static int pic_scenery_wallpaper6 = 2131755128;
        public static int pic_scenery_wallpaper7 = 2131755129;
        public static int pic_scenery_wallpaper8 = 2131755130;
        public static int pic_scenery_wallpaper9 = 2131755131;
        public static int pic_text_ad_reward_hint_1 = 2131755132;
        public static int pic_vip_promt = 2131755133;
        public static int pic_wallpaper_title = 2131755134;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131820544;

        private navigation() {
        }
    }

    public static final class raw {
        public static int json_enter_process = 2131951616;
        public static int json_feedback = 2131951617;
        public static int json_open = 2131951618;
        public static int json_sku = 2131951619;
        public static int json_style = 2131951620;
        public static int json_video_auto = 2131951621;
        public static int res_load = 2131951623;
        public static int sub_video = 2131951625;
        public static int sub_video_2 = 2131951626;
        public static int sub_video_v2_2 = 2131951627;

        private raw() {
        }
    }

    public static final class string {
        public static int account_problem = 2132017179;
        public static int alipay_error = 2132017180;
        public static int app_name = 2132017182;
        public static int app_name_change = 2132017183;
        public static int cancel = 2132017202;
        public static int confirm = 2132017207;
        public static int contact_et_hint = 2132017208;
        public static int contact_label = 2132017209;
        public static int contact_ways_et_hint = 2132017210;
        public static int contact_ways_label = 2132017211;
        public static int copy = 2132017212;
        public static int copyright_description = 2132017213;
        public static int copyright_title_flag = 2132017214;
        public static int copyright_video_description = 2132017215;
        public static int every_day_the_price = 2132017219;
        public static int feedback = 2132017275;
        public static int feedback2 = 2132017276;
        public static int feedback_history = 2132017277;
        public static int feedback_progress_description = 2132017278;
        public static int feedback_session = 2132017279;
        public static int feedback_session_et_hint = 2132017280;
        public static int feedback_submit = 2132017281;
        public static int function_problem = 2132017282;
        public static int member_protocol = 2132017363;
        public static int new_msg_tool_tip = 2132017428;
        public static int no_diary = 2132017429;
        public static int okay = 2132017430;
        public static int optional = 2132017431;
        public static int order_number_et_hint = 2132017432;
        public static int order_number_label = 2132017433;
        public static int order_problem = 2132017434;
        public static int other_problem = 2132017435;
        public static int payment_problem = 2132017441;
        public static int phone_error_tips = 2132017442;
        public static int privacy = 2132017443;
        public static int privacy_des = 2132017444;
        public static int privacy_diary = 2132017445;
        public static int privacy_film = 2132017446;
        public static int privacy_pic = 2132017447;
        public static int problem_desc = 2132017448;
        public static int problem_desc_hint = 2132017449;
        public static int problem_type = 2132017450;
        public static int real_name = 2132017451;
        public static int real_name_tips = 2132017452;
        public static int real_phone_number = 2132017453;
        public static int real_phone_number_tips = 2132017454;
        public static int refund = 2132017455;
        public static int report = 2132017456;
        public static int request_access_image_permission_hint = 2132017457;
        public static int request_saving_media_permission_hint = 2132017458;
        public static int resource_load = 2132017459;
        public static int reuqest_storage_permission_hint = 2132017460;
        public static int save = 2132017461;
        public static int select = 2132017466;
        public static int selected_file_count = 2132017467;
        public static int set_wallpaper = 2132017468;
        public static int star = 2132017482;
        public static int start_load = 2132017483;
        public static int submit = 2132017485;
        public static int submit_success = 2132017486;
        public static int text_change_logo = 2132017487;
        public static int text_change_logo_back_to_main = 2132017488;
        public static int text_change_logo_success = 2132017489;
        public static int text_change_logo_titile = 2132017490;
        public static int text_file_des_1 = 2132017491;
        public static int text_now_logo = 2132017492;
        public static int text_ok = 2132017493;
        public static int text_please_select_change_logo = 2132017494;
        public static int text_toast_select_logo = 2132017495;
        public static int title_home = 2132017496;
        public static int title_mine = 2132017497;
        public static int title_privacy_diary = 2132017498;
        public static int title_wallpaper = 2132017499;
        public static int total_price = 2132017500;
        public static int upload_evidence = 2132017550;
        public static int upload_evidence_hint = 2132017551;
        public static int upload_image = 2132017552;
        public static int user_agreement = 2132017553;
        public static int vip_entry_button_label = 2132017554;
        public static int vip_entry_desc = 2132017555;
        public static int warning_sure = 2132017556;

        private string() {
        }
    }

    public static final class style {
        public static int CustomBottomSheetDialogTheme = 2132082981;
        public static int CustomBottomSheetStyle = 2132082982;
        public static int RoundedCornerShape = 2132083065;
        public static int Theme_VideoPriva = 2132083375;
        public static int Theme_startup = 2132083376;
        public static int style_medium = 2132083895;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] PasswordInputView = new int[]{
                R.attr.boxColor,
                R.attr.boxCorner,
                R.attr.boxSpacing,
                R.attr.dotColor,
                R.attr.selectedBoxColor,
                R.attr.selectedDotColor,
                R.attr.selectedTextColor,
                R.attr.textColor
        };
        public static int PasswordInputView_boxColor = 0;
        public static int PasswordInputView_boxCorner = 1;
        public static int PasswordInputView_boxSpacing = 2;
        public static int PasswordInputView_dotColor = 3;
        public static int PasswordInputView_selectedBoxColor = 4;
        public static int PasswordInputView_selectedDotColor = 5;
        public static int PasswordInputView_selectedTextColor = 6;
        public static int PasswordInputView_textColor = 7;
        public static int[] RoundImageView = new int[]{
                R.attr.cornerRadius
        };
        public static int RoundImageView_cornerRadius = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132213760;
        public static int data_extraction_rules = 2132213762;
        public static int network_security_config = 2132213765;

        private xml() {
        }
    }
}
