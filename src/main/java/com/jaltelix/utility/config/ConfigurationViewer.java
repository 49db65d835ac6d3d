/*
 * Opens a window with one tab per config file, each tab a ConfigPanel built from a fixed list of
 * parameter names. The java tab reads a path relative to the working directory and the c++ tab
 * reads an absolute path. All the work, including making the frame visible, happens in the
 * constructor.
 */
package com.jaltelix.utility.config;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class ConfigurationViewer {
	
	private JFrame frame;

	public ConfigurationViewer() {
		init();
	}
	
	private void init() {
		frame = new JFrame("CIR Config Viewer");
		// EXIT_ON_CLOSE is the default here, so closing any viewer ends the JVM unless
		// setCloseOptionDispose is called afterwards.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JTabbedPane configTab = new JTabbedPane();
		
		List<String> jParamList = new ArrayList<>();
		
		jParamList.add("@Device");
		jParamList.add("DEVICE_SERVER_IP");
		jParamList.add("DEVICE_SERVER_PORT");
		
		jParamList.add("@Game Server");
		jParamList.add("game.server.ip");
		jParamList.add("game.server.port");
		
		jParamList.add("@0 : mock  other : real");
		jParamList.add("game.server.mode");
		jParamList.add("game.client.mode");
		jParamList.add("game.robot.mode");
		jParamList.add("game.kinect.mode");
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
		cParamList.add("AVATAR_ENABLE");
		cParamList.add("BEHAVIOR_NOROBOT");
		
		
		cParamList.add("@hardware");
		cParamList.add("ULTRASONIC_TYPE");
		cParamList.add("GYRO_COM_PORT");
		cParamList.add("FRI_HEADFACE_COM_PORT");
		cParamList.add("FRI_NECK_COM_PORT");
		cParamList.add("FACE_DEVICE_TYPE");
		
		cParamList.add("@front server");
		cParamList.add("FRONT_SERVER_IP");
		cParamList.add("FRONT_SERVER_PORT");
		
		configTab.add("java", new ConfigPanel(jParamList,"./system/config/config.xml")
				.getPanel());
		configTab.add("c++", new ConfigPanel(cParamList,
			"C:/home/silvermate-win/system/config/config.xml").getPanel());
		frame.setBounds(100, 100, 600, 500);
		frame.setPreferredSize(new Dimension(600, 500));
		frame.add(configTab);
		frame.setVisible(true);
	}
	
	/**
	 * With DISPOSE_ON_CLOSE, closing this window releases only its own frame and leaves other
	 * windows and the JVM running.
	 */
	public void setCloseOptionDispose() {
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}
	
	public static void main(String[] args) {
		// Two independent viewers open. The first is switched to dispose-on-close after it is
		// already visible, while the second keeps exit-on-close, so closing the second ends the
		// program and closes both.
		ConfigurationViewer c = new ConfigurationViewer();
		c.setCloseOptionDispose();
		new ConfigurationViewer();
	}
}
