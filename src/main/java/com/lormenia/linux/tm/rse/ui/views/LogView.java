/*
 * Hosts a LogComposite that lists one log subsystem's lines and puts one copy action on both the
 * view toolbar and the context menu. createPartControl builds the composite first, then the
 * action, then the listener and the menus, since those later steps all use the action. A selection
 * listener on the viewer switches the action's tooltip between copying all entries and copying
 * selected entries. setLogSystem and dispose use the composite, so they assume createPartControl
 * has already run.
 */
package com.lormenia.linux.tm.rse.ui.views;

import com.lormenia.linux.tm.rse.core.log.ILogSubSystem;
import com.lormenia.linux.tm.rse.ui.widgets.logs.LogComposite;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * This view shows all logs of one systemlogsubsystem in a treeviewer using
 * logcomposite
 * 
 * 
 */
public class LogView
    extends ViewPart
{

  public static final String ID = "com.lormenia.linux.tm.rse.ui.systemlogview"; //$NON-NLS-1$

  private LogComposite logComposite;

  private Action copyLogAction;

  /**
   * Kept as a field so dispose can remove the exact instance that initListeners registered.
   */
  private ISelectionChangedListener logViewerSelectionChangedListener;

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets
   * .Composite)
   */
  public void createPartControl( Composite parent )
  {
    //Create log composite
    logComposite = new LogComposite( parent );

    //Create some action
    makeActions();
    // Runs after makeActions because the listener updates copyLogAction's tooltip. The toolbar and
    // menu steps below also add that action.
    initListeners();

    contributeToActionBars();
    hookContextMenu();

  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.part.WorkbenchPart#dispose()
   */
  @Override
  public void dispose(){
	  // Detaches the listener from the viewer before the part is released.
	  logComposite.getLogViewer().removeSelectionChangedListener(logViewerSelectionChangedListener);
	  super.dispose();
  }
  
  @SuppressWarnings("synthetic-access")
private void initListeners()
  {
	logViewerSelectionChangedListener = new ISelectionChangedListener() {	
	      public void selectionChanged( SelectionChangedEvent event )
	      {
		    // An empty selection means the action copies every line, so the tooltip says so; any
		    // selected row switches it to the selected-entries text.
		    if(event.getSelection().isEmpty()){
		      copyLogAction.setToolTipText(Messages.LogView_copyAction_allLogEntries_tooltip);
			}else{
		      copyLogAction.setToolTipText(Messages.LogView_copyAction_selectedLogEntries_tooltip);
			}
	      }
	 };
	 logComposite.getLogViewer().addSelectionChangedListener( logViewerSelectionChangedListener);
  }

  private void makeActions()
  {
    copyLogAction = new Action()
    {

      @SuppressWarnings("synthetic-access")
	@Override
      public void run()
      {
        // A fresh clipboard is made on each run from the current UI-thread display and disposed
        // once its contents are set.
        Clipboard clipboard = new Clipboard( Display.getCurrent() );
        TextTransfer textTransfer = TextTransfer.getInstance();
        StringBuffer clipboardContent = new StringBuffer();
        @SuppressWarnings("rawtypes")
		List logEntries = new ArrayList();

        TreeViewer viewer = logComposite.getLogViewer();
        ISelection sel = viewer.getSelection();
        if( sel instanceof IStructuredSelection )
        {
          // A non-empty selection copies the selected LogEntry objects, whose toString is the full
          // log line. With no selection, every raw line of the subsystem input is copied. For
          // example, two selected rows give line1, separator, line2, separator.
          if( !sel.isEmpty() )
          {
            logEntries = ((IStructuredSelection) sel).toList();
          }
          else if( viewer.getInput() instanceof ILogSubSystem )
          {
            logEntries = ((ILogSubSystem) viewer.getInput()).getLogs();
          }
          for(Object logEntry : logEntries )
          {
            clipboardContent.append( logEntry );
            clipboardContent.append( System.getProperty( "line.separator" ) ); //$NON-NLS-1$
          }
        }
        clipboard.setContents(  new Object[]
        { clipboardContent.toString() }, new Transfer[]
        { textTransfer }  );
        clipboard.dispose();

      }
    };
    copyLogAction.setText(Messages.LogView_copyAction_text);
    // Starts with the all-entries tooltip because the viewer has no selection yet.
    copyLogAction.setToolTipText( Messages.LogView_copyAction_allLogEntries_tooltip);
    copyLogAction.setImageDescriptor( PlatformUI.getWorkbench()
        .getSharedImages().getImageDescriptor( ISharedImages.IMG_TOOL_COPY ) );

  }

  private void contributeToActionBars()
  {
    IActionBars bars = getViewSite().getActionBars();
    fillLocalToolBar( bars.getToolBarManager() );
  }

  private void fillLocalToolBar( IToolBarManager manager )
  {
    manager.add( copyLogAction );
  }

  private void hookContextMenu()
  {
    MenuManager menuMgr = new MenuManager( "#PopupMenu" ); //$NON-NLS-1$
    // The menu is emptied before each show, so the listener below adds the copy action again every
    // time it opens.
    menuMgr.setRemoveAllWhenShown( true );
    menuMgr.addMenuListener( new IMenuListener()
    {

      @SuppressWarnings("synthetic-access")
	public void menuAboutToShow( IMenuManager manager )
      {
        manager.add( copyLogAction );
      }
    } );
    Menu menu = menuMgr.createContextMenu( logComposite );
    logComposite.setMenu( menu );
    // Registering the menu with the site lets workbench menu contributions target it, with the log
    // viewer as the selection provider.
    getSite().registerContextMenu( menuMgr, logComposite.getLogViewer() );
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
   */
  public void setFocus()
  {
    logComposite.setFocus();
  }

  public void setLogSystem( ILogSubSystem logsystem )
  {
    logComposite.setLogSystem( logsystem );
    // Fills the localized title pattern with the subsystem's host alias name.
    setPartName( MessageFormat.format( Messages.LogView_title, logsystem.getHostAliasName() ) );
  }

}
