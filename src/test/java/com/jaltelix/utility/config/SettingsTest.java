/*
 * Runs Config, Environment and ErrorCode against the working directory, so the first three tests
 * pass only when started in the project root with its system folder. The last test instead runs
 * this class's main in a child JVM whose working directory is an empty folder.
 */
package com.jaltelix.utility.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reads the settings shipped under system/config, as a program started from the project's root
 * does.
 */
public class SettingsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void configReadsParamsAndMainPrintsSpeakerId() throws Exception {
		assertEquals("127.0.0.1", Config.getParamValue("DEVICE_SERVER_IP"));
		// The same DEVICE_SERVER_PORT text reads as int 4004 and as double 4004.0.
		assertEquals(4004, Config.getParamValueInt("DEVICE_SERVER_PORT"));
		assertEquals(4004.0, Config.getParamValueDouble("DEVICE_SERVER_PORT"), 0);
		assertFalse(Config.getParamValueBoolean("game.server.mode"));

		assertEquals("", Config.getParamValue("NO_SUCH_PARAM"));
		// An unknown name gives "" as text, -1 as int or double, and false as boolean.
		assertEquals(-1, Config.getParamValueInt("NO_SUCH_PARAM"));
		assertEquals(-1.0, Config.getParamValueDouble("NO_SUCH_PARAM"), 0);
		assertFalse(Config.getParamValueBoolean("NO_SUCH_PARAM"));

		// System.out is restored in finally, so a failure can't leave later tests printing into
		// the buffer; the shipped SPEAKER_ID is expected to be 1.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Config.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("1", printed.toString("UTF-8").trim());
	}

	@Test
	public void environmentDirectoriesLieUnderTheProjectDirectory() {
		String system = Environment.getProjectDirectory() + "/system";
		// Backslashes are turned into slashes, so on Windows user.dir matches only after the same
		// replace.
		assertEquals(System.getProperty("user.dir").replace('\\', '/'), Environment.getProjectDirectory());
		assertEquals(system, Environment.getSystemDirectory());
		assertEquals(system + "/config", Environment.getConfigDirectory());
		assertEquals(system + "/data", Environment.getDataDirectory());
		assertEquals(system + "/lib", Environment.getLibDirectory());
		assertEquals(system + "/log", Environment.getLogDirectory());
		assertEquals(system + "/makefiles", Environment.getMakefilesDirectory());
		assertEquals(system + "/config/jam", Environment.getJAMDirectory());
		assertEquals(system + "/config/xps", Environment.getXPSDirectory());
		assertEquals(system + "/config/service", Environment.getServiceDirectory());
	}

	@Test
	public void errorCodeGivesTheDescriptionOfAListedCode() {
		assertEquals("Device server is not connected", ErrorCode.getDescription("E001"));
		// An unlisted code gives null, not an exception.
		assertNull(ErrorCode.getDescription("E999"));
	}

	/** prints the description of E001, for a program started in a project without errorCode.txt */
	public static void main(String[] args) {
		System.out.println(ErrorCode.getDescription("E001"));
	}

	@Test
	public void errorCodeWithoutItsFileGivesNull() throws Exception {
		File project = folder.newFolder();
		// Java home, class path and user.dir are handed over, so the child runs the same classes
		// but sees the empty folder as its project, with none of the project's files.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"-Duser.dir=" + project, SettingsTest.class.getName()).directory(project).redirectErrorStream(true).start();
		String last = null;
		BufferedReader printed = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
		for (String line = printed.readLine(); line != null; line = printed.readLine()) {
			last = line;
		}
		// stderr is merged and read to the end, so the child can't stall on a full pipe; only the
		// last line counts, and println prints a null String as "null".
		assertEquals(0, process.waitFor());
		assertEquals("null", last);
	}
}
