/*
 * Builds a filterable, multi-select tree that shows log lines in three weighted columns: message
 * with a level icon, date, and source. setLogSystem passes an ILogSubSystem to the viewer. The
 * viewer's LogContentProvider turns each raw line into a LogEntry and refreshes the view as new
 * lines arrive. Each label provider renders only LogEntry elements. getLogViewer exposes the
 * viewer so an enclosing view can read its selection and input.
 */
package com.lormenia.linux.tm.rse.ui.widgets.logs;

import com.lormenia.linux.tm.rse.core.log.ILogSubSystem;
import com.lormenia.linux.tm.rse.ui.Activator;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.TreeColumnLayout;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

/**
 * This composites displays all logs of one systemlogsubsystem in a treeviewer
 * using tablecolumn to display logs rows, log info (date, message) and icons
 * about this log
 * 
 * 
 */
public class LogComposite
    extends Composite
{

  /**
   * Created by the FilteredTree in createLogTable; it stays null until the constructor has run
   * that method.
   */
  private TreeViewer logViewer;

  /**
   * Constructor of this composite In this constructor we create log table/tree
   * viewer
   * 
   * @param parent
   */
  public LogComposite( Composite parent )
  {
    super( parent, SWT.NONE );

    // Uses a default grid layout so that the FilteredTree can grab all of this composite's space.
    GridLayoutFactory.fillDefaults().applyTo( this );

    createLogTable( this );
  }

  /**
   * Create logviewer (Filtered tree) First define filtered tree, then define
   * tree viewer columns (1 column for message, 1 column for date, 1 column for
   * source)
   * 
   * @param parent
   */
  private void createLogTable( Composite parent )
  {
    // SWT.MULTI allows several rows to be copied at once. SWT.FULL_SELECTION highlights whole
    // rows. The PatternFilter matches the filter text against the rows' label text.
    FilteredTree filteredTree = new FilteredTree( parent, SWT.MULTI | SWT.FULL_SELECTION,
        new PatternFilter(), true );
    GridDataFactory.fillDefaults().grab( true, true ).applyTo( filteredTree );
    filteredTree.setInitialText(Messages.LogComposite_initial_filter_text);

    logViewer = filteredTree.getViewer();
    logViewer.getTree().setLinesVisible( true );
    logViewer.getTree().setHeaderVisible( true );
    // Without this, the getToolTipText override on the message column would never be shown.
    ColumnViewerToolTipSupport.enableFor( logViewer );

    //Log message colum
    TreeViewerColumn messageColumn = new TreeViewerColumn( logViewer, SWT.LEFT );
    messageColumn.setLabelProvider( new ColumnLabelProvider()
    {
      @Override
      public String getText( Object element )
      {
        if( element instanceof LogEntry )
        {
          // getMessage returns only the text after the source when the line matched LogEntry's
          // pattern, and the whole line otherwise.
          return ((LogEntry) element).getMessage();
        }
        return null;
      }

      @Override
      public Image getImage( Object element )
      {
        if( element instanceof LogEntry )
        {
          // Maps the parsed level to an icon. For example, a line whose level word is "warning"
          // parses to WARNING (4) and gets warning.gif. An unrecognised word parses to UNKNOWN
          // (-1) and falls to the default, unknown.gif.
          switch( ((LogEntry) element).getLevel() )
          {
            case LogEntry.DEBUG:
              return Activator.getDefault().getImageRegistry().get("icons/debug.gif"); //$NON-NLS-1$
            case LogEntry.INFO:
              return Activator.getDefault().getImageRegistry().get("icons/info.gif"); //$NON-NLS-1$
            case LogEntry.NOTICE:
              return Activator.getDefault().getImageRegistry().get("icons/notice.gif"); //$NON-NLS-1$
            case LogEntry.WARNING:
              return Activator.getDefault().getImageRegistry().get("icons/warning.gif"); //$NON-NLS-1$
            case LogEntry.CRIT:
              return Activator.getDefault().getImageRegistry().get("icons/crit.gif"); //$NON-NLS-1$
            case LogEntry.ALERT:
              return Activator.getDefault().getImageRegistry().get("icons/alert.gif"); //$NON-NLS-1$
            case LogEntry.PANIC:
              return Activator.getDefault().getImageRegistry().get("icons/panic.gif"); //$NON-NLS-1$
            case LogEntry.ERR:
              return Activator.getDefault().getImageRegistry().get("icons/error.gif"); //$NON-NLS-1$
            default:
              return Activator.getDefault().getImageRegistry().get("icons/unknown.gif"); //$NON-NLS-1$
          }
        }
        return Activator.getDefault().getImageRegistry().get("icons/unknown.gif"); //$NON-NLS-1$

      }

      @Override
      public String getToolTipText( Object element )
      {
        if( element instanceof LogEntry )
        {
          // The tooltip shows the full original line, including the date, level and source that
          // the message cell omits.
          return ((LogEntry) element).getFullMessage();
        }
        return null;
      }
    } );
    messageColumn.getColumn().setText( Messages.LogComposite_column_message );

    //Log date column
    TreeViewerColumn dateColumn = new TreeViewerColumn( logViewer, SWT.LEFT );
    dateColumn.setLabelProvider( new ColumnLabelProvider()
    {
      @Override
      public String getText( Object element )
      {
        // The date text is null for lines that did not match LogEntry's pattern, which leaves the
        // cell blank.
        if( element instanceof LogEntry ) { return ((LogEntry) element).getSdate(); }
        return null;
      }
    } );
    dateColumn.getColumn().setText( Messages.LogComposite_column_date );

    //Log source column
    TreeViewerColumn sourceColumn = new TreeViewerColumn( logViewer, SWT.LEFT );
    sourceColumn.setLabelProvider( new ColumnLabelProvider()
    {
      @Override
      public String getText( Object element )
      {
        // The source is an empty string for unmatched lines.
        if( element instanceof LogEntry ) { return ((LogEntry) element).getSource(); }
        return null;
      }
    } );
    sourceColumn.getColumn().setText(Messages.LogComposite_column_source);

    //Manage columns width
    TreeColumnLayout tableLayout = new TreeColumnLayout();
    // TreeColumnLayout sizes the columns from the composite that holds the tree, so it is set on
    // the tree's own parent inside the FilteredTree, not on this composite.
    logViewer.getTree().getParent().setLayout( tableLayout );

    // The weights 65, 15 and 20 add up to 100, so they act as percentages of the available width.
    // For example, 800 pixels gives 520, 120 and 160.
    tableLayout.setColumnData( messageColumn.getColumn(), new ColumnWeightData( 65 ) );
    tableLayout.setColumnData( dateColumn.getColumn(), new ColumnWeightData( 15 ) );
    tableLayout.setColumnData( sourceColumn.getColumn(), new ColumnWeightData( 20 ) );

    //Set LogContentProvider
    logViewer.setContentProvider( new LogContentProvider() );

  }

  public void setLogSystem( ILogSubSystem logSystem )
  {
    // Setting the input makes the content provider drop its listener on the previous subsystem,
    // listen to this one, and rebuild the rows from getLogs.
    logViewer.setInput( logSystem );
  }

  public TreeViewer getLogViewer()
  {
    return this.logViewer;
  }

}
