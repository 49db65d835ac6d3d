/*
 * Builds small behavior files in a temporary folder from start, device and parameter snippets, and
 * parses them with BehaviorDBXMLParser. Each tool's output is checked by walking getDatas from the
 * database to its starts, and from a start to its devices. Values stay strings throughout, so
 * expectations compare text such as "12.5" or "0.0".
 */
package com.jaltelix.utility.behaviorxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each tool on a small behavior file, read through BehaviorDBXMLParser as the tools' mains do.
 */
public class BehaviorXMLToolsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Wraps the snippets in a DB root named db of type Engkey and parses a fresh UTF-8 file, so
	 * each call gives an independent database.
	 */
	private BehaviorDBXML parse(String starts) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), ("<DB name=\"db\" type=\"Engkey\">" + starts + "</DB>").getBytes(StandardCharsets.UTF_8));
		return BehaviorDBXMLParser.parse(file.getPath());
	}

	private static String start(String time, String... devices) {
		StringBuilder sb = new StringBuilder("<start time=\"" + time + "\">");
		for (String device : devices) {
			sb.append(device);
		}
		return sb.append("</start>").toString();
	}

	/** a device with name=value parameters */
	private static String device(String name, String method, String... params) {
		StringBuilder sb = new StringBuilder("<device name=\"" + name + "\" method=\"" + method + "\">");
		for (String param : params) {
			// Each param must be name=value with a single "=": without one, nameValue[1] fails,
			// and any text after a second one is lost.
			String[] nameValue = param.split("=");
			sb.append("<parameter name=\"" + nameValue[0] + "\" type=\"double\" value=\"" + nameValue[1] + "\"/>");
		}
		return sb.append("</device>").toString();
	}

	private static String value(BehaviorDBXML db, int start, int device, String param) {
		return db.getDatas().get(start).getDatas().get(device).getParameter(param).getValue();
	}

	private static String face(String time, String motorID, String degree) {
		return start(time, device("face", "setMotor", "motorID=" + motorID, "degree=" + degree));
	}

	@Test
	public void parserMergesAdjacentSameTimeStartsAndItsXMLParsesBack() throws Exception {
		BehaviorDBXML db = parse(start("0", device("arm", "move", "armID=0")) + start("0", device("joint", "move", "id=2"))
				+ start("1.5", device("face", "set", "motorID=3", "degree=12.5")) + start("0", device("joint", "move", "id=4")));

		// Starts at 0, 0, 1.5 and 0 give three: the two adjacent time-0 starts merge into one
		// holding arm then joint, while the last time-0 start stays apart after 1.5.
		assertEquals(3, db.getDatas().size());
		assertEquals(2, db.getDatas().get(0).getDatas().size());
		assertEquals("joint", db.getDatas().get(0).getDatas().get(1).getName());
		assertEquals("12.5", value(db, 1, 0, "degree"));

		// Written out and parsed again, the result must keep its name and type and regenerate the
		// same XML.
		File written = folder.newFile();
		Files.write(written.toPath(), db.toXML().getBytes(StandardCharsets.UTF_8));
		BehaviorDBXML again = BehaviorDBXMLParser.parse(written.getPath());
		assertEquals("db", again.getName());
		assertEquals("Engkey", again.getType());
		assertEquals(db.toXML(), again.toXML());
	}

	@Test
	public void addupMergesFilesByStartTime() throws Exception {
		BehaviorDBXML face = parse(face("0", "1", "5") + face("2", "2", "7"));
		BehaviorDBXML neck = parse(start("1", device("pantilt", "move", "degreePan=10")) + start("2.0", device("rollbend", "move", "degreeRoll=3")));

		BehaviorDBXML addup = BehaviorXMLArmWheelAddup.addupWheelAndArm("merged", Arrays.asList(face, neck));

		// Face starts 0 and 2 and neck starts 1 and 2.0 give three starts in time order. "2" and
		// "2.0" count as one time, with face before rollbend there; times come back as decimals
		// and the type is ERobot whatever the inputs say.
		assertEquals("merged", addup.getName());
		assertEquals("ERobot", addup.getType());
		assertEquals(3, addup.getDatas().size());
		assertEquals("0.0", addup.getDatas().get(0).getTime());
		assertEquals("pantilt", addup.getDatas().get(1).getDatas().get(0).getName());
		assertEquals("2.0", addup.getDatas().get(2).getTime());
		assertEquals("face", addup.getDatas().get(2).getDatas().get(0).getName());
		assertEquals("rollbend", addup.getDatas().get(2).getDatas().get(1).getName());
	}

	@Test
	public void convertorRewritesArmAndPantiltForERobot() throws Exception {
		BehaviorDBXML db = parse(start("0", device("arm", "move", "armID=1", "angle[0]=10", "angle[1]=20", "angle[2]=30", "speed=50"),
				device("soundwav", "play", "filename=hello.wav"), device("pantilt", "move", "degreeLeftRight=5", "degreeUpDown=60", "speed=9"))
				+ start("1", device("pantilt", "move", "degreeLeftRight=0", "degreeUpDown=20", "speed=9"),
						device("arm", "move", "armID=0", "angle[0]=1", "angle[1]=2", "angle[2]=-30", "speed=5"))
				+ start("2", device("pantilt", "move", "degreeLeftRight=0", "degreeUpDown=120", "speed=9")));

		BehaviorDBXML conv = BehaviorXMLConvertor.convertEngkeyToErobot(db);

		// Arm moves swap angle[0] and angle[1] (10, 20 become 20, 10) and negate angle[2] for
		// either armID: 30 becomes -30 on arm 1 and -30 becomes 30 on arm 0. Speed is kept.
		assertEquals("20", value(conv, 0, 0, "angle[0]"));
		assertEquals("10", value(conv, 0, 0, "angle[1]"));
		assertEquals("-30", value(conv, 0, 0, "angle[2]"));
		assertEquals("50", value(conv, 0, 0, "speed"));
		assertEquals("hello.wav", value(conv, 0, 1, "filename"));
		// degreeUpDown comes back as a double, with 60, 20 and 120 giving 30.0, 45.0 and -10.0,
		// while degreeLeftRight keeps its text "5" and soundwav passes through.
		assertEquals("30.0", value(conv, 0, 2, "degreeUpDown"));
		assertEquals("5", value(conv, 0, 2, "degreeLeftRight"));
		assertEquals("45.0", value(conv, 1, 0, "degreeUpDown"));
		assertEquals("30", value(conv, 1, 1, "angle[2]"));
		assertEquals("-10.0", value(conv, 2, 0, "degreeUpDown"));
	}

	@Test
	public void joinRemoverDropsJointDevicesAndKeepsTheirStarts() throws Exception {
		BehaviorDBXML db = parse(start("0", device("joint", "move", "id=1"), device("arm", "move", "armID=0")) + start("1", device("joint", "move", "id=2")));

		BehaviorDBXML removed = BehaviorXMLJoinRemover.removeJoint(db);

		// Removing joints empties the start at 1 but keeps it, so the number and times of the
		// starts don't change.
		assertEquals(2, removed.getDatas().size());
		assertEquals(1, removed.getDatas().get(0).getDatas().size());
		assertEquals("0", value(removed, 0, 0, "armID"));
		assertEquals(0, removed.getDatas().get(1).getDatas().size());
	}

	@Test
	public void lipAdderAddsFaceDataAtEqualAndBetweenTimes() throws Exception {
		BehaviorDBXML lipFile = parse(face("0", "1", "5") + start("1", device("arm", "move", "armID=0")) + face("2", "2", "7"));
		BehaviorDBXML dest = parse(start("0", device("arm", "m", "armID=0")) + start("1", device("arm", "m", "armID=1"))
				+ start("3", device("arm", "m", "armID=0")));

		BehaviorDBXML lip = BehaviorXMLLipAdder.readOnlyFaceData(lipFile);
		// Only face devices survive, each cut to the single parameter motorID, so the arm-only
		// start at 1 is dropped and two starts remain.
		assertEquals(2, lip.getDatas().size());
		assertEquals(1, lip.getDatas().get(0).getDatas().get(0).getParamList().size());

		List<BehaviorXMLStartData> added = BehaviorXMLLipAdder.addFaceData(lip, dest).getDatas();
		// Against dest times 0, 1 and 3, the face at 0 joins the equal start after its arm, and
		// the face at 2 falls between 1 and 3 and becomes a new start: four starts in all.
		assertEquals(4, added.size());
		assertEquals("face", added.get(0).getDatas().get(1).getName());
		assertEquals("2", added.get(2).getTime());
		assertEquals("2", added.get(2).getDatas().get(0).getParameter("motorID").getValue());
		assertEquals("3", added.get(3).getTime());

		// a block of several face devices, then lip blocks between and at dest times
		BehaviorDBXML lips = BehaviorXMLLipAdder.readOnlyFaceData(parse(start("0", device("face", "m", "motorID=1"), device("face", "m", "motorID=2"))
				+ face("0.5", "3", "1") + face("0.7", "4", "1") + face("1", "5", "1")));
		// The two face devices at time 0 come out as separate one-device starts, so 2 + 3 lip
		// starts make five.
		assertEquals(5, lips.getDatas().size());
		assertEquals(1, lips.getDatas().get(1).getDatas().size());
		added = BehaviorXMLLipAdder.addFaceData(lips, parse(start("0", device("arm", "m", "armID=0")) + start("1", device("arm", "m", "armID=1"))
				+ start("3", device("arm", "m", "armID=0")))).getDatas();
		// Both time-0 lips join dest's start at 0, which then holds three devices. The starts at
		// 0.5 and 0.7 become new starts keeping their time text, and the lip at 1 joins that start
		// after its arm.
		assertEquals(Arrays.asList("0", "0.5", "0.7", "1", "3"), Arrays.asList(added.get(0).getTime(), added.get(1).getTime(),
				added.get(2).getTime(), added.get(3).getTime(), added.get(4).getTime()));
		assertEquals(3, added.get(0).getDatas().size());
		assertEquals("5", added.get(3).getDatas().get(1).getParameter("motorID").getValue());

		BehaviorDBXML noLip = BehaviorXMLLipAdder.removeLipData(parse(start("0", device("face", "m", "motorID=1")) + start("1", device("arm", "m", "armID=0"))));
		// The face-only start at 0 disappears entirely, unlike in joint removal, which keeps
		// emptied starts.
		assertEquals(1, noLip.getDatas().size());
		assertEquals("arm", noLip.getDatas().get(0).getDatas().get(0).getName());
	}

	@Test
	public void mero3DistributorWritesFaceAndHeadTables() throws Exception {
		BehaviorDBXML db = parse(start("0", device("pantilt", "m", "degreeLeftRight=5", "degreeUpDown=60"))
				+ start("1.5", device("face", "m", "motorID=3", "degree=12.5"), device("rollbend", "m", "degreeRoll=3", "degreeBend=4")));

		// Each start holding a face device gives one row: its time, then ten columns where column
		// n is motorID n's degree, each value followed by a tab. Motor 3 puts 12.5 in the fourth
		// column and the rest are 0.0; the pantilt-only start gives no row.
		assertEquals("1.5\t0.0\t0.0\t0.0\t12.5\t0.0\t0.0\t0.0\t0.0\t0.0\t0.0\t\n", BehaviorXMLMero3Distributor.getFaceData(db));
		// Head rows hold the time as written, then degreeLeftRight, degreeUpDown, degreeRoll and
		// degreeBend as doubles, with 0.0 where the start lacks that device.
		assertEquals("0\t5.0\t60.0\t0.0\t0.0\t\n1.5\t0.0\t0.0\t3.0\t4.0\t\n", BehaviorXMLMero3Distributor.getHeadData(db));

		BehaviorDBXML faces = BehaviorXMLMero3Distributor.readOnlyFaceData(parse(start("0", device("face", "m", "motorID=1"), device("face", "m", "motorID=2"))));
		assertEquals(2, faces.getDatas().size());
		assertEquals("2", value(faces, 1, 0, "motorID"));
		assertEquals(1, faces.getDatas().get(1).getDatas().size());
	}

	@Test
	public void speedModifierSetsPanSpeedOfMovesATenthApartAndKeepsArmMoves() throws Exception {
		String pantilt = "moveToAbsolutePositionWithSpeed";
		String arm = "moveToPositionWithAxisSpeed";
		String[] armParams = { "armID=0", "angle[0]=1", "angle[1]=2", "angle[2]=3", "speed[0]=9", "speed[1]=9", "speed[2]=9" };
		BehaviorDBXML db = parse(start("0", device("pantilt", pantilt, "degreePan=25.0", "degreeTilt=0", "speedPan=20", "speedTilt=20"),
				device("arm", arm, "armID=0", "angle[0]=0", "angle[1]=0", "angle[2]=0", "speed[0]=9", "speed[1]=9", "speed[2]=9"))
				+ start("0.1", device("pantilt", pantilt, "degreePan=29.63", "degreeTilt=0", "speedPan=20", "speedTilt=20", "extra=1"),
						device("arm", arm, armParams), device("arm", arm, "armID=1", "angle[0]=4")));

		BehaviorDBXML modified = BehaviorXMLSpeedModifier.modifyPantiltSpeed(db);

		// The first pantilt move keeps speedPan 20. The move at 0.1, a tenth later, gets 296 with
		// degreePan 29.63, keeps speedTilt 20 and loses its extra parameter.
		assertEquals("20", value(modified, 0, 0, "speedPan"));
		assertEquals("296", value(modified, 1, 0, "speedPan"));
		assertEquals("20", value(modified, 1, 0, "speedTilt"));
		assertNull(modified.getDatas().get(1).getDatas().get(0).getParameter("extra"));
		// Arm devices pass through whole, both the first with all seven parameters and the short
		// one with only armID and angle[0].
		List<BehaviorXMLParameter> armKept = modified.getDatas().get(1).getDatas().get(1).getParamList();
		assertEquals(armParams.length, armKept.size());
		assertEquals("3", value(modified, 1, 1, "angle[2]"));
		assertEquals("4", value(modified, 1, 2, "angle[0]"));
	}
}
