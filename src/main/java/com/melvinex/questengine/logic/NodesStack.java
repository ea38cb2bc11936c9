/*
 * Keeps the nodes the player entered, together with the camera position and rotation at each push,
 * so pop can return to an earlier node. pop moves the top index down, hides any "knb" object,
 * builds a one-second camera animation back to the saved pose and returns a Result that names the
 * saved node and the animation id. Entries are inserted at currentPos, and pop only lowers that
 * index without removing anything, so a later push inserts below entries that were popped earlier.
 */
package com.melvinex.questengine.logic;

import com.melvinex.global.animations.simple.Animation;
import com.melvinex.global.animations.simple.AnimationLine;
import com.melvinex.global.animations.simple.AnimationParameter;
import com.melvinex.global.animations.simple.AnimationQueue;
import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.logic.graph.Node;
import com.melvinex.questengine.logic.graph.Result;

import java.util.ArrayList;

public class NodesStack {
	private ArrayList<Node> nodes;
	
	private ArrayList<Point3D> cam_pos; 
	private ArrayList<Point3D> cam_rot;

	private int currentPos = 0;
	
	private QuestLogic logic;
	
	public NodesStack(QuestLogic logic) {
		nodes = new ArrayList<Node>();
		
		cam_pos = new ArrayList<Point3D>();
		cam_rot = new ArrayList<Point3D>();
		
		this.logic = logic;
	}
	
	public void push(Node a) {
		nodes.add(currentPos, a);
		// The stored pose is taken from the camera at push time, before the caller moves to the
		// new node.
		cam_pos.add(currentPos, new Point3D(logic.getCamera().getPosition()));
		cam_rot.add(currentPos, new Point3D(logic.getCamera().getRotation()));
		currentPos++;
	}
	

	/**
	 * These peek at the top entry without changing currentPos; with nothing pushed, index -1 makes
	 * the list throw.
	 */
	public Node getPopNode() {
		return nodes.get(currentPos-1);
	}
	
	public Point3D getPopCamPos() {
		return cam_pos.get(currentPos - 1);
	}
	
	public Point3D getPopCamRot() {
		return cam_rot.get(currentPos - 1);
	}
	
	public Result pop() {
		currentPos--;
		
		if(logic.getCurrentLocation().getObjectByName("knb") != null) {
			logic.getCurrentLocation().getObjectByName("knb").setVisible(false);
		}
		
		Result res = new Result();
		
		AnimationLine line = new AnimationLine();
		AnimationQueue queue = new AnimationQueue();
		
		// 3 = camera position (1) + camera rotation (2)
		Animation animation = new Animation(1000, 3);
		
		// The saved position and rotation are the targets the camera animates to over 1000.
		animation.addAnimationParameter(new AnimationParameter(AnimationParameter.POSITION, cam_pos.get(currentPos)));
		animation.addAnimationParameter(new AnimationParameter(AnimationParameter.ROTATION, cam_rot.get(currentPos)));
		
		queue.addAnimation(animation);
		line.addAnimation(queue, "$camera");
		line.setLogic(logic);
		
		// The animation is stored under id 99 and the same id goes into the Result, so whoever
		// processes the Result can start it.
		logic.setAnimation(99, line);
		res.setAnimId(99);
		
		res.setTogo(nodes.get(currentPos));
		
		return res;
	}
}
