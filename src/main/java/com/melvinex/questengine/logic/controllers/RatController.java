/*
 * Runs rats along fixed polylines in x and z, with one rat model per path. Each FREQUENCY units of
 * delta, fillPaths tries one random path and, if it is free, starts that path's rat at one end.
 * Each run call moves every busy rat toward its current waypoint, turns it to face the move, and
 * steps to the next waypoint when it arrives. Past either end the path is freed and the rat
 * hidden. paths, runPaths, pathsBusy and rats are parallel, indexed by path.
 */
package com.melvinex.questengine.logic.controllers;

import com.melvinex.global.drawables.ObjDrawable;
import com.melvinex.global.loaders.BinLoader;
import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.logic.QuestLogic;
import com.heyzap.sdk.R;

import java.util.ArrayList;

public class RatController {
		
	/**
	 * The rat moves this many units for every 1000 units of delta.
	 */
	private static final int RAT_SPEED = 250;
	
	private int FREQUENCY = 15000;	
	private float distance = 0;	
	private int timeElapsed = 0;
	private Point3D tmp = new Point3D();
	
	/**
	 * Each inner list is flat x,z pairs, so waypoint k is at 2k and 2k+1.
	 */
	private ArrayList<ArrayList<Integer>> paths;	
	/**
	 * Holds the index of the waypoint each rat is heading to.
	 */
	private int[] runPaths; //текущие точки бега
	/**
	 * 0 means the path is free, 1 means running forward and -1 backward. The value is also the
	 * step added to runPaths.
	 */
	private int[] pathsBusy; 
	private ObjDrawable[] rats;
	
	public RatController(QuestLogic aLogic){
		super();		
		paths = new ArrayList<ArrayList<Integer>>();
		
		//максимально возможное количество крыс = количество путей
		ArrayList<Integer> a_path = new ArrayList<Integer>();
		a_path.add(-20); a_path.add(560);
		a_path.add(-20); a_path.add(280);
		a_path.add(1960); a_path.add(280);
		paths.add(a_path);
		
		a_path = new ArrayList<Integer>();		
		a_path.add(380);a_path.add(-270);
		a_path.add(380);a_path.add(20);
		a_path.add(1180);a_path.add(20);
		a_path.add(1180);a_path.add(-270);
		paths.add(a_path);
		
		a_path = new ArrayList<Integer>();		
		a_path.add(1030);a_path.add(-270);
		a_path.add(1030);a_path.add(20);
		a_path.add(1620);a_path.add(20);
		a_path.add(1620);a_path.add(-270);
		paths.add(a_path);
		
		a_path = new ArrayList<Integer>();
		
		a_path.add(362);a_path.add(-269);
		a_path.add(24);a_path.add(-269);
		a_path.add(24);a_path.add(0);
		a_path.add(47);a_path.add(266);
		a_path.add(627);a_path.add(256);
		a_path.add(717);a_path.add(240);
		a_path.add(606);a_path.add(210);
		a_path.add(743);a_path.add(217);
		a_path.add(749);a_path.add(258);
		a_path.add(1153);a_path.add(249);
		a_path.add(1159);a_path.add(-5);
		a_path.add(1044);a_path.add(-30);
		a_path.add(1027);a_path.add(-104);
		a_path.add(1037);a_path.add(-239);
		a_path.add(1051);a_path.add(-257);
		a_path.add(956);a_path.add(-275);
		a_path.add(708);a_path.add(-275);
		a_path.add(696);a_path.add(-232);
		a_path.add(532);a_path.add(-220);
		a_path.add(505);a_path.add(-161);
		a_path.add(420);a_path.add(-105);
		a_path.add(419);a_path.add(24);
		a_path.add(376);a_path.add(25);
		a_path.add(369);a_path.add(-175);
		a_path.add(361);a_path.add(-139);
		a_path.add(239);a_path.add(-155);
		a_path.add(252);a_path.add(-275);
		a_path.add(214);a_path.add(-279);
		a_path.add(362);a_path.add(-269);
		paths.add(a_path);		
		
		// Sized from paths, so there are exactly four rats, one per path.
		runPaths = new int[paths.size()];		
		pathsBusy = new int[paths.size()];
		rats = new ObjDrawable[paths.size()];
		
		for (int i=0; i<rats.length; i++){
			// Each path gets its own model load, so each rat's position and visibility are
			// independent.
			rats[i] = BinLoader.loadModel(aLogic.getContext(),R.raw.obj_char_krisa, 14);			
		}
		
	}
	
