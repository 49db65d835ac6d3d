/*
 * Writes a UTF-16 file and reads it back with the same charset name, checking that blank lines
 * split it into blocks of lines.
 */
package com.jaltelix.utility.text;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextDBParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void blankLinesSplitBlocksReadInTheGivenEncoding() throws Exception {
		File file = folder.newFile("db.txt");
		// getBytes("UTF-16") puts a byte-order mark first, which the UTF-16 decoder consumes, so
		// the first line is exactly "안녕".
		Files.write(file.toPath(), "안녕\n반가워\n\n메로\n\n".getBytes("UTF-16"));

		List<List<String>> blocks = TextDBParser.parseFileToStringList(file.getPath(), "UTF-16");

		// the last block is always added, so the trailing blank line gives an empty block
		assertEquals(Arrays.asList(Arrays.asList("안녕", "반가워"), Arrays.asList("메로"), Collections.emptyList()), blocks);
	}
}
