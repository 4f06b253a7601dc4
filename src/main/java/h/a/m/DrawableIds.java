/*
 * Holds a smaller set of drawable identifiers, all set inline as constant expressions, so code
 * that uses them embeds the numbers without initializing this class. Each value equals the field
 * of the same name in h.a.DrawableIds.
 */
package h.a.m;

public final class DrawableIds {

   public static final int abc_vector_test = 2131230821;
   /**
    * The notification values rise by one, from 2131231054 to 2131231065.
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

}
