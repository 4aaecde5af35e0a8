package com.drarero.tukawallpaper;

/**
 * A convenient access to all binding classes.
 */
public class BR {
  /**
   * Id meaning every bindable property changed.
   */
  public static final int _all = 0;

  /**
   * Id of the bindable property title.
   */
  public static final int title = 1;
}
