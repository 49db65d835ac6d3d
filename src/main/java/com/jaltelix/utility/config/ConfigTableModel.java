/*
 * Builds a plain DefaultTableModel from a row array and column names, and refuses editing of every
 * cell, whatever its row or column.
 */
package com.jaltelix.utility.config;

import javax.swing.table.DefaultTableModel;

/**
 * Name/value rows of a config viewer; the viewer only shows them, so no cell is editable.
 */
public class ConfigTableModel extends DefaultTableModel {

	public ConfigTableModel(Object[][] data, String[] columnNames) {
		super(data, columnNames);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
