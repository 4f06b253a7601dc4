/*
 * Holds int identifiers for drawables as public static final fields that other code reads by name.
 * Each value is fixed: most are set in their declaration, and the rest are declared blank and get
 * their value once in the static initializer at the end. Both kinds read the same at run time.
 * Only the ones with an initializer are constant expressions in Java, so code that uses them
 * embeds the number, while reading a blank one goes through this class and runs its static
 * initializer first.
 */
package h.a;

/**
 * The class is final, so it cannot be subclassed, and it has no instance state, only the static
 * fields below.
 */
public final class DrawableIds {

   /**
    * From here through abc_vector_test, the values rise by one in declaration order, and the
    * static initializer fills the gaps. For example, 2131230737 is set inline, 2131230738 for
    * abc_btn_borderless_material is set below, and abc_btn_check_to_on_mtrl_000 resumes inline at
    * 2131230741.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230736;
   public static final int abc_action_bar_item_background_material = 2131230737;
   /**
    * This is the first blank final field: it has no initializer, so Java requires exactly one
    * assignment in the static block, and dropping that assignment or adding a second one stops the
    * class from compiling.
    */
   public static final int abc_btn_borderless_material;
   public static final int abc_btn_check_material;
   public static final int abc_btn_check_material_anim;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230741;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131230742;
   public static final int abc_btn_colored_material;
   public static final int abc_btn_default_mtrl_shape;
   public static final int abc_btn_radio_material;
   public static final int abc_btn_radio_material_anim;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230747;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230748;
   /**
    * The two switch frames continue the run at 2131230749 and 2131230750, and
    * abc_cab_background_internal_bg takes 2131230751 in the static block.
    */
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230749;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230750;
   public static final int abc_cab_background_internal_bg;
   public static final int abc_cab_background_top_material;
   public static final int abc_cab_background_top_mtrl_alpha;
   public static final int abc_control_background_material = 2131230754;
   public static final int abc_dialog_material_background;
   public static final int abc_edit_text_material;
   public static final int abc_ic_ab_back_material;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230758;
   public static final int abc_ic_clear_material = 2131230759;
   public static final int abc_ic_commit_search_api_mtrl_alpha;
   public static final int abc_ic_go_search_api_material = 2131230761;
   public static final int abc_ic_menu_copy_mtrl_am_alpha;
   public static final int abc_ic_menu_cut_mtrl_alpha;
   public static final int abc_ic_menu_overflow_material = 2131230764;
   public static final int abc_ic_menu_paste_mtrl_am_alpha;
   public static final int abc_ic_menu_selectall_mtrl_alpha;
   public static final int abc_ic_menu_share_mtrl_alpha;
   public static final int abc_ic_search_api_material = 2131230768;
   public static final int abc_ic_star_black_16dp = 2131230769;
   public static final int abc_ic_star_black_36dp = 2131230770;
   public static final int abc_ic_star_black_48dp = 2131230771;
   public static final int abc_ic_star_half_black_16dp = 2131230772;
   public static final int abc_ic_star_half_black_36dp = 2131230773;
   public static final int abc_ic_star_half_black_48dp = 2131230774;
   public static final int abc_ic_voice_search_api_material = 2131230775;
   public static final int abc_item_background_holo_dark = 2131230776;
   public static final int abc_item_background_holo_light = 2131230777;
   public static final int abc_list_divider_material = 2131230778;
   /**
    * Declaration order is what keeps mixed neighbours in sequence: abc_list_divider_material above
    * is 2131230778 inline, this field gets 2131230779 in the static block, and
    * abc_list_focused_holo resumes inline at 2131230780.
    */
   public static final int abc_list_divider_mtrl_alpha;
   public static final int abc_list_focused_holo = 2131230780;
   public static final int abc_list_longpressed_holo = 2131230781;
   public static final int abc_list_pressed_holo_dark = 2131230782;
   public static final int abc_list_pressed_holo_light = 2131230783;
   public static final int abc_list_selector_background_transition_holo_dark = 2131230784;
   public static final int abc_list_selector_background_transition_holo_light = 2131230785;
   public static final int abc_list_selector_disabled_holo_dark = 2131230786;
   public static final int abc_list_selector_disabled_holo_light = 2131230787;
   public static final int abc_list_selector_holo_dark = 2131230788;
   public static final int abc_list_selector_holo_light = 2131230789;
   public static final int abc_menu_hardkey_panel_mtrl_mult;
   public static final int abc_popup_background_mtrl_mult;
   public static final int abc_ratingbar_indicator_material;
   public static final int abc_ratingbar_material;
   public static final int abc_ratingbar_small_material;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230795;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230796;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230797;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131230798;
   public static final int abc_scrubber_track_mtrl_alpha = 2131230799;
   /**
    * The three seekbar fields and the spinner, switch and tab indicator fields after them are all
    * blank and take 2131230800 through 2131230807 in the static initializer, in the same order.
    * abc_tab_indicator_mtrl_alpha then returns inline at 2131230808.
    */
   public static final int abc_seekbar_thumb_material;
   public static final int abc_seekbar_tick_mark_material;
   public static final int abc_seekbar_track_material;
   public static final int abc_spinner_mtrl_am_alpha;
   public static final int abc_spinner_textfield_background_material;
   public static final int abc_switch_thumb_material;
   public static final int abc_switch_track_mtrl_alpha;
   public static final int abc_tab_indicator_material;
   public static final int abc_tab_indicator_mtrl_alpha = 2131230808;
   public static final int abc_text_cursor_material;
   public static final int abc_text_select_handle_left_mtrl_dark;
   public static final int abc_text_select_handle_left_mtrl_light;
   public static final int abc_text_select_handle_middle_mtrl_dark;
   public static final int abc_text_select_handle_middle_mtrl_light;
   public static final int abc_text_select_handle_right_mtrl_dark;
   public static final int abc_text_select_handle_right_mtrl_light;
   public static final int abc_textfield_activated_mtrl_alpha;
   public static final int abc_textfield_default_mtrl_alpha;
   public static final int abc_textfield_search_activated_mtrl_alpha;
   public static final int abc_textfield_search_default_mtrl_alpha;
   public static final int abc_textfield_search_material;
   /**
    * This closes the run of abc_ names at 2131230821 and holds the same value as the field of the
    * same name in h.a.m.DrawableIds. Nothing ties the two together, so a change to one does not
    * reach the other.
    */
   public static final int abc_vector_test = 2131230821;
   /**
    * The btn_ values restart at 2131230856 rather than 2131230822, so the numbers do not form one
    * continuous range across the class, and a value should not be worked out from a neighbour's
    * value.
    */
   public static final int btn_checkbox_checked_mtrl = 2131230856;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230857;
   public static final int btn_checkbox_unchecked_mtrl = 2131230858;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230859;
   public static final int btn_radio_off_mtrl = 2131230860;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131230861;
   public static final int btn_radio_on_mtrl = 2131230862;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131230863;
   /**
    * The notification fields run from 2131231054 through 2131231065 and match, value for value,
    * the fields of the same names in h.a.m.DrawableIds.
    */
   public static final int notification_action_background = 2131231054;
   public static final int notification_bg = 2131231055;
   public static final int notification_bg_low = 2131231056;
   public static final int notification_bg_low_normal = 2131231057;
   public static final int notification_bg_low_pressed = 2131231058;
   public static final int notification_bg_normal = 2131231059;
   public static final int notification_bg_normal_pressed = 2131231060;
   public static final int notification_icon_background = 2131231061;
   public static final int notification_template_icon_bg = 2131231062;
   public static final int notification_template_icon_low_bg = 2131231063;
   public static final int notification_tile_bg = 2131231064;
   public static final int notify_panel_notification_icon_bg = 2131231065;
   /**
    * The two tooltip values, 2131231105 and 2131231106, are the highest in the class and come
    * after another gap.
    */
   public static final int tooltip_frame_dark = 2131231105;
   public static final int tooltip_frame_light = 2131231106;


