package com.lanletec.mypersonal.diary;

/**
 * Ids of the bindable properties and layout variables, as the generated *BindingImpl classes test
 * them (the data-binding compiler numbers them in alphabetical order; 0 means every property).
 * Only the names in use are declared; the numbers between them belong to properties not known.
 */
public class BR {
  public static final int _all = 0;

  public static final int body = 1;

  public static final int imageCount = 7;

  public static final int imagePath = 9;

  public static final int model = 11;

  public static final int moodEmoji = 12;

  public static final int moodName = 13;

  public static final int SIMPLE_DATE_FORMAT_ALL = 21;

  public static final int SIMPLE_MONTH_YEAR = 22;

  public static final int SIMPLE_TIME_OF_MONTH = 23;

  public static final int status = 25;

  public static final int title = 28;
}
