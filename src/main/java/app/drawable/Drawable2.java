/*
 * Holds fixed integer IDs for drawable resources, one public constant per drawable, for code that
 * refers to those drawables.
 */
package app.drawable;

/**
 * Drawable resource IDs.
 */
@SuppressWarnings("WeakerAccess")
public final class Drawable2 {
  /**
   * Assigned in the static block rather than here, so this field is not a compile-time constant
   * and callers read it at run time instead of having the value inlined.
   */
  public static final int abc_vector_test;

  public static final int notification_action_background = 0x7f0800cf;

  public static final int notification_bg = 0x7f0800d0;

  public static final int notification_bg_low              = 0x7f0800d1;
  public static final int notification_bg_low_normal       = 0x7f0800d2;
  public static final int notification_bg_low_pressed      = 0x7f0800d3;
  public static final int notification_bg_normal           = 0x7f0800d4;
  public static final int notification_bg_normal_pressed   = 0x7f0800d5;
  public static final int notification_icon_background     = 0x7f0800d6;
  public static final int notification_template_icon_bg    = 0x7f0800d7;
  public static final int notification_template_icon_low_bg = 0x7f0800d8;
  public static final int notification_tile_bg             = 0x7f0800d9;
  public static final int notify_panel_notification_icon_bg = 0x7f0800da;

  static {
    abc_vector_test = 0x7f08005b;
  }
}
