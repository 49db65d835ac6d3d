/*
 * Copies a behavior timeline while recomputing the pan speed of pan-tilt moves that come about 0.1
 * s after the previous pan-tilt move, then writes the copy back out as XML. modifyPantiltSpeed
 * keeps the last move time and pan angle across blocks, so blocks must be visited in time order
 * for the gaps to be meaningful. Arm moves are timed the same way per arm, but their speeds are
 * only reported on standard output. main reads one file from the behavior folder and writes the
 * result under its result subfolder with the same name.
 */
package com.jaltelix.utility.behaviorxml;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BehaviorXMLSpeedModifier {

	/**
	 * Rewrites speedPan for pan-tilt absolute moves that follow the previous pan-tilt move by
	 * about 0.1 s. Every other device, arm moves included, keeps all its parameters.
	 */
	public static BehaviorDBXML modifyPantiltSpeed(BehaviorDBXML org){
		
		// Start times of -999 make the first move of each kind fail the 0.1 s gap test, so the
		// first move is never rewritten.
		double pantiltOldTime = -999;
		double armOldTime0 = -999;
		double armOldTime1 = -999;
		
		
		// Pan angle of the last rewritten move, starting at 0. Moves passed through unchanged do
		// not update it, so the next delta is measured from the last rewritten move.
		double oldDegreePan = 0;
		double[] oldArm = new double[6];
		
		String name = org.getName();
		String type = org.getType();
		List<BehaviorXMLStartData> datas = new ArrayList<BehaviorXMLStartData>();
		
		for(BehaviorXMLStartData sData: org.getDatas()){
			
			List<BehaviorXMLDeviceData> newDDatas = new ArrayList<BehaviorXMLDeviceData>();
			
			for(BehaviorXMLDeviceData dData: sData.getDatas()){
				
				List<BehaviorXMLParameter> newParamList = new ArrayList<BehaviorXMLParameter>();
				
				if(dData.getName().equals("pantilt") && dData.getMethod().equals("moveToAbsolutePositionWithSpeed")){
					
					boolean needModify = false;
					
					double currentTime = Double.parseDouble(sData.getTime());
					double elapsed = currentTime - pantiltOldTime; 
					
					// only consecutive commands about 0.1s apart get a recalculated speed
					if(elapsed > 0.099 && elapsed< 0.101)
					{
						needModify = true;
					}
					pantiltOldTime = currentTime;
					
					
					if(!needModify){
						newParamList.addAll(dData.getParamList());
					}else{
						
						BehaviorXMLParameter degreePan = dData.getParameter("degreePan");
						BehaviorXMLParameter speedPan = dData.getParameter("speedPan");
						
						BehaviorXMLParameter degreeTilt = dData.getParameter("degreeTilt");
						BehaviorXMLParameter speedTilt = dData.getParameter("speedTilt");
						
						double pan = Double.parseDouble(degreePan.getValue());
						
						// The pan change in tenths of a degree, truncated toward zero before the
						// sign is dropped: from 0 to 3.27 gives 32, and from 5 to 4.96 gives 0.
						int nps = Math.abs((int)((pan - oldDegreePan) *10));
						
						System.out.println(sData.getTime()+", pantilt : "+speedPan.getValue()+" , "+nps);
						
						String value = String.valueOf(nps);
						
						// The new speed keeps speedPan's name and type, with a whole-number string
						// as its value. The rebuilt list holds only these four parameters, in this
						// order, so any other pan-tilt parameters are dropped on rewritten moves.
						BehaviorXMLParameter newPanSpeed = new BehaviorXMLParameter(speedPan.getName(), speedPan.getType(), value);
						
						newParamList.add(degreePan);
						newParamList.add(degreeTilt);
						newParamList.add(newPanSpeed);
						newParamList.add(speedTilt);
						
						oldDegreePan = pan;
						
					}
					
				}
				else if(dData.getName().equals("arm") && dData.getMethod().equals("moveToPositionWithAxisSpeed"))
				{
					// Arm moves keep their parameters; the speeds worked out below are only printed.
					newParamList.addAll(dData.getParamList());
					// Only the exact string "0" counts as the first arm. Every other armID goes to
					// the second timer, which records the time but computes nothing.
					if(dData.getParameter("armID").getValue().equals("0"))
					{
						boolean needModify = false;
						
						double currentTime = Double.parseDouble(sData.getTime());
						double elapsed = currentTime - armOldTime0; 
						
						if(elapsed > 0.099 && elapsed< 0.101)
						{
							needModify = true;
						}
						armOldTime0 = currentTime;
						
						
						if(needModify){
							
							BehaviorXMLParameter angle0 = dData.getParameter("angle[0]");
							BehaviorXMLParameter angle1 = dData.getParameter("angle[1]");
							BehaviorXMLParameter angle2 = dData.getParameter("angle[2]");
							
							BehaviorXMLParameter speed0 = dData.getParameter("speed[0]");
							BehaviorXMLParameter speed1 = dData.getParameter("speed[1]");
							BehaviorXMLParameter speed2 = dData.getParameter("speed[2]");
							
							
							double a0 = Double.parseDouble(angle0.getValue());
							// Same tenths-of-a-degree rule as the pan speed, applied per joint and
							// measured from the previous armID 0 move that passed the gap test.
							int a0s = Math.abs((int)((a0 - oldArm[0]) *10));
							
							double a1 = Double.parseDouble(angle1.getValue());
							int a1s = Math.abs((int)((a1 - oldArm[1]) *10));
							
							double a2 = Double.parseDouble(angle2.getValue());
							int a2s = Math.abs((int)((a2 - oldArm[2]) *10));
							
							
							
							System.out.println(sData.getTime()+", Arm0 speed : ( "+
									speed0.getValue()+" , "+speed1.getValue()+" , "+speed2.getValue()+" ) ( "+
									a0s+" , "+a1s+" , "+a2s+" )"
									);
							
							oldArm[0] = a0;
							oldArm[1] = a1;
							oldArm[2] = a2;
							
						}
						
					}
					else
					{
						boolean needModify = false;
						
						double currentTime = Double.parseDouble(sData.getTime());
						double elapsed = currentTime - armOldTime1; 
						
						if(elapsed > 0.099 && elapsed< 0.101)
						{
							needModify = true;
						}
						armOldTime1 = currentTime;
					}
				}
				else{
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
	
	/**
	 * An optional first argument replaces the default file name, which is looked up under
	 * ./system/behavior/ and written with the same name to its result folder.
	 */
	public static void main(String[] args) {
		
		String folderName = "./system/behavior/";
		String fileName = "behavior_motion_makeRB_1.xml";
		
		
		if(args.length>0){
			fileName = args[0];
		}
		
		BehaviorDBXML db = BehaviorDBXMLParser.parse(folderName+fileName);
		
		BehaviorDBXML conv = modifyPantiltSpeed(db);
		
		try {
			
			FileWriter fileWriter = new FileWriter("./system/behavior/result/"+fileName);
		
    		BufferedWriter bufferedWriter = new BufferedWriter( fileWriter );
    		bufferedWriter.write( conv.toXML());
    		bufferedWriter.close();
    		
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
