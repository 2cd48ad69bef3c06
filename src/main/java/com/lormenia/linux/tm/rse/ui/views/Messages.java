/*
 * Loads the localized strings for the log view's title and its copy action from the views messages
 * bundle into the static fields below.
 */
package com.lormenia.linux.tm.rse.ui.views;

import org.eclipse.osgi.util.NLS;

public class Messages
    extends NLS
{
  private static final String BUNDLE_NAME = "com.lormenia.linux.tm.rse.ui.views.messages"; //$NON-NLS-1$

  public static String LogView_copyAction_text;
  public static String LogView_copyAction_allLogEntries_tooltip;
  public static String LogView_copyAction_selectedLogEntries_tooltip;

  public static String LogView_title;

  private Messages(){}

  static
  {
    NLS.initializeMessages( BUNDLE_NAME, Messages.class );
  }

}