   static {
      // Runs once when the class is initialized, which first happens when one of the blank fields
      // is read, since reading a constant field does not trigger it. The assignments follow
      // declaration order and fill only the gaps left by the inline initializers, so no value in
      // this class appears twice.
      abc_btn_borderless_material = 2131230738;
      abc_btn_check_material = 2131230739;
      abc_btn_check_material_anim = 2131230740;
      abc_btn_colored_material = 2131230743;
      abc_btn_default_mtrl_shape = 2131230744;
      abc_btn_radio_material = 2131230745;
      abc_btn_radio_material_anim = 2131230746;
      abc_cab_background_internal_bg = 2131230751;
      abc_cab_background_top_material = 2131230752;
      abc_cab_background_top_mtrl_alpha = 2131230753;
      abc_dialog_material_background = 2131230755;
      abc_edit_text_material = 2131230756;
      abc_ic_ab_back_material = 2131230757;
      abc_ic_commit_search_api_mtrl_alpha = 2131230760;
      abc_ic_menu_copy_mtrl_am_alpha = 2131230762;
      abc_ic_menu_cut_mtrl_alpha = 2131230763;
      abc_ic_menu_paste_mtrl_am_alpha = 2131230765;
      abc_ic_menu_selectall_mtrl_alpha = 2131230766;
      abc_ic_menu_share_mtrl_alpha = 2131230767;
      abc_list_divider_mtrl_alpha = 2131230779;
      abc_menu_hardkey_panel_mtrl_mult = 2131230790;
      abc_popup_background_mtrl_mult = 2131230791;
      abc_ratingbar_indicator_material = 2131230792;
      abc_ratingbar_material = 2131230793;
      abc_ratingbar_small_material = 2131230794;
      abc_seekbar_thumb_material = 2131230800;
      abc_seekbar_tick_mark_material = 2131230801;
      abc_seekbar_track_material = 2131230802;
      abc_spinner_mtrl_am_alpha = 2131230803;
      abc_spinner_textfield_background_material = 2131230804;
      abc_switch_thumb_material = 2131230805;
      abc_switch_track_mtrl_alpha = 2131230806;
      abc_tab_indicator_material = 2131230807;
      abc_text_cursor_material = 2131230809;
      abc_text_select_handle_left_mtrl_dark = 2131230810;
      abc_text_select_handle_left_mtrl_light = 2131230811;
      abc_text_select_handle_middle_mtrl_dark = 2131230812;
      abc_text_select_handle_middle_mtrl_light = 2131230813;
      abc_text_select_handle_right_mtrl_dark = 2131230814;
      abc_text_select_handle_right_mtrl_light = 2131230815;
      abc_textfield_activated_mtrl_alpha = 2131230816;
      abc_textfield_default_mtrl_alpha = 2131230817;
      abc_textfield_search_activated_mtrl_alpha = 2131230818;
      abc_textfield_search_default_mtrl_alpha = 2131230819;
      // This last assignment, 2131230820, sits directly below abc_vector_test's inline 2131230821.
      abc_textfield_search_material = 2131230820;
   }

}
