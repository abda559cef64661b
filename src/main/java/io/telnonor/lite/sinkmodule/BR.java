package io.telnonor.lite.sinkmodule;

/**
 * Numeric ids for data-binding variables. _all (0) is the id used to notify that every property
 * changed.
 */
public class BR {
  public static final int _all = 0;

  public static final int content = 1;

  public static final int enabled = 2;

  public static final int inputStr = 3;

  public static final int isBackCamera = 4;

  public static final int isLoadComplete = 5;

  public static final int isOpenLight = 6;

  public static final int isTakePhoto = 7;

  public static final int item = 8;

  public static final int itemData = 9;

  public static final int positionAdapter = 10;

  public static final int presenterAdapter = 11;

  public static final int step = 12;
}
