/*
 * Builds a Swing panel holding a two-column name/value table for a given list of parameter names,
 * reading each value from the file at the given path through a ConfigParser. The constructor
 * stores the list, creates the parser and fills the panel at once, so getPanel returns a finished
 * panel. main shows two such panels side by side.
 */
package com.jaltelix.utility.config;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.TableModel;

public class ConfigPanel {
	private JPanel panel = new JPanel();
	ConfigParser cp;
	private List<String> paramList;
	
	/**
	 * paramList is kept by reference but read only during construction, so later changes to the
	 * list do not alter the table.
	 */
	public ConfigPanel(List<String> paramList, String filePath) {
		this.paramList = paramList;
		cp = new ConfigParser(filePath);
		init();
	}

	private void init() {
		panel.setBackground(Color.white);

		// One row per list entry, in list order, including entries that start with '@'; this class
		// passes those to getParam like any other name. An empty list gives a table with no rows.
		Object[][] data = new Object[paramList.size()][2];

		for (int i = 0; i < paramList.size(); i++) {
			
			String name = paramList.get(i);
			String value = cp.getParam(name);

			data[i][0] = name;
			data[i][1] = value;
		}
		TableModel dm = new ConfigTableModel(data,
				new String[] { "name", "value" });
		JTable table = new JTable(dm);
		// Preferred widths of 220 and 170 add up to 390 pixels per table; in main two panels share
		// a frame 600 pixels wide.
		table.getColumnModel().getColumn(0).setPreferredWidth(220);
		table.getColumnModel().getColumn(1).setPreferredWidth(170);
		table.setDefaultRenderer(Object.class, new ConfigTableCellRenderer());
		table.setBorder(new LineBorder(Color.black, 1));
		panel.add(table);
	}

	public JPanel getPanel() {
		return this.panel;
	}
	
	public static void main(String[] args) {

		List<String> jParamList = new ArrayList<>();
		
		jParamList.add("@Device");
		jParamList.add("DEVICE_SERVER_IP");
		jParamList.add("DEVICE_SERVER_PORT");
		
		jParamList.add("@Game Server");
		jParamList.add("game.server.ip");
		jParamList.add("game.server.port");
		
		jParamList.add("@0 : mock mode     otherwise : realmode");
		jParamList.add("game.server.mode");
		jParamList.add("game.client.mode");
		jParamList.add("game.robot.mode");
		jParamList.add("game.server.type");
		
		jParamList.add("@data base");
		jParamList.add("db-url");
		jParamList.add("db-name");
		jParamList.add("autonomous-db-url");
		jParamList.add("autonomous-db-name");
		
		jParamList.add("@etc");
		jParamList.add("sa.encoding");
		jParamList.add("ROBOT_TYPE");
		jParamList.add("SPEAKER_ID");		
		
		List<String> cParamList = new ArrayList<>();
		cParamList.add("@Device");
		cParamList.add("DEVICE_SERVER_IP");
		cParamList.add("DEVICE_SERVER_PORT");
		cParamList.add("ENGKEY_DEVICE_SERVER_IP");
		cParamList.add("ENGKEY_DEVICE_SERVER_PORT");
		cParamList.add("CLIENT_DEVICE_TYPE");
		
		cParamList.add("@behavior");
		cParamList.add("TTS_TYPE");
		cParamList.add("TTS_GENDER");
		cParamList.add("TTS_ENCODING");
		cParamList.add("AVATAR_ENABLE");
		
		cParamList.add("@hardware");
		cParamList.add("ULTRASONIC_TYPE");
		cParamList.add("GYRO_COM_PORT");
		cParamList.add("FRI_HEADFACE_COM_PORT");
		cParamList.add("FRI_NECK_COM_PORT");
		cParamList.add("FACE_DEVICE_TYPE");
		
		cParamList.add("@front server");
		cParamList.add("FRONT_SERVER_IP");
		cParamList.add("FRONT_SERVER_PORT");
		
		JFrame frame = new JFrame("Config");
		// GridLayout(1, 2) gives each panel half the frame width. The first panel reads a relative
		// path, resolved against the working directory, and the second reads an absolute one.
		frame.setLayout(new GridLayout(1, 2));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setBounds(100, 100, 600, 500);
		frame.setPreferredSize(new Dimension(600, 500));
		frame.add(new ConfigPanel(jParamList,"./system/config/config.xml")
				.getPanel());
		frame.add(new ConfigPanel(cParamList,
				"C:/home/silvermate-win/system/config/config.xml").getPanel());
		frame.pack();
		frame.setVisible(true);
	}
}
