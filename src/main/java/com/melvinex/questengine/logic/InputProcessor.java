/*
 * Turns touch and key input into camera turning, walking and taps on clickable zones. processDown
 * records where and when a touch began, processMove turns the camera by the drag since the last
 * event, and processUp treats a short, small touch as a tap. On node type 0 a tap is handled here;
 * types 1 to 4 go to puzzle processors that are made on first use and then kept. Walking in move
 * takes the horizontal look direction and sends the step through moveCamera, which clips it
 * against the current location's outline in calculateEndPoint using shared scratch Point2D fields.
 */
package com.melvinex.questengine.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvinex.global.math.Math2D;
import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point2D;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.Camera;
import com.melvinex.questengine.logic.graph.Connector;
import com.melvinex.questengine.logic.puzzles.GenerPuzzleProcessor;
import com.melvinex.questengine.logic.puzzles.KNBPuzzleProcessor;
import com.melvinex.questengine.logic.puzzles.KoridPuzzleProcessor;
import com.melvinex.questengine.logic.puzzles.TubePuzzleProcessor;
import com.heyzap.sdk.R;

import java.util.ArrayList;
import java.util.Iterator;

public class InputProcessor {
	
	private QuestLogic logic;
	
	public static final float WALK_VELOCITY = 400F;
	/**
	 * 90 degrees of turn per 480 pixels of drag, before atan and sensitivity are applied.
	 */
	public static final float TURN_VELOCITY = (float)Math.toRadians(90) / 480;
	
	private Point2D lastPos = new Point2D();
	private Point2D downPos = new Point2D();
	private long downTime = 0;
	
	private Point3D camRot;
	private Point3D plus = new Point3D();

	private KoridPuzzleProcessor koridProc;
	private TubePuzzleProcessor tubesProc;
	private GenerPuzzleProcessor generProc;
	private KNBPuzzleProcessor knbProc;
	
	private Point2D start = new Point2D();
	private Point2D end = new Point2D();
	private Point2D perpend = new Point2D();
	private Point2D movement = new Point2D();
	private Point2D intersection = new Point2D();
	
	private float sensitivity = 1;
	private boolean invert = false;
	
	public InputProcessor(QuestLogic logic) {
		this.logic = logic;
		
		camRot = new Point3D();
		
		// Both settings are read once here; sensitivity defaults to 50, which setSensitivity maps
		// to a factor of 1.0.
		SharedPreferences prefs = this.logic.context.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE);
		
