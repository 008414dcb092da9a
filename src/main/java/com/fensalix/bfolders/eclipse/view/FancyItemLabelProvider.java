/*
 * Owner-draws raw item rows by describing each one inside a read transaction at paint time, rather
 * than from prebuilt Elements. update stores the cell in the single shared FancyItemRenderTask and
 * executes it, and the task calls back renderCell with a transaction. A DatabaseLockedException
 * during that run marks the provider pending, a flag the Reevaluable methods expose and reset.
 * Display formats are cached in context and reloaded by refreshContext.
 */
package com.fensalix.bfolders.eclipse.view;

import com.fensalix.bfolders.base.DateFormats;
import com.fensalix.bfolders.base.ItemDescriber;
import com.fensalix.bfolders.base.Reevaluable;
import com.fensalix.bfolders.eclipse.Application;
import com.fensalix.bfolders.eclipse.utils.UiUtils;
import com.fensalix.db.Transaction;
import com.fensalix.db.exceptions.DatabaseLockedException;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StyledCellLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;

import unnamed.AppFonts;
import unnamed.AppSettings;
import unnamed.ColorScheme;
import unnamed.ContainerNode;
import unnamed.ExtensionRegistry;
import unnamed.TaskItemType;
import unnamed.TaskState;

public class FancyItemLabelProvider extends StyledCellLabelProvider
		implements Reevaluable, ILabelProvider {

	/**
	 * One task instance is reused for every cell; its cell field is overwritten before each
	 * execute.
	 */
	private FancyItemRenderTask opRunner = new FancyItemRenderTask(this);
	
	private Scrollable scrollable;
	private int measuredWidth;
	private static final int ROW_HEIGHT = 27;
	private DateFormats context;
	private boolean databaseLocked;
	
	public void refreshContext() {
		context = AppSettings.getInstance().getFormats();
	}
	
	public FancyItemLabelProvider(Scrollable scrollable) {
		super(AppSettings.getInstance().isMaskPasswords() ? 0 : StyledCellLabelProvider.COLORS_ON_SELECTION);
		this.scrollable = scrollable;
		// Called here so context is set before the first render.
		refreshContext();
	}
	protected void paint(Event event, Object element) {
		event.detail &= ~SWT.FOCUSED;  // no focus rectangle
		super.paint(event, element);
	}
	protected void erase(Event event, Object element) {
		UiUtils.clearPaintFlags(event, element);		
		if (!AppSettings.getInstance().isMaskPasswords())
			UiUtils.paintHighlightBorder(event, element);			
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.StyledCellLabelProvider#measure(org.eclipse.swt.widgets.Event, java.lang.Object)
	 */
	protected void measure(Event event, Object element) {
		super.measure(event, element);
		if (!AppSettings.getInstance().isMaskPasswords()) {
			if (Application.IS_COCOA && scrollable instanceof Tree) {
				measuredWidth = event.width;
			}
			else if (Application.IS_GTK && scrollable instanceof Table){
				measuredWidth = (scrollable.getClientArea().width-event.x)-4;
				event.width = measuredWidth;
			}
			else if (scrollable instanceof Table){
				measuredWidth = scrollable.getClientArea().width-event.x;
				event.width = measuredWidth;
			}
		}
		// Unlike the Element-based provider, the row height is a fixed 27 pixels, with no font
		// measurement.
		event.height = ROW_HEIGHT;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.StyledCellLabelProvider#update(org.eclipse.jface.viewers.ViewerCell)
	 */
	public void update(ViewerCell cell) {
		// The cell must be stored before execute, since the task reads it only from this field.
		opRunner.cell = cell;
		try {
			opRunner.execute();		
		} catch (DatabaseLockedException e) {
			// The flag stays set until setPending(false) is called.
			databaseLocked = true;
		}
	}
	
	final void renderCell(ViewerCell cell, Transaction t) {
		// A null transaction draws the placeholder "Loading" with no style or image.
		if (t == null) {
			cell.setText("Loading");
		}
		else {
			Object element = cell.getElement();
			cell.setText(ItemDescriber.describe(element, context, t));
			StyleRange style = new StyleRange();
			style.start = 0;
			style.length = cell.getText().length();
			style.font = AppFonts.getNavDialogFont();
			if (!(element instanceof ContainerNode)) {
				String primaryType = t.getPrimaryType(element);
				// Containers are never asked for a primary type. Other items get task styling only
				// when that type is exactly "jla:Task", and its registry entry is then cast to
				// TaskItemType.
				if ("jla:Task".equals(primaryType)) {
					TaskItemType taskItemType = (TaskItemType)ExtensionRegistry.find(primaryType);
					TaskState textStyle = taskItemType.getTaskState(t, element, context);
					if (textStyle.isCompleted())
						style.strikeout = true;				
					if (textStyle.isActive())
						style.font = AppFonts.getNavActiveTaskFont();
					style.foreground = ColorScheme.colorForPriority(taskItemType.getPriority(t, element));
				}
			}
			cell.setStyleRanges(new StyleRange[]{style});
			cell.setImage(UiUtils.getImage(element, context, t));
		}
		super.update(cell);		
	}

	@Override
	public void setPending(boolean pending) {
		databaseLocked = pending;
	}
	@Override
	public boolean isPending() {
		return databaseLocked;
	}

	public void setRefreshing(boolean refreshing) {
		// do nothing
	}
	public Image getImage(Object element) {
		return null;
	}
	/**
	 * Plain-text fallback for ILabelProvider callers: null stays null, anything else uses
	 * toString, and getImage supplies no image.
	 */
	public String getText(Object element) {
		if (element == null)
			return null;
		return element.toString();
	}

	
}
