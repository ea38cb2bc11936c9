/*
 * Checks the rule and helper classes one at a time: conditions and connectors, simple and loaded
 * animations, the node stack's way back, bounding-box rotation, camera aim, location objects and
 * the resource loaders. Two tests start a game first, because connectors read the inventory's
 * selected item and the loaded animations act on the running logic's camera. The last test reads
 * raw files through streams that return at most 100 bytes per read and compares the results with a
 * normal load.
 */
package com.melvinex.questengine;

import static org.junit.Assert.*;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.heyzap.sdk.R;
import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.global.animations.simple.Animation;
import com.melvinex.global.animations.simple.AnimationParameter;
import com.melvinex.global.animations.simple.Animator;
import com.melvinex.global.animations.max.MatrixHolder;
import com.melvinex.global.drawables.ObjDrawable;
import com.melvinex.global.loaders.AnimationLoader;
import com.melvinex.global.loaders.BinLoader;
import com.melvinex.global.loaders.MaxAnimationLoader;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.Camera;
import com.melvinex.global.objects.SceneObject;
import com.melvinex.questengine.logic.NodesStack;
import com.melvinex.questengine.logic.graph.Condition;
import com.melvinex.questengine.logic.graph.Connector;
import com.melvinex.questengine.logic.graph.Location;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.logic.graph.Trigger;

public class RulesTest extends GameTest {

	@Test
	public void conditionsAndConnectorResults() {
		newGame();
		// Here the condition needs a set and b unset; setting b breaks it, and setConstant(true)
		// makes it hold whatever the triggers say.
		Trigger a = new Trigger(0, true), b = new Trigger(1, false);
		Condition c = new Condition();
		c.addTrueTrigger(a);
		c.addFalseTrigger(b);
		assertTrue(c.check());
		b.set(true);
		assertFalse(c.check());
		c.setConstant(true);
		assertTrue(c.check());

		Condition item = new Condition();
		item.setSelectedInventoryItem(1);
		// An item condition fails while no item is selected.
		assertFalse(item.check());
		Connector conn = new Connector();
		Result success = new Result(), fail = new Result();
		fail.setText("fail");
		conn.setSuccess(success);
		conn.setFail(fail);
		// With no condition, a connector returns its success result.
		assertSame(success, conn.exec());
		conn.setCondition(item);
		assertSame(fail, conn.exec());
		assertFalse(conn.exec().isIncorrectItem());
		// After picking up items 1 and 2 the test selects item 2, the wrong one. exec then returns
		// a separate result marked as incorrect item and leaves the fail result unmarked.
		tapAt(0);
		tapAt(90);
		logic().getInventory().setSelectedItem(2);
		Result wrong = conn.exec();
		assertTrue(wrong.isIncorrectItem());
		assertFalse(fail.isIncorrectItem());
		logic().getInventory().setSelectedItem(1);
		assertSame(success, conn.exec());
		// Even with no fail result and nothing selected, exec still returns a result.
		conn.setFail(null);
		logic().getInventory().setSelectedItem(0);
		assertNotNull(conn.exec());
	}

	@Test
	public void animationsReachTheirTargetsAndTheStackReturns() {
		newGame();
		SceneObject o = new SceneObject();
		// At 500 of 1000 ms both parameters are halfway: x is 50 of 100 and alpha 0.5. A further
		// 800 ms ends the run at 1000 ms, with x exactly on 100.
		Animation anim = new Animation(1000, 3);
		anim.addAnimationParameter(new AnimationParameter(1, new Point3D(100, 0, 0)));
		anim.addAnimationParameter(new AnimationParameter(4, new Point3D(0, 0, 0)));
		Animator.animate(o, anim, 0);
		Animator.animate(o, anim, 500);
		assertEquals(50, o.getPosition().x, 1e-3);
		assertEquals(0.5f, o.getAlpha(), 1e-3);
		Animator.animate(o, anim, 800);
		assertEquals(100, o.getPosition().x, 0);
		assertEquals(1000, anim.getCurTime(), 0);

		IAnimationLine fade = AnimationLoader.loadAnimation(activity, logic(), R.raw.animation_camera_fadeout);
		assertEquals(1, fade.getAnimationsCount());
		logic().getCamera().setAlpha(1f);
		// animate returns true while the line still runs, so the empty loop steps 100 ms at a time
		// to the end.
		while (fade.animate(100)) {
		}
		assertEquals(0f, logic().getCamera().getAlpha(), 0);

		NodesStack stack = logic().getNodesStack();
		// The camera is moved after the push, so the way back must use the point stored at push
		// time, x = 10 and z = 20, not the current one.
		logic().getCamera().getPosition().setPoints(10, 160, 20);
		stack.push(logic().getCurrentNode());
		logic().getCamera().getPosition().setPoints(50, 160, 60);
		// pop yields a result that leads to the pushed node with animation 99; running that
		// animation brings the camera back.
		Result back = stack.pop();
		assertSame(logic().getLocationById(1).getNodeById(0), back.getTogo());
		assertEquals(99, back.getAnimId());
		while (logic().getAnimationByIndex(99).animate(100)) {
		}
		assertEquals(10, logic().getCamera().getPosition().x, 1e-3);
		assertEquals(20, logic().getCamera().getPosition().z, 1e-3);
	}

