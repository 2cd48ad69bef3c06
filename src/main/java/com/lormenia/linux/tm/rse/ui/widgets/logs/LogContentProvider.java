package com.lormenia.linux.tm.rse.ui.widgets.logs;

import com.lormenia.linux.tm.rse.core.log.ILogListener;
import com.lormenia.linux.tm.rse.core.log.ILogSubSystem;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.PlatformUI;

/**
 * This content provider provides displayed elements not as String but as
 * {@link LogEntry}. Implements also listener for call refresh and tell listener
 * that he has change input (log system) It is important to keep reference to
 * viewer in order to refresh content (for adding some logs)
 * 
 * 
 */
public class LogContentProvider
    implements ITreeContentProvider, ILogListener
{

  private ILogSubSystem logSubSystem;
  private Viewer currentViewer;

  public void dispose()
  {

  }

  public void inputChanged( Viewer viewer, Object oldInput, Object newInput )
  {
    // Listening moves from the old subsystem to the new one only when the input really changes, so
    // setting the same input twice never adds a duplicate listener.
    if( logSubSystem != newInput )
    {
      if( logSubSystem != null )
      {
        logSubSystem.removeListener( this );
        // Non-subsystem input, such as null, clears the subsystem and the viewer, so pending
        // refreshes from newlog become no-ops and the same subsystem can be set again later.
        logSubSystem = null;
        currentViewer = null;
      }
      if( newInput instanceof ILogSubSystem )
      {
        logSubSystem = (ILogSubSystem) newInput;
        logSubSystem.addListener( this );
        currentViewer = viewer;

      }
    }
  }

  public Object[] getElements( Object inputElement )
  {
    if( inputElement instanceof ILogSubSystem )
    {
      // New LogEntry objects are created from the strings on every refresh. Viewer identity still
      // holds because LogEntry equality and hash code are based on the full message.
      ArrayList<LogEntry> logEntries = new ArrayList<LogEntry>();
      for( String log : ((ILogSubSystem) inputElement).getLogs() )
      {
        logEntries.add( new LogEntry( log ) );
      }
      return logEntries.toArray();
    }
    else
    {
      return null;
    }
  }

  public Object[] getChildren( Object parentElement )
  {
    return null;
  }

  public Object getParent( Object element )
  {
    return null;
  }

  public boolean hasChildren( Object element )
  {
    return false;
  }

  public void newlog( ILogSubSystem source, final List<String> newLogs )
  {
    // Log notifications may arrive off the UI thread, so the refresh runs asynchronously on the
    // display thread.
    PlatformUI.getWorkbench().getDisplay().asyncExec( new Runnable()
    {

      @SuppressWarnings("synthetic-access")
	public void run()
      {
        if( currentViewer != null )
        {
          currentViewer.refresh();
          if (currentViewer instanceof TreeViewer) {
        	  ((TreeViewer) currentViewer).reveal(new LogEntry(newLogs.get(newLogs.size()-1)));
          }
        }
      }
    } );
  }

}
