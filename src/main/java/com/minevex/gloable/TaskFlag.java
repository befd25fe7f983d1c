/*
 * Defines integer request codes (101, 102) and result flags 0 to 4; all seven values are distinct,
 * so one switch can tell them apart.
 */
package com.minevex.gloable;

public class TaskFlag {

  public static final int REQ_BOUTIQUE_VENUES = 101;
  public static final int REQ_BOUTIQUE_VENUES_MORE = 102;
  public static final int FLAG_SUCCESS = 0;
  public static final int FLAG_FAIL = 1;
  public static final int FLAG_ERROR = 2;
  public static final int FLAG_BOUTIQUE_VENUES_SUCCESS = 3;
  public static final int FLAG_BOUTIQUE_VENUES_MORE_SUCCESS = 4;
}