	@Test
	public void boxesCameraAndObjectsFollowTheScene() {
		// Drawn as rotation about y, then x: corner (0,0,1) turned 90 degrees about both ends at
		// (0,-1,0).
		ObjDrawable box = new ObjDrawable();
		box.setBoundingBox(new Point3D[] {new Point3D(0, 0, 1)});
		box.setRotation(new Point3D(90, 90, 0));
		Point3D corner = box.getBoundingBox()[0];
		assertEquals(0, corner.x, 1e-5);
		assertEquals(-1, corner.y, 1e-5);
		assertEquals(0, corner.z, 1e-5);

		// A camera aimed at a target above it keeps that heading on the next turn.
		Camera camera = new Camera();
		camera.getTarget().setPosition(1, 1, 1);
		// The camera needs an object matrix before rotate. rotate(0, 0) must keep it aimed at (1,
		// 1, 1), whose normalised direction is 1/√3 ≈ 0.5774 on each axis.
		camera.setObjectMatrix(new float[16]);
		camera.rotate(0, 0);
		float side = (float) (1 / Math.sqrt(3));
		assertEquals(side, camera.getLookDirection().x, 1e-4);
		assertEquals(side, camera.getLookDirection().y, 1e-4);
		assertEquals(side, camera.getLookDirection().z, 1e-4);

		Location location = new Location();
		// The first object added sits at index 0.
		location.addObject("box", box);
		assertSame(box, location.getObjectAt(0));
	}

	@Test
	public void loadersReadWholeFilesThatArriveInPieces() {
		Resources res = activity.getResources();
		// Wraps the activity so that each raw resource it opens yields at most 100 bytes per read;
		// a loader that stops after one read would come back short.
		Context pieces = new ContextWrapper(activity) {
			@Override
			public Resources getResources() {
				return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						return new FilterInputStream(res.openRawResource(id)) {
							@Override
							public int read(byte[] b, int off, int len) throws IOException {
								return super.read(b, off, Math.min(len, 100));
							}
						};
					}
				};
			}
		};
		// The matrices list is read by reflection from each loaded line, and every holder is
		// compared frame by frame for frames 0 to getFramesCount() inclusive.
		ArrayList<?> whole = (ArrayList<?>) field(MaxAnimationLoader.loadAnimation(activity, logic(), R.raw.animation_babka_attack), "matrices");
		ArrayList<?> read = (ArrayList<?>) field(MaxAnimationLoader.loadAnimation(pieces, logic(), R.raw.animation_babka_attack), "matrices");
		assertEquals(whole.size(), read.size());
		for (int i = 0; i < whole.size(); i++) {
			for (int f = 0; f <= ((MatrixHolder) whole.get(i)).getFramesCount(); f++) {
				assertArrayEquals(((MatrixHolder) whole.get(i)).getMatrix(f).clone(), ((MatrixHolder) read.get(i)).getMatrix(f), 0);
			}
		}
		// The model file must give equal texture coordinates whichever way it is read.
		assertEquals(BinLoader.loadModel(activity, R.raw.obj_hell_pol, 57).getTextureCoords(),
				BinLoader.loadModel(pieces, R.raw.obj_hell_pol, 57).getTextureCoords());
	}
}
