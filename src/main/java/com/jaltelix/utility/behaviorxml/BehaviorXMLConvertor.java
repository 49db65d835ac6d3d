/*
 * Rewrites a parsed behavior database device by device into a new tree, adjusting arm and pantilt
 * parameters and copying every other device's parameters unchanged. Start times, device names and
 * methods, and the database name and type carry over as they are. main parses the file named on
 * the command line, prints it before and after conversion, and writes the result under ./result.
 */
package com.jaltelix.utility.behaviorxml;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BehaviorXMLConvertor {

	/** engkey 로 만들어진 것을 erobot 타입으로 convert */
	public static BehaviorDBXML convertEngkeyToErobot(BehaviorDBXML org){
		String name = org.getName();
		String type = org.getType();
		List<BehaviorXMLStartData> datas = new ArrayList<BehaviorXMLStartData>();
		for(BehaviorXMLStartData sData : org.getDatas()){
			List<BehaviorXMLDeviceData> newDDatas = new ArrayList<BehaviorXMLDeviceData>();
			for (BehaviorXMLDeviceData dData : sData.getDatas() ) {
				List<BehaviorXMLParameter> newParamList = new ArrayList<BehaviorXMLParameter>();
				if(dData.getName().equals("arm")){
					
					// All five arm parameters must be present, because a missing one comes back
					// null and is dereferenced below. Any other arm parameters are dropped, and
					// these five are rebuilt in a fixed order.
					BehaviorXMLParameter orgArmID = dData.getParameter("armID");
					BehaviorXMLParameter orgAngle0 = dData.getParameter("angle[0]");
					BehaviorXMLParameter orgAngle1 = dData.getParameter("angle[1]");
					BehaviorXMLParameter orgAngle2 = dData.getParameter("angle[2]");
					BehaviorXMLParameter orgSpeed = dData.getParameter("speed");
					
					/** angle[0] 과 angle[1] 의 값을 서로 바꾼다 */
					BehaviorXMLParameter newAngle0 = new BehaviorXMLParameter(orgAngle0.getName(), orgAngle0.getType(), orgAngle1.getValue());
					BehaviorXMLParameter newAngle1 = new BehaviorXMLParameter(orgAngle1.getName(), orgAngle1.getType(), orgAngle0.getValue());
					
					/** ERobot 은 값이 곱하기 -1 가 된다 */
					String angle2 = orgAngle2.getValue();
					// The sign flip is textual with no number parsing: "30" becomes "-30" and
					// "-15" becomes "15".
					BehaviorXMLParameter newAngle2 = new BehaviorXMLParameter(orgAngle2.getName(), orgAngle2.getType(), angle2.startsWith("-") ? angle2.substring(1) : "-"+angle2);
					
					newParamList.add(orgArmID);
					newParamList.add(newAngle0);
					newParamList.add(newAngle1);
					newParamList.add(newAngle2);
					newParamList.add(orgSpeed);
					
				}else if(dData.getName().equals("pantilt")){
					BehaviorXMLParameter degreeLeftRight = dData.getParameter("degreeLeftRight");
					BehaviorXMLParameter degreeUpDown = dData.getParameter("degreeUpDown");
					BehaviorXMLParameter speed = dData.getParameter("speed");
					
					double updown = Double.parseDouble(degreeUpDown.getValue());
					// Up/down is shifted by 90 and folded. Below 90 gives 90 minus the value,
					// capped at 45; above 90 gives -10; exactly 90 gives 0. Example: 60 gives
					// 30.0, 20 gives 45.0, 100 gives -10.0.
					double newUpdown = updown - 90;
					
					if(newUpdown < 0){
						newUpdown *= -1;
						
						if(newUpdown > 45){
							newUpdown = 45;	
						}
						
					}else if(newUpdown > 0){
						newUpdown = -10;
					}
					
					// String.valueOf on a double writes 30 as "30.0", so the output value always
					// carries a decimal part.
					String value = String.valueOf(newUpdown);
					BehaviorXMLParameter newDegreeUpDown = new BehaviorXMLParameter(degreeUpDown.getName(), degreeUpDown.getType(), value);
					
					newParamList.add(degreeLeftRight);
					newParamList.add(newDegreeUpDown);
					newParamList.add(speed);
				}else if(dData.getName().equals("soundwav")){
					
					// The new list holds the same parameter objects as the original device.
					newParamList.addAll(dData.getParamList());
					
				}else{
					
					newParamList.addAll(dData.getParamList());
				}
				
				BehaviorXMLDeviceData newDData = new BehaviorXMLDeviceData(dData.getName(), dData.getMethod(), newParamList);
				newDDatas.add(newDData);
			}
			
			BehaviorXMLStartData newSData = new BehaviorXMLStartData(sData.getTime(), newDDatas);
			datas.add(newSData);
		}
		
		BehaviorDBXML result = new BehaviorDBXML(name, type, datas);
		
		return result;
	}
	
	public static void main(String[] args) {
		String fileName = "jingle.xml";
		if(args.length>0){
			fileName = args[0];
		}
		BehaviorDBXML db = BehaviorDBXMLParser.parse(fileName);
		System.out.println(db.toXML());
		BehaviorDBXML conv = BehaviorXMLConvertor.convertEngkeyToErobot(db);
		System.out.println(conv.toXML());
		
		try {
			FileWriter fileWriter = new FileWriter("./result/"+fileName);
			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
			bufferedWriter.write(conv.toXML());
			bufferedWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
