/*
 * Produces a copy of a behavior database that leaves out every device named joint, keeping all
 * start entries, their times, and the name and type. Each kept device is rebuilt with a fresh list
 * holding the same parameter objects. main parses one file, removes the joints and writes the
 * result to a fixed path.
 */
package com.jaltelix.utility.behaviorxml;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BehaviorXMLJoinRemover {

	/** joint 디바이스 데이터를 제거 */
	public static BehaviorDBXML removeJoint(BehaviorDBXML org){
		String name = org.getName();
		String type = org.getType();
		List<BehaviorXMLStartData> datas = new ArrayList<BehaviorXMLStartData>();
		for(BehaviorXMLStartData sData : org.getDatas()){
			List<BehaviorXMLDeviceData> newDDatas = new ArrayList<BehaviorXMLDeviceData>();
			for (BehaviorXMLDeviceData dData : sData.getDatas() ) {
				List<BehaviorXMLParameter> newParamList = new ArrayList<BehaviorXMLParameter>();
				if(dData.getName().equals("joint")){
					// joint 는 결과에서 제외
				}else{
					newParamList.addAll(dData.getParamList());
					
					BehaviorXMLDeviceData newDData = new BehaviorXMLDeviceData(dData.getName(), dData.getMethod(), newParamList);
					newDDatas.add(newDData);
				}
				
			}
			
			// A start entry whose devices were all joints is still kept with an empty device list,
			// so the number of start entries never changes.
			BehaviorXMLStartData newSData = new BehaviorXMLStartData(sData.getTime(), newDDatas);
			datas.add(newSData);
		}
		
		BehaviorDBXML result = new BehaviorDBXML(name, type, datas);
		
		return result;
	}
	
	public static void main(String[] args) {
		String fileName = "./system/behavior/behavior_dance_Abent_long.xml";
		if(args.length>0){
			fileName = args[0];
		}
		BehaviorDBXML db = BehaviorDBXMLParser.parse(fileName);
		
		BehaviorDBXML conv = BehaviorXMLJoinRemover.removeJoint(db);
		
		try {
			FileWriter fileWriter = new FileWriter("./system/behavior/result/behavior_dance_Abent_long.xml");
			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
			bufferedWriter.write(conv.toXML());
			bufferedWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
