package com.talvizo.flash.estory2;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int bg_color = 0x7f050009;
		public static final int black = 0x7f050001;
		public static final int blue = 0x7f050000;
		public static final int gray = 0x7f05000c;
		public static final int light_blue = 0x7f05000b;
		public static final int orange = 0x7f050003;
		public static final int text_color = 0x7f050008;
		public static final int text_color_blue = 0x7f050006;
		public static final int text_color_green = 0x7f050005;
		public static final int text_color_red = 0x7f050007;
		public static final int transparent = 0x7f05000d;
		public static final int white = 0x7f050002;
		public static final int whiteandgray = 0x7f050004;
		public static final int yellow = 0x7f05000a;
	}

	public static final class drawable {
		public static final int abc = 0x7f020000;
		public static final int alibaba = 0x7f020001;
		public static final int angels = 0x7f020002;
		public static final int ants = 0x7f020003;
		public static final int baabaa = 0x7f020004;
		public static final int babybye = 0x7f020005;
		public static final int birthday = 0x7f020006;
		public static final int blackbirds = 0x7f020007;
		public static final int cake = 0x7f020008;
		public static final int choose_gridview = 0x7f020009;
		public static final int cold = 0x7f02000a;
		public static final int cuckoo = 0x7f02000b;
		public static final int default_thumb = 0x7f02000c;
		public static final int didyouesl = 0x7f02000d;
		public static final int donkey = 0x7f02000e;
		public static final int doremi = 0x7f02000f;
		public static final int et_talvizo = 0x7f020010;
		public static final int et_ffl = 0x7f020011;
		public static final int et_gangqin = 0x7f020012;
		public static final int et_muqin = 0x7f020013;
		public static final int et_other = 0x7f020014;
		public static final int et_pintu1 = 0x7f020015;
		public static final int et_tianse = 0x7f020016;
		public static final int et_zebra = 0x7f020017;
		public static final int fingerfamily1 = 0x7f020018;
		public static final int frame_button_background = 0x7f020019;
		public static final int frame_button_nopressbg = 0x7f02001a;
		public static final int frame_internet_normal = 0x7f02001b;
		public static final int frame_panel_background = 0x7f02001c;
		public static final int frame_player_normal = 0x7f02001d;
		public static final int grid_mask = 0x7f02001e;
		public static final int happy = 0x7f02001f;
		public static final int headshouderskneesandtoes = 0x7f020020;
		public static final int icon = 0x7f020021;
		public static final int lazymary = 0x7f020022;
		public static final int list_bg = 0x7f020023;
		public static final int list_bg_over = 0x7f020024;
		public static final int list_favorites = 0x7f020025;
		public static final int list_selector = 0x7f020026;
		public static final int london = 0x7f020027;
		public static final int menu_about = 0x7f020028;
		public static final int moo = 0x7f020029;
		public static final int old = 0x7f02002a;
		public static final int player_background = 0x7f02002b;
		public static final int tags = 0x7f02002c;
		public static final int teddybear = 0x7f02002d;
		public static final int thebroom = 0x7f02002e;
		public static final int thefarmmerinthedell = 0x7f02002f;
		public static final int thefingerfamily = 0x7f020030;
		public static final int themonthsong = 0x7f020031;
		public static final int themore = 0x7f020032;
		public static final int theweathersong = 0x7f020033;
		public static final int tip_new = 0x7f020034;
	}

	public static final class id {
		public static final int DownLock = 0x7f070025;
		public static final int ItemImage = 0x7f070013;
		public static final int ItemText = 0x7f070015;
		public static final int ItemTitle = 0x7f070014;
		public static final int RelativeLayout01 = 0x7f070012;
		public static final int UseAdobePlayer = 0x7f070029;
		public static final int UseTalvizoPlayer = 0x7f070028;
		public static final int UsePad = 0x7f070026;
		public static final int UsePlayer = 0x7f070027;
		public static final int body = 0x7f07002d;
		public static final int bottomlist = 0x7f07002e;
		public static final int browser = 0x7f070016;
		public static final int category = 0x7f070008;
		public static final int down_status = 0x7f070007;
		public static final int flash1 = 0x7f070020;
		public static final int flash2 = 0x7f070021;
		public static final int flash3 = 0x7f070022;
		public static final int flash4 = 0x7f070023;
		public static final int flash5 = 0x7f070024;
		public static final int flash_ad = 0x7f070002;
		public static final int flash_down = 0x7f07001f;
		public static final int flash_view = 0x7f070001;
		public static final int game_thumbnailurl = 0x7f070004;
		public static final int gridview = 0x7f070017;
		public static final int gv_item_icon = 0x7f070003;
		public static final int help = 0x7f07002a;
		public static final int icon_favorite = 0x7f07000a;
		public static final int icon_new = 0x7f070009;
		public static final int leyuan_list = 0x7f07000d;
		public static final int ll_ad2 = 0x7f07002c;
		public static final int localList = 0x7f070030;
		public static final int lv_item_appName = 0x7f070010;
		public static final int lv_item_icon = 0x7f07000f;
		public static final int lv_item_packagename = 0x7f070011;
		public static final int name = 0x7f070006;
		public static final int onlineList = 0x7f070031;
		public static final int parent = 0x7f07002b;
		public static final int pictrueframe = 0x7f070005;
		public static final int player = 0x7f07002f;
		public static final int prompt_input_field = 0x7f07000c;
		public static final int prompt_message_text = 0x7f07000b;
		public static final int toolbar = 0x7f07000e;
		public static final int umeng_common_app = 0x7f070018;
		public static final int umeng_common_appIcon = 0x7f070019;
		public static final int umeng_common_description = 0x7f07001d;
		public static final int umeng_common_notification = 0x7f07001b;
		public static final int umeng_common_progress_bar = 0x7f07001e;
		public static final int umeng_common_progress_text = 0x7f07001a;
		public static final int umeng_common_title = 0x7f07001c;
		public static final int web_view = 0x7f070000;
	}

	public static final class layout {
		public static final int dabao = 0x7f030000;
		public static final int flash_play = 0x7f030001;
		public static final int grid_item = 0x7f030002;
		public static final int item_game = 0x7f030003;
		public static final int javascript_prompt_dialog = 0x7f030004;
		public static final int leyuan_list = 0x7f030005;
		public static final int list_item = 0x7f030006;
		public static final int my_imageitem = 0x7f030007;
		public static final int mybrowser = 0x7f030008;
		public static final int show_app_grids = 0x7f030009;
		public static final int umeng_common_download_notification = 0x7f03000a;
		public static final int view_help = 0x7f03000b;
		public static final int view_main = 0x7f03000c;
	}

	public static final class raw {
		public static final int swf_view_html = 0x7f040000;
	}

	public static final class string {
		public static final int UMAppUpdate = 0x7f06002f;
		public static final int UMBreak_Network = 0x7f06002a;
		public static final int UMDialog_InstallAPK = 0x7f060032;
		public static final int UMGprsCondition = 0x7f06002d;
		public static final int UMNewVersion = 0x7f06002c;
		public static final int UMNotNow = 0x7f060030;
		public static final int UMToast_IsUpdating = 0x7f060031;
		public static final int UMUpdateNow = 0x7f06002e;
		public static final int UMUpdateTitle = 0x7f06002b;
		public static final int app_name = 0x7f060001;
		public static final int base_url = 0x7f060000;
		public static final int down_dabao = 0x7f060007;
		public static final int down_gprs_tip = 0x7f06001b;
		public static final int down_now = 0x7f060006;
		public static final int down_status_done = 0x7f060021;
		public static final int down_sv1 = 0x7f06000b;
		public static final int down_sv2 = 0x7f06000c;
		public static final int down_tip = 0x7f060004;
		public static final int down_tip_noqq = 0x7f060005;
		public static final int download_failed = 0x7f06001d;
		public static final int download_failed_noqq = 0x7f060028;
		public static final int download_finish = 0x7f06001c;
		public static final int download_tip = 0x7f060003;
		public static final int exit_tip = 0x7f060002;
		public static final int flash_msg1 = 0x7f06000d;
		public static final int flash_msg1_noqq = 0x7f060026;
		public static final int flash_msg2 = 0x7f06000e;
		public static final int flash_msg2_noqq = 0x7f060027;
		public static final int flash_no_install = 0x7f060022;
		public static final int flash_no_install2 = 0x7f060023;
		public static final int help = 0x7f060025;
		public static final int install_down = 0x7f060012;
		public static final int install_talvizo_player = 0x7f06000a;
		public static final int install_tip = 0x7f060013;
		public static final int lock_download = 0x7f060019;
		public static final int network_warning = 0x7f060024;
		public static final int network_warning_noqq = 0x7f060029;
		public static final int no_tip = 0x7f060011;
		public static final int page_help = 0x7f060020;
		public static final int page_home = 0x7f06001e;
		public static final int page_leyuan = 0x7f06001f;
		public static final int player_ok = 0x7f060016;
		public static final int player_select = 0x7f060014;
		public static final int player_tip = 0x7f060015;
		public static final int recommend = 0x7f06000f;
		public static final int sdcard_failed = 0x7f060008;
		public static final int tip = 0x7f060009;
		public static final int use_adobe_tip = 0x7f060017;
		public static final int use_talvizo_tip = 0x7f060018;
		public static final int use_pad = 0x7f06001a;
		public static final int yes_tip = 0x7f060010;
	}
}
