/*
 * Merges several behavior databases into one timeline ordered by start time, keeping a cursor per
 * input. Each pass reads the current start entry of every input not yet used up and finds the
 * smallest numeric time. It joins the device lists of all inputs tied at that time into one new
 * start entry, then advances those cursors. The loop ends once every cursor is used up. The result
 * gets the given name and a fixed type string.
 */
package com.jaltelix.utility.behaviorxml;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BehaviorXMLArmWheelAddup {
	
	public static BehaviorDBXML addupWheelAndArm(String name, List<BehaviorDBXML> xmlList){
		String type = "ERobot";
		List<BehaviorXMLStartData> datas = new ArrayList<BehaviorXMLStartData>();
		
		// indexs holds each input's cursor, and -1 marks an input whose entries are all used.
		int[] indexs = new int[xmlList.size()];
		for (int i = 0; i < xmlList.size(); i++) {
			indexs[i] = 0;
		}
		
		int[] maxIndexs = new int[xmlList.size()];
		int mostIndex = 0;
		for (int i = 0; i < xmlList.size(); i++) {
			BehaviorDBXML xml = xmlList.get(i);
			// Each input needs at least one start entry, since the first pass reads index 0 of
			// every list.
			maxIndexs[i] = xml.getDatas().size()-1;
			if(maxIndexs[i] >= mostIndex){
				mostIndex = maxIndexs[i];
			}
		}
		
		/** start time 에서 가장 빠른 것들이 다음 데이터로 넘어가기 위함 */
		BehaviorXMLStartData[] currentStartDatas = new BehaviorXMLStartData[xmlList.size()];
		
		while(true){
			/** 지금 검사중에 가장 빠른 타임을 가진 것들의 인덱스들 */
			double currentFirstTime = Double.MAX_VALUE;
			List<Integer> firstIndexs = new ArrayList<Integer>();
			firstIndexs.add(Integer.MAX_VALUE);
			for (int xmlCount = 0; xmlCount < xmlList.size(); xmlCount++) {
				if(indexs[xmlCount] != -1){
					System.out.println("indexs["+xmlCount+"] "+indexs[xmlCount]);
					currentStartDatas[xmlCount] = xmlList.get(xmlCount).getDatas().get(indexs[xmlCount]);
					// Times are compared as doubles, so every time attribute must parse as a
					// number.
					double cuTime = Double.parseDouble(currentStartDatas[xmlCount].getTime());
					if(currentFirstTime > cuTime){
						firstIndexs.clear();
						firstIndexs.add(xmlCount);
						currentFirstTime = cuTime;
					}else if(currentFirstTime == cuTime){
						System.out.println("currentFirstTime == cuTime : "+currentFirstTime+" , "+cuTime);
						firstIndexs.add(xmlCount);
					}
				}
			}
			
			List<BehaviorXMLDeviceData> deviceDatas = new ArrayList<BehaviorXMLDeviceData>();
			for (int xmlIndex : firstIndexs) {
				deviceDatas.addAll(currentStartDatas[xmlIndex].getDatas());
				indexs[xmlIndex]++;
				if(indexs[xmlIndex] > maxIndexs[xmlIndex]){
					indexs[xmlIndex] = -1;
				}
				
			}
			
			// The time is rewritten from the double, so "1" becomes "1.0". Example: input A at 0
			// and 2 and input B at 0 and 1 give 0.0 with A's and B's devices, then 1.0 with B's,
			// then 2.0 with A's, after which both cursors are -1.
			BehaviorXMLStartData resultStartData = new BehaviorXMLStartData(String.valueOf(currentFirstTime), deviceDatas);
			datas.add(resultStartData);
			
			boolean isEnd = true;
			for (int i = 0; i < xmlList.size(); i++) {
				if(indexs[i] != -1){
					isEnd = false;
					break;
				}
			}
			
			if(isEnd){
				break;
			}
		}
		
		BehaviorDBXML result = new BehaviorDBXML(name, type, datas);
		
		return result;
	}
	
	
	public static void main(String[] args) {
		String name = "behavior_interjection_kiya_2";
		BehaviorDBXML db1 = BehaviorDBXMLParser.parse("./system/behavior/behavior_interjection_kiya_face2.xml");
		BehaviorDBXML db2 = BehaviorDBXMLParser.parse("./system/behavior/behavior_interjection_kiya_neck1.xml");
		List<BehaviorDBXML> xmlList = new ArrayList<BehaviorDBXML>();
		
		xmlList.add(db1);
		xmlList.add(db2);
		
		BehaviorDBXML addup = BehaviorXMLArmWheelAddup.addupWheelAndArm(name, xmlList);
		try {
			FileWriter fileWriter = new FileWriter("./system/behavior/result/"+name+".xml");
			BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
			bufferedWriter.write(addup.toXML());
			bufferedWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
