package com.bririvik.ztht;

/**
 * Binding variable ids. 0 to 17 are the table in DataBinderMapperImpl.InnerBrLookup (page 13,
 * viewModel 17, onItemClickListener 12 are also written as literals in the code); item is the
 * variable the list screens bind their rows with.
 */
public class BR {
  public static final int _all = 0;

  public static final int checked = 1;

  public static final int descColor = 2;

  public static final int detail = 3;

  public static final int goneImage = 4;

  public static final int goneRight = 5;

  public static final int icon = 6;

  public static final int isGone = 7;

  public static final int lineColor = 8;

  public static final int loadMoreState = 9;

  public static final int onClickBack = 10;

  public static final int onClickJump = 11;

  public static final int onItemClickListener = 12;

  public static final int page = 13;

  public static final int title = 14;

  public static final int titleColor = 15;

  public static final int url = 16;

  public static final int viewModel = 17;

  public static final int item = 18;
}
