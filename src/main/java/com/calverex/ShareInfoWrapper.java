/*
 * Holds share payload text and URLs as plain public strings; @Keep stops code shrinking from
 * removing or renaming these fields.
 */
package com.calverex;

import androidx.annotation.Keep;

@Keep
public class ShareInfoWrapper {
  public String content;
  public String text;
  public String title;
  public String summary;
  public String imgUrl;
  public String targetUrl;
  public String appName;
  public String mobile;
}
