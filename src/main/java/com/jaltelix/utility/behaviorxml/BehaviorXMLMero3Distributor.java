/*
 * Exports the face and head joint values of a behavior timeline as tab-separated text, one row per
 * time block. main parses a fixed file, and getFaceData and getHeadData each scan every block's
 * devices and fill a fixed-width row. Both texts are written beside the file under a result
 * folder. The class also carries removeLipData, readOnlyFaceData and addFaceData with the same
 * logic as in BehaviorXMLLipAdder; main does not call them.
 */
package com.jaltelix.utility.behaviorxml;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BehaviorXMLMero3Distributor {
	
	/**
	 * Same filtering as BehaviorXMLLipAdder.removeLipData. After a single-parameter face device
	 * appears in a block, it and every later device of that block are left out, and a block
	 * holding only that device is dropped. Earlier face devices stay, with empty parameter lists.
	 */
	public static BehaviorDBXML removeLipData(BehaviorDBXML lipXml){
		
		String name = lipXml.getName();
		String type = lipXml.getType();
		List<BehaviorXMLStartData> datas = new ArrayList<BehaviorXMLStartData>();
		
		int lipFlag = 0;
		
		for(BehaviorXMLStartData sData: lipXml.getDatas()){
			
			lipFlag = 0;
			
			List<BehaviorXMLDeviceData> newDDatas = new ArrayList<BehaviorXMLDeviceData>();
			
			for(BehaviorXMLDeviceData dData: sData.getDatas()){
				
				List<BehaviorXMLParameter> newParamList = new ArrayList<BehaviorXMLParameter>();
				
				if(dData.getName().equals("face")){
					
					if(dData.getParamList().size()==1){
						lipFlag = 1;
					}
				}
				else{
					newParamList.addAll(dData.getParamList());
				}
				BehaviorXMLDeviceData newDData = new BehaviorXMLDeviceData(dData.getName(), dData.getMethod(), newParamList);
				if(lipFlag==1)
				{
					if(sData.getDatas().size()==1){
						lipFlag = 2;
					}else{
						continue;
					}
				}else{
					newDDatas.add(newDData);
				}
			}
			if(lipFlag==2) continue;

			BehaviorXMLStartData newSData = new BehaviorXMLStartData(sData.getTime(), newDDatas);
			datas.add(newSData);
		}
		
		BehaviorDBXML lipResult = new BehaviorDBXML(name, type, datas);
		
		return lipResult;
		
	}
	/**
	 * Splits each face device into its own block at the source block's time and keeps only its
	 * first parameter; a face device with no parameters throws.
	 */
	public static BehaviorDBXML readOnlyFaceData(BehaviorDBXML org){
		
		String name = org.getName();
		String type = org.getType();
		List<BehaviorXMLStartData> datas = new ArrayList<BehaviorXMLStartData>();
		
		for(BehaviorXMLStartData sData: org.getDatas()){
			
			for(BehaviorXMLDeviceData dData: sData.getDatas()){
				
				List<BehaviorXMLParameter> newParamList = new ArrayList<BehaviorXMLParameter>();
				
				if(dData.getName().equals("face")){
						
					List<BehaviorXMLDeviceData> newDDatas = new ArrayList<BehaviorXMLDeviceData>();
					BehaviorXMLParameter param = dData.getParamList().get(0);
					newParamList.add(param);
					
					BehaviorXMLDeviceData newDData = new BehaviorXMLDeviceData(dData.getName(), dData.getMethod(), newParamList);
					newDDatas.add(newDData);
					
					BehaviorXMLStartData newSData = new BehaviorXMLStartData(sData.getTime(), newDDatas);
					datas.add(newSData);
					
				}
			}
		}
		BehaviorDBXML result = new BehaviorDBXML(name, type, datas);
		return result;
	}
	
	/**
	 * Inputs must be sorted by time. An equal time adds the lip block's devices into dest's own
	 * list. A time strictly before the next dest block inserts the lip block as a new block, and
	 * lip blocks of one time share a block. The last dest block is copied unchanged, and an empty
	 * dest throws.
	 */
	public static BehaviorDBXML addFaceData(BehaviorDBXML lipXml, BehaviorDBXML dest){
		
		String name = dest.getName();
		String type = dest.getType();
		List<BehaviorXMLStartData> startDatas = dest.getDatas();
		List<BehaviorXMLStartData> newSDatas = new ArrayList<BehaviorXMLStartData>();
		
		int startLipIndex = 0;
		// Trace with dest times 0, 1, 2 and lip times 0, 0.5, 0.5, 1.5. At block 0, lip block 0 is
		// merged into it, the first 0.5 is inserted, the second 0.5 merges into that insert, and
		// 1.5 stops the loop. At block 1, 1.5 is inserted. The resulting times are 0, 0.5, 1, 1.5,
		// 2.
		for(int i=0; i<startDatas.size()-1;i++){
			
			BehaviorXMLStartData sData = startDatas.get(i);
			BehaviorXMLStartData nextSData = startDatas.get(i+1);
			
			BehaviorXMLStartData newSData = new BehaviorXMLStartData(sData.getTime(), sData.getDatas());
			
			double time = Double.parseDouble(sData.getTime());
			double nextTime = Double.parseDouble(nextSData.getTime());
			
			newSDatas.add(newSData);
			
			// Every lip block before the next dest block is taken; one with the time of the block
			// added last is merged into it, so face devices of one time stay in one block.
			while(startLipIndex<lipXml.getDatas().size()){
				BehaviorXMLStartData lipData = lipXml.getDatas().get(startLipIndex);
				double lipTime = Double.parseDouble(lipData.getTime());
				BehaviorXMLStartData lastSData = newSDatas.get(newSDatas.size()-1);
				
				if(Double.parseDouble(lastSData.getTime())==lipTime){
					lastSData.getDatas().addAll(lipData.getDatas());
					startLipIndex++;
				}else if(time<lipTime && lipTime<nextTime){
					newSDatas.add(new BehaviorXMLStartData(lipData.getTime(), new ArrayList<BehaviorXMLDeviceData>(lipData.getDatas())));
					startLipIndex++;
				}else{
					break;
				}
			}
		}
		newSDatas.add(startDatas.get(startDatas.size()-1));
		BehaviorDBXML lipResult = new BehaviorDBXML(name, type, newSDatas);
		return lipResult;
	}
	
	/**
	 * Each block with at least one face device gives a line: the block time, then ten degree
	 * columns indexed by motorID, each followed by a tab. Columns for motors not in the block
	 * print 0.0, and a repeated motorID keeps the last degree.
	 */
	public static String getFaceData(BehaviorDBXML xml){
		
		StringBuilder sb = new StringBuilder();
			
		List<BehaviorXMLStartData> startDatas = xml.getDatas();
		
		for(BehaviorXMLStartData startData : startDatas){
			
			List<BehaviorXMLDeviceData> deviceDatas = startData.getDatas();
			
			boolean isCheck = false;
			
			double[] faceValue = new double[10];
			
			for(BehaviorXMLDeviceData deviceData: deviceDatas){
				
				// head : 4 / face : 10
				if(deviceData.getName().equals("face")){
					isCheck = true;
					
					int faceId = Integer.parseInt(deviceData.getParameter("motorID").getValue());
					double degree = Double.parseDouble(deviceData.getParameter("degree").getValue());
					
					// A motorID outside 0 to 9 throws ArrayIndexOutOfBoundsException. For example,
					// time 1.2 with motorID 3 at degree 15 gives 1.2, three 0.0 columns, 15.0,
					// then six 0.0 columns.
					faceValue[faceId] = degree;
				}
			}
			
			if(isCheck){
				sb.append(startData.getTime()).append("\t");
				for(int i=0; i<10;i++){
					sb.append(faceValue[i]).append("\t");
				}
				sb.append("\n");
			}
		}
		
		return sb.toString();
	}


	/**
	 * Rows are written only for blocks holding a pantilt or rollbend device. The columns are
	 * left-right, up-down, roll and bend, and a block with just one of the two devices shows 0.0
	 * for the other pair.
	 */
	public static String getHeadData(BehaviorDBXML xml){
		

		StringBuilder sb = new StringBuilder();
			
		List<BehaviorXMLStartData> startDatas = xml.getDatas();
		
		for(BehaviorXMLStartData startData : startDatas){
			
			List<BehaviorXMLDeviceData> deviceDatas = startData.getDatas();
			
			boolean isCheck = false;
			
			double[] headValue = new double[4];
			
			for(BehaviorXMLDeviceData deviceData: deviceDatas){
				
				// head : 4 / face : 10
				if(deviceData.getName().equals("pantilt")){
					isCheck = true;

					double degreeLR = Double.parseDouble(deviceData.getParameter("degreeLeftRight").getValue());
					double degreeUD = Double.parseDouble(deviceData.getParameter("degreeUpDown").getValue());
					
					
					headValue[0] = degreeLR;
					headValue[1] = degreeUD;
				}
				
				if(deviceData.getName().equals("rollbend")){
					isCheck = true;

					double degreeRoll = Double.parseDouble(deviceData.getParameter("degreeRoll").getValue());
					double degreeBend = Double.parseDouble(deviceData.getParameter("degreeBend").getValue());
					
					
					headValue[2] = degreeRoll;
					headValue[3] = degreeBend;
				}
				
			}
			
			if(isCheck){
				sb.append(startData.getTime()).append("\t");
				
				for(int i=0; i<4;i++){
					sb.append(headValue[i]).append("\t");
				}
				
				sb.append("\n");
			}
		}
		
		return sb.toString();
	}

	/**
	 * Reads ./system/behavior/<fileName>.xml and writes <fileName>_face.txt and
	 * <fileName>_head.txt to its result subfolder; both texts are built before any file is opened.
	 */
	public static void main(String[] args) {
		
		
		String fileName = "behavior_dance_kangnam_finalShort";
		
		BehaviorDBXML db1 = BehaviorDBXMLParser.parse("./system/behavior/"+fileName+".xml");
		
		String faceResult = getFaceData(db1);
		String headResult = getHeadData(db1);
		
		try {
			FileWriter fileWriter = new FileWriter("./system/behavior/result/"+fileName+"_face.txt");
		
    		BufferedWriter bufferedWriter = new BufferedWriter( fileWriter );
    		bufferedWriter.write( faceResult);
    		bufferedWriter.close();
    		
    		FileWriter headFileWriter = new FileWriter("./system/behavior/result/"+fileName+"_head.txt");
    		
    		BufferedWriter headBufferedWriter = new BufferedWriter( headFileWriter );
    		headBufferedWriter.write( headResult);
    		headBufferedWriter.close();
    		
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
