/*
 * Builds ConfigPanel over a temporary config file, or an absent one, and checks the table's rows,
 * editability and group shading. It then opens ConfigurationViewer and finds its frame by title to
 * check the tabs. The viewer test needs a display, since it looks for a visible frame.
 */
package com.jaltelix.utility.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigViewerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final List<String> NAMES = Arrays.asList("@Device", "DEVICE_SERVER_IP", "NOT_IN_FILE", "SPEAKER_ID");

	private static JTable table(ConfigPanel panel) {
		// Assumes the table is the panel's first component, added directly rather than inside a
		// scroll pane.
		return (JTable) panel.getPanel().getComponent(0);
	}

	@Test
	public void panelListsNamesInOrderWithTheirValues() throws Exception {
		File config = folder.newFile("config.xml");
		Files.write(config.toPath(), ("<config><param name=\"SPEAKER_ID\" value=\"7\"/>"
				+ "<param name=\"DEVICE_SERVER_IP\" value=\"localhost\"/></config>").getBytes(StandardCharsets.UTF_8));
		JTable table = table(new ConfigPanel(NAMES, config.getPath()));

		// Rows follow the order of NAMES, not the file; the "@" label and a name missing from the
		// file both get "".
		String[][] expected = { { "@Device", "" }, { "DEVICE_SERVER_IP", "localhost" }, { "NOT_IN_FILE", "" }, { "SPEAKER_ID", "7" } };
		assertEquals(expected.length, table.getRowCount());
		for (int row = 0; row < expected.length; row++) {
			assertEquals(expected[row][0], table.getValueAt(row, 0));
			assertEquals(expected[row][1], table.getValueAt(row, 1));
		}
		assertEquals(false, table.isCellEditable(1, 1));

		// the "@" row is drawn as a group label, set apart from the parameter rows
		Component group = table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1);
		Color groupBackground = group.getBackground();
		Component param = table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1);
		// Only the background is compared, light gray for the group row against white, not the
		// bold font.
		assertNotEquals(groupBackground, param.getBackground());
	}

	@Test
	public void panelOfAMissingFileShowsEmptyValues() {
		// The parser only logs the missing file, so the panel still builds and every value cell
		// shows "".
		JTable table = table(new ConfigPanel(NAMES, new File(folder.getRoot(), "absent.xml").getPath()));
		for (int row = 0; row < NAMES.size(); row++) {
			assertEquals(NAMES.get(row), table.getValueAt(row, 0));
			assertEquals("", table.getValueAt(row, 1));
		}
	}

	@Test
	public void viewerOpensJavaAndCppTabs() {
		ConfigurationViewer viewer = new ConfigurationViewer();
		viewer.setCloseOptionDispose();
		JFrame frame = null;
		// Frame.getFrames lists every frame in the JVM, so the title and visibility pick out the
		// viewer's frame.
		for (Frame each : Frame.getFrames()) {
			if (each.isVisible() && "CIR Config Viewer".equals(each.getTitle())) {
				frame = (JFrame) each;
			}
		}
		assertNotNull(frame);
		try {
			JTabbedPane tabs = (JTabbedPane) frame.getContentPane().getComponent(0);
			assertEquals(2, tabs.getTabCount());
			assertEquals("java", tabs.getTitleAt(0));
			assertEquals("c++", tabs.getTitleAt(1));
		} finally {
			// Disposing in finally keeps the window from outliving a failed assertion.
			frame.dispose();
		}
	}
}
