package com.galdaria.jj.activity;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int appear=0x7f040000;
        public static final int disappear=0x7f040001;
        public static final int grow_from_bottom=0x7f040002;
        public static final int grow_from_bottomleft_to_topright=0x7f040003;
        public static final int grow_from_bottomright_to_topleft=0x7f040004;
        public static final int grow_from_top=0x7f040005;
        public static final int grow_from_topleft_to_bottomright=0x7f040006;
        public static final int grow_from_topright_to_bottomleft=0x7f040007;
        public static final int pump_bottom=0x7f040008;
        public static final int pump_out=0x7f040009;
        public static final int pump_top=0x7f04000a;
        public static final int push_left_in=0x7f04000b;
        public static final int push_left_out=0x7f04000c;
        public static final int push_right_in=0x7f04000d;
        public static final int push_right_out=0x7f04000e;
        public static final int push_up_in=0x7f04000f;
        public static final int push_up_out=0x7f040010;
        public static final int rail=0x7f040011;
        public static final int shrink_from_bottom=0x7f040012;
        public static final int shrink_from_bottomleft_to_topright=0x7f040013;
        public static final int shrink_from_bottomright_to_topleft=0x7f040014;
        public static final int shrink_from_top=0x7f040015;
        public static final int shrink_from_topleft_to_bottomright=0x7f040016;
        public static final int shrink_from_topright_to_bottomleft=0x7f040017;
    }
    public static final class attr {
        /**  Default page width to use to determine the number of pages per
             view of the pager.
        	 */
        public static final int pageWidth=0x7f010000;
        /** Color of view background 
         */
        public static final int barColor=0x7f010001;
        /** Color of current view pager page 
         */
        public static final int highlightColor=0x7f010002;
        /** Delay after which the control fades out if no events occur 
         */
        public static final int fadeDelay=0x7f010003;
        /** Duration of fading animation when fading control out 
         */
        public static final int fadeDuration=0x7f010004;
        /** Radius of rounded rectangles of the page indicators 
         */
        public static final int roundRectRadius=0x7f010005;
    }
    public static final class color {
        public static final int WHITE=0x7f060000;
        public static final int LT_BLUE=0x7f060001;
        public static final int GREEN=0x7f060002;
        public static final int YELLOW=0x7f060003;
        public static final int LT_ORANGE=0x7f060004;
        public static final int BLOOD_BROWN=0x7f060005;
        public static final int RED_ORANGE=0x7f060006;
        public static final int PINK=0x7f060007;
        public static final int LT_VIOLET=0x7f060008;
        public static final int LT_BROWN=0x7f060009;
        public static final int GRAY=0x7f06000a;
        public static final int BLACK=0x7f06000b;
        public static final int RED=0x7f06000c;
        public static final int ORANGE=0x7f06000d;
        public static final int LT_GREEN=0x7f06000e;
        public static final int CYAN=0x7f06000f;
        public static final int BLUE=0x7f060010;
        public static final int transbg=0x7f060011;
        public static final int background=0x7f060012;
    }
    public static final class drawable {
        public static final int action_item_btn=0x7f020000;
        public static final int action_item_selected=0x7f020001;
        public static final int ambulance=0x7f020002;
        public static final int arrow_down=0x7f020003;
        public static final int arrow_up=0x7f020004;
        public static final int balloon=0x7f020005;
        public static final int banner_01_large=0x7f020006;
        public static final int bar=0x7f020007;
        public static final int bg_bar=0x7f020008;
        public static final int bg_black=0x7f020009;
        public static final int bg_border=0x7f02000a;
        public static final int bg_border_promotion=0x7f02000b;
        public static final int bg_brown=0x7f02000c;
        public static final int bg_cell=0x7f02000d;
        public static final int bg_cell_act=0x7f02000e;
        public static final int bg_cell_inact=0x7f02000f;
        public static final int bg_default=0x7f020010;
        public static final int bg_find_me=0x7f020011;
        public static final int bg_item=0x7f020012;
        public static final int bg_item1=0x7f020013;
        public static final int bg_menu=0x7f020014;
        public static final int bg_pro=0x7f020015;
        public static final int bg_search=0x7f020016;
        public static final int bg_section=0x7f020017;
        public static final int bg_setting=0x7f020018;
        public static final int bg_shop_detail_01=0x7f020019;
        public static final int bg_shop_detail_02=0x7f02001a;
        public static final int bg_shop_detail_blank=0x7f02001b;
        public static final int bg_shop_detail_blank_02=0x7f02001c;
        public static final int bg_total=0x7f02001d;
        public static final int bg_white=0x7f02001e;
        public static final int border_sponsor_large=0x7f02001f;
        public static final int border_sponsor_small=0x7f020020;
        public static final int box_stroke=0x7f020021;
        public static final int bull_list=0x7f020022;
        public static final int button_1155=0x7f020023;
        public static final int button_1155_act=0x7f020024;
        public static final int button_1155_inact=0x7f020025;
        public static final int button_1554=0x7f020026;
        public static final int button_1554_act=0x7f020027;
        public static final int button_1554_inact=0x7f020028;
        public static final int button_1672=0x7f020029;
        public static final int button_1672_act=0x7f02002a;
        public static final int button_1672_inact=0x7f02002b;
        public static final int button_191=0x7f02002c;
        public static final int button_191_act=0x7f02002d;
        public static final int button_191_inact=0x7f02002e;
        public static final int button_add=0x7f02002f;
        public static final int button_add_act=0x7f020030;
        public static final int button_add_inact=0x7f020031;
        public static final int button_bg=0x7f020032;
        public static final int button_call=0x7f020033;
        public static final int button_call_act=0x7f020034;
        public static final int button_call_inact=0x7f020035;
        public static final int button_delete=0x7f020036;
        public static final int button_delete_act=0x7f020037;
        public static final int button_delete_inact=0x7f020038;
        public static final int button_description=0x7f020039;
        public static final int button_description_act=0x7f02003a;
        public static final int button_description_inact=0x7f02003b;
        public static final int button_done=0x7f02003c;
        public static final int button_done_act=0x7f02003d;
        public static final int button_done_inact=0x7f02003e;
        public static final int button_edit=0x7f02003f;
        public static final int button_edit_act=0x7f020040;
        public static final int button_edit_inact=0x7f020041;
        public static final int button_facebook=0x7f020042;
        public static final int button_facebook_act=0x7f020043;
        public static final int button_facebook_inact=0x7f020044;
        public static final int button_favorite_balloon_none=0x7f020045;
        public static final int button_favorite_balloon_none_act=0x7f020046;
        public static final int button_favorite_balloon_none_inact=0x7f020047;
        public static final int button_favorite_balloon_select=0x7f020048;
        public static final int button_favorite_balloon_select_act=0x7f020049;
        public static final int button_favorite_balloon_select_inact=0x7f02004a;
        public static final int button_favorite_none=0x7f02004b;
        public static final int button_favorite_none_act=0x7f02004c;
        public static final int button_favorite_none_inact=0x7f02004d;
        public static final int button_favorite_select=0x7f02004e;
        public static final int button_favorite_select_act=0x7f02004f;
        public static final int button_favorite_select_inact=0x7f020050;
        public static final int button_filter=0x7f020051;
        public static final int button_filter_act=0x7f020052;
        public static final int button_filter_inact=0x7f020053;
        public static final int button_find_me=0x7f020054;
        public static final int button_find_me_act=0x7f020055;
        public static final int button_find_me_inact=0x7f020056;
        public static final int button_findme_cancel=0x7f020057;
        public static final int button_findme_cancel_act=0x7f020058;
        public static final int button_findme_cancel_inact=0x7f020059;
        public static final int button_findme_done=0x7f02005a;
        public static final int button_findme_done_act=0x7f02005b;
        public static final int button_findme_done_inact=0x7f02005c;
        public static final int button_jj_app=0x7f02005d;
        public static final int button_mail=0x7f02005e;
        public static final int button_mail_act=0x7f02005f;
        public static final int button_mail_inact=0x7f020060;
        public static final int button_map=0x7f020061;
        public static final int button_map_act=0x7f020062;
        public static final int button_map_cell=0x7f020063;
        public static final int button_map_cell_act=0x7f020064;
        public static final int button_map_cell_inact=0x7f020065;
        public static final int button_map_inact=0x7f020066;
        public static final int button_notes=0x7f020067;
        public static final int button_notes_act=0x7f020068;
        public static final int button_notes_inact=0x7f020069;
        public static final int button_products_01=0x7f02006a;
        public static final int button_products_01_act=0x7f02006b;
        public static final int button_products_01_inact=0x7f02006c;
        public static final int button_products_02=0x7f02006d;
        public static final int button_products_02_act=0x7f02006e;
        public static final int button_products_02_inact=0x7f02006f;
        public static final int button_promotions_01=0x7f020070;
        public static final int button_promotions_01_act=0x7f020071;
        public static final int button_promotions_01_inact=0x7f020072;
        public static final int button_promotions_02=0x7f020073;
        public static final int button_promotions_02_act=0x7f020074;
        public static final int button_promotions_02_inact=0x7f020075;
        public static final int button_promotions_home=0x7f020076;
        public static final int button_promotions_home_act=0x7f020077;
        public static final int button_promotions_home_inact=0x7f020078;
        public static final int button_save=0x7f020079;
        public static final int button_save_act=0x7f02007a;
        public static final int button_save_inact=0x7f02007b;
        public static final int button_send=0x7f02007c;
        public static final int button_send_act=0x7f02007d;
        public static final int button_send_inact=0x7f02007e;
        public static final int button_setting=0x7f02007f;
        public static final int button_share=0x7f020080;
        public static final int button_share_act=0x7f020081;
        public static final int button_share_inact=0x7f020082;
        public static final int button_sign_in=0x7f020083;
        public static final int button_sign_in_act=0x7f020084;
        public static final int button_sign_in_inact=0x7f020085;
        public static final int button_sign_out=0x7f020086;
        public static final int button_sign_out_act=0x7f020087;
        public static final int button_sign_out_inact=0x7f020088;
        public static final int button_twitter=0x7f020089;
        public static final int button_twitter_act=0x7f02008a;
        public static final int button_twitter_inact=0x7f02008b;
        public static final int choose_blue=0x7f02008c;
        public static final int choose_blue_act=0x7f02008d;
        public static final int choose_cyan=0x7f02008e;
        public static final int choose_cyan_act=0x7f02008f;
        public static final int choose_green=0x7f020090;
        public static final int choose_green_act=0x7f020091;
        public static final int choose_orange=0x7f020092;
        public static final int choose_orange_act=0x7f020093;
        public static final int choose_red=0x7f020094;
        public static final int choose_red_act=0x7f020095;
        public static final int close=0x7f020096;
        public static final int email=0x7f020097;
        public static final int emergency_call=0x7f020098;
        public static final int filled_box=0x7f020099;
        public static final int go_to_jj=0x7f02009a;
        public static final int ic_accept=0x7f02009b;
        public static final int ic_add=0x7f02009c;
        public static final int ic_list_more=0x7f02009d;
        public static final int ic_list_more_selected=0x7f02009e;
        public static final int ic_up=0x7f02009f;
        public static final int icon=0x7f0200a0;
        public static final int icon_about_app=0x7f0200a1;
        public static final int icon_about_app_act=0x7f0200a2;
        public static final int icon_about_app_inact=0x7f0200a3;
        public static final int icon_about_jj=0x7f0200a4;
        public static final int icon_about_jj_act=0x7f0200a5;
        public static final int icon_about_jj_inact=0x7f0200a6;
        public static final int icon_atm=0x7f0200a7;
        public static final int icon_atm_act=0x7f0200a8;
        public static final int icon_atm_inact=0x7f0200a9;
        public static final int icon_bank=0x7f0200aa;
        public static final int icon_bank_act=0x7f0200ab;
        public static final int icon_bank_inact=0x7f0200ac;
        public static final int icon_bts=0x7f0200ad;
        public static final int icon_bts_act=0x7f0200ae;
        public static final int icon_bts_inact=0x7f0200af;
        public static final int icon_bus_stop=0x7f0200b0;
        public static final int icon_bus_stop_act=0x7f0200b1;
        public static final int icon_bus_stop_inact=0x7f0200b2;
        public static final int icon_cell_animals=0x7f0200b3;
        public static final int icon_cell_arts=0x7f0200b4;
        public static final int icon_cell_books=0x7f0200b5;
        public static final int icon_cell_ceramics=0x7f0200b6;
        public static final int icon_cell_clothing=0x7f0200b7;
        public static final int icon_cell_collectives=0x7f0200b8;
        public static final int icon_cell_food=0x7f0200b9;
        public static final int icon_cell_hand_made=0x7f0200ba;
        public static final int icon_cell_home=0x7f0200bb;
        public static final int icon_cell_odds=0x7f0200bc;
        public static final int icon_cell_plants=0x7f0200bd;
        public static final int icon_cell_promotions=0x7f0200be;
        public static final int icon_exchange=0x7f0200bf;
        public static final int icon_exchange_act=0x7f0200c0;
        public static final int icon_exchange_inact=0x7f0200c1;
        public static final int icon_exit_way=0x7f0200c2;
        public static final int icon_exit_way_act=0x7f0200c3;
        public static final int icon_exit_way_inact=0x7f0200c4;
        public static final int icon_facebook_setting=0x7f0200c5;
        public static final int icon_facilities=0x7f0200c6;
        public static final int icon_facilities_act=0x7f0200c7;
        public static final int icon_facilities_inact=0x7f0200c8;
        public static final int icon_feedback=0x7f0200c9;
        public static final int icon_feedback_act=0x7f0200ca;
        public static final int icon_feedback_inact=0x7f0200cb;
        public static final int icon_first_aid=0x7f0200cc;
        public static final int icon_first_aid_act=0x7f0200cd;
        public static final int icon_first_aid_inact=0x7f0200ce;
        public static final int icon_go_to_jj=0x7f0200cf;
        public static final int icon_go_to_jj_act=0x7f0200d0;
        public static final int icon_go_to_jj_inact=0x7f0200d1;
        public static final int icon_important=0x7f0200d2;
        public static final int icon_important_act=0x7f0200d3;
        public static final int icon_important_inact=0x7f0200d4;
        public static final int icon_information=0x7f0200d5;
        public static final int icon_information_act=0x7f0200d6;
        public static final int icon_information_inact=0x7f0200d7;
        public static final int icon_magnifier=0x7f0200d8;
        public static final int icon_manual_info=0x7f0200d9;
        public static final int icon_manual_info_act=0x7f0200da;
        public static final int icon_manual_info_inact=0x7f0200db;
        public static final int icon_mrt=0x7f0200dc;
        public static final int icon_mrt_act=0x7f0200dd;
        public static final int icon_mrt_inact=0x7f0200de;
        public static final int icon_my_favorites=0x7f0200df;
        public static final int icon_my_favorites_act=0x7f0200e0;
        public static final int icon_my_favorites_inact=0x7f0200e1;
        public static final int icon_police=0x7f0200e2;
        public static final int icon_police_act=0x7f0200e3;
        public static final int icon_police_inact=0x7f0200e4;
        public static final int icon_post=0x7f0200e5;
        public static final int icon_post_act=0x7f0200e6;
        public static final int icon_post_inact=0x7f0200e7;
        public static final int icon_search_gd_nor=0x7f0200e8;
        public static final int icon_share_setting=0x7f0200e9;
        public static final int icon_share_setting_act=0x7f0200ea;
        public static final int icon_share_setting_inact=0x7f0200eb;
        public static final int icon_shopping_list=0x7f0200ec;
        public static final int icon_shopping_list_act=0x7f0200ed;
        public static final int icon_shopping_list_inact=0x7f0200ee;
        public static final int icon_smoking=0x7f0200ef;
        public static final int icon_smoking_act=0x7f0200f0;
        public static final int icon_smoking_inact=0x7f0200f1;
        public static final int icon_telephone=0x7f0200f2;
        public static final int icon_telephone_act=0x7f0200f3;
        public static final int icon_telephone_inact=0x7f0200f4;
        public static final int icon_toilet=0x7f0200f5;
        public static final int icon_toilet_act=0x7f0200f6;
        public static final int icon_toilet_inact=0x7f0200f7;
        public static final int icon_twitter_setting=0x7f0200f8;
        public static final int icon_update_app=0x7f0200f9;
        public static final int icon_update_app_act=0x7f0200fa;
        public static final int icon_update_app_inact=0x7f0200fb;
        public static final int icon_user_manual=0x7f0200fc;
        public static final int icon_user_manual_act=0x7f0200fd;
        public static final int icon_user_manual_inact=0x7f0200fe;
        public static final int image_about_app=0x7f0200ff;
        public static final int image_about_jj=0x7f020100;
        public static final int infoicon=0x7f020101;
        public static final int line=0x7f020102;
        public static final int map_jj=0x7f020103;
        public static final int map_manual=0x7f020104;
        public static final int menu_home=0x7f020105;
        public static final int menu_home_act=0x7f020106;
        public static final int menu_home_inact=0x7f020107;
        public static final int menu_info=0x7f020108;
        public static final int menu_info_act=0x7f020109;
        public static final int menu_info_inact=0x7f02010a;
        public static final int menu_map=0x7f02010b;
        public static final int menu_map_act=0x7f02010c;
        public static final int menu_map_inact=0x7f02010d;
        public static final int menu_personal=0x7f02010e;
        public static final int menu_personal_act=0x7f02010f;
        public static final int menu_personal_inact=0x7f020110;
        public static final int menu_store=0x7f020111;
        public static final int menu_store_act=0x7f020112;
        public static final int menu_store_inact=0x7f020113;
        public static final int message=0x7f020114;
        public static final int name=0x7f020115;
        public static final int navigation_bar=0x7f020116;
        public static final int navigation_bar_black=0x7f020117;
        public static final int navigation_bar_brown=0x7f020118;
        public static final int navigation_bar_white=0x7f020119;
        public static final int note=0x7f02011a;
        public static final int option_bg=0x7f02011b;
        public static final int plus=0x7f02011c;
        public static final int popup=0x7f02011d;
        public static final int quickaction_arrow_down=0x7f02011e;
        public static final int quickaction_arrow_up=0x7f02011f;
        public static final int quickaction_background=0x7f020120;
        public static final int quickaction_bottom_frame=0x7f020121;
        public static final int quickaction_slider_background=0x7f020122;
        public static final int quickaction_slider_btn=0x7f020123;
        public static final int quickaction_slider_btn_normal=0x7f020124;
        public static final int quickaction_slider_btn_on=0x7f020125;
        public static final int quickaction_slider_btn_pressed=0x7f020126;
        public static final int quickaction_slider_btn_selected=0x7f020127;
        public static final int quickaction_slider_grip_left=0x7f020128;
        public static final int quickaction_slider_grip_right=0x7f020129;
        public static final int quickaction_top_frame=0x7f02012a;
        public static final int search_box=0x7f02012b;
        public static final int setting_off=0x7f02012c;
        public static final int setting_on=0x7f02012d;
        public static final int shape_gra_def_bg=0x7f02012e;
        public static final int shape_gra_search_bar=0x7f02012f;
        public static final int shape_lt_blue=0x7f020130;
        public static final int shop_bar_bg=0x7f020131;
        public static final int splash_screen=0x7f020132;
        public static final int subject=0x7f020133;
        public static final int tag_blue=0x7f020134;
        public static final int tag_blue_on=0x7f020135;
        public static final int tag_cyan=0x7f020136;
        public static final int tag_cyan_on=0x7f020137;
        public static final int tag_glay=0x7f020138;
        public static final int tag_green=0x7f020139;
        public static final int tag_green_on=0x7f02013a;
        public static final int tag_orange=0x7f02013b;
        public static final int tag_orange_on=0x7f02013c;
        public static final int tag_red=0x7f02013d;
        public static final int tag_red_on=0x7f02013e;
        public static final int text_about_app=0x7f02013f;
        public static final int text_about_jj=0x7f020140;
        public static final int text_box=0x7f020141;
        public static final int text_box_note=0x7f020142;
        public static final int text_categories=0x7f020143;
        public static final int text_facilities=0x7f020144;
        public static final int text_favorites=0x7f020145;
        public static final int text_feedback=0x7f020146;
        public static final int text_find_me=0x7f020147;
        public static final int text_go_to_jj=0x7f020148;
        public static final int text_important=0x7f020149;
        public static final int text_info=0x7f02014a;
        public static final int text_jjmarket=0x7f02014b;
        public static final int text_map=0x7f02014c;
        public static final int text_name=0x7f02014d;
        public static final int text_note=0x7f02014e;
        public static final int text_number=0x7f02014f;
        public static final int text_personal=0x7f020150;
        public static final int text_section=0x7f020151;
        public static final int text_select_shop=0x7f020152;
        public static final int text_shop_detail=0x7f020153;
        public static final int text_shopping_lists=0x7f020154;
        public static final int text_store=0x7f020155;
        public static final int text_user_manual=0x7f020156;
        public static final int textfield_default=0x7f020157;
        public static final int tourist_call_center=0x7f020158;
        public static final int tourist_police=0x7f020159;
        public static final int transparent_bg=0x7f02015a;
        public static final int user_manual=0x7f02015b;
        public static final int user_manual_find_me=0x7f02015c;
        public static final int user_manual_map=0x7f02015d;
        public static final int user_manual_personal=0x7f02015e;
        public static final int user_manual_store=0x7f02015f;
        public static final int user_manual_store_filter=0x7f020160;
        public static final int wheel_bg=0x7f020161;
        public static final int wheel_val=0x7f020162;
        public static final int x=0x7f020163;
    }
    public static final class id {
        public static final int FrameLayout01=0x7f0900a8;
        public static final int GridItem=0x7f09004e;
        public static final int Linear222=0x7f09009d;
        public static final int LinearLayout01=0x7f090036;
        public static final int LinearLayout02=0x7f090031;
        public static final int LinearLayout03=0x7f09002f;
        public static final int LinearLayout04=0x7f090039;
        public static final int LinearLayout1=0x7f090000;
        public static final int ProgressBar01=0x7f0900c8;
        public static final int R_bar=0x7f090043;
        public static final int R_findme=0x7f09004b;
        public static final int R_map=0x7f090046;
        public static final int RelativeLayout1=0x7f090016;
        public static final int RelativeLayout2=0x7f090052;
        public static final int arrow_down=0x7f090094;
        public static final int arrow_up=0x7f090093;
        public static final int balloon_inner_layout=0x7f09001d;
        public static final int balloon_item_title=0x7f09001e;
        public static final int balloon_main_layout=0x7f09001c;
        public static final int bt_call_1155=0x7f090060;
        public static final int bt_call_1554=0x7f09005e;
        public static final int bt_call_1672=0x7f09005a;
        public static final int bt_call_191=0x7f09005c;
        public static final int bt_feedback_send=0x7f090041;
        public static final int bt_grid_faci=0x7f090050;
        public static final int bt_home_promotion=0x7f090051;
        public static final int bt_icon=0x7f090005;
        public static final int bt_info_done=0x7f0900d1;
        public static final int bt_map_manual_info=0x7f09004a;
        public static final int bt_setting_facebook=0x7f0900a7;
        public static final int bt_setting_item=0x7f09006e;
        public static final int bt_setting_list=0x7f09009e;
        public static final int bt_setting_twitter=0x7f0900ab;
        public static final int bt_shopdetail_addfav=0x7f0900ae;
        public static final int bt_shopdetail_call=0x7f0900b5;
        public static final int bt_shopdetail_desc=0x7f0900b7;
        public static final int bt_shopdetail_facebook=0x7f0900ba;
        public static final int bt_shopdetail_mail=0x7f0900bc;
        public static final int bt_shopdetail_map=0x7f0900b4;
        public static final int bt_shopdetail_note=0x7f0900c0;
        public static final int bt_shopdetail_product=0x7f0900be;
        public static final int bt_shopdetail_promotion=0x7f0900bf;
        public static final int bt_shopdetail_share=0x7f0900b6;
        public static final int bt_shopdetail_twitter=0x7f0900bb;
        public static final int btn_add=0x7f090024;
        public static final int btn_cancel=0x7f09004d;
        public static final int btn_delete=0x7f090011;
        public static final int btn_edit=0x7f090022;
        public static final int btn_edit_item=0x7f09006d;
        public static final int btn_fav=0x7f09007d;
        public static final int btn_filter=0x7f0900cb;
        public static final int btn_find=0x7f090045;
        public static final int btn_home=0x7f09007a;
        public static final int btn_iconmap=0x7f090010;
        public static final int btn_map_cell=0x7f090013;
        public static final int btn_map_filter=0x7f090044;
        public static final int btn_my_fav=0x7f09008e;
        public static final int btn_my_shopping_list=0x7f09008f;
        public static final int btn_rec=0x7f09007b;
        public static final int btn_share_setting=0x7f090090;
        public static final int btn_usefulinfo=0x7f09007e;
        public static final int btn_whereamI=0x7f09007c;
        public static final int btn_yes=0x7f09004c;
        public static final int buttomMenu2=0x7f090018;
        public static final int button1=0x7f090028;
        public static final int button2=0x7f090029;
        public static final int button_favorite_balloon=0x7f09001f;
        public static final int cb_item=0x7f090008;
        public static final int container=0x7f09001a;
        public static final int control=0x7f0900d7;
        public static final int dummy=0x7f09002a;
        public static final int edt_item_name=0x7f090070;
        public static final int edt_item_num=0x7f090071;
        public static final int edt_note=0x7f09003b;
        public static final int edt_sec=0x7f090030;
        public static final int edt_shop_cat=0x7f090038;
        public static final int edt_shopid=0x7f090033;
        public static final int edt_shopname=0x7f090035;
        public static final int et_feedback_email=0x7f09003d;
        public static final int et_feedback_message=0x7f090040;
        public static final int et_feedback_name=0x7f09003c;
        public static final int et_feedback_subject=0x7f09003e;
        public static final int et_search=0x7f0900cd;
        public static final int fl_feedback_message=0x7f09003f;
        public static final int fl_home_touch=0x7f090055;
        public static final int fl_note=0x7f0900c2;
        public static final int fl_progress_shopdetail=0x7f0900c3;
        public static final int fl_shopdetail_bottom=0x7f0900c1;
        public static final int fl_shopdetail_center=0x7f0900b0;
        public static final int fl_shopdetail_promotion=0x7f0900c6;
        public static final int footer=0x7f090097;
        public static final int frameLayout1=0x7f090025;
        public static final int gallery_home=0x7f090056;
        public static final int gridView1=0x7f090021;
        public static final int gv_usefulinfo=0x7f0900d4;
        public static final int header2=0x7f090095;
        public static final int iconLine=0x7f09000a;
        public static final int icon_pro_line=0x7f09000e;
        public static final int imageView1=0x7f090001;
        public static final int imageView2=0x7f09002b;
        public static final int imageView3=0x7f090032;
        public static final int imageView4=0x7f090034;
        public static final int imageView5=0x7f090037;
        public static final int imageView6=0x7f09003a;
        public static final int is_home=0x7f090054;
        public static final int itemBullet=0x7f090061;
        public static final int itemNameTxt=0x7f090062;
        public static final int itemNumTxt=0x7f090063;
        public static final int itemoptionEditTxt=0x7f090065;
        public static final int itemoptionName=0x7f090064;
        public static final int itemoptionRemTxt=0x7f090066;
        public static final int iv_icon=0x7f090007;
        public static final int iv_item=0x7f090014;
        public static final int iv_map_manual=0x7f090049;
        public static final int iv_promotion_banner=0x7f090015;
        public static final int iv_setting_facebook=0x7f0900a5;
        public static final int iv_setting_twitter=0x7f0900a9;
        public static final int iv_shopdetail_cat_icon=0x7f0900b8;
        public static final int iv_shopdetail_promotion=0x7f0900c7;
        public static final int iv_text_info=0x7f0900d0;
        public static final int iv_useful_info_icon=0x7f0900d5;
        public static final int l_box_pin=0x7f090047;
        public static final int l_picker=0x7f09002c;
        public static final int layout_color=0x7f090079;
        public static final int lineItem=0x7f090009;
        public static final int linearLayout1=0x7f090004;
        public static final int linearLayout2=0x7f09000f;
        public static final int linearLayout3=0x7f090023;
        public static final int linearLayout4=0x7f09009f;
        public static final int linearLayout5=0x7f0900a2;
        public static final int listBoughtTxt=0x7f090068;
        public static final int listNameTxt=0x7f090067;
        public static final int listNotBuyTxt=0x7f090069;
        public static final int ll_home_touch=0x7f090057;
        public static final int ll_map_manual=0x7f090048;
        public static final int ll_shopdetail_share=0x7f0900b9;
        public static final int ll_useful_info=0x7f0900cf;
        public static final int lv_allpromotion=0x7f090019;
        public static final int lv_favorite=0x7f090027;
        public static final int lv_shop=0x7f0900ce;
        public static final int mainBottomLL=0x7f090077;
        public static final int mainGallery=0x7f090078;
        public static final int mainHeadLL=0x7f09006c;
        public static final int mainImgAdd=0x7f090072;
        public static final int mainListFL=0x7f090076;
        public static final int mainTest=0x7f09006f;
        public static final int manual_pager=0x7f0900d6;
        public static final int tab_list=0x7f090073;
        public static final int textView2=0x7f090075;
        public static final int textView3=0x7f0900b2;
        public static final int newlistBlue=0x7f090086;
        public static final int newlistCyan=0x7f090085;
        public static final int newlistDoneBtn=0x7f09007f;
        public static final int newlistExLL=0x7f090087;
        public static final int newlistExList=0x7f090089;
        public static final int newlistGallery=0x7f09008a;
        public static final int newlistGreen=0x7f090084;
        public static final int newlistHeadTxt=0x7f090080;
        public static final int newlistListNameEt=0x7f090081;
        public static final int newlistListNameText=0x7f090088;
        public static final int newlistOrange=0x7f090083;
        public static final int newlistRed=0x7f090082;
        public static final int number=0x7f09002e;
        public static final int optionClrMarkTxt=0x7f09008b;
        public static final int optionDelAllTxt=0x7f09008d;
        public static final int optionDelListTxt=0x7f09006b;
        public static final int optionDelMarkTxt=0x7f09008c;
        public static final int optionEditListTxt=0x7f09006a;
        public static final int picture=0x7f09001b;
        public static final int progressBar1=0x7f090053;
        public static final int progressBar_shopdetail=0x7f0900c4;
        public static final int r_text=0x7f09004f;
        public static final int relativeLayout1=0x7f090012;
        public static final int relativeLayout2=0x7f090017;
        public static final int relativeLayout3=0x7f090042;
        public static final int rl_shopdetail_bottom=0x7f0900bd;
        public static final int rl_shopdetail_top=0x7f0900ad;
        public static final int rl_useful_info_content=0x7f0900d2;
        public static final int scroll=0x7f090096;
        public static final int scrollView1=0x7f090003;
        public static final int scroller=0x7f090091;
        public static final int section=0x7f09002d;
        public static final int sectionLine=0x7f09000c;
        public static final int selectitemAddItemBtn=0x7f09009b;
        public static final int selectitemExpanList=0x7f09009c;
        public static final int selectitemItemEt=0x7f090099;
        public static final int selectitemNumItemEt=0x7f090098;
        public static final int selectitemSpinner=0x7f09009a;
        public static final int settingCancelBtn=0x7f0900a4;
        public static final int settingSaveBtn=0x7f0900a3;
        public static final int settingTextSizeSeek=0x7f0900a0;
        public static final int settingTextSizeTxt=0x7f0900a1;
        public static final int shopLine=0x7f09000b;
        public static final int shopdetail_coverflow=0x7f0900c5;
        public static final int shopdetail_menubar=0x7f0900ac;
        public static final int shopnoLine=0x7f09000d;
        public static final int store_list_menubar=0x7f0900cc;
        public static final int tableLayout1=0x7f090058;
        public static final int tableRow1=0x7f090059;
        public static final int tableRow2=0x7f09005b;
        public static final int tableRow3=0x7f09005d;
        public static final int tableRow4=0x7f09005f;
        public static final int textView1=0x7f090002;
        public static final int textView_total_fav=0x7f090026;
        public static final int tracks=0x7f090092;
        public static final int tv_list_name=0x7f090074;
        public static final int tv_setting_facebook=0x7f0900a6;
        public static final int tv_setting_twitter=0x7f0900aa;
        public static final int tv_shopdetail_name=0x7f0900af;
        public static final int tv_shopdetail_section=0x7f0900b1;
        public static final int tv_shopdetail_shopno=0x7f0900b3;
        public static final int tv_splash_loading=0x7f0900c9;
        public static final int tv_title=0x7f090006;
        public static final int useful_info_menubar=0x7f0900d3;
        public static final int vv_splash=0x7f0900ca;
        public static final int wv_banner_link=0x7f090020;
    }
    public static final class layout {
        public static final int aboutapp=0x7f030000;
        public static final int aboutjj=0x7f030001;
        public static final int action_button=0x7f030002;
        public static final int action_item=0x7f030003;
        public static final int action_item_horizontal=0x7f030004;
        public static final int action_item_vertical=0x7f030005;
        public static final int adap_favorite=0x7f030006;
        public static final int adap_info=0x7f030007;
        public static final int adap_promotion=0x7f030008;
        public static final int adap_shop_list=0x7f030009;
        public static final int advertise_gallery_item=0x7f03000a;
        public static final int all_promotion_list=0x7f03000b;
        public static final int all_promotions=0x7f03000c;
        public static final int animations_main_screen=0x7f03000d;
        public static final int balloon_overlay=0x7f03000e;
        public static final int banner_link=0x7f03000f;
        public static final int facility_grid=0x7f030010;
        public static final int favorite=0x7f030011;
        public static final int favsub=0x7f030012;
        public static final int favsub1=0x7f030013;
        public static final int feedback=0x7f030014;
        public static final int findme_screen=0x7f030015;
        public static final int go_to_jj=0x7f030016;
        public static final int grid_faci_item=0x7f030017;
        public static final int grid_item=0x7f030018;
        public static final int home2=0x7f030019;
        public static final int horiz_separator=0x7f03001a;
        public static final int important_num=0x7f03001b;
        public static final int item=0x7f03001c;
        public static final int item_loading_progress2=0x7f03001d;
        public static final int itemoption=0x7f03001e;
        public static final int list=0x7f03001f;
        public static final int listoption=0x7f030020;
        public static final int main_shop=0x7f030021;
        public static final int menu_bar=0x7f030022;
        public static final int newlist=0x7f030023;
        public static final int option=0x7f030024;
        public static final int personal=0x7f030025;
        public static final int popup_horizontal=0x7f030026;
        public static final int popup_vertical=0x7f030027;
        public static final int quickaction=0x7f030028;
        public static final int selectitem=0x7f030029;
        public static final int selectlist=0x7f03002a;
        public static final int setting=0x7f03002b;
        public static final int share_setting=0x7f03002c;
        public static final int shop_detail=0x7f03002d;
        public static final int splash_video=0x7f03002e;
        public static final int splashscreen=0x7f03002f;
        public static final int store_list=0x7f030030;
        public static final int useful_info=0x7f030031;
        public static final int useful_info_list=0x7f030032;
        public static final int user_manual=0x7f030033;
    }
    public static final class raw {
        public static final int animals=0x7f050000;
        public static final int arts=0x7f050001;
        public static final int books=0x7f050002;
        public static final int ceramics=0x7f050003;
        public static final int clothing=0x7f050004;
        public static final int collectives=0x7f050005;
        public static final int empty=0x7f050006;
        public static final int food=0x7f050007;
        public static final int hand_made=0x7f050008;
        public static final int home=0x7f050009;
        public static final int map_jj=0x7f05000a;
        public static final int odds=0x7f05000b;
        public static final int pin_public=0x7f05000c;
        public static final int pin_shop=0x7f05000d;
        public static final int pin_where=0x7f05000e;
        public static final int plants=0x7f05000f;
        public static final int splash_jj=0x7f050010;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int alert_connection_error=0x7f070001;
        public static final int alert_exit=0x7f070002;
        public static final int alert_no_number=0x7f070003;
        public static final int aboutjj=0x7f070004;
    }
	public static final class style {
        public static final int Animations=0x7f080001;
        public static final int Animations_PopDownMenu=0x7f080002;
        public static final int Animations_PopDownMenu_Center=0x7f080005;
        public static final int Animations_PopDownMenu_Left=0x7f080003;
        public static final int Animations_PopDownMenu_Reflect=0x7f080006;
        public static final int Animations_PopDownMenu_Right=0x7f080004;
        public static final int Animations_PopUpMenu=0x7f080007;
        public static final int Animations_PopUpMenu_Center=0x7f08000a;
        public static final int Animations_PopUpMenu_Left=0x7f080008;
        public static final int Animations_PopUpMenu_Reflect=0x7f08000b;
        public static final int Animations_PopUpMenu_Right=0x7f080009;
        public static final int Theme_CustomDialog=0x7f080000;
    }
    public static final class styleable {
        /** 
         	 Attributes that can used to configure a HorizontalPager
        
         	 <p>Includes the following attributes:</p>
        	 <table>
        	 	<tr><th>Attribute</th><th>Description</th></tr>
        	 	<tr><td>{@link #com_galdaria_jj_utils_HorizontalPager_pageWidth com_galdaria_jj_utils:pageWidth}</td><td>  Default page width to use to determine the number of pages per
             	view of the pager.
        		 </td></tr>
        	 </table>
         @see #com_galdaria_jj_utils_HorizontalPager_pageWidth
        	 */
        public static final int[] com_galdaria_jj_utils_HorizontalPager = {
            0x7f010000
        };
        /**
          Default page width to use to determine the number of pages per
             view of the pager.
          <p>May be a dimension value, which is a floating point number appended with a
           unit such as <code>"14.5sp"</code>.
           Available units are: px (pixels), dip (density-independent pixels),
           sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
          <p>Must be a reference to another resource, in the form <code>"@[+][<i>package</i>:]<i>type</i>:<i>name</i>"</code>
           or to a theme attribute in the form <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
           
           @see #com_galdaria_jj_utils_HorizontalPager
         */
        public static final int com_galdaria_jj_utils_HorizontalPager_pageWidth = 0;
        /** 
         	 Attributes that can used to configure a PagerControl
        
         	 <p>Includes the following attributes:</p>
        	 <table>
        	 	<tr><th>Attribute</th><th>Description</th></tr>
        	 	<tr><td>{@link #com_galdaria_jj_utils_PagerControl_barColor com_galdaria_jj_utils:barColor}</td><td> Color of view background 
         </td></tr>
        	 	<tr><td>{@link #com_galdaria_jj_utils_PagerControl_highlightColor com_galdaria_jj_utils:highlightColor}</td><td>Color of current view pager page 
         </td></tr>
        	 	<tr><td>{@link #com_galdaria_jj_utils_PagerControl_fadeDelay com_galdaria_jj_utils:fadeDelay}</td><td>Delay after which the control fades out if no events occur 
         </td></tr>
        	 	<tr><td>{@link #com_galdaria_jj_utils_PagerControl_fadeDuration com_galdaria_jj_utils:fadeDuration}</td><td>Duration of fading animation when fading control out 
         </td></tr>
        	 	<tr><td>{@link #com_galdaria_jj_utils_PagerControl_roundRectRadius com_galdaria_jj_utils:roundRectRadius}</td><td>Radius of rounded rectangles of the page indicators 
         </td></tr>
        	 </table>
         @see #com_galdaria_jj_utils_PagerControl_barColor
         @see #com_galdaria_jj_utils_PagerControl_fadeDelay
         @see #com_galdaria_jj_utils_PagerControl_fadeDuration
         @see #com_galdaria_jj_utils_PagerControl_highlightColor
         @see #com_galdaria_jj_utils_PagerControl_roundRectRadius
        	 */
        public static final int[] com_galdaria_jj_utils_PagerControl = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005
        };
        /**
          Color of view background 
          <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
           "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
           "<code>#<i>aarrggbb</i></code>".
           @see #com_galdaria_jj_utils_PagerControl
         */
        public static final int com_galdaria_jj_utils_PagerControl_barColor = 0;
        /**
          Delay after which the control fades out if no events occur 
          <p>May be an integer value, such as "<code>100</code>".
           @see #com_galdaria_jj_utils_PagerControl
         */
        public static final int com_galdaria_jj_utils_PagerControl_fadeDelay = 2;
        /**
          Duration of fading animation when fading control out 
          <p>May be an integer value, such as "<code>100</code>".
           @see #com_galdaria_jj_utils_PagerControl
         */
        public static final int com_galdaria_jj_utils_PagerControl_fadeDuration = 3;
        /**
          Color of current view pager page 
          <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
           "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
           "<code>#<i>aarrggbb</i></code>".
           @see #com_galdaria_jj_utils_PagerControl
         */
        public static final int com_galdaria_jj_utils_PagerControl_highlightColor = 1;
        /**
          Radius of rounded rectangles of the page indicators 
          <p>May be an integer value, such as "<code>100</code>".
           @see #com_galdaria_jj_utils_PagerControl
         */
        public static final int com_galdaria_jj_utils_PagerControl_roundRectRadius = 4;
        /** 
         	 Attributes that can be used with a AdvertiseGallery.
         	 <p>Includes the following attributes:</p>
         	 <table>
         	 <colgroup align="left" />
         	 <colgroup align="left" />
         	 <tr><th>Attribute</th><th>Description</th></tr>
         	 <tr><td><code>{@link #AdvertiseGallery_android_galleryItemBackground android:galleryItemBackground}</code></td><td>Background drawable for gallery items.</td></tr>
         	 </table>
         	 @see #AdvertiseGallery_android_galleryItemBackground
         	 */
        public static final int[] AdvertiseGallery = {
            0x0101004c
        };
        /**
          Background drawable for gallery items.
          <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
           "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
           "<code>#<i>aarrggbb</i></code>", or a reference to another resource, in the form
           <code>"@[+][<i>package</i>:]<i>type</i>:<i>name</i>"</code>
           or to a theme attribute in the form
           <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
           
           @attr name android:galleryItemBackground
           
           @see #AdvertiseGallery
         */
        public static final int AdvertiseGallery_android_galleryItemBackground = 0;
    }
}
