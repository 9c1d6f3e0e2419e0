package com.tencent.emotion;

public final class EmResource {
	/**
	 * Fixed int literals; nothing here is computed at runtime.
	 */
	public static final class DrawableIds {
		/**
		 * This is declared first but has the highest value, so declaration order is not value
		 * order.
		 */
		public static final int notification_template_icon_bg = 0x7f08028e;
		/**
		 * The abc_ values ascend but have gaps, for example 0x7f080016 then 0x7f080018, so they
		 * cannot be reached by adding an offset.
		 */
		public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
		public static final int abc_action_bar_item_background_material = 0x7f080007;
		public static final int abc_btn_borderless_material = 0x7f080008;
		public static final int abc_btn_check_material = 0x7f080009;
		public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
		public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
		public static final int abc_btn_colored_material = 0x7f08000c;
		public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
		public static final int abc_btn_radio_material = 0x7f08000e;
		public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
		public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
		public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
		public static final int abc_cab_background_internal_bg = 0x7f080013;
		public static final int abc_cab_background_top_material = 0x7f080014;
		public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
		public static final int abc_control_background_material = 0x7f080016;
		public static final int abc_edit_text_material = 0x7f080018;
		public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
		public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
		public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
		public static final int abc_item_background_holo_dark = 0x7f08002c;
		public static final int abc_item_background_holo_light = 0x7f08002d;
		public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
		public static final int abc_list_focused_holo = 0x7f08002f;
		public static final int abc_list_longpressed_holo = 0x7f080030;
		public static final int abc_list_pressed_holo_dark = 0x7f080031;
		public static final int abc_list_pressed_holo_light = 0x7f080032;
		public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
		public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
		public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
		public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
		public static final int abc_list_selector_holo_dark = 0x7f080037;
		public static final int abc_list_selector_holo_light = 0x7f080038;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
		public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
		public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
		public static final int abc_spinner_textfield_background_material = 0x7f080047;
		public static final int abc_switch_thumb_material = 0x7f080048;
		public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
		public static final int abc_tab_indicator_material = 0x7f08004a;
		public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
		public static final int abc_text_cursor_material = 0x7f08004c;
		public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;
		public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;
		public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
		public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
		public static final int abc_textfield_search_material = 0x7f080057;
		/**
		 * f000 to f122 form one unbroken run, so fNNN equals f000 + NNN. For example, f045 is
		 * 0x7f0800d3 + 45 = 0x7f080100, and f122 is 0x7f0800d3 + 122 = 0x7f08014d. Inserting or
		 * dropping a value inside the run breaks that arithmetic for every later name.
		 */
		public static final int f000 = 0x7f0800d3;
		public static final int f001 = 0x7f0800d4;
		public static final int f002 = 0x7f0800d5;
		public static final int f003 = 0x7f0800d6;
		public static final int f004 = 0x7f0800d7;
		public static final int f005 = 0x7f0800d8;
		public static final int f006 = 0x7f0800d9;
		public static final int f007 = 0x7f0800da;
		public static final int f008 = 0x7f0800db;
		public static final int f009 = 0x7f0800dc;
		public static final int f010 = 0x7f0800dd;
		public static final int f011 = 0x7f0800de;
		public static final int f012 = 0x7f0800df;
		public static final int f013 = 0x7f0800e0;
		public static final int f014 = 0x7f0800e1;
		public static final int f015 = 0x7f0800e2;
		public static final int f016 = 0x7f0800e3;
		public static final int f017 = 0x7f0800e4;
		public static final int f018 = 0x7f0800e5;
		public static final int f019 = 0x7f0800e6;
		public static final int f020 = 0x7f0800e7;
		public static final int f021 = 0x7f0800e8;
		public static final int f022 = 0x7f0800e9;
		public static final int f023 = 0x7f0800ea;
		public static final int f024 = 0x7f0800eb;
		public static final int f025 = 0x7f0800ec;
		public static final int f026 = 0x7f0800ed;
		public static final int f027 = 0x7f0800ee;
		public static final int f028 = 0x7f0800ef;
		public static final int f029 = 0x7f0800f0;
		public static final int f030 = 0x7f0800f1;
		public static final int f031 = 0x7f0800f2;
		public static final int f032 = 0x7f0800f3;
		public static final int f033 = 0x7f0800f4;
		public static final int f034 = 0x7f0800f5;
		public static final int f035 = 0x7f0800f6;
		public static final int f036 = 0x7f0800f7;
		public static final int f037 = 0x7f0800f8;
		public static final int f038 = 0x7f0800f9;
		public static final int f039 = 0x7f0800fa;
		public static final int f040 = 0x7f0800fb;
		public static final int f041 = 0x7f0800fc;
		public static final int f042 = 0x7f0800fd;
		public static final int f043 = 0x7f0800fe;
		public static final int f044 = 0x7f0800ff;
		public static final int f045 = 0x7f080100;
		public static final int f046 = 0x7f080101;
		public static final int f047 = 0x7f080102;
		public static final int f048 = 0x7f080103;
		public static final int f049 = 0x7f080104;
		public static final int f050 = 0x7f080105;
		public static final int f051 = 0x7f080106;
		public static final int f052 = 0x7f080107;
		public static final int f053 = 0x7f080108;
		public static final int f054 = 0x7f080109;
		public static final int f055 = 0x7f08010a;
		public static final int f056 = 0x7f08010b;
		public static final int f057 = 0x7f08010c;
		public static final int f058 = 0x7f08010d;
		public static final int f059 = 0x7f08010e;
		public static final int f060 = 0x7f08010f;
		public static final int f061 = 0x7f080110;
		public static final int f062 = 0x7f080111;
		public static final int f063 = 0x7f080112;
		public static final int f064 = 0x7f080113;
		public static final int f065 = 0x7f080114;
		public static final int f066 = 0x7f080115;
		public static final int f067 = 0x7f080116;
		public static final int f068 = 0x7f080117;
		public static final int f069 = 0x7f080118;
		public static final int f070 = 0x7f080119;
		public static final int f071 = 0x7f08011a;
		public static final int f072 = 0x7f08011b;
		public static final int f073 = 0x7f08011c;
		public static final int f074 = 0x7f08011d;
		public static final int f075 = 0x7f08011e;
		public static final int f076 = 0x7f08011f;
		public static final int f077 = 0x7f080120;
		public static final int f078 = 0x7f080121;
		public static final int f079 = 0x7f080122;
		public static final int f080 = 0x7f080123;
		public static final int f081 = 0x7f080124;
		public static final int f082 = 0x7f080125;
		public static final int f083 = 0x7f080126;
		public static final int f084 = 0x7f080127;
		public static final int f085 = 0x7f080128;
		public static final int f086 = 0x7f080129;
		public static final int f087 = 0x7f08012a;
		public static final int f088 = 0x7f08012b;
		public static final int f089 = 0x7f08012c;
		public static final int f090 = 0x7f08012d;
		public static final int f091 = 0x7f08012e;
		public static final int f092 = 0x7f08012f;
		public static final int f093 = 0x7f080130;
		public static final int f094 = 0x7f080131;
		public static final int f095 = 0x7f080132;
		public static final int f096 = 0x7f080133;
		public static final int f097 = 0x7f080134;
		public static final int f098 = 0x7f080135;
		public static final int f099 = 0x7f080136;
		public static final int f100 = 0x7f080137;
		public static final int f101 = 0x7f080138;
		public static final int f102 = 0x7f080139;
		public static final int f103 = 0x7f08013a;
		public static final int f104 = 0x7f08013b;
		public static final int f105 = 0x7f08013c;
		public static final int f106 = 0x7f08013d;
		public static final int f107 = 0x7f08013e;
		public static final int f108 = 0x7f08013f;
		public static final int f109 = 0x7f080140;
		public static final int f110 = 0x7f080141;
		public static final int f111 = 0x7f080142;
		public static final int f112 = 0x7f080143;
		public static final int f113 = 0x7f080144;
		public static final int f114 = 0x7f080145;
		public static final int f115 = 0x7f080146;
		public static final int f116 = 0x7f080147;
		public static final int f117 = 0x7f080148;
		public static final int f118 = 0x7f080149;
		public static final int f119 = 0x7f08014a;
		public static final int f120 = 0x7f08014b;
		public static final int f121 = 0x7f08014c;
		public static final int f122 = 0x7f08014d;
	}
}