		invert = prefs.getBoolean("invert", false);
		setSensitivity(prefs.getInt("sensitivity", 50));
	}
	
	public void processDown(MotionEvent event) {
		// lastPos is reset as well, so the first processMove delta is measured from the touch
		// point and not from the previous gesture.
		lastPos.x = downPos.x = event.getX();
		lastPos.y = downPos.y = event.getY();
		
		downTime = SystemClock.uptimeMillis();
	}
	
	public void processUp(MotionEvent event) {
		// A tap must move under 25 px on each axis and end within 300 ms; longer or wider touches
		// count as drags and do nothing here, as does having no current node.
		if(logic.getCurrentNode() != null && Math.abs(downPos.x - event.getX()) < 25 && Math.abs(downPos.y - event.getY()) < 25 && SystemClock.uptimeMillis() - downTime < 300) {
			if(logic.getCurrentNode().getType() == 0) {
				processStandardUp(event);
			} else {
				// Node types other than 1 to 4 ignore taps.
				switch(logic.getCurrentNode().getType()) {
					case 1:
						if(koridProc == null) {
							koridProc = new KoridPuzzleProcessor(logic);
						}
						
						koridProc.processUp(event);
						break;
					case 2:
						if(tubesProc == null) {
							tubesProc = new TubePuzzleProcessor(logic);
						}
						
						tubesProc.processUp(event);
						break;
					case 3:
						if(generProc == null) {
							generProc = new GenerPuzzleProcessor(logic);
						}
						
						generProc.processUp(event);
						break;
					case 4:
						if(knbProc == null) {
							knbProc = new KNBPuzzleProcessor(logic);
						}
						
						knbProc.processUp(event);
						break;
				}
			}
		}
	}
	
	private void processStandardUp(MotionEvent event) {
		// The tap's offset from the screen centre, divided by the camera distance, becomes an
		// angle offset; for example a width of 800, x = 600 and a distance of 400 give addX = 0.5
		// rad.
		float addX = (event.getX() - logic.getCamera().getWidth() / 2) / logic.getCamera().getDist();
		float addY = (logic.getCamera().getHeight() / 2 - event.getY()) / logic.getCamera().getDist();
		
		camRot.setPoints(logic.getCamera().getRotationRad().x, logic.getCamera().getRotationRad().y, 0);
		
		camRot.x += addX;
		camRot.y += addY;
		
		// The ray is built from yaw camRot.x and pitch camRot.y: y is sin(pitch), and the
		// horizontal part has length cos(pitch), split by cos and sin of the yaw.
		Point3D tapDirection = new Point3D();
		tapDirection.y = (float)Math.sin(camRot.y);
		float len = (float)Math.sqrt(1 - tapDirection.y * tapDirection.y);
		tapDirection.x = (float)Math.cos(camRot.x) * len;
		tapDirection.z = (float)Math.sin(camRot.x) * len;
		tapDirection.normalize();
		
		Iterator<Connector> it = logic.getCurrentNode().getConnectors().iterator();
		// Picks the nearest active connector whose zone the ray hits; a zone at 10000 units or
		// more can never be chosen.
		float minDistance = 10000;
		Connector min = null;
		while(it.hasNext()) {
			Connector conn = it.next();
			if(conn != null && conn.isActive() && Math3D.rayIntersectsClickZone(logic.getCamera().getPosition(), tapDirection, conn.getClickableZone())) {
				float dist = conn.getClickableZone().getDistance(logic.getCamera().getPosition());
				if(dist < minDistance) {
					min = conn;
					minDistance = dist;
				}
			}
		}
		
		if(min != null) {
			// Only zones within 150 units run; a nearer hit that is too far shows the too_far
			// string for 1500 instead of falling back to a farther connector.
			if(minDistance <= 150) {
				if(min.getClickableZone().getOnClick() != null)
					logic.getTextHandler().setText(min.getClickableZone().getOnClick());
				
				logic.processResult(min.exec(), true);
			} else {
				logic.getTextHandler().setText(logic.getContext().getResources().getString(R.string.too_far), 1500);
			}
		}
	}
	
	public void processMove(MotionEvent event) {
		if(logic.getCurrentNode() != null && logic.getCurrentNode().isProcessInput()) {
			float diffX = lastPos.x - event.getX(), diffY = lastPos.y - event.getY();
			lastPos.x = event.getX();
			lastPos.y = event.getY();
			
			// diffX is last minus current, so a finger moving right gives a positive angleXY; a
			// 480 px drag gives atan(pi/2), about 1.0 rad, which atan keeps below pi/2 however
			// fast the drag.
			float angleXY = (float)Math.atan(-diffX * TURN_VELOCITY), angleXZ = (float)Math.atan(diffY * TURN_VELOCITY);
			
			angleXY *= (invert ? -1 : 1) * sensitivity;
			angleXZ *= (invert ? -1 : 1) * sensitivity;
			
			logic.getCamera().rotate(angleXY, angleXZ);		
		}
	}
	
	public boolean move(float mul, int delta) {
		// y is zeroed and the vector normalised, so walking stays level and its speed does not
		// depend on pitch.
		plus.setPoints(logic.getCamera().getLookDirection().x, 0, logic.getCamera().getLookDirection().z);

		plus.normalize();
		
		// The step is delta/1000 seconds at 400 units per second times mul; delta 16 ms and mul 1
		// give 6.4 units.
		plus.x *= (delta * mul / 1000) * WALK_VELOCITY;
		plus.z *= (delta * mul / 1000) * WALK_VELOCITY;
		
		moveCamera(logic.getCamera(), plus);
		
		return true;
	}
	
	public boolean processKeyDown(KeyEvent event, int delta) {
		// Only ACTION_DOWN is handled; walking and the inventory need the logic to be initialised,
		// while Back works even before that.
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			if(logic.hasInited()) {			
				if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && logic.getCurrentNode() != null && logic.getCurrentNode().isProcessInput()) {
					return move(1, delta);
				} else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && logic.getCurrentNode() != null && logic.getCurrentNode().isProcessInput()) {
					return move(-1, delta);
				} else if(event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
					logic.getInventory().toggleVisibility();
					return true;
				}
			}
			
	        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
	        	if(logic.getContext().isInMenu()) {
	        		logic.getContext().confirmExit();
	        	} else {
	        		// Textures are flagged for reload before the menu is shown.
	        		logic.setNeedsTextureReload(true);
	        		logic.getContext().showMenu();
	        	}
	        	
	        	return true;
	        }
		}
        
        return false;
	}
	
	private void moveCamera(Camera cam, Point3D direction) {
		// The clip works in 2D on the camera's x and z; the height y is kept as it is.
		start.x = cam.getPosition().x;
		start.y = cam.getPosition().z;
		
		end.x = cam.getPosition().x + direction.x;
		end.y = cam.getPosition().z + direction.z;
		
		end = calculateEndPoint(start, end);
		
		cam.getPosition().setPoints(Math.round(end.x), cam.getPosition().y, Math.round(end.y));
		
		cam.reinitFrustrum();
	}
	
	/**
	 * Clips the step from start to end against each edge of the current location's polygon, with
	 * the last-to-first edge checked only if no other edge caught it. When the segment crosses an
	 * edge and moves against the edge normal (-dy, dx), the walk slides: start becomes the
	 * crossing point and end is projected onto the edge, then the pass repeats. On the fifth pass
	 * it returns the last crossing point instead. The start and end arguments are changed in
	 * place.
	 */
	private Point2D calculateEndPoint(Point2D start, Point2D end) {
		boolean intersects = false;
		int count = 0;
		
		do {
			intersects = false;
			ArrayList<Point2D> pts = logic.getCurrentLocation().getPoints();
			
			for(int i = 0; i < pts.size() - 1 && !intersects; i++) {
				Point2D p1 = pts.get(i), p2 = pts.get(i+1);				
				intersection = Math2D.lineCrossesLine(start, end, p1, p2, intersection);
				if(intersection != null) {
					perpend.setPoints(-(p2.y - p1.y), p2.x - p1.x);
					movement.setPoints(end.x - start.x, end.y - start.y);
					
					float dotProd = movement.x * perpend.x + movement.y * perpend.y;
					// Only the sign of this normalised dot product decides whether the edge blocks
					// the move.
					dotProd /= (float)Math.sqrt((movement.x * movement.x + movement.y * movement.y) * (perpend.x * perpend.x + perpend.y * perpend.y));
					if(dotProd <= 0) {
						intersects = true;
						
						start.x = intersection.x;
						start.y = intersection.y;
						
						intersection = Math2D.projectLine(end, p1, p2, intersection);
						end.x = intersection.x;
						end.y = intersection.y;
					}
				}
			}
			
			if(!intersects) {
				Point2D p1 = pts.get(pts.size() - 1), p2 = pts.get(0);
				intersection = Math2D.lineCrossesLine(start, end, p1, p2, intersection);
				if(intersection != null) {
					perpend.setPoints(-(p2.y - p1.y), p2.x - p1.x);
					movement.setPoints(end.x - start.x, end.y - start.y);
					
					float dotProd = movement.x * perpend.x + movement.y * perpend.y;
					dotProd /= (float)Math.sqrt((movement.x * movement.x + movement.y * movement.y) * (perpend.x * perpend.x + perpend.y * perpend.y));
					if(dotProd <= 0) {
						intersects = true;
						
						start.x = intersection.x;
						start.y = intersection.y;
						
						intersection = Math2D.projectLine(end, p1, p2, intersection);
						end.x = intersection.x;
						end.y = intersection.y;
					}
				}
			}

			count++;
			
			// Capping at five passes stops the loop from sliding back and forth between corner
			// edges without end.
			if(count == 5) {
				Point2D res = new Point2D();
				res.x = start.x;
				res.y = start.y;
				
				return res.round();
			}
		} while(intersects);
		
		return end.round();
	}
	
	public void setInvert(boolean val) {
		invert = val;
	}
	
	public void setSensitivity(int val) {
		// Maps a 0 to 100 setting to a factor of 0.5 to 1.5; 50 gives 1.0.
		sensitivity = 0.5F + val / 100F;
	}
}
