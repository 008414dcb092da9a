/*
 * Stores its own shadow bits in alignment and reports them through getStyle in place of the bits
 * the label was created with. Each align method leaves exactly one of SHADOW_NONE, SHADOW_IN or
 * SHADOW_OUT set, then redraws.
 */
package com.fensalix.bfolders.eclipse.utils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Composite;

public class AlignmentLabel extends CLabel {
    int alignment = SWT.SHADOW_NONE;

    public AlignmentLabel(Composite parent) {
        super(parent, SWT.SHADOW_NONE);
    }

    public void alignLeft() {
        alignment &= ~SWT.SHADOW_NONE;
        alignment &= ~SWT.SHADOW_OUT;
        alignment |= SWT.SHADOW_IN;
        redraw();
    }

    public void alignRight() {
        alignment &= ~SWT.SHADOW_NONE;
        alignment &= ~SWT.SHADOW_IN;
        alignment |= SWT.SHADOW_OUT;
        redraw();
    }

    public void alignCenter() {
        alignment |= SWT.SHADOW_NONE;
        alignment &= ~SWT.SHADOW_IN;
        alignment &= ~SWT.SHADOW_OUT;
        redraw();
    }

    // replaces the shadow bits of the style with the current setting
    public int getStyle() {
        // & binds tighter than |, so the three shadow bits are first cleared from the inherited
        // style and alignment is then ORed in.
        return super.getStyle() & ~SWT.SHADOW_NONE & ~SWT.SHADOW_IN & ~SWT.SHADOW_OUT | alignment;
    }
}
