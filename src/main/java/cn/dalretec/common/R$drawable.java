/*
 * Maps drawable resource names to the int identifiers that Android resource calls take, so code
 * can pass a field such as R$drawable.divider where a drawable identifier is expected instead of
 * looking the resource up by a string name. The class holds only public static final int constants
 * and a private constructor, so it keeps no state and needs no call order; callers just read
 * fields. The values increase strictly down the list, which keeps every identifier distinct, but
 * the sequence has gaps, so identifiers must be taken by name rather than computed from one
 * another.
 */
package cn.dalretec.common;

/**
 * Final, with only a private constructor, so it acts purely as a namespace of constants: nothing
 * can extend it or create an instance, and every member is reached statically.
 */
public final class R$drawable {
  /**
   * Every field here is a compile-time constant, so javac copies its value into each class that
   * reads it and allows it as a switch case label; if a value changes, dependent classes keep the
   * old number until they are recompiled, and a stale number makes a lookup return a different
   * drawable or fail with Resources.NotFoundException.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080132;
  public static final int abc_action_bar_item_background_material = 0x7f080133;
  public static final int abc_btn_borderless_material = 0x7f080134;
  public static final int abc_btn_check_material = 0x7f080135;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080136;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080137;
  public static final int abc_btn_colored_material = 0x7f080138;
  public static final int abc_btn_default_mtrl_shape = 0x7f080139;
  public static final int abc_btn_radio_material = 0x7f08013a;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08013b;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08013c;
  /**
   * The 00001 and 00012 endings are part of the names, not offsets: the two values are 0x7f08013d
   * and 0x7f08013e, one apart, so the numeric ending says nothing about the identifier.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08013d;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08013e;
  public static final int abc_cab_background_internal_bg = 0x7f08013f;
  public static final int abc_cab_background_top_material = 0x7f080140;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080141;
  public static final int abc_control_background_material = 0x7f080142;
  public static final int abc_dialog_material_background = 0x7f080143;
  public static final int abc_edit_text_material = 0x7f080144;
  public static final int abc_ic_ab_back_material = 0x7f080145;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080146;
  public static final int abc_ic_clear_material = 0x7f080147;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080148;
  public static final int abc_ic_go_search_api_material = 0x7f080149;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08014a;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08014b;
  public static final int abc_ic_menu_overflow_material = 0x7f08014c;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08014d;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08014e;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08014f;
  public static final int abc_ic_search_api_material = 0x7f080150;
  /**
   * The six star constants on these lines run one after another from 0x7f080151 to 0x7f080156,
   * each one above the line before it.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080151;
  public static final int abc_ic_star_black_36dp = 0x7f080152;
  public static final int abc_ic_star_black_48dp = 0x7f080153;
  public static final int abc_ic_star_half_black_16dp = 0x7f080154;
  public static final int abc_ic_star_half_black_36dp = 0x7f080155;
  public static final int abc_ic_star_half_black_48dp = 0x7f080156;
  public static final int abc_ic_voice_search_api_material = 0x7f080157;
  public static final int abc_item_background_holo_dark = 0x7f080158;
  public static final int abc_item_background_holo_light = 0x7f080159;
  public static final int abc_list_divider_material = 0x7f08015a;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08015b;
  public static final int abc_list_focused_holo = 0x7f08015c;
  public static final int abc_list_longpressed_holo = 0x7f08015d;
  public static final int abc_list_pressed_holo_dark = 0x7f08015e;
  public static final int abc_list_pressed_holo_light = 0x7f08015f;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080160;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080161;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080162;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080163;
  public static final int abc_list_selector_holo_dark = 0x7f080164;
  public static final int abc_list_selector_holo_light = 0x7f080165;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080166;
  public static final int abc_popup_background_mtrl_mult = 0x7f080167;
  public static final int abc_ratingbar_indicator_material = 0x7f080168;
  public static final int abc_ratingbar_material = 0x7f080169;
  public static final int abc_ratingbar_small_material = 0x7f08016a;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08016b;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08016c;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08016d;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08016e;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08016f;
  public static final int abc_seekbar_thumb_material = 0x7f080170;
  public static final int abc_seekbar_tick_mark_material = 0x7f080171;
  public static final int abc_seekbar_track_material = 0x7f080172;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080173;
  public static final int abc_spinner_textfield_background_material = 0x7f080174;
  public static final int abc_switch_thumb_material = 0x7f080175;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080176;
  public static final int abc_tab_indicator_material = 0x7f080177;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080178;
  public static final int abc_text_cursor_material = 0x7f080179;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08017a;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08017b;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08017c;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08017d;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08017e;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f08017f;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080180;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080181;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080182;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080183;
  public static final int abc_textfield_search_material = 0x7f080184;
  /**
   * This closes the abc_ run, which climbs by one from 0x7f080132 on the first line; 0x185 minus
   * 0x132 is 0x53, or 83, and there are 84 abc_ fields, so that block has no holes.
   */
  public static final int abc_vector_test = 0x7f080185;
  /**
   * The value jumps from 0x7f080185 to 0x7f080191, a gap of 12, so adding an offset to one
   * constant does not reliably reach a neighbour once it crosses from one block into another.
   */
  public static final int anim_rolling = 0x7f080191;
  /**
   * These two are consecutive (0x7f0801e0, 0x7f0801e1), while the gap back to anim_rolling is
   * 0x1e0 minus 0x191, or 79.
   */
  public static final int avd_hide_password = 0x7f0801e0;
  public static final int avd_show_password = 0x7f0801e1;
  public static final int bg_bottle_still_gray_round20_sp = 0x7f0801f6;
  public static final int bg_bottle_text_round10_sp = 0x7f0801f7;
  public static final int bg_bottle_text_round15_sp = 0x7f0801f8;
  public static final int bg_bottle_text_yellow_round15_sp = 0x7f0801f9;
  public static final int bg_btn_combo_selector = 0x7f0801fa;
  public static final int bg_btn_pink_round = 0x7f0801fb;
  public static final int bg_charge_broadcast = 0x7f0801ff;
  public static final int bg_circle_placeholder_error = 0x7f080201;
  /**
   * bg_combo_gift_1 through bg_combo_gift_5 are contiguous, 0x7f080205 to 0x7f080209, so
   * bg_combo_gift_n equals bg_combo_gift_1 plus n minus 1; for n = 4 that is 0x205 + 3 = 0x208.
   * Any index arithmetic over them rests on this contiguity, which nothing in this class enforces.
   */
  public static final int bg_combo_gift_1 = 0x7f080205;
  public static final int bg_combo_gift_2 = 0x7f080206;
  public static final int bg_combo_gift_3 = 0x7f080207;
  public static final int bg_combo_gift_4 = 0x7f080208;
  public static final int bg_combo_gift_5 = 0x7f080209;
  /**
   * The effect series has no _1 entry: bg_combo_gift_effect_2 is 0x7f08020a, the value right after
   * bg_combo_gift_5, so bg_combo_gift_effect_n sits at 0x20a + n − 2 for n from 2 to 5, and n = 1
   * has no constant.
   */
  public static final int bg_combo_gift_effect_2 = 0x7f08020a;
  public static final int bg_combo_gift_effect_3 = 0x7f08020b;
  public static final int bg_combo_gift_effect_4 = 0x7f08020c;
  public static final int bg_combo_gift_effect_5 = 0x7f08020d;
  public static final int bg_common_gift_layout = 0x7f08020e;
  public static final int bg_dialog_av_count = 0x7f080210;
  public static final int bg_fast_charge_product_item_check = 0x7f080219;
  public static final int bg_fast_charge_product_item_uncheck = 0x7f08021a;
  public static final int bg_gift_checked = 0x7f08021f;
  public static final int bg_gift_dialog_pop = 0x7f080220;
  public static final int bg_gray_round25_sp = 0x7f080226;
  public static final int bg_mine_collect = 0x7f080241;
  public static final int bg_mine_share_link_round25 = 0x7f080243;
  public static final int bg_mine_share_pic_round25 = 0x7f080244;
  public static final int bg_mine_text_collect_round5 = 0x7f080247;
  public static final int bg_money = 0x7f080249;
  public static final int bg_money_frame = 0x7f08024a;
  public static final int bg_more_taocan = 0x7f08024b;
  public static final int bg_multi_gift_layout = 0x7f080254;
  public static final int bg_placeholder_error = 0x7f08025e;
  public static final int bg_send_gift = 0x7f08026e;
  /**
   * These two are distinct constants one apart (0x7f080272, 0x7f080273); they are not
   * interchangeable even though the names differ only in their last letter.
   */
  public static final int bg_surface_cover_b = 0x7f080272;
  public static final int bg_surface_cover_t = 0x7f080273;
  public static final int bg_winner_gift_layout = 0x7f080287;
  public static final int black_background = 0x7f080289;
  public static final int black_dot = 0x7f08028a;
  public static final int call_page_tuhao_text_bg = 0x7f08029f;
  /**
   * The common_ block spans 0x7f0802a6 to 0x7f0802cd with holes, for example 0x2b1, 0x2b3 and
   * 0x2b4 are absent, so its identifiers cannot be listed by counting up from the first one.
   */
  public static final int common_bg_blue_shade15_sp = 0x7f0802a6;
  public static final int common_bg_bottle_shade20_sp = 0x7f0802a7;
  public static final int common_bg_bottle_vip_round20_sp = 0x7f0802a8;
  public static final int common_bg_evaluate_shade20_sp = 0x7f0802a9;
  public static final int common_bg_gray_charg_round10_sp = 0x7f0802aa;
  public static final int common_bg_gray_chargone_round10_sp = 0x7f0802ab;
  public static final int common_bg_gray_f3f4f6_30r = 0x7f0802ac;
  public static final int common_bg_gray_round10_sp = 0x7f0802ad;
  public static final int common_bg_gray_round15_sp = 0x7f0802ae;
  public static final int common_bg_gray_round25_border2_sp = 0x7f0802af;
  public static final int common_bg_gray_round25_sp = 0x7f0802b0;
  public static final int common_bg_gray_round_sp = 0x7f0802b2;
  public static final int common_bg_lucency30_round5_sp = 0x7f0802b5;
  public static final int common_bg_msg_float_shade20_sp = 0x7f0802b6;
  public static final int common_bg_pink_25_sp = 0x7f0802b7;
  public static final int common_bg_pink_num_sp = 0x7f0802b8;
  public static final int common_bg_pink_oval_shape = 0x7f0802b9;
  public static final int common_bg_pink_round10_sp = 0x7f0802ba;
  public static final int common_bg_pink_round30_sp = 0x7f0802bb;
  public static final int common_bg_pink_round5_sp = 0x7f0802bc;
  public static final int common_bg_pink_shade20_sp = 0x7f0802bd;
  public static final int common_bg_pink_shade25_sp = 0x7f0802be;
  public static final int common_bg_red_round10_sp = 0x7f0802bf;
  public static final int common_bg_theme_gradient_35r = 0x7f0802c0;
  public static final int common_bg_toast_shape = 0x7f0802c1;
  public static final int common_bg_top_white_round10_sp = 0x7f0802c2;
  public static final int common_bg_tran_30dp = 0x7f0802c3;
  public static final int common_bg_white_bottom_round10_sp = 0x7f0802c4;
  public static final int common_bg_white_round10_sp = 0x7f0802c6;
  public static final int common_bg_white_round20_sp = 0x7f0802c8;
  public static final int common_bg_white_round30_sp = 0x7f0802c9;
  public static final int common_bg_white_round5_sp = 0x7f0802ca;
  public static final int common_round_rect_bg = 0x7f0802cc;
  public static final int common_round_rect_bg_no_stroke = 0x7f0802cd;
  /**
   * The six design_ entries fill 0x7f0802d3 to 0x7f0802d8 with no gap, six values for six names.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0802d3;
  public static final int design_fab_background = 0x7f0802d4;
  public static final int design_ic_visibility = 0x7f0802d5;
  public static final int design_ic_visibility_off = 0x7f0802d6;
  public static final int design_password_eye = 0x7f0802d7;
  public static final int design_snackbar_background = 0x7f0802d8;
  public static final int divider = 0x7f0802dd;
  public static final int gray_radius = 0x7f080305;
  /**
   * ic_dice_1 to ic_dice_6 run from 0x7f08033a to 0x7f08033f, so ic_dice_n equals ic_dice_1 + n −
   * 1; for n = 6 that is 0x33a + 5 = 0x33f.
   */
  public static final int ic_dice_1 = 0x7f08033a;
  public static final int ic_dice_2 = 0x7f08033b;
  public static final int ic_dice_3 = 0x7f08033c;
  public static final int ic_dice_4 = 0x7f08033d;
  public static final int ic_dice_5 = 0x7f08033e;
  public static final int ic_dice_6 = 0x7f08033f;
  /**
   * ic_dice_f1 continues directly at 0x7f080340, one above ic_dice_6, and ic_dice_f4 ends at
   * 0x343, so the ten ic_dice constants form one unbroken range from 0x33a to 0x343.
   */
  public static final int ic_dice_f1 = 0x7f080340;
  public static final int ic_dice_f2 = 0x7f080341;
  public static final int ic_dice_f3 = 0x7f080342;
  public static final int ic_dice_f4 = 0x7f080343;
  /**
   * ic_effect_1 through ic_effect_5 occupy 0x7f080344 to 0x7f080348, and ic_effect_n takes the
   * next value, 0x349; ic_effect_n is just another field, not a rule for reaching higher numbers.
   */
  public static final int ic_effect_1 = 0x7f080344;
  public static final int ic_effect_2 = 0x7f080345;
  public static final int ic_effect_3 = 0x7f080346;
  public static final int ic_effect_4 = 0x7f080347;
  public static final int ic_effect_5 = 0x7f080348;
  public static final int ic_effect_n = 0x7f080349;
  public static final int ic_gift_combo = 0x7f080351;
  public static final int ic_gift_combo_shadow = 0x7f080352;
  public static final int ic_gift_x = 0x7f080356;
  public static final int ic_head_def = 0x7f08035b;
  public static final int ic_img_def = 0x7f08035f;
  public static final int ic_img_error = 0x7f080360;
  public static final int ic_launcher_background = 0x7f08036b;
  /**
   * These three values (0x397 to 0x399) sit apart from the earlier ic_ entries;
   * ic_launcher_background is 0x36b, so the gap is 0x397 minus 0x36b, or 44.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f080397;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080398;
  public static final int ic_mtrl_chip_close_circle = 0x7f080399;
  public static final int ic_wishgift_round5_sp = 0x7f0803dd;
  public static final int jrmf_w_bg_gray_round = 0x7f0803ed;
  public static final int mtrl_snackbar_background = 0x7f080426;
  public static final int mtrl_tabs_default_indicator = 0x7f080427;
  public static final int navigation_empty_icon = 0x7f08042f;
  /**
   * The notification entries run from 0x7f080513 to 0x7f08051e but skip 0x51a, between
   * notification_bg_normal_pressed and notification_icon_background, so eleven constants cover a
   * span of twelve values.
   */
  public static final int notification_action_background = 0x7f080513;
  public static final int notification_bg = 0x7f080514;
  public static final int notification_bg_low = 0x7f080515;
  public static final int notification_bg_low_normal = 0x7f080516;
  public static final int notification_bg_low_pressed = 0x7f080517;
  public static final int notification_bg_normal = 0x7f080518;
  public static final int notification_bg_normal_pressed = 0x7f080519;
  public static final int notification_icon_background = 0x7f08051b;
  public static final int notification_template_icon_bg = 0x7f08051c;
  public static final int notification_template_icon_low_bg = 0x7f08051d;
  public static final int notification_tile_bg = 0x7f08051e;
  public static final int notify_panel_notification_icon_bg = 0x7f08051f;
  /**
   * number_0 through number_9 are contiguous, 0x7f080521 to 0x7f08052a, so number_d equals
   * number_0 + d; for d = 7 that is 0x521 + 7 = 0x528, which is number_7. An index outside 0 to 9
   * lands on 0x520 or on 0x52b and above, values no field here holds.
   */
  public static final int number_0 = 0x7f080521;
  public static final int number_1 = 0x7f080522;
  public static final int number_2 = 0x7f080523;
  public static final int number_3 = 0x7f080524;
  public static final int number_4 = 0x7f080525;
  public static final int number_5 = 0x7f080526;
  public static final int number_6 = 0x7f080527;
  public static final int number_7 = 0x7f080528;
  public static final int number_8 = 0x7f080529;
  public static final int number_9 = 0x7f08052a;
  /**
   * The next value, sample_footer_loading at 0x7f080684, is 0x141 or 321 above this one, the
   * widest gap in the list.
   */
  public static final int push_pure_close = 0x7f080543;
  public static final int sample_footer_loading = 0x7f080684;
  public static final int sample_footer_loading_progress = 0x7f080685;
  public static final int selector_bg_white = 0x7f080689;
  public static final int selector_check = 0x7f080691;
  public static final int selector_gift_shop_arrow = 0x7f080696;
  public static final int shape_bg_white = 0x7f0806a8;
  public static final int shape_bg_white_round = 0x7f0806a9;
  public static final int shape_white_circle_shadow = 0x7f0806b5;
  public static final int stat_sys_third_app_notify = 0x7f0806b9;
  /**
   * t_progressbar, toast_shape and the two tooltip frames take 0x6dc to 0x6df in turn, and the
   * ucrop_ entries carry on from 0x6e0 to 0x6eb, so 0x6dc to 0x6eb is one run of sixteen values
   * with no holes.
   */
  public static final int t_progressbar = 0x7f0806dc;
  public static final int toast_shape = 0x7f0806dd;
  public static final int tooltip_frame_dark = 0x7f0806de;
  public static final int tooltip_frame_light = 0x7f0806df;
  public static final int ucrop_ic_angle = 0x7f0806e0;
  public static final int ucrop_ic_crop = 0x7f0806e1;
  public static final int ucrop_ic_cross = 0x7f0806e2;
  public static final int ucrop_ic_done = 0x7f0806e3;
  public static final int ucrop_ic_next = 0x7f0806e4;
  public static final int ucrop_ic_reset = 0x7f0806e5;
  public static final int ucrop_ic_rotate = 0x7f0806e6;
  public static final int ucrop_ic_scale = 0x7f0806e7;
  public static final int ucrop_shadow_upside = 0x7f0806e8;
  public static final int ucrop_vector_ic_crop = 0x7f0806e9;
  public static final int ucrop_vector_loader = 0x7f0806ea;
  public static final int ucrop_vector_loader_animated = 0x7f0806eb;
  /**
   * Java code reaches these identifiers only through the field names, double underscore included,
   * so renaming a field breaks every reference at compile time; the seven values run 0x721 to
   * 0x727 without a gap.
   */
  public static final int vpi__tab_indicator = 0x7f080721;
  public static final int vpi__tab_selected_focused_holo = 0x7f080722;
  public static final int vpi__tab_selected_holo = 0x7f080723;
  public static final int vpi__tab_selected_pressed_holo = 0x7f080724;
  public static final int vpi__tab_unselected_focused_holo = 0x7f080725;
  public static final int vpi__tab_unselected_holo = 0x7f080726;
  public static final int vpi__tab_unselected_pressed_holo = 0x7f080727;
  /**
   * The largest value in the class; 0x7f080728, one above vpi__tab_unselected_pressed_holo, is
   * skipped before it.
   */
  public static final int white_radius = 0x7f080729;

  /**
   * With this as the only constructor and no instance members, no object of the class can be made
   * outside it, and one would carry nothing anyway.
   */
  private R$drawable() {}
}
