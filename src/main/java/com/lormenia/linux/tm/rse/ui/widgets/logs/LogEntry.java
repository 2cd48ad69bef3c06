package com.lormenia.linux.tm.rse.ui.widgets.logs;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * Element stored in treeviewer in logViewer
 * 
 * 
 */
public class LogEntry
{

  /**
   * These values mirror syslog severities, from 0 for the most severe to 7 for debug.
   */
  public static final int DEBUG = 7;
  public static final int INFO = 6;
  public static final int NOTICE = 5;
  public static final int WARNING = 4;
  public static final int ERR = 3;
  public static final int CRIT = 2;
  public static final int ALERT = 1;
  public static final int PANIC = 0;
  public static final int UNKNOWN = -1;

  private Date date;
  private String sdate; //string format of date
  private String message; //short version of message (without date and level)
  private int level = UNKNOWN;
  private String slevel = ""; //exact text before source (level) //$NON-NLS-1$
  private String source = ""; //source of log //$NON-NLS-1$
  private String fullMessage; //full message (with date, level, source and message)

  public LogEntry( String logMessage )
  {
    fullMessage = logMessage;
    parseLog( logMessage );
  }

  public Date getDate()
  {
    return date;
  }

  public String getMessage()
  {
    // Lines that do not match the syslog pattern keep a null message, so the full text is shown
    // instead.
    if( message != null ) { return message; }
    return fullMessage;
  }

  public int getLevel()
  {
    return level;
  }

  public String getSource()
  {
    return source;
  }

  public String getSdate()
  {
    return sdate;
  }

  public String getFullMessage()
  {
    return fullMessage;
  }

  public String getSlevel()
  {
    return slevel;
  }

  @Override
public boolean equals( Object obj )
  {
    // Two entries are equal when their full messages are, so newlog reveals an entry built from
    // the new line.
    return obj instanceof LogEntry && fullMessage.equals( ((LogEntry) obj).fullMessage );
  }

  @Override
public int hashCode()
  {
    return fullMessage.hashCode();
  }

  @Override
public String toString()
  {
    return fullMessage;
  }

  public void parseLog( String log )
  {
    Pattern p = Pattern
        .compile( "((\\w\\w\\w)\\s+(\\d?\\d)\\s+(\\d\\d):(\\d\\d):(\\d\\d))\\s+(\\S+)\\s+([^:]*): (.*)" ); //$NON-NLS-1$
    Matcher m = p.matcher( log );
    // A line like "Mar 5 12:01:02 host kern.info: x" gives 1 "Mar 5 12:01:02", 2 "Mar", 3 "5", 4
    // "12", 5 "01", 6 "02", 7 "host", 8 "kern.info" and 9 "x". When there is no match, sdate and
    // message stay null and level stays UNKNOWN.
    if( m.matches() && m.groupCount() == 9 )
    {
      //log date
      parseDate( m.group( 1 ), m.group( 2 ), m.group( 3 ), m.group( 4 ), m.group( 5 ), m.group( 6 ) );
      //message level
      parseLevel( m.group( 7 ) );
      //source (emisstter)
      parseSource( m.group( 8 ) );
      //message
      parseMessage( m.group( 9 ) );
    }
  }

  private void parseDate( String fullformat, String month, String day, String hour, String min,
      String sec )
  {
    // Only the matched date text is kept; date itself is left null.
    sdate = fullformat;
  }

  private void parseLevel( String levelToParse )
  {
    if( levelToParse.equals( "debug" ) ) //$NON-NLS-1$
    {
      level = DEBUG;
    }
    else if( levelToParse.equals( "info" ) ) //$NON-NLS-1$
    {
      level = INFO;
    }
    else if( levelToParse.equals( "notice" ) ) //$NON-NLS-1$
    {
      level = NOTICE;
    }
    else if( levelToParse.equals( "warn" ) || levelToParse.equals( "warning" ) ) //$NON-NLS-1$ //$NON-NLS-2$
    {
      level = WARNING;
    }
    else if( levelToParse.equals( "err" ) || levelToParse.equals( "error" ) ) //$NON-NLS-1$ //$NON-NLS-2$
    {
      level = ERR;
    }
    else if( levelToParse.equals( "crit" ) ) //$NON-NLS-1$
    {
      level = CRIT;
    }
    else if( levelToParse.equals( "alert" ) ) //$NON-NLS-1$
    {
      level = ALERT;
    }
    else if( levelToParse.equals( "emerg" ) || levelToParse.equals( "panic" ) ) //$NON-NLS-1$ //$NON-NLS-2$
    {
      level = PANIC;
    }
    else
    {
      level = UNKNOWN;
    }
    // The raw text is kept even when it maps to UNKNOWN.
    slevel = levelToParse;
  }

  private void parseSource( String sourceToParse )
  {
    source = sourceToParse;
  }

  private void parseMessage( String messageToParse )
  {
    message = messageToParse;

  }

}
