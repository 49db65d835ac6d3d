/*
 * Styles every cell of a row from that row's first column, so a group row's name and value cells
 * are both shaded and bold. Parameter rows are set back to white and plain each time, because the
 * same renderer component is returned for every cell.
 */
package com.jaltelix.utility.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a row whose name starts with "@" as a group label, shaded and bold; parameter rows are
 * drawn plain.
 */
public class ConfigTableCellRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		boolean isGroup = String.valueOf(table.getValueAt(row, 0)).startsWith("@"); //$NON-NLS-1$
		setBackground(isGroup ? Color.lightGray : Color.white);
		setFont(getFont().deriveFont(isGroup ? Font.BOLD : Font.PLAIN));
		return this;
	}
}
