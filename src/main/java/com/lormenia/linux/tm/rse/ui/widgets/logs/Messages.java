/*
 * Loads the localized column titles and the initial filter text for the log composite from the
 * widgets' messages bundle into the static fields below.
 */
package com.lormenia.linux.tm.rse.ui.widgets.logs;

import org.eclipse.osgi.util.NLS;

public class Messages
    extends NLS
{
  private static final String BUNDLE_NAME =
      "com.lormenia.linux.tm.rse.ui.widgets.logs.messages"; //$NON-NLS-1$

  public static String LogComposite_column_date;
  public static String LogComposite_column_message;
  public static String LogComposite_column_source;
  public static String LogComposite_initial_filter_text;

  private Messages()
  {
  }

  static
  {
    NLS.initializeMessages( BUNDLE_NAME, Messages.class );
  }
}