	public void run(int aDelta){
		timeElapsed += aDelta;
							
		if (timeElapsed>FREQUENCY){			
			fillPaths();
			timeElapsed = 0;
		}				 	
		
		for (int i=0;i<paths.size();i++){
			
			//если путь свободен, то прячем крысу, чтобы она не мелькала на локации
			if (pathsBusy[i]==0){				
				rats[i].setVisible(false);
			}			
			
			if (pathsBusy[i]!=0){
				ObjDrawable rat = rats[i];
				// tmp becomes the vector from the rat to its target waypoint.
				tmp.x = paths.get(i).get(runPaths[i]*2)-rat.getPosition().x;
				tmp.z = paths.get(i).get(runPaths[i]*2+1)-rat.getPosition().z;
				distance =tmp.length();
								
				// Arrival counts only when the offset is exactly zero. The snap below produces
				// that on the frame after a rat comes within 5.
				if ((tmp.z==0)&&(tmp.x==0)){										
					System.out.println("检查点");
					runPaths[i]+=pathsBusy[i];					
					// For example, on the three-waypoint first path a forward rat leaves index 2
					// for 3, which is at least 6/2, so the path is freed.
					if ((runPaths[i]<0)||(runPaths[i]>=paths.get(i).size()/2)){
						pathsBusy[i]=0;
						rat.setVisible(false);
					}
				}else{			
					tmp.normalize();					
					// acos of the normalized x gives 0 to 180 degrees, and the sign of z picks the
					// turn direction. Heading along +x gives 0.
					if (tmp.z<0){
						rat.setRotation(0, (float)Math.toDegrees(Math.acos(tmp.x)), 0);						
					}else{												
						if (tmp.z>=0){
							rat.setRotation(0, -(float)Math.toDegrees(Math.acos(tmp.x)), 0);							
						}	
					}
									
					// The step is RAT_SPEED times aDelta/1000, so a delta of 20 moves 5 units.
					tmp.x = tmp.x*aDelta/1000*RAT_SPEED;
					tmp.z = tmp.z*aDelta/1000*RAT_SPEED;
					
					
					// Within 5 units the rat is placed exactly on the waypoint, so the next
					// frame's zero offset advances it.
					if (distance < 5){
						rat.setPosition(paths.get(i).get(runPaths[i]*2),0,paths.get(i).get(runPaths[i]*2+1));		
					}else{					
						rat.setPosition(rat.getPosition().x+tmp.x,0,rat.getPosition().z+tmp.z);
					}
					
				}
			}			
		}				
	}	
	
	/**
	 * запуск крысы по случайному свободному пути
	 */
	private void fillPaths(){
		// Only one path is tried per tick. If it is busy, no rat starts until the next tick.
		int j = (int)(Math.random()*paths.size());
		if (j>=paths.size()) j = paths.size()-1;
	
		if (pathsBusy[j] == 0){
			//1 - крыса бежит с начальной точки, -1 - с конечной;
			pathsBusy[j] = Math.random()>0.5?1:-1; 
			if (pathsBusy[j]==1){
				rats[j].setPosition(paths.get(j).get(0),0,paths.get(j).get(1));
				rats[j].setVisible(true);
				runPaths[j] = 0;
				System.out.println("选择路径 "+j+". 向前跑");
			}else{
				rats[j].setPosition(paths.get(j).get(paths.get(j).size()-2),0,paths.get(j).get(paths.get(j).size()-1));
				rats[j].setVisible(true);
				// This is the last waypoint index: a path of 8 numbers has 4 pairs, so the index
				// is 3.
				runPaths[j] = paths.get(j).size()/2-1;
				System.out.println("选择路径 "+j+". 掉头跑");
			}
		}
	}
	
	public int getRatsCount(){
		return rats.length;
	}
	
	public ObjDrawable getRat(int aIndex){
		return rats[aIndex];
	}
	
	/**
	 * Returns the live array, so callers see and share the same rat objects.
	 */
	public ObjDrawable[] returnRats(){
		return rats;
	}
	
}
