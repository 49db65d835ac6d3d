/*
 * Merges face device commands from one behavior timeline into another and writes the result as
 * XML. main parses both files, readOnlyFaceData reduces the first timeline to blocks that each
 * hold one face device, and addFaceData walks the second timeline's blocks in order, inserting or
 * merging those face blocks between them. The merged blocks share device lists with the parsed
 * destination, so the destination is changed as well as the returned timeline. removeLipData
 * builds a copy of a timeline with single-parameter face devices taken out.
 */
package com.jaltelix.utility.behaviorxml;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BehaviorXMLLipAdder {
	
	/**
	 * Copies the timeline block by block. In a block, a face device whose list holds exactly one
	 * parameter sets lipFlag. From then on, that device and each later device in the block are
	 * left out, and if it was the block's only device the whole block is dropped. Face devices
	 * seen before that point are kept with an empty parameter list, and other devices keep all
	 * their parameters.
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
				if(lipFlag==1){
					if(sData.getDatas().size()==1){
						lipFlag = 2;
					}else{
						continue;
					}
				}else{
					newDDatas.add(newDData);
				}
			}
			if(lipFlag==2)
				continue;

			BehaviorXMLStartData newSData = new BehaviorXMLStartData(sData.getTime(), newDDatas);
			datas.add(newSData);
		}
		
		BehaviorDBXML lipResult = new BehaviorDBXML(name, type, datas);
		
		return lipResult;
		
	}
	/**
	 * Produces one block per face device, so a source block with two face devices yields two
	 * blocks with the same time, which addFaceData's equal-time merge joins again. Only the first
	 * parameter is kept, and a face device with no parameters makes get(0) throw.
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
	 * Both inputs must be sorted by ascending time. A lip block earlier than the first dest block is
	 * never consumed, so every lip block after it is ignored.
	 */
	public static BehaviorDBXML addFaceData(BehaviorDBXML lipXml, BehaviorDBXML dest){
		
		String name = dest.getName();
		String type = dest.getType();
		List<BehaviorXMLStartData> startDatas = dest.getDatas();
		List<BehaviorXMLStartData> newSDatas = new ArrayList<BehaviorXMLStartData>();
		
		int startLipIndex = 0;
		// The last dest block is never the current block here, so lip blocks at or after its time
		// are not inserted. For example, dest times 0, 1, 2 with lip times 0.5 and 2 keep only
		// 0.5. A dest with no blocks skips this loop and throws at the final get.
		for(int i=0; i<startDatas.size()-1;i++){
			
			BehaviorXMLStartData sData = startDatas.get(i);
			BehaviorXMLStartData nextSData = startDatas.get(i+1);
			
			// The new block wraps dest's own device list, so lip devices merged into it also change
			// dest.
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
	 * Takes the lip and destination paths from the first two arguments, or uses the defaults. The
	 * merged timeline is written under ./result/ with the destination path appended, so that
	 * directory must exist; otherwise the IOException is only printed.
	 */
	public static void main(String[] args) {
		
		String lipFileName = "behavior_daejeon_brave_kibo12.xml";
		String destFileName = "behavior_daejeon_brave_kibo12temp.xml";
		
		
		if(args.length>=2){
			lipFileName = args[0];
			destFileName = args[1];
		}
		
		BehaviorDBXML lip = BehaviorDBXMLParser.parse(lipFileName);
		lip = readOnlyFaceData(lip);
		
		BehaviorDBXML dest = BehaviorDBXMLParser.parse(destFileName);
		
		BehaviorDBXML conv = addFaceData(lip, dest);
		
		try {
			
			FileWriter fileWriter = new FileWriter("./result/"+destFileName);
		
    		BufferedWriter bufferedWriter = new BufferedWriter( fileWriter );
    		bufferedWriter.write( conv.toXML());
    		bufferedWriter.close();
    		
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
