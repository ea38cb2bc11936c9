/*
 * Builds the quest's 3D content from bundled raw models and drawable textures, storing every
 * result in the QuestLogic each method receives; the class keeps no state of its own. loadTextures
 * fills texture slots 0 to 79, and loadInvItems appends inventory models whose list positions the
 * location loaders later read back by index. loadLocations fills either locations 1 to 7 or, for
 * the final dream quest, locations 8 to 15. assignObjectsToAnimations then binds the camera,
 * character parts and scene objects, plus timed sounds and subtitles, to numbered animation lines.
 * Later steps look up earlier results by inventory index, character key or object name, so
 * inventory and characters must exist before loadLocations, which must precede
 * assignObjectsToAnimations with the same flag.
 */
package com.melvinex.questengine.logic.loaders;

import android.opengl.GLES20;

import com.melvinex.global.animations.max.MaxAnimationLine;
import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.drawables.ObjDrawable;
import com.melvinex.global.loaders.BinLoader;
import com.melvinex.questengine.graphics.drawables.KoridPuzzle;
import com.melvinex.questengine.graphics.drawables.Lightning;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.handlers.MessageHandler;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;
import com.heyzap.sdk.R;

import javax.microedition.khronos.opengles.GL10;

// Resource loader
public class ResourcesLoader {
	
	
	// Load locations
	public static void loadLocations(QuestLogic logic, boolean isFinalDreamQuest) {
		// With the flag set, locations 1 to 7 are recycled first and only 8 to 15 are built.
		// Without it, only 1 to 7 are built. No single call adds content to both ranges, and
		// assignObjectsToAnimations branches on the same flag to match.
		if (isFinalDreamQuest) {
			// The upper bound is exclusive, so i runs 1 through 7, exactly the seven ids the other
			// branch loads. Raising it to 8 would recycle location 8 just before loadLocation8
			// adds to it.
			for (int i=1;i<8;i++) {
				logic.getLocationById(i).recycle();
			}
			// The order of these calls only decides the order of the progress texts the loaders
			// post. None of them reads an object another location added. They share inventory
			// entries, and each inventory index gets a position, rotation or visibility call in at
			// most one of them: index 27 in location 9 but not 8, index 18 in location 11 but not
			// 8.
			loadLocation8(logic);
			loadLocation9(logic);
			loadLocation10(logic);
			loadLocation11(logic);
			loadLocation12(logic);
			loadLocation13(logic);
			loadLocation14(logic);
			loadLocation15(logic);
			// The return stops the final-dream call from falling through into loadLocation1 to
			// loadLocation7 for the ids just recycled.
			return;
		}
		// Loaders 1 to 7 share the same rule as loaders 8 to 15: each inventory index is posed in
		// at most one of them and added as-is elsewhere. For example, index 0 is added to
		// locations 1, 2 and 4 but gets a position, rotation and visibility only in location 2.
		// Moving an item means moving its pose block and leaving the plain adds alone.
		loadLocation1(logic);
		loadLocation2(logic);
		loadLocation3(logic);
		loadLocation4(logic);
		loadLocation5(logic);
		loadLocation6(logic);
		loadLocation7(logic);
	}
	
	// Load items in inventory
	public static void loadInvItems(QuestLogic logic) {
		// Appends 28 models in a fixed order, and that order is the index scheme every
		// getInvObjectByIndex call in this class relies on. Index 0 is this first add, index 9 the
		// tenth (obj_item_banka with slot 45), and index 27 the last. Inserting or removing a line
		// shifts every later index and changes which model each location places. The number after
		// each resource id matches a slot filled in loadTextures, such as 44 for obj_item_matches
		// and tex_item_matches.
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_ebanylom,18));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_keykamery,23));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_provoloka,18));
		// Index 3 uses slot 41, the same slot as index 11 and the boiler puzzle and valve models
		// in location 6, all filled from tex_boil_puzzle.
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_kluch,41));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_lopata,42));
		// Indexes 4, 5 and 6 are three different resources that all use slot 42, which
		// loadTextures fills from tex_item_lopata.
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_lopata_g,42));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_govno,42));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_shlang,43));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_matches,44));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_banka,45));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_delo,46));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_ventil,41));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_skalpel,48));
		// Index 13 here and index 17 four lines down load the same obj_item_kanistra resource, but
		// with slots 50 and 63. loadTextures fills 50 from tex_item_kanistra2 and 63 from
		// tex_item_kanistra, so the two calls differ only in slot.
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_kanistra,50));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_hira,64));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_brain,65));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_horse,66));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_kanistra,63));
		// Indexes 18 and 19 are different resources sharing slot 75. Indexes 20 and 21 likewise
		// share slot 67.
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_kruzka_empty,75));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_kruzka_full,75));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_vedro,67));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_vedroe,67));
		// Index 22 repeats the resource and slot of index 1 through its own loadModel call.
		// Location 8 uses index 22, while locations 2 and 5 use index 1.
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_keykamery,23));
		// Indexes 23 and 24 load the same resource with slots 73 and 74, filled from tex_item_leib
		// and tex_item_leib_full. Location 11 places index 23, and location 14 adds both unposed.
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_banka_leibnic,73));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_banka_leibnic,74));
		// Index 25 repeats the resource and slot of index 0. Location 11 places index 25, so index
		// 0 stays with locations 1, 2 and 4.
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_ebanylom,18));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_glasses,71));
		logic.getInventoryItems().add(BinLoader.loadModel(logic.getContext(), R.raw.obj_item_scroll,72));
		
		
	}
	
	// Load location #1
	private static void loadLocation1(QuestLogic logic) {
		// Posts a progress text through the message handler, then fills location 1 with named
		// objects. The names are the keys getObjectByName later looks up. "camera_fx", "tube1",
		// "tube2", "elevdoor1", "elevdoor2" and "verovka" are read by assignObjectsToAnimations,
		// so renaming any of them here needs a matching change there.
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 1");
		// Static scenery uses the four-argument loadModel form with a false flag. Slot numbers
		// follow the layout in loadTextures: 0 for tex_wall_normal, 1 for the floor texture, 2 for
		// the ceiling. Every location from 1 to 7 repeats the floor and ceiling pair with slots 1
		// and 2.
		logic.getLocationById(1).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_krd_wall, 0, false));
		logic.getLocationById(1).addObject("stupni", BinLoader.loadModel(logic.getContext(), R.raw.obj_korid_stupni, 0, false));
		logic.getLocationById(1).addObject("floor", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_poll, 1, false));
		logic.getLocationById(1).addObject("ceil", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_potolok, 2, false));
		logic.getLocationById(1).addObject("doors", BinLoader.loadModel(logic.getContext(), R.raw.obj_korid_dveri, 3, false));
		logic.getLocationById(1).addObject("boxes", BinLoader.loadModel(logic.getContext(), R.raw.obj_korid_box, 9, false));
		logic.getLocationById(1).addObject("metalboxes", BinLoader.loadModel(logic.getContext(), R.raw.obj_korid_metalbox, 4, false));
		logic.getLocationById(1).addObject("trash", BinLoader.loadModel(logic.getContext(), R.raw.obj_korid_musor, 7, false));
		logic.getLocationById(1).addObject("barrel", BinLoader.loadModel(logic.getContext(), R.raw.obj_korid_bochka, 8, false));
		// Every loadModel call in this class that passes true uses a slot loadTextures loads as
		// GL_RGBA, here 11 for tex_all_katalka. The reverse does not hold: the cell models at slot
		// 23 pass false even though slot 23 is GL_RGBA.
		logic.getLocationById(1).addObject("katalka", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_katalka, 11, true));
		logic.getLocationById(1).addObject("chair", BinLoader.loadModel(logic.getContext(), R.raw.obj_korid_stul, 10, false));
		
		// The Lightning drawable is built directly rather than through BinLoader, so its texture
		// slot, orientation and rendering queue number are all set by hand. Slot 12 is
		// tex_all_electro, loaded as GL_RGBA. Location 4 builds a second Lightning the same way,
		// with queue 12 instead of 10.
		Lightning l = new Lightning();
		l.setTextureId(12);
		l.setRotation(0, 90, 0);
		l.setRenderingQueueNum(10);
		logic.getLocationById(1).addObject("xlightning", l);
		
		// The five-argument form adds a trailing number after the true flag, here 11. The
		// warehouse grid in location 4 uses the same slot 6 with 13.
		logic.getLocationById(1).addObject("electrogrid", BinLoader.loadModel(logic.getContext(), R.raw.obj_korid_electrogrid, 6, true,11));
		logic.getLocationById(1).addObject("big_tubes", BinLoader.loadModel(logic.getContext(), R.raw.obj_korid_trube, 13, false));
		
		// The lift doors and the two tubes are kept in locals so they can be posed before being
		// added. Both doors stand at x -300 and y 120 and differ in z, 226.819 against 55.123.
		// Only the first door is tilted, by -18 on the first rotation axis.
		ObjDrawable liftdver1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_liftdver1, 16);
		liftdver1.setRotation(-18, 0, 0);
		liftdver1.setPosition(-300, 120, 226.819f);
		ObjDrawable liftdver2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_liftdver2, 16);
		liftdver2.setPosition(-300, 120, 55.123f);
		
		// The tubes share x 25 and y 255 with z mirrored at -296 and 296, and use first-axis
		// rotations of 17 and 73. Both call setSkipFrustrumCulling(true), as the fog layers and
		// hell models elsewhere in this class do.
		ObjDrawable tube1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_korid_truba01, 18);
		tube1.setPosition(25, 255, -296);
		tube1.setRotation(17, 0, 0);
		tube1.setSkipFrustrumCulling(true);
		ObjDrawable tube2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_korid_truba02, 18);
		tube2.setSkipFrustrumCulling(true);
		tube2.setPosition(25, 255, 296);
		tube2.setRotation(73, 0, 0);
		// The lift body goes in before its doors and tubes, which are added together once all four
		// are posed. Animation 2 later binds elevdoor1, elevdoor2, tube1 and tube2 by exactly
		// these names.
		logic.getLocationById(1).addObject("elev", BinLoader.loadModel(logic.getContext(), R.raw.obj_lift, 16));
		logic.getLocationById(1).addObject("elevdoor1", liftdver1);
		logic.getLocationById(1).addObject("elevdoor2", liftdver2);
		logic.getLocationById(1).addObject("tube1", tube1);
		logic.getLocationById(1).addObject("tube2", tube2);
		
		ObjDrawable verovka = BinLoader.loadModel(logic.getContext(), R.raw.obj_psih1_verobka, 20);
		// The rope starts at (0, 900, 900). Animation 2 binds it through the name "verovka".
		verovka.setPosition(0, 900, 900);
		logic.getLocationById(1).addObject("verovka", verovka);
		
		// Character parts come from the shared characters map and are stored under the same key
		// they have there. The p1 parts are also added to location 9 and bound to animation 2 and
		// animations 13 to 17, so the map entries have to be filled before this loader runs.
		logic.getLocationById(1).addObject("p1taz", logic.getCharacters().get("p1taz"));
		logic.getLocationById(1).addObject("p1telo", logic.getCharacters().get("p1telo"));
		logic.getLocationById(1).addObject("p1head", logic.getCharacters().get("p1head"));
		logic.getLocationById(1).addObject("p1bedro_l", logic.getCharacters().get("p1bedro_l"));
		logic.getLocationById(1).addObject("p1golen_l", logic.getCharacters().get("p1golen_l"));
		logic.getLocationById(1).addObject("p1bedro_r", logic.getCharacters().get("p1bedro_r"));
		logic.getLocationById(1).addObject("p1golen_r", logic.getCharacters().get("p1golen_r"));
		
		// The "camera_fx" overlay uses slot 17, loaded as GL_RGBA, with trailing number 19.
		// Animations 2 and 77 fetch it from location 1 by this name. Locations 8, 9 and 11 hide
		// their own copies right after loading, but this one keeps its default visibility.
		logic.getLocationById(1).addObject("camera_fx", BinLoader.loadModel(logic.getContext(), R.raw.obj_camera_fx, 17, true, 19));
		
		// Puzzle
		logic.getLocationById(1).addObject("puzzle", new KoridPuzzle(logic));
		
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 1);
		// Both fog layers use slot 31, loaded as GL_RGBA. They differ only in resource and
		// trailing number, 1 and 2. Every location from 1 to 7 repeats this exact pair. Locations
		// 8 to 14 add only fog1, with trailing number 2 instead of 1.
		fog1.setSkipFrustrumCulling(true);
		ObjDrawable fog2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog2, 31, true, 2);
		fog2.setSkipFrustrumCulling(true);
		logic.getLocationById(1).addObject("fog1", fog1);
		logic.getLocationById(1).addObject("fog2", fog2);
		
		// Items
		A3dDrawable provoloka = logic.getInvObjectByIndex(2);
		// Index 2 is positioned, rotated and shown here; location 5 adds the same index with no
		// pose. Of this loader's five items, only indexes 2 and 8 are posed here. Indexes 0, 7 and
		// 9 are added as-is and posed in locations 2 and 4.
		provoloka.setPosition(460, 134, -220);
		provoloka.setRotation(90, 42, 0);
		provoloka.setVisible(true);
		logic.getLocationById(1).addObject("provoloka", provoloka);
		
		// Index 0 gets no position, rotation or visibility call here. Its pose is set in location
		// 2.
		A3dDrawable lom = logic.getInvObjectByIndex(0);
		logic.getLocationById(1).addObject("lom", lom);
		
		// Indexes 7 and 9 are likewise added without a pose. Location 4 positions and shows both.
		A3dDrawable shlang = logic.getInvObjectByIndex(7);
		logic.getLocationById(1).addObject("shlang", shlang);
		
		A3dDrawable banka = logic.getInvObjectByIndex(9);
		logic.getLocationById(1).addObject("banka", banka);
		
		A3dDrawable matches = logic.getInvObjectByIndex(8);
		// The matches are placed at (1524, 100, -50) and shown. Location 6 adds index 8 again
		// without touching its pose.
		matches.setPosition(1524, 100, -50);
		matches.setRotation(0, 32, 0);
		matches.setVisible(true);
		logic.getLocationById(1).addObject("matches", matches);
		
		
		// Edvard
		logic.getLocationById(1).addObject("edarmd_l", logic.getCharacters().get("edarmd_l"));
		// The eleven Edvard parts are added to the scene and then hidden in the block below.
		// Animation 77 binds the same eleven parts along with the camera and this location's
		// camera_fx. Location 11 repeats the same add-then-hide steps for the final dream quest.
		logic.getLocationById(1).addObject("edarmd_r", logic.getCharacters().get("edarmd_r"));
		logic.getLocationById(1).addObject("edarmu_l", logic.getCharacters().get("edarmu_l"));
		logic.getLocationById(1).addObject("edarmu_r", logic.getCharacters().get("edarmu_r"));
		logic.getLocationById(1).addObject("edhead", logic.getCharacters().get("edhead"));
		logic.getLocationById(1).addObject("edlegu_l", logic.getCharacters().get("edlegu_l"));
		logic.getLocationById(1).addObject("edlegu_r", logic.getCharacters().get("edlegu_r"));
		logic.getLocationById(1).addObject("edlegd_l", logic.getCharacters().get("edlegd_l"));
		logic.getLocationById(1).addObject("edlegd_r", logic.getCharacters().get("edlegd_r"));
		logic.getLocationById(1).addObject("edzopa", logic.getCharacters().get("edzopa"));
		logic.getLocationById(1).addObject("edbody", logic.getCharacters().get("edbody"));
		
		// Visibility is set on the map entries themselves after they were added, so the hide
		// reaches the parts this location holds. Whatever later shows Edvard must set each of the
		// eleven parts visible again.
		logic.getCharacters().get("edarmd_l").setVisible(false);
		logic.getCharacters().get("edarmd_r").setVisible(false);
		logic.getCharacters().get("edarmu_l").setVisible(false);
		logic.getCharacters().get("edarmu_r").setVisible(false);
		logic.getCharacters().get("edhead").setVisible(false);
		logic.getCharacters().get("edlegu_l").setVisible(false);
		logic.getCharacters().get("edlegu_r").setVisible(false);
		logic.getCharacters().get("edlegd_l").setVisible(false);
		logic.getCharacters().get("edlegd_r").setVisible(false);
		logic.getCharacters().get("edzopa").setVisible(false);
		logic.getCharacters().get("edbody").setVisible(false);
		

		
	}
	
	// Load location #2
	private static void loadLocation2(QuestLogic logic) {
		// Follows the same shape as location 1: progress text, static scenery, fog pair, then
		// inventory items. The cell models use slot 23, which loadTextures loads as GL_RGBA, yet
		// they pass false.
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 2");
		logic.getLocationById(2).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_kamery_wall, 0, false));
		logic.getLocationById(2).addObject("floor", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_poll, 1, false));
		logic.getLocationById(2).addObject("ceil", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_potolok, 2, false));
		logic.getLocationById(2).addObject("cells", BinLoader.loadModel(logic.getContext(), R.raw.obj_kamery_kletka, 23, false));
		logic.getLocationById(2).addObject("trube", BinLoader.loadModel(logic.getContext(), R.raw.obj_kamery_trube, 13, false));
		ObjDrawable exdoor = BinLoader.loadModel(logic.getContext(), R.raw.obj_kamery_door, 3, false);
		logic.getLocationById(2).addObject("door", exdoor);
		
		// Doors
		ObjDrawable door = BinLoader.loadModel(logic.getContext(), R.raw.obj_kamery_dvery, 23, true, 3);
		// The three cell doors load the same resource with slot 23 and trailing numbers 3, 4 and
		// 5. They are spaced 300 apart on x (1325, 1625, 1925) at y 2 and z 500, and only the
		// first is turned, by 200 on the second axis. The locals door, door1 and door2 are stored
		// under the names door1, door2 and door3.
		door.setPosition(1325, 2, 500);
		door.setRotation(0, 200, 0);
		logic.getLocationById(2).addObject("door1", door);
		ObjDrawable door1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_kamery_dvery, 23, true, 4);
		door1.setPosition(1625, 2, 500);
		door1.setRotation(0, 0, 0);
		logic.getLocationById(2).addObject("door2", door1);
		ObjDrawable door2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_kamery_dvery, 23, true, 5);
		door2.setPosition(1925, 2, 500);
		door2.setRotation(0, 0, 0);
		logic.getLocationById(2).addObject("door3", door2);
		
		// The benches use slot 24, which location 5 reuses for its own bench model.
		logic.getLocationById(2).addObject("lavki", BinLoader.loadModel(logic.getContext(), R.raw.obj_kamery_lavki, 24, false));
		
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 1);
		fog1.setSkipFrustrumCulling(true);
		ObjDrawable fog2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog2, 31, true, 2);
		fog2.setSkipFrustrumCulling(true);
		logic.getLocationById(2).addObject("fog1", fog1);
		logic.getLocationById(2).addObject("fog2", fog2);
		
		// Key
		A3dDrawable key = logic.getInvObjectByIndex(1);
		// Index 1 is added here without a pose. Location 5 positions, rotates and shows it.
		logic.getLocationById(2).addObject("key", key);
		
		// Lom
		A3dDrawable lom = logic.getInvObjectByIndex(0);
		// This is the only place among locations 1 to 7 where index 0 gets a pose: (1630, 72, 660)
		// with rotation (90, 42, 0).
		lom.setPosition(1630, 72, 660);
		lom.setRotation(90, 42, 0);
		lom.setVisible(true);
		logic.getLocationById(2).addObject("lom", lom);
		
		// Ventil
		A3dDrawable ventil = logic.getInvObjectByIndex(11);
		// Index 11 lies on the floor at y 2, rotated 90 on the third axis. Location 6 adds it
		// again unposed.
		ventil.setPosition(1830, 2, 660);
		ventil.setRotation(0, 42, 90);
		ventil.setVisible(true);
		logic.getLocationById(2).addObject("ventil", ventil);
		
	}
	
	// Load location #3
	private static void loadLocation3(QuestLogic logic) {
		// The library reuses the shared floor, ceiling and door slots 1, 2 and 3. Its furniture
		// slots 26, 27, 29 and 30 return in location 8, loaded there from the libhell resources.
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 3");
		logic.getLocationById(3).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_librarry_walls, 0, false));
		logic.getLocationById(3).addObject("floor", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_poll, 1, false));
		logic.getLocationById(3).addObject("ceil", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_potolok, 2, false));
		logic.getLocationById(3).addObject("door", BinLoader.loadModel(logic.getContext(), R.raw.obj_librarry_door, 3, false));
		logic.getLocationById(3).addObject("shkaf", BinLoader.loadModel(logic.getContext(), R.raw.obj_librarry_skafi, 26, false));
		logic.getLocationById(3).addObject("polki", BinLoader.loadModel(logic.getContext(), R.raw.obj_librarry_polki, 29, false));
		// The shelves and the books share slot 29, filled from tex_arch_polki.
		logic.getLocationById(3).addObject("books", BinLoader.loadModel(logic.getContext(), R.raw.obj_librarry_books, 29, false));
		logic.getLocationById(3).addObject("stol", BinLoader.loadModel(logic.getContext(), R.raw.obj_librarry_stol, 27, false));
		logic.getLocationById(3).addObject("plakat", BinLoader.loadModel(logic.getContext(), R.raw.obj_librarry_plakat, 28, false));
		logic.getLocationById(3).addObject("kreslo", BinLoader.loadModel(logic.getContext(), R.raw.obj_librarry_kreslo, 30, false));
		
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 1);
		fog1.setSkipFrustrumCulling(true);
		ObjDrawable fog2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog2, 31, true, 2);
		fog2.setSkipFrustrumCulling(true);
		logic.getLocationById(3).addObject("fog1", fog1);
		logic.getLocationById(3).addObject("fog2", fog2);
		
		// Items
		A3dDrawable delo = logic.getInvObjectByIndex(10);
		// Index 10 is placed at (-100, 165, 930). Location 8 places index 14 nearby at (-100, 130,
		// 930), but with rotation (0, -60, 0) instead of (90, 60, 0).
		delo.setPosition(-100, 165, 930);
		delo.setRotation(90,60,0);
		delo.setVisible(true);
		logic.getLocationById(3).addObject("delo", delo);
		
		A3dDrawable solidol = logic.getInvObjectByIndex(13);
		// Index 13 is stored here under the name "solidol". It is the kanistra model with slot 50,
		// and it is only positioned and shown, with no rotation call.
		solidol.setPosition(-345, 100, 630);
		solidol.setVisible(true);
		logic.getLocationById(3).addObject("solidol", solidol);
		
	}
	
	// Load location #4
	private static void loadLocation4(QuestLogic logic) {
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 4");
		// The warehouse adds a grid and its own Lightning like location 1, plus a fog pair and six
		// inventory items. Four of them are posed here: indexes 9, 3, 4 and 7. Indexes 0 and 12
		// are added unposed.
		logic.getLocationById(4).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_walls, 0, false));
		logic.getLocationById(4).addObject("floor", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_poll, 1, false));
		logic.getLocationById(4).addObject("ceil", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_potolok, 2, false));
		logic.getLocationById(4).addObject("stelaz", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_stelaz, 34, false));
		logic.getLocationById(4).addObject("bochka", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_bochka, 8, false));
		logic.getLocationById(4).addObject("box", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_box, 9, false));
		logic.getLocationById(4).addObject("door", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_door, 3, false));
		logic.getLocationById(4).addObject("korob", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_korob, 32, false));
		logic.getLocationById(4).addObject("motuha", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_motuha, 33, false));
		logic.getLocationById(4).addObject("musor", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_musor, 7, false));
		logic.getLocationById(4).addObject("plakat", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_plakat, 28, false));
		// The warehouse grid uses slot 6 like location 1's electrogrid, but with trailing number
		// 13 instead of 11.
		logic.getLocationById(4).addObject("grid", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_grid, 6, true,13));
		
		// This second Lightning matches location 1's in slot and rotation. Only its rendering
		// queue number differs: 12 here against 10 there.
		Lightning l = new Lightning();
		l.setTextureId(12);
		l.setRotation(0, 90, 0);
		l.setRenderingQueueNum(12);
		logic.getLocationById(4).addObject("xlightning", l);
		
		logic.getLocationById(4).addObject("boxek", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_boxek, 9, false));
		// The cart uses the RGBA slot 11 with the true flag, like the trolley in location 1, and
		// trailing number 7.
		logic.getLocationById(4).addObject("kibitka", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_kibitka, 11, true,7));
		
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 1);
		fog1.setSkipFrustrumCulling(true);
		ObjDrawable fog2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog2, 31, true, 2);
		fog2.setSkipFrustrumCulling(true);
		logic.getLocationById(4).addObject("fog1", fog1);
		logic.getLocationById(4).addObject("fog2", fog2);
		
		// Banky
		ObjDrawable banka1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_item_banka,45);
		// These three jars are fresh loadModel calls with the banka resource and slot 45. They are
		// not inventory entries, so nothing done to index 9 moves them. They line up on x at 2352,
		// 2385 and 2420, and index 9 is placed after them at 2444.
		banka1.setPosition(2352, 205, 140);
		banka1.setRotation(0, 63, 0);
		logic.getLocationById(4).addObject("banka1", banka1);
		ObjDrawable banka2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_item_banka,45);
		banka2.setPosition(2385, 205, 148);
		banka2.setRotation(0, 80, 0);
		logic.getLocationById(4).addObject("banka2", banka2);
		ObjDrawable banka3 = BinLoader.loadModel(logic.getContext(), R.raw.obj_item_banka,45);
		banka3.setPosition(2420, 205, 140);
		banka3.setRotation(0, 12, 0);
		logic.getLocationById(4).addObject("banka3", banka3);
		
		// Banka
		A3dDrawable banka = logic.getInvObjectByIndex(9);
		// Index 9 is positioned, rotated and shown only here. Location 1 just adds it.
		banka.setPosition(2444, 205, 151);
		banka.setRotation(0, 1, 0);
		banka.setVisible(true);
		logic.getLocationById(4).addObject("banka", banka);
		
		// Key
		A3dDrawable kluch = logic.getInvObjectByIndex(3);
		// Index 3 sits on the floor at y 2. Location 6 adds it without a pose.
		kluch.setPosition(2020, 2, -120);
		kluch.setRotation(0, 74, 0);
		kluch.setVisible(true);
		logic.getLocationById(4).addObject("kluch", kluch);
		
		// Lopata
		A3dDrawable lopata = logic.getInvObjectByIndex(4);
		// Index 4 is posed here, but indexes 5 and 6, which share its slot 42, are posed by none
		// of the loaders in this class and only appear in location 6.
		lopata.setPosition(2012, 12, 610);
		lopata.setRotation(90, 90, 15);
		lopata.setVisible(true);
		logic.getLocationById(4).addObject("lopata", lopata);
		
		// Shlang
		A3dDrawable shlang = logic.getInvObjectByIndex(7);
		// Index 7 gets a position and visibility but no rotation call, so it keeps whatever
		// rotation it already had.
		shlang.setPosition(2252, 11, 382);
		shlang.setVisible(true);
		logic.getLocationById(4).addObject("shlang", shlang);
		
		// Lom
		A3dDrawable lom = logic.getInvObjectByIndex(0);
		// Indexes 0 and 12 are added unposed here. Index 0 is posed in location 2 and index 12 in
		// location 5.
		logic.getLocationById(4).addObject("lom", lom);
		
		// Skalpel
		A3dDrawable skalpel = logic.getInvObjectByIndex(12);
		logic.getLocationById(4).addObject("skalpel", skalpel);
	}
	
	// Load location #5
	private static void loadLocation5(QuestLogic logic) {
		// The laundry loader shares the floor, ceiling, door and fog setup of the other early
		// locations. The machine body and its four doors all use slot 36.
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 5");
		logic.getLocationById(5).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_prach_walls, 0, false));
		logic.getLocationById(5).addObject("floor", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_poll, 1, false));
		logic.getLocationById(5).addObject("ceil", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_potolok, 2, false));
		logic.getLocationById(5).addObject("mach", BinLoader.loadModel(logic.getContext(), R.raw.obj_prach_machine, 36, false));
		logic.getLocationById(5).addObject("korob", BinLoader.loadModel(logic.getContext(), R.raw.obj_prach_korzina, 35, false));
		logic.getLocationById(5).addObject("lavka", BinLoader.loadModel(logic.getContext(), R.raw.obj_prach_lavka, 24, false));
		logic.getLocationById(5).addObject("door", BinLoader.loadModel(logic.getContext(), R.raw.obj_prach_door, 3, false));
		// The pipes reuse slot 13, the same tex_all_trubi slot as the big tubes in location 1 and
		// the pipes in locations 2 and 6.
		logic.getLocationById(5).addObject("truba", BinLoader.loadModel(logic.getContext(), R.raw.obj_prach_trube, 13, false));
		
		// Doors
		ObjDrawable door1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_prach_machinedr, 36, false);
		// The four machine doors are separate loads of one resource, stepped 115 apart on x: 723,
		// 838, 953 and 1068, all at y 55 and z 590. None of them gets a rotation.
		door1.setPosition(723, 55, 590);
		logic.getLocationById(5).addObject("door1", door1);
		ObjDrawable door2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_prach_machinedr, 36, false);
		door2.setPosition(838, 55, 590);
		logic.getLocationById(5).addObject("door2", door2);
		ObjDrawable door3 = BinLoader.loadModel(logic.getContext(), R.raw.obj_prach_machinedr, 36, false);
		door3.setPosition(953, 55, 590);
		logic.getLocationById(5).addObject("door3", door3);
		ObjDrawable door4 = BinLoader.loadModel(logic.getContext(), R.raw.obj_prach_machinedr, 36, false);
		door4.setPosition(1068, 55, 590);
		logic.getLocationById(5).addObject("door4", door4);
		
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 1);
		fog1.setSkipFrustrumCulling(true);
		ObjDrawable fog2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog2, 31, true, 2);
		fog2.setSkipFrustrumCulling(true);
		logic.getLocationById(5).addObject("fog1", fog1);
		logic.getLocationById(5).addObject("fog2", fog2);
		
		// Items
		A3dDrawable key = logic.getInvObjectByIndex(1);
		// Index 1 is posed here and added unposed in location 2.
		key.setPosition(620, 5, 660);
		key.setRotation(90, 90, 0);
		key.setVisible(true);
		logic.getLocationById(5).addObject("key", key);
		
		A3dDrawable skalpel = logic.getInvObjectByIndex(12);
		// Index 12 is posed here and added unposed in location 4.
		skalpel.setPosition(933, 30, 620);
		skalpel.setRotation(0, 90, 0);
		skalpel.setVisible(true);
		logic.getLocationById(5).addObject("skalpel", skalpel);
		
		A3dDrawable provoloka = logic.getInvObjectByIndex(2);
		// Index 2 was posed in location 1, so it is only added here.
		logic.getLocationById(5).addObject("provoloka", provoloka);
		
		
		
	}
	
	// Load location #6
	private static void loadLocation6(QuestLogic logic) {
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 6");
		// The boiler room has four pieces of base scenery, the fog pair, the boiler set, and eight
		// inventory items. None of those items gets a pose here.
		logic.getLocationById(6).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_walls, 0, false));
		logic.getLocationById(6).addObject("floor", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_poll, 1, false));
		logic.getLocationById(6).addObject("ceil", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_potolok, 2, false));
		logic.getLocationById(6).addObject("door", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_door, 3, false));
		
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 1);
		fog1.setSkipFrustrumCulling(true);
		ObjDrawable fog2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog2, 31, true, 2);
		fog2.setSkipFrustrumCulling(true);
		logic.getLocationById(6).addObject("fog1", fog1);
		logic.getLocationById(6).addObject("fog2", fog2);
		
		// Boiler
		logic.getLocationById(6).addObject("boiler", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_boiler, 37, false));
		// The boiler door is kept in a local because it needs a position, (144, 30.5, 370). The
		// boiler body, loaded with the same slot 37, keeps its default position.
		ObjDrawable boildr = BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_boildr, 37, false);
		boildr.setPosition(144, 30.5f, 370);
		logic.getLocationById(6).addObject("boildr", boildr);
		// The coal box uses slot 38 and the barrels slot 8, the same barrel slot as locations 1, 4
		// and 7.
		logic.getLocationById(6).addObject("coal", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_boxe, 38, false));
		logic.getLocationById(6).addObject("barrel", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_bochki, 8, false));
		// The puzzle and the valve share slot 41 (tex_boil_puzzle), which inventory indexes 3 and
		// 11 also use.
		logic.getLocationById(6).addObject("puzzle", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_puzzle, 41, false));
		logic.getLocationById(6).addObject("tube", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_tube, 13, false));
		logic.getLocationById(6).addObject("kran", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_kran, 41, false));
		// The four detector models are separate resources that all share slot 39.
		logic.getLocationById(6).addObject("det_a", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_detect_a, 39, false));
		logic.getLocationById(6).addObject("det_b", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_detect_b, 39, false));
		logic.getLocationById(6).addObject("det_c", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_detect_c, 39, false));
		logic.getLocationById(6).addObject("det_d", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_detect_d, 39, false));
		
		// Items
		A3dDrawable kluch = logic.getInvObjectByIndex(3);
		// Each of these eight indexes that has a pose gets it in another loader: 3 and 4 in
		// location 4, 8 in location 1, 10 and 13 in location 3, and 11 in location 2. Indexes 5
		// and 6 are posed nowhere in this class.
		logic.getLocationById(6).addObject("kluch", kluch);
		
		A3dDrawable matches = logic.getInvObjectByIndex(8);
		logic.getLocationById(6).addObject("matches", matches);
		
		
		A3dDrawable delo = logic.getInvObjectByIndex(10);
		logic.getLocationById(6).addObject("delo", delo);
		
		A3dDrawable ventil = logic.getInvObjectByIndex(11);
		logic.getLocationById(6).addObject("ventil", ventil);
		
		A3dDrawable solidol = logic.getInvObjectByIndex(13);
		logic.getLocationById(6).addObject("solidol", solidol);
		
		A3dDrawable lopata = logic.getInvObjectByIndex(4);
		logic.getLocationById(6).addObject("lopata", lopata);
		
		A3dDrawable lopatag = logic.getInvObjectByIndex(5);
		logic.getLocationById(6).addObject("lopatag", lopatag);
		
		A3dDrawable govno = logic.getInvObjectByIndex(6);
		logic.getLocationById(6).addObject("govno", govno);
		
	}
	
	// Load location #7
	private static void loadLocation7(QuestLogic logic) {
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 7");
		// The generator room repeats the early-location base set and fog pair. Its furniture uses
		// slots 51 to 56, and location 14 reuses slots 51 and 55 for its puzzle box and generator.
		logic.getLocationById(7).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_walls, 0, false));
		logic.getLocationById(7).addObject("floor", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_poll, 1, false));
		logic.getLocationById(7).addObject("ceil", BinLoader.loadModel(logic.getContext(), R.raw.obj_all_potolok, 2, false));
		logic.getLocationById(7).addObject("door", BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_door, 3, false));
		
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 1);
		fog1.setSkipFrustrumCulling(true);
		ObjDrawable fog2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog2, 31, true, 2);
		fog2.setSkipFrustrumCulling(true);
		logic.getLocationById(7).addObject("fog1", fog1);
		logic.getLocationById(7).addObject("fog2", fog2);
		
		logic.getLocationById(7).addObject("bochka", BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_bochka, 8, false));
		logic.getLocationById(7).addObject("puz", BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_puzlebox, 51, false));
		logic.getLocationById(7).addObject("shkaf", BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_shkap, 52, false));
		logic.getLocationById(7).addObject("stol", BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_stol, 53, false));
		logic.getLocationById(7).addObject("stul", BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_stul, 54, false));
		logic.getLocationById(7).addObject("gener", BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_generator, 55, false));
		logic.getLocationById(7).addObject("plakaty", BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_plakaty, 28, false));
		// The wires and the switch share slot 56, filled from tex_item_rubilo.
		logic.getLocationById(7).addObject("provoda", BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_provoda, 56, false));
		
		ObjDrawable rub = BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_rubilo, 56, false);
		// The switch is kept in a local so it can be placed at (-163, 115, -429). The wires loaded
		// with the same slot stay at their default position.
		rub.setPosition(-163, 115, -429);
		logic.getLocationById(7).addObject("rub", rub);
		
		// Camera
		logic.getLocationById(7).addObject("camera_fx", BinLoader.loadModel(logic.getContext(), R.raw.obj_camera_fx, 17, true, 19));
	}
	
	// Load location #8
	private static void loadLocation8(QuestLogic logic) {
		// This is the first of the final-dream locations. Each of locations 8 to 14 reloads the
		// walls and door resources of locations 3, 1, 2, 4, 5, 6 and 7 in that order, but the
		// walls use slot 58 (tex_wall_infernal, GL_RGBA) with true and trailing number 1, and the
		// door uses slot 59 (tex_all_door2).
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 8");
		// Load walls
		logic.getLocationById(8).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_librarry_walls, 58, true, 1));
		// Load door
		logic.getLocationById(8).addObject("door", BinLoader.loadModel(logic.getContext(), R.raw.obj_librarry_door, 59, false));
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 2);
		// This location has only one fog layer: fog1 with trailing number 2, rather than the pair
		// used in locations 1 to 7.
		fog1.setSkipFrustrumCulling(true);
		logic.getLocationById(8).addObject("fog1", fog1);
		// Hell (top/pol)
		ObjDrawable hell_top = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_top, 57);
		// hell_top and hell_pol both use slot 57 and the position (950, 0, 50), and skip frustum
		// culling. Locations 8 to 14 repeat these two objects exactly.
		hell_top.setSkipFrustrumCulling(true);
		hell_top.setPosition(950, 0, 50);
		logic.getLocationById(8).addObject("hell_top", hell_top);
		ObjDrawable hell_pol = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_pol, 57);
		hell_pol.setSkipFrustrumCulling(true);
		hell_pol.setPosition(950, 0, 50);
		logic.getLocationById(8).addObject("hell_pol", hell_pol);
		// Load furniture
		logic.getLocationById(8).addObject("shkaf", BinLoader.loadModel(logic.getContext(), R.raw.obj_libhell_shkaf, 26, false));
		// The furniture slots match the library in location 3 (26, 29, 27, 30). The vat uses slot
		// 37, the boiler slot from location 6.
		logic.getLocationById(8).addObject("polki", BinLoader.loadModel(logic.getContext(), R.raw.obj_libhell_polki, 29, false));
		logic.getLocationById(8).addObject("stol", BinLoader.loadModel(logic.getContext(), R.raw.obj_libhell_stol, 27, false));
		logic.getLocationById(8).addObject("kreslo", BinLoader.loadModel(logic.getContext(), R.raw.obj_libhell_stule, 30, false));
		logic.getLocationById(8).addObject("chan", BinLoader.loadModel(logic.getContext(), R.raw.obj_libhell_chane, 37, false));
		
		// Load character
		logic.getLocationById(8).addObject("gmhand_l", logic.getCharacters().get("gmhand_l"));
		// The nine gm parts are added here and nowhere else. Animations 46 and 47 bind all nine.
		logic.getLocationById(8).addObject("gmarm_l", logic.getCharacters().get("gmarm_l"));
		logic.getLocationById(8).addObject("gmpleco_l", logic.getCharacters().get("gmpleco_l"));
		logic.getLocationById(8).addObject("gmhand_r", logic.getCharacters().get("gmhand_r"));
		logic.getLocationById(8).addObject("gmarm_r", logic.getCharacters().get("gmarm_r"));
		logic.getLocationById(8).addObject("gmpleco_r", logic.getCharacters().get("gmpleco_r"));
		logic.getLocationById(8).addObject("gmhead", logic.getCharacters().get("gmhead"));
		logic.getLocationById(8).addObject("gmtelo", logic.getCharacters().get("gmtelo"));
		logic.getLocationById(8).addObject("gmzopa", logic.getCharacters().get("gmzopa"));
		
		// Items
		A3dDrawable herom = logic.getInvObjectByIndex(14);
		// Index 14 is posed here. Location 10 adds it without a pose.
		herom.setPosition(-100, 130, 930);
		herom.setRotation(0, -60, 0);
		herom.setVisible(true);
		logic.getLocationById(8).addObject("herom", herom);
		
		A3dDrawable  brain = logic.getInvObjectByIndex(15);
		// Indexes 15, 16, 18, 19, 21, 24, 26 and 27 are added here unposed. Of these, 16 and 27
		// are posed in location 9, 18 in location 11 and 26 in location 14. Indexes 15, 19, 21 and
		// 24 are posed nowhere in this class.
		logic.getLocationById(8).addObject("brain", brain);
		
		A3dDrawable  kon = logic.getInvObjectByIndex(16);
		logic.getLocationById(8).addObject("kon", kon);
		
		A3dDrawable  cup = logic.getInvObjectByIndex(18);
		logic.getLocationById(8).addObject("cup", cup);
		
		A3dDrawable  fcup = logic.getInvObjectByIndex(19);
		logic.getLocationById(8).addObject("fcup", fcup);
		
		A3dDrawable  buk = logic.getInvObjectByIndex(21);
		logic.getLocationById(8).addObject("buk", buk);
		
		A3dDrawable  lbf = logic.getInvObjectByIndex(24);
		logic.getLocationById(8).addObject("lbf", lbf);
		
		A3dDrawable  glasses = logic.getInvObjectByIndex(26);
		logic.getLocationById(8).addObject("glasses", glasses);
		
		A3dDrawable  scroll = logic.getInvObjectByIndex(27);
		logic.getLocationById(8).addObject("scroll", scroll);
		
		A3dDrawable  key = logic.getInvObjectByIndex(22);
		// Index 22 gets a position but no rotation or visibility call here.
		key.setPosition(-400, 90, 740);
		logic.getLocationById(8).addObject("key", key);
		
		// Add camera fx
		ObjDrawable camera_fx = BinLoader.loadModel(logic.getContext(), R.raw.obj_camera_fx, 17, true, 19);
		// Unlike locations 1 and 7, this camera_fx is hidden as soon as it is loaded. Animations
		// 3, 4, 5, 68, 69 and 70 fetch it from location 8 by name.
		camera_fx.setVisible(false);
		logic.getLocationById(8).addObject("camera_fx",camera_fx);
		
		// Load character
		logic.getLocationById(8).addObject("bruka_l", logic.getCharacters().get("bruka_l"));
		// The eleven b parts are added after camera_fx. Every location 8 animation that uses them
		// (3, 4, 5, 68, 69, 70) also binds the camera and this camera_fx.
		logic.getLocationById(8).addObject("bpleco_l", logic.getCharacters().get("bpleco_l"));
		logic.getLocationById(8).addObject("bruka_r", logic.getCharacters().get("bruka_r"));
		logic.getLocationById(8).addObject("bpleco_r", logic.getCharacters().get("bpleco_r"));
		logic.getLocationById(8).addObject("bhead", logic.getCharacters().get("bhead"));
		logic.getLocationById(8).addObject("bgolen_l", logic.getCharacters().get("bgolen_l"));
		logic.getLocationById(8).addObject("bbedro_l", logic.getCharacters().get("bbedro_l"));
		logic.getLocationById(8).addObject("bgolen_r", logic.getCharacters().get("bgolen_r"));
		logic.getLocationById(8).addObject("bbedro_r", logic.getCharacters().get("bbedro_r"));
		logic.getLocationById(8).addObject("btelo", logic.getCharacters().get("btelo"));
		logic.getLocationById(8).addObject("btaz", logic.getCharacters().get("btaz"));
	}
	
	private static void loadLocation9(QuestLogic logic) {
		// The corridor variant of location 1. It brings the p1 parts back for animations 13 to 17
		// and adds a full body of ox parts for animations 48 to 54.
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 9");
		// Load walls
		logic.getLocationById(9).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_krd_wall, 58, true, 1));
		// Load door
		logic.getLocationById(9).addObject("door", BinLoader.loadModel(logic.getContext(), R.raw.obj_korid_dveri, 59, false));
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 2);
		fog1.setSkipFrustrumCulling(true);
		logic.getLocationById(9).addObject("fog1", fog1);
		// Hell (top/pol)
		ObjDrawable hell_top = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_top, 57);
		hell_top.setSkipFrustrumCulling(true);
		hell_top.setPosition(950, 0, 50);
		logic.getLocationById(9).addObject("hell_top", hell_top);
		ObjDrawable hell_pol = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_pol, 57);
		hell_pol.setSkipFrustrumCulling(true);
		hell_pol.setPosition(950, 0, 50);
		logic.getLocationById(9).addObject("hell_pol", hell_pol);
		
		// Govno
		logic.getLocationById(9).addObject("govno",  BinLoader.loadModel(logic.getContext(), R.raw.obj_krdhell_govno, 58,true,3));
		
		// P1
		logic.getLocationById(9).addObject("p1taz", logic.getCharacters().get("p1taz"));
		// The p1 parts are the same map entries location 1 uses. That location is recycled in the
		// final-dream branch before this loader runs.
		logic.getLocationById(9).addObject("p1telo", logic.getCharacters().get("p1telo"));
		logic.getLocationById(9).addObject("p1head", logic.getCharacters().get("p1head"));
		logic.getLocationById(9).addObject("p1bedro_l", logic.getCharacters().get("p1bedro_l"));
		logic.getLocationById(9).addObject("p1golen_l", logic.getCharacters().get("p1golen_l"));
		logic.getLocationById(9).addObject("p1bedro_r", logic.getCharacters().get("p1bedro_r"));
		logic.getLocationById(9).addObject("p1golen_r", logic.getCharacters().get("p1golen_r"));
		// Furniture
		logic.getLocationById(9).addObject("bochki", BinLoader.loadModel(logic.getContext(), R.raw.obj_krdhell_bochki, 8));
		// Furniture here uses the three-argument loadModel form with no boolean, as do the lift,
		// tubes and items in location 1.
		logic.getLocationById(9).addObject("metalboxes", BinLoader.loadModel(logic.getContext(), R.raw.obj_krdhell_metalboxi, 4));
		logic.getLocationById(9).addObject("taburetkas", BinLoader.loadModel(logic.getContext(), R.raw.obj_krdhell_stuli, 10));
		logic.getLocationById(9).addObject("boxes", BinLoader.loadModel(logic.getContext(), R.raw.obj_krdhell_boxi, 9));
		logic.getLocationById(9).addObject("mtbox", BinLoader.loadModel(logic.getContext(), R.raw.obj_krdhell_metalbox_s, 4));
		logic.getLocationById(9).addObject("box", BinLoader.loadModel(logic.getContext(), R.raw.obj_krdhell_boxi_s, 9));
		logic.getLocationById(9).addObject("box", BinLoader.loadModel(logic.getContext(), R.raw.obj_krdhell_musor, 7));
		
		// Add camera fx
		ObjDrawable camera_fx = BinLoader.loadModel(logic.getContext(), R.raw.obj_camera_fx, 17, true, 19);
		// This camera_fx is hidden on load. Animations 49 to 54 fetch it from location 9 by name.
		camera_fx.setVisible(false);
		logic.getLocationById(9).addObject("camera_fx",camera_fx);
		
		// Oxpa
		logic.getLocationById(9).addObject("oxhand_r", logic.getCharacters().get("oxhand_r"));
		// Fifteen ox parts are added in two groups: arms and head first, then feet, legs, body and
		// pelvis. Animation 48 binds the fifteen alone, and animations 49 to 54 bind them after
		// the camera set.
		logic.getLocationById(9).addObject("oxarmd_r", logic.getCharacters().get("oxarmd_r"));
		logic.getLocationById(9).addObject("oxarmu_r", logic.getCharacters().get("oxarmu_r"));
		logic.getLocationById(9).addObject("oxhand_l", logic.getCharacters().get("oxhand_l"));
		logic.getLocationById(9).addObject("oxarmd_l", logic.getCharacters().get("oxarmd_l"));
		logic.getLocationById(9).addObject("oxarmu_l", logic.getCharacters().get("oxarmu_l"));
		logic.getLocationById(9).addObject("oxhead", logic.getCharacters().get("oxhead"));
		
		logic.getLocationById(9).addObject("oxfoot_r", logic.getCharacters().get("oxfoot_r"));
		logic.getLocationById(9).addObject("oxlegd_r", logic.getCharacters().get("oxlegd_r"));
		logic.getLocationById(9).addObject("oxlegu_r", logic.getCharacters().get("oxlegu_r"));
		logic.getLocationById(9).addObject("oxfoot_l", logic.getCharacters().get("oxfoot_l"));
		logic.getLocationById(9).addObject("oxlegd_l", logic.getCharacters().get("oxlegd_l"));
		logic.getLocationById(9).addObject("oxlegu_l", logic.getCharacters().get("oxlegu_l"));
		logic.getLocationById(9).addObject("oxtelo", logic.getCharacters().get("oxtelo"));
		logic.getLocationById(9).addObject("oxtaz", logic.getCharacters().get("oxtaz"));
		
		// Items
		A3dDrawable scroll = logic.getInvObjectByIndex(27);
		// Index 27 gets its only pose here. Location 8 adds it unposed.
		scroll.setPosition(1400, 5, -270);
		scroll.setRotation(0,40,0);
		scroll.setVisible(true);
		logic.getLocationById(9).addObject("scroll", scroll);
		
		A3dDrawable  kon = logic.getInvObjectByIndex(16);
		// Index 16 gets its only pose here as well, on the floor at y 2.
		kon.setPosition(1010, 2, -273);
		kon.setRotation(0,27,0);
		kon.setVisible(true);
		logic.getLocationById(9).addObject("kon", kon);
		
		
	}
	
	private static void loadLocation10(QuestLogic logic) {
		// The prison-cell variant of location 2. It adds a single fog layer, the hell layers, the
		// cells, and thirteen p2 parts. Among these parts are three alternative left hands: bum,
		// noz and kam.
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 10");
		// Load walls
		logic.getLocationById(10).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_kamery_wall, 58, true, 1));
		// Load door
		logic.getLocationById(10).addObject("door", BinLoader.loadModel(logic.getContext(), R.raw.obj_kamery_door, 59, false));
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 2);
		fog1.setSkipFrustrumCulling(true);
		logic.getLocationById(10).addObject("fog1", fog1);
		// Hell (top/pol)
		ObjDrawable hell_top = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_top, 57);
		hell_top.setSkipFrustrumCulling(true);
		hell_top.setPosition(950, 0, 50);
		logic.getLocationById(10).addObject("hell_top", hell_top);
		ObjDrawable hell_pol = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_pol, 57);
		hell_pol.setSkipFrustrumCulling(true);
		hell_pol.setPosition(950, 0, 50);
		logic.getLocationById(10).addObject("hell_pol", hell_pol);
		// Furniture
		logic.getLocationById(10).addObject("cells", BinLoader.loadModel(logic.getContext(), R.raw.obj_kamery_kletka, 23, false));
		// P2
		logic.getLocationById(10).addObject("p2armd_l", logic.getCharacters().get("p2armd_l"));
		// Animations 55 to 61 bind these p2 parts. Most bind all thirteen, but animations 56 and
		// 58 differ.
		logic.getLocationById(10).addObject("p2armd_r", logic.getCharacters().get("p2armd_r"));
		logic.getLocationById(10).addObject("p2armu_l", logic.getCharacters().get("p2armu_l"));
		logic.getLocationById(10).addObject("p2armu_r", logic.getCharacters().get("p2armu_r"));
		logic.getLocationById(10).addObject("p2hand_l_bum", logic.getCharacters().get("p2hand_l_bum"));
		logic.getLocationById(10).addObject("p2hand_l_noz", logic.getCharacters().get("p2hand_l_noz"));
		logic.getLocationById(10).addObject("p2hand_l_kam", logic.getCharacters().get("p2hand_l_kam"));
		logic.getLocationById(10).addObject("p2hand_r", logic.getCharacters().get("p2hand_r"));
		logic.getLocationById(10).addObject("p2head", logic.getCharacters().get("p2head"));
		logic.getLocationById(10).addObject("p2leg_l", logic.getCharacters().get("p2leg_l"));
		logic.getLocationById(10).addObject("p2leg_r", logic.getCharacters().get("p2leg_r"));
		logic.getLocationById(10).addObject("p2zopa", logic.getCharacters().get("p2zopa"));
		logic.getLocationById(10).addObject("p2telo", logic.getCharacters().get("p2telo"));
		
		// Items
		logic.getLocationById(10).addObject("brain", logic.getInvObjectByIndex(15));
		logic.getLocationById(10).addObject("herom", logic.getInvObjectByIndex(14));
		
		// Knb
		ObjDrawable knb = BinLoader.loadModel(logic.getContext(), R.raw.obj_knb,68,true,10);
		// The knb model uses the RGBA slot 68 with trailing number 10, and starts hidden.
		knb.setVisible(false);
		logic.getLocationById(10).addObject("knb", knb);
		
		
	}
	
	private static void loadLocation11(QuestLogic logic) {
		// The warehouse variant of location 4. It adds Edvard's parts, hides them, and places
		// three inventory items for the fight bound to animations 71 to 76.
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 11");
		// Load walls
		logic.getLocationById(11).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_walls, 58, true, 1));
		// Load door
		logic.getLocationById(11).addObject("door", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_door, 59, false));
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 2);
		fog1.setSkipFrustrumCulling(true);
		logic.getLocationById(11).addObject("fog1", fog1);
		// Hell (top/pol)
		ObjDrawable hell_top = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_top, 57);
		hell_top.setSkipFrustrumCulling(true);
		hell_top.setPosition(950, 0, 50);
		logic.getLocationById(11).addObject("hell_top", hell_top);
		ObjDrawable hell_pol = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_pol, 57);
		hell_pol.setSkipFrustrumCulling(true);
		hell_pol.setPosition(950, 0, 50);
		logic.getLocationById(11).addObject("hell_pol", hell_pol);
		// Add camera fx
		ObjDrawable camera_fx = BinLoader.loadModel(logic.getContext(), R.raw.obj_camera_fx, 17, true, 19);
		// This camera_fx is hidden on load. Animations 71 to 76 fetch it from location 11 by name.
		camera_fx.setVisible(false);
		logic.getLocationById(11).addObject("camera_fx",camera_fx);
		// Load Edvard
		logic.getLocationById(11).addObject("edarmd_l", logic.getCharacters().get("edarmd_l"));
		// These are the same eleven Edvard map entries used in location 1. They are hidden again
		// below, because this branch runs after location 1 has been recycled.
		logic.getLocationById(11).addObject("edarmd_r", logic.getCharacters().get("edarmd_r"));
		logic.getLocationById(11).addObject("edarmu_l", logic.getCharacters().get("edarmu_l"));
		logic.getLocationById(11).addObject("edarmu_r", logic.getCharacters().get("edarmu_r"));
		logic.getLocationById(11).addObject("edhead", logic.getCharacters().get("edhead"));
		logic.getLocationById(11).addObject("edlegu_l", logic.getCharacters().get("edlegu_l"));
		logic.getLocationById(11).addObject("edlegu_r", logic.getCharacters().get("edlegu_r"));
		logic.getLocationById(11).addObject("edlegd_l", logic.getCharacters().get("edlegd_l"));
		logic.getLocationById(11).addObject("edlegd_r", logic.getCharacters().get("edlegd_r"));
		logic.getLocationById(11).addObject("edzopa", logic.getCharacters().get("edzopa"));
		logic.getLocationById(11).addObject("edbody", logic.getCharacters().get("edbody"));
		
		// The hide is applied to the shared map entries. Animations 71 to 76 animate these same
		// objects, so whatever triggers them must make the parts visible.
		logic.getCharacters().get("edarmd_l").setVisible(false);
		logic.getCharacters().get("edarmd_r").setVisible(false);
		logic.getCharacters().get("edarmu_l").setVisible(false);
		logic.getCharacters().get("edarmu_r").setVisible(false);
		logic.getCharacters().get("edhead").setVisible(false);
		logic.getCharacters().get("edlegu_l").setVisible(false);
		logic.getCharacters().get("edlegu_r").setVisible(false);
		logic.getCharacters().get("edlegd_l").setVisible(false);
		logic.getCharacters().get("edlegd_r").setVisible(false);
		logic.getCharacters().get("edzopa").setVisible(false);
		logic.getCharacters().get("edbody").setVisible(false);
		
		// Furniture and containers
		logic.getLocationById(11).addObject("bochi", BinLoader.loadModel(logic.getContext(), R.raw.obj_skladad_bochi, 8, false));
		// The containers reuse the barrel, box and metal-box slots 8, 9 and 4 from the early
		// locations, plus the rack slot 34 from location 4.
		logic.getLocationById(11).addObject("boxi", BinLoader.loadModel(logic.getContext(), R.raw.obj_skladad_boxi, 9, false));
		logic.getLocationById(11).addObject("metalbox", BinLoader.loadModel(logic.getContext(), R.raw.obj_skladad_metalbox, 4, false));
		logic.getLocationById(11).addObject("stelaz", BinLoader.loadModel(logic.getContext(), R.raw.obj_sklad_stelaz, 34, false));
		
		// Items
		A3dDrawable lom = logic.getInvObjectByIndex(25);
		// This is index 25, the second crowbar entry, not index 0. It is placed at (2419, 131,
		// 150).
		lom.setPosition(2419, 131, 150);
		lom.setRotation(90, 23, 0);
		lom.setVisible(true);
		logic.getLocationById(11).addObject("lom", lom);
		
		A3dDrawable cup = logic.getInvObjectByIndex(18);
		// Index 18 gets its only pose here. Location 8 adds it unposed.
		cup.setPosition(2190, 4, 306);
		cup.setRotation(90, -20, 0);
		cup.setVisible(true);
		logic.getLocationById(11).addObject("cup", cup);
		
		A3dDrawable leib = logic.getInvObjectByIndex(23);
		// Index 23 is positioned and shown but not rotated. Location 14 adds it unposed.
		leib.setPosition(2145, 1, 440);
		leib.setVisible(true);
		logic.getLocationById(11).addObject("leib", leib);
		
	}
	
	private static void loadLocation12(QuestLogic logic) {
		// The laundry variant of location 5, with containers and a meat model on slot 76.
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 12");
		// Load walls
		logic.getLocationById(12).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_prach_walls, 58, true, 1));
		// Load door
		logic.getLocationById(12).addObject("door", BinLoader.loadModel(logic.getContext(), R.raw.obj_prach_door, 59, false));
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 2);
		fog1.setSkipFrustrumCulling(true);
		logic.getLocationById(12).addObject("fog1", fog1);
		// Hell (top/pol)
		ObjDrawable hell_top = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_top, 57);
		hell_top.setSkipFrustrumCulling(true);
		hell_top.setPosition(950, 0, 50);
		logic.getLocationById(12).addObject("hell_top", hell_top);
		ObjDrawable hell_pol = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_pol, 57);
		hell_pol.setSkipFrustrumCulling(true);
		hell_pol.setPosition(950, 0, 50);
		logic.getLocationById(12).addObject("hell_pol", hell_pol);
		// Furniture and containers
		logic.getLocationById(12).addObject("korob", BinLoader.loadModel(logic.getContext(), R.raw.obj_prachad_korob, 9, false));
		// The machines keep the laundry's slot 36.
		logic.getLocationById(12).addObject("machines", BinLoader.loadModel(logic.getContext(), R.raw.obj_prachad_machines, 36, false));
		logic.getLocationById(12).addObject("metalbox", BinLoader.loadModel(logic.getContext(), R.raw.obj_prachad_metalbox, 4, false));
		logic.getLocationById(12).addObject("miaso", BinLoader.loadModel(logic.getContext(), R.raw.obj_prachad_miasotrubka, 76, false));
		
		// Items
		A3dDrawable vedro = logic.getInvObjectByIndex(20);
		// Index 20 is positioned and shown here, with no rotation call. Location 13 adds it
		// unposed.
		vedro.setPosition(1050, 1, 540);
		vedro.setVisible(true);
		logic.getLocationById(12).addObject("vedro", vedro);
		
		A3dDrawable otbel = logic.getInvObjectByIndex(17);
		// Index 17, the kanistra model with slot 63, is stored here under the name "otbel" and
		// posed. Location 13 adds it unposed.
		otbel.setPosition(700, 143, 630);
		otbel.setRotation(0, 17, 0);
		otbel.setVisible(true);
		logic.getLocationById(12).addObject("otbel", otbel);
	}

	private static void loadLocation13(QuestLogic logic) {
		// The boiler variant of location 6. Its vat uses slot 37, its water slot 71 and its Edvard
		// model slot 15.
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 13");
		// Load walls
		logic.getLocationById(13).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_walls, 58, true, 1));
		// Load door
		logic.getLocationById(13).addObject("door", BinLoader.loadModel(logic.getContext(), R.raw.obj_boil_door, 59, false));
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 2);
		fog1.setSkipFrustrumCulling(true);
		logic.getLocationById(13).addObject("fog1", fog1);
		// Hell (top/pol)
		ObjDrawable hell_top = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_top, 57);
		hell_top.setSkipFrustrumCulling(true);
		hell_top.setPosition(950, 0, 50);
		logic.getLocationById(13).addObject("hell_top", hell_top);
		ObjDrawable hell_pol = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_pol, 57);
		hell_pol.setSkipFrustrumCulling(true);
		hell_pol.setPosition(950, 0, 50);
		logic.getLocationById(13).addObject("hell_pol", hell_pol);
		// Containers
		logic.getLocationById(13).addObject("bochi", BinLoader.loadModel(logic.getContext(), R.raw.obj_boilad_bochi, 8, false));
		logic.getLocationById(13).addObject("chan", BinLoader.loadModel(logic.getContext(), R.raw.obj_boilad_chan, 37, false));
		logic.getLocationById(13).addObject("water", BinLoader.loadModel(logic.getContext(), R.raw.obj_boilad_chanvoda, 71, false));
		logic.getLocationById(13).addObject("eds", BinLoader.loadModel(logic.getContext(), R.raw.obj_boilad_edv, 15, false));
		logic.getLocationById(13).addObject("metal", BinLoader.loadModel(logic.getContext(), R.raw.obj_boilad_metalbox, 4, false));
		
		// Items
		A3dDrawable vedro = logic.getInvObjectByIndex(20);
		// Indexes 20, 21 and 17 are added without a pose. Index 21 is stored under a different
		// name here than in location 8 ("vedrof" against "buk").
		logic.getLocationById(13).addObject("vedro", vedro);
		A3dDrawable vedrof = logic.getInvObjectByIndex(21);
		logic.getLocationById(13).addObject("vedrof", vedrof);
		A3dDrawable otbel = logic.getInvObjectByIndex(17);
		logic.getLocationById(13).addObject("otbel", otbel);
		
	}
	
	
	private static void loadLocation14(QuestLogic logic) {
		// The generator variant of location 7. It adds a stone, the generator, a puzzle box, three
		// animated crystals and three inventory items.
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 14");
		// Load walls
		logic.getLocationById(14).addObject("walls", BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_walls, 58, true, 1));
		// Load door
		logic.getLocationById(14).addObject("door", BinLoader.loadModel(logic.getContext(), R.raw.obj_gener_door, 59, false));
		// Fog
		ObjDrawable fog1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_all_fog1, 31, true, 2);
		fog1.setSkipFrustrumCulling(true);
		logic.getLocationById(14).addObject("fog1", fog1);
		// Hell (top/pol)
		ObjDrawable hell_top = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_top, 57);
		hell_top.setSkipFrustrumCulling(true);
		hell_top.setPosition(950, 0, 50);
		logic.getLocationById(14).addObject("hell_top", hell_top);
		ObjDrawable hell_pol = BinLoader.loadModel(logic.getContext(), R.raw.obj_hell_pol, 57);
		hell_pol.setSkipFrustrumCulling(true);
		hell_pol.setPosition(950, 0, 50);
		logic.getLocationById(14).addObject("hell_pol", hell_pol);
		// Objects
		
		logic.getLocationById(14).addObject("stone", BinLoader.loadModel(logic.getContext(), R.raw.obj_generhell_stone, 69, false));
		// The generator and puzzle box reuse slots 55 and 51 from location 7.
		logic.getLocationById(14).addObject("gener", BinLoader.loadModel(logic.getContext(), R.raw.obj_generhell_gener, 55, false));
		logic.getLocationById(14).addObject("puzzle", BinLoader.loadModel(logic.getContext(), R.raw.obj_generhell_puzzlebox, 51, false));
		
		// The three crystals load the same resource with the RGBA slot 70, the true flag and
		// trailing numbers 3, 4 and 5. Each sets both blend values to 1. Animation 67 fetches them
		// by the names krist1, krist2 and krist3, which map in reverse to the locals kris1 to
		// kris3.
		ObjDrawable kris3 = BinLoader.loadModel(logic.getContext(), R.raw.obj_generhell_kris1, 70, true, 3);
		kris3.setBlend1(1);
		kris3.setBlend2(1);
		logic.getLocationById(14).addObject("krist3", kris3);
		
		ObjDrawable kris2 = BinLoader.loadModel(logic.getContext(), R.raw.obj_generhell_kris1, 70, true, 4);
		kris2.setBlend1(1);
		kris2.setBlend2(1);
		logic.getLocationById(14).addObject("krist2", kris2);
		
		ObjDrawable kris1 = BinLoader.loadModel(logic.getContext(), R.raw.obj_generhell_kris1, 70, true, 5);
		kris1.setBlend1(1);
		kris1.setBlend2(1);
		logic.getLocationById(14).addObject("krist1", kris1);
		
		// Items
		A3dDrawable leib = logic.getInvObjectByIndex(23);
		// Indexes 23 and 24 are added unposed. Index 26 gets its only pose in this class here,
		// under the name "ochi".
		logic.getLocationById(14).addObject("leib", leib);
		A3dDrawable leibf = logic.getInvObjectByIndex(24);
		logic.getLocationById(14).addObject("leibf", leibf);
		A3dDrawable ochi = logic.getInvObjectByIndex(26);
		ochi.setPosition(-515, 85, -75);
		ochi.setRotation(0,90,15);
		ochi.setVisible(true);
		logic.getLocationById(14).addObject("ochi", ochi);
		
	}
	
	private static void loadLocation15(QuestLogic logic) {
		// The ending location. It holds a tube, a panorama, a glow model, a camera_fx and the
		// eleven g parts, with no fog or hell layers.
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载位置 15");
		// Tube!
		ObjDrawable tube = BinLoader.loadModel(logic.getContext(), R.raw.obj_end_truba, -1, false);
		// The tube passes -1 as its slot, outside the 0 to 79 range loadTextures fills, and is
		// given the color (0, 0, 0).
		tube.setColor(0, 0, 0);
		logic.getLocationById(15).addObject("tube",tube);
		// Pano!
		logic.getLocationById(15).addObject("pano", BinLoader.loadModel(logic.getContext(), R.raw.obj_end_pano, 78, false));
		// Glow
		logic.getLocationById(15).addObject("sfx", BinLoader.loadModel(logic.getContext(), R.raw.obj_end_sfx, 79, true,15));
		// Camera
		logic.getLocationById(15).addObject("camera_fx",BinLoader.loadModel(logic.getContext(), R.raw.obj_camera_fx, 17, true, 19));
		// Devochka
		logic.getLocationById(15).addObject("gtelo", logic.getCharacters().get("gtelo"));
		// The panorama (slot 78), the glow model "sfx" (the RGBA slot 79 with true and trailing
		// number 15) and the visible camera_fx are added before these parts. Animation 97 fetches
		// sfx and camera_fx from location 15 by name and binds the g parts.
		logic.getLocationById(15).addObject("gnog_r", logic.getCharacters().get("gnog_r"));
		logic.getLocationById(15).addObject("gnog_l", logic.getCharacters().get("gnog_l"));
		
		logic.getLocationById(15).addObject("gforearm_r", logic.getCharacters().get("gforearm_r"));
		logic.getLocationById(15).addObject("garm_r", logic.getCharacters().get("garm_r"));
		logic.getLocationById(15).addObject("gforearm_l", logic.getCharacters().get("gforearm_l"));
		logic.getLocationById(15).addObject("ghand_r", logic.getCharacters().get("ghand_r"));
		logic.getLocationById(15).addObject("garm_l", logic.getCharacters().get("garm_l"));
		logic.getLocationById(15).addObject("ghand_l", logic.getCharacters().get("ghand_l"));
		logic.getLocationById(15).addObject("ghead", logic.getCharacters().get("ghead"));
		
	}
	
	
	
	// Load textures
	public static void loadTextures(QuestLogic l, GL10 gl) {
		// Posts a progress text read from the string resource load_textures, then fills slots 0 to
		// 79 in one call each. It needs the live GL10 the caller received, and should run before
		// any location is drawn, since the models loaded here reference these slot numbers.
		l.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, l.getContext().getResources().getString(R.string.load_textures));
		
		// Each call passes the slot, the drawable and a pixel format. Twelve slots use GL_RGBA: 6,
		// 11, 12, 17, 21, 23, 31, 47, 58, 68, 70 and 79. The rest use GL_RGB. Changing a format or
		// reordering slots changes every model that cites that number.
		l.loadTexture(l.getContext(), gl, 0, R.drawable.tex_wall_normal, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 1, R.drawable.tex_all_poll, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 2, R.drawable.tex_all_potolok, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 3, R.drawable.tex_all_door1, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 4, R.drawable.tex_all_metalbox, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 5, R.drawable.tex_all_wallshit, GLES20.GL_RGB);
		// Slot 6 is GL_RGBA and feeds both grid models, in locations 1 and 4.
		l.loadTexture(l.getContext(), gl, 6, R.drawable.tex_electro_grid, GLES20.GL_RGBA);
		l.loadTexture(l.getContext(), gl, 7, R.drawable.tex_all_musor, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 8, R.drawable.tex_all_bochka, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 9, R.drawable.tex_all_box, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 10, R.drawable.tex_all_stul, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 11, R.drawable.tex_all_katalka, GLES20.GL_RGBA);
		l.loadTexture(l.getContext(), gl, 12, R.drawable.tex_all_electro, GLES20.GL_RGBA);
		l.loadTexture(l.getContext(), gl, 13, R.drawable.tex_all_trubi, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 14, R.drawable.tex_char_krisa, GLES20.GL_RGB);
		// Slots 14, 15, 19 and 22 are character textures. Of them, only slot 15 is cited by a
		// model load in this class, the Edvard model in location 13.
		l.loadTexture(l.getContext(), gl, 15, R.drawable.tex_char_edvard, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 16, R.drawable.tex_all_lift, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 17, R.drawable.tex_all_camera_fx, GLES20.GL_RGBA);
		l.loadTexture(l.getContext(), gl, 18, R.drawable.tex_all_tubes, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 19, R.drawable.tex_char_psih1, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 20, R.drawable.tex_verovka, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 21, R.drawable.tex_camera_noise, GLES20.GL_RGBA);
		l.loadTexture(l.getContext(), gl, 22, R.drawable.tex_char_babka, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 23, R.drawable.tex_kamery_dvergrid, GLES20.GL_RGBA);
		l.loadTexture(l.getContext(), gl, 24, R.drawable.tex_all_lavka1, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 25, R.drawable.tex_korid_knopi, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 26, R.drawable.tex_arch_shkaf, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 27, R.drawable.tex_arch_stol, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 28, R.drawable.tex_all_plakati, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 29, R.drawable.tex_arch_polki, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 30, R.drawable.tex_arch_kreslo, GLES20.GL_RGB);
		// Slot 31 feeds all fog layers in locations 1 to 14.
		l.loadTexture(l.getContext(), gl, 31, R.drawable.tex_all_fog, GLES20.GL_RGBA);
		l.loadTexture(l.getContext(), gl, 32, R.drawable.tex_sklad_korob, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 33, R.drawable.tex_sklad_motuha, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 34, R.drawable.tex_sklad_stelaz, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 35, R.drawable.tex_prach_korob, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 36, R.drawable.tex_prach_machina, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 37, R.drawable.tex_boil_boiler, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 38, R.drawable.tex_boil_coalbox, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 39, R.drawable.tex_boil_det_0, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 40, R.drawable.tex_boil_det_1, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 41, R.drawable.tex_boil_puzzle, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 42, R.drawable.tex_item_lopata, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 43, R.drawable.tex_item_shlang, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 44, R.drawable.tex_item_matches, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 45, R.drawable.tex_item_banka, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 46, R.drawable.tex_item_delo, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 47, R.drawable.tex_camera_noise_ad, GLES20.GL_RGBA);
		l.loadTexture(l.getContext(), gl, 48, R.drawable.tex_item_skalpel, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 49, R.drawable.tex_item_kanistra, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 50, R.drawable.tex_item_kanistra2, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 51, R.drawable.tex_gener_puzzle, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 52, R.drawable.tex_gener_shkap, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 53, R.drawable.tex_gener_stol, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 54, R.drawable.tex_gener_stul, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 55, R.drawable.tex_gener_generator, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 56, R.drawable.tex_item_rubilo, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 57, R.drawable.tex_hell_fire, GLES20.GL_RGB);
		// Slot 58 feeds the walls of every final-dream location from 8 to 14, and also the govno
		// model in location 9.
		l.loadTexture(l.getContext(), gl, 58, R.drawable.tex_wall_infernal, GLES20.GL_RGBA);
		l.loadTexture(l.getContext(), gl, 59, R.drawable.tex_all_door2, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 60, R.drawable.tex_char_grandma, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 61, R.drawable.tex_char_oxpa, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 62, R.drawable.tex_char_psiho, GLES20.GL_RGB);
		// Slot 63 loads the same drawable as slot 49. Inventory index 17 uses 63, while index 13
		// uses 50.
		l.loadTexture(l.getContext(), gl, 63, R.drawable.tex_item_kanistra, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 64, R.drawable.tex_item_hira, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 65, R.drawable.tex_item_brain, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 66, R.drawable.tex_item_horse, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 67, R.drawable.tex_item_vedro, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 68, R.drawable.tex_knb, GLES20.GL_RGBA);
		l.loadTexture(l.getContext(), gl, 69, R.drawable.tex_generhell_stone, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 70, R.drawable.tex_generhell_kristall, GLES20.GL_RGBA);
		l.loadTexture(l.getContext(), gl, 71, R.drawable.tex_item_ochki, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 72, R.drawable.tex_item_scroll, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 73, R.drawable.tex_item_leib, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 74, R.drawable.tex_item_leib_full, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 75, R.drawable.tex_item_kruzhka, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 76, R.drawable.tex_prach_miaso, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 77, R.drawable.tex_char_devocha, GLES20.GL_RGB);
		l.loadTexture(l.getContext(), gl, 78, R.drawable.tex_pano, GLES20.GL_RGB);
		// Slot 79 is the last one filled. Any new slot must get a number above it that is not
		// already used here.
		l.loadTexture(l.getContext(), gl, 79, R.drawable.tex_glow, GLES20.GL_RGBA);
	}
	
	
	// Assign objects to animations
	public static void assignObjectsToAnimations(QuestLogic logic, boolean isFinalDreamQuest) {
		// The flag must match the one passed to loadLocations. Each branch fetches camera_fx and
		// other named objects only from the locations that branch of loadLocations builds. Each
		// getAnimationByIndex result is cast to MaxAnimationLine, so an entry of another type at
		// any listed index throws ClassCastException.
		if (!isFinalDreamQuest) {
		// Location #1 cutscene
		MaxAnimationLine a1 = (MaxAnimationLine) logic.getAnimationByIndex(2);
		// Camera-driven lines add the camera target first, then the camera, then the location's
		// camera_fx. All of them in this method follow that order before the character or scene
		// objects.
		a1.addObject(logic.getCamera().getTarget());
		a1.addObject(logic.getCamera());
		a1.addObject(logic.getLocationById(1).getObjectByName("camera_fx"));
		a1.addObject(logic.getLocationById(1).getObjectByName("tube2"));
		a1.addObject(logic.getLocationById(1).getObjectByName("elevdoor1"));
		a1.addObject(logic.getLocationById(1).getObjectByName("elevdoor2"));
		a1.addObject(logic.getLocationById(1).getObjectByName("tube1"));
		a1.addObject(logic.getLocationById(1).getObjectByName("verovka"));
		a1.addObject(logic.getCharacters().get("p1taz"));
		a1.addObject(logic.getCharacters().get("p1telo"));
		a1.addObject(logic.getCharacters().get("p1head"));
		a1.addObject(logic.getCharacters().get("p1bedro_r"));
		a1.addObject(logic.getCharacters().get("p1golen_r"));
		a1.addObject(logic.getCharacters().get("p1bedro_l"));
		a1.addObject(logic.getCharacters().get("p1golen_l"));
		// addSound takes a number and a SoundPoolSoundManager id. Here LIFTFALL is tied to 260,
		// and GSOM to both 1375 and 1466.
		a1.addSound(260, SoundPoolSoundManager.LIFTFALL);
		a1.addSound(1375, SoundPoolSoundManager.GSOM);
		a1.addSound(1466, SoundPoolSoundManager.GSOM);
		
		
		// Location #7 cutscene
		MaxAnimationLine aan1 = (MaxAnimationLine) logic.getAnimationByIndex(45);
		// Animation 45 binds only the camera set of location 7, with no characters.
		aan1.addObject(logic.getCamera().getTarget());
		aan1.addObject(logic.getCamera());
		aan1.addObject(logic.getLocationById(7).getObjectByName("camera_fx"));
		aan1.addSound(5, SoundPoolSoundManager.ELECTRO);
		// This line also sets a frame rate of 20, the only setFrameRate call in this class.
		aan1.setFrameRate(20);
		
		// Edvard cutscene, location #1
		MaxAnimationLine cc1 = (MaxAnimationLine) logic.getAnimationByIndex(77);
		// Animation 77 binds the eleven Edvard parts that loadLocation1 hides. It gets no sounds
		// here.
		cc1.addObject(logic.getCamera().getTarget());
		cc1.addObject(logic.getCamera());
		cc1.addObject(logic.getLocationById(1).getObjectByName("camera_fx"));
		cc1.addObject(logic.getCharacters().get("edhead"));
		cc1.addObject(logic.getCharacters().get("edarmu_l"));
		cc1.addObject(logic.getCharacters().get("edarmd_l"));
		cc1.addObject(logic.getCharacters().get("edarmd_r"));
		cc1.addObject(logic.getCharacters().get("edarmu_r"));
		cc1.addObject(logic.getCharacters().get("edbody"));
		cc1.addObject(logic.getCharacters().get("edlegd_l"));
		cc1.addObject(logic.getCharacters().get("edlegu_l"));
		cc1.addObject(logic.getCharacters().get("edlegd_r"));
		cc1.addObject(logic.getCharacters().get("edlegu_r"));
		cc1.addObject(logic.getCharacters().get("edzopa"));
		
		} else {
			// Animations for location #8
			MaxAnimationLine k1 = (MaxAnimationLine) logic.getAnimationByIndex(3);
			// Animations 3, 4 and 5 bind the same fourteen objects in the same order: the camera
			// set of location 8 and the eleven b parts. They differ only in their sounds.
			k1.addObject(logic.getCamera().getTarget());
			k1.addObject(logic.getCamera());
			k1.addObject(logic.getLocationById(8).getObjectByName("camera_fx"));
			k1.addObject(logic.getCharacters().get("bruka_l"));
			k1.addObject(logic.getCharacters().get("bpleco_l"));
			k1.addObject(logic.getCharacters().get("bruka_r"));
			k1.addObject(logic.getCharacters().get("bpleco_r"));
			k1.addObject(logic.getCharacters().get("bhead"));
			k1.addObject(logic.getCharacters().get("bgolen_l"));
			k1.addObject(logic.getCharacters().get("bbedro_l"));
			k1.addObject(logic.getCharacters().get("bgolen_r"));
			k1.addObject(logic.getCharacters().get("bbedro_r"));
			k1.addObject(logic.getCharacters().get("btelo"));
			k1.addObject(logic.getCharacters().get("btaz"));
			
			// Animation 4 adds PUNCH1 at 35 and the attack cry at 0. The calls are not in
			// ascending order of the number.
			MaxAnimationLine k2 = (MaxAnimationLine) logic.getAnimationByIndex(4);
			k2.addObject(logic.getCamera().getTarget());
			k2.addObject(logic.getCamera());
			k2.addObject(logic.getLocationById(8).getObjectByName("camera_fx"));
			k2.addObject(logic.getCharacters().get("bruka_l"));
			k2.addObject(logic.getCharacters().get("bpleco_l"));
			k2.addObject(logic.getCharacters().get("bruka_r"));
			k2.addObject(logic.getCharacters().get("bpleco_r"));
			k2.addObject(logic.getCharacters().get("bhead"));
			k2.addObject(logic.getCharacters().get("bgolen_l"));
			k2.addObject(logic.getCharacters().get("bbedro_l"));
			k2.addObject(logic.getCharacters().get("bgolen_r"));
			k2.addObject(logic.getCharacters().get("bbedro_r"));
			k2.addObject(logic.getCharacters().get("btelo"));
			k2.addObject(logic.getCharacters().get("btaz"));
			
			k2.addSound(35, SoundPoolSoundManager.PUNCH1);
			k2.addSound(0, SoundPoolSoundManager.FIGHT_BAB_ATT);
			
			// Animation 5 pairs PUNCH1 at 0 with the damage cry at 1.
			MaxAnimationLine k3 = (MaxAnimationLine) logic.getAnimationByIndex(5);
			k3.addObject(logic.getCamera().getTarget());
			k3.addObject(logic.getCamera());
			k3.addObject(logic.getLocationById(8).getObjectByName("camera_fx"));
			k3.addObject(logic.getCharacters().get("bruka_l"));
			k3.addObject(logic.getCharacters().get("bpleco_l"));
			k3.addObject(logic.getCharacters().get("bruka_r"));
			k3.addObject(logic.getCharacters().get("bpleco_r"));
			k3.addObject(logic.getCharacters().get("bhead"));
			k3.addObject(logic.getCharacters().get("bgolen_l"));
			k3.addObject(logic.getCharacters().get("bbedro_l"));
			k3.addObject(logic.getCharacters().get("bgolen_r"));
			k3.addObject(logic.getCharacters().get("bbedro_r"));
			k3.addObject(logic.getCharacters().get("btelo"));
			k3.addObject(logic.getCharacters().get("btaz"));
			
			k3.addSound(0, SoundPoolSoundManager.PUNCH1);
			k3.addSound(1, SoundPoolSoundManager.FIGHT_BAB_DMG);
			
			
			
			
			// Animations for location #9
			MaxAnimationLine a9g1 = (MaxAnimationLine) logic.getAnimationByIndex(13);
			// Animations 13 to 17 bind only the seven p1 parts, with no camera objects and no
			// sounds. The p1 parts are also in location 9.
			a9g1.addObject(logic.getCharacters().get("p1head"));
			a9g1.addObject(logic.getCharacters().get("p1golen_r"));
			a9g1.addObject(logic.getCharacters().get("p1bedro_r"));
			a9g1.addObject(logic.getCharacters().get("p1golen_l"));
			a9g1.addObject(logic.getCharacters().get("p1bedro_l"));
			a9g1.addObject(logic.getCharacters().get("p1telo"));
			a9g1.addObject(logic.getCharacters().get("p1taz"));
			
			// Animation 14 binds the same list in the same order as 13. Animations 15 to 17 repeat
			// it too.
			MaxAnimationLine a9g2 = (MaxAnimationLine) logic.getAnimationByIndex(14);
			a9g2.addObject(logic.getCharacters().get("p1head"));
			a9g2.addObject(logic.getCharacters().get("p1golen_r"));
			a9g2.addObject(logic.getCharacters().get("p1bedro_r"));
			a9g2.addObject(logic.getCharacters().get("p1golen_l"));
			a9g2.addObject(logic.getCharacters().get("p1bedro_l"));
			a9g2.addObject(logic.getCharacters().get("p1telo"));
			a9g2.addObject(logic.getCharacters().get("p1taz"));
			
			MaxAnimationLine a9g3 = (MaxAnimationLine) logic.getAnimationByIndex(15);
			a9g3.addObject(logic.getCharacters().get("p1head"));
			a9g3.addObject(logic.getCharacters().get("p1golen_r"));
			a9g3.addObject(logic.getCharacters().get("p1bedro_r"));
			a9g3.addObject(logic.getCharacters().get("p1golen_l"));
			a9g3.addObject(logic.getCharacters().get("p1bedro_l"));
			a9g3.addObject(logic.getCharacters().get("p1telo"));
			a9g3.addObject(logic.getCharacters().get("p1taz"));
			
			MaxAnimationLine a9g4 = (MaxAnimationLine) logic.getAnimationByIndex(16);
			a9g4.addObject(logic.getCharacters().get("p1head"));
			a9g4.addObject(logic.getCharacters().get("p1golen_r"));
			a9g4.addObject(logic.getCharacters().get("p1bedro_r"));
			a9g4.addObject(logic.getCharacters().get("p1golen_l"));
			a9g4.addObject(logic.getCharacters().get("p1bedro_l"));
			a9g4.addObject(logic.getCharacters().get("p1telo"));
			a9g4.addObject(logic.getCharacters().get("p1taz"));
			
			MaxAnimationLine a9g5 = (MaxAnimationLine) logic.getAnimationByIndex(17);
			a9g5.addObject(logic.getCharacters().get("p1head"));
			a9g5.addObject(logic.getCharacters().get("p1golen_r"));
			a9g5.addObject(logic.getCharacters().get("p1bedro_r"));
			a9g5.addObject(logic.getCharacters().get("p1golen_l"));
			a9g5.addObject(logic.getCharacters().get("p1bedro_l"));
			a9g5.addObject(logic.getCharacters().get("p1telo"));
			a9g5.addObject(logic.getCharacters().get("p1taz"));
			
			// Location #8
			MaxAnimationLine a9cs1 = (MaxAnimationLine) logic.getAnimationByIndex(46);
			// Animation 46 binds the nine gm parts from location 8 and is the first of the looping
			// lines in this method.
			a9cs1.addObject(logic.getCharacters().get("gmhand_l"));
			a9cs1.addObject(logic.getCharacters().get("gmarm_l"));
			a9cs1.addObject(logic.getCharacters().get("gmpleco_l"));
			a9cs1.addObject(logic.getCharacters().get("gmhand_r"));
			a9cs1.addObject(logic.getCharacters().get("gmarm_r"));
			a9cs1.addObject(logic.getCharacters().get("gmpleco_r"));
			a9cs1.addObject(logic.getCharacters().get("gmhead"));
			a9cs1.addObject(logic.getCharacters().get("gmtelo"));
			a9cs1.addObject(logic.getCharacters().get("gmzopa"));
			// setLooping(true) is used on only four lines in this method: 46, 48, 55 and 67. None
			// of them binds a camera.
			a9cs1.setLooping(true);
			
			// Animation 47 binds the same nine gm parts but does not loop.
			MaxAnimationLine a9cs2 = (MaxAnimationLine) logic.getAnimationByIndex(47);
			a9cs2.addObject(logic.getCharacters().get("gmhand_l"));
			a9cs2.addObject(logic.getCharacters().get("gmarm_l"));
			a9cs2.addObject(logic.getCharacters().get("gmpleco_l"));
			a9cs2.addObject(logic.getCharacters().get("gmhand_r"));
			a9cs2.addObject(logic.getCharacters().get("gmarm_r"));
			a9cs2.addObject(logic.getCharacters().get("gmpleco_r"));
			a9cs2.addObject(logic.getCharacters().get("gmhead"));
			a9cs2.addObject(logic.getCharacters().get("gmtelo"));
			a9cs2.addObject(logic.getCharacters().get("gmzopa"));
			
			// Location #9
			MaxAnimationLine mg1 = (MaxAnimationLine) logic.getAnimationByIndex(48);
			// Animation 48 binds the fifteen ox parts alone and loops. Animations 49 to 54 each
			// bind the location 9 camera set followed by the same fifteen parts in the same order.
			mg1.addObject(logic.getCharacters().get("oxhand_r"));
			mg1.addObject(logic.getCharacters().get("oxarmd_r"));
			mg1.addObject(logic.getCharacters().get("oxarmu_r"));
			mg1.addObject(logic.getCharacters().get("oxhand_l"));
			mg1.addObject(logic.getCharacters().get("oxarmd_l"));
			mg1.addObject(logic.getCharacters().get("oxarmu_l"));
			mg1.addObject(logic.getCharacters().get("oxhead"));
			mg1.addObject(logic.getCharacters().get("oxfoot_r"));
			mg1.addObject(logic.getCharacters().get("oxlegd_r"));
			mg1.addObject(logic.getCharacters().get("oxlegu_r"));
			mg1.addObject(logic.getCharacters().get("oxfoot_l"));
			mg1.addObject(logic.getCharacters().get("oxlegd_l"));
			mg1.addObject(logic.getCharacters().get("oxlegu_l"));
			mg1.addObject(logic.getCharacters().get("oxtelo"));
			mg1.addObject(logic.getCharacters().get("oxtaz"));
			mg1.setLooping(true);
			
			// Animation 49 has only GSOM at 0.
			MaxAnimationLine mg2 = (MaxAnimationLine) logic.getAnimationByIndex(49);
			mg2.addObject(logic.getCamera().getTarget());
			mg2.addObject(logic.getCamera());
			mg2.addObject(logic.getLocationById(9).getObjectByName("camera_fx"));
			mg2.addObject(logic.getCharacters().get("oxhand_r"));
			mg2.addObject(logic.getCharacters().get("oxarmd_r"));
			mg2.addObject(logic.getCharacters().get("oxarmu_r"));
			mg2.addObject(logic.getCharacters().get("oxhand_l"));
			mg2.addObject(logic.getCharacters().get("oxarmd_l"));
			mg2.addObject(logic.getCharacters().get("oxarmu_l"));
			mg2.addObject(logic.getCharacters().get("oxhead"));
			mg2.addObject(logic.getCharacters().get("oxfoot_r"));
			mg2.addObject(logic.getCharacters().get("oxlegd_r"));
			mg2.addObject(logic.getCharacters().get("oxlegu_r"));
			mg2.addObject(logic.getCharacters().get("oxfoot_l"));
			mg2.addObject(logic.getCharacters().get("oxlegd_l"));
			mg2.addObject(logic.getCharacters().get("oxlegu_l"));
			mg2.addObject(logic.getCharacters().get("oxtelo"));
			mg2.addObject(logic.getCharacters().get("oxtaz"));
			mg2.addSound(0, SoundPoolSoundManager.GSOM);
			
			// Animation 50 adds the ox attack cry at 0 and PUNCH1 at 59.
			MaxAnimationLine mg3 = (MaxAnimationLine) logic.getAnimationByIndex(50);
			mg3.addObject(logic.getCamera().getTarget());
			mg3.addObject(logic.getCamera());
			mg3.addObject(logic.getLocationById(9).getObjectByName("camera_fx"));
			mg3.addObject(logic.getCharacters().get("oxhand_r"));
			mg3.addObject(logic.getCharacters().get("oxarmd_r"));
			mg3.addObject(logic.getCharacters().get("oxarmu_r"));
			mg3.addObject(logic.getCharacters().get("oxhand_l"));
			mg3.addObject(logic.getCharacters().get("oxarmd_l"));
			mg3.addObject(logic.getCharacters().get("oxarmu_l"));
			mg3.addObject(logic.getCharacters().get("oxhead"));
			mg3.addObject(logic.getCharacters().get("oxfoot_r"));
			mg3.addObject(logic.getCharacters().get("oxlegd_r"));
			mg3.addObject(logic.getCharacters().get("oxlegu_r"));
			mg3.addObject(logic.getCharacters().get("oxfoot_l"));
			mg3.addObject(logic.getCharacters().get("oxlegd_l"));
			mg3.addObject(logic.getCharacters().get("oxlegu_l"));
			mg3.addObject(logic.getCharacters().get("oxtelo"));
			mg3.addObject(logic.getCharacters().get("oxtaz"));
			mg3.addSound(0, SoundPoolSoundManager.FIGHT_OXPA_ATT);
			mg3.addSound(59, SoundPoolSoundManager.PUNCH1);
			

			// Animation 51 lists the damage cry at 5 before PUNCH1 at 0, so sounds are added out
			// of numeric order here as well.
			MaxAnimationLine mg4 = (MaxAnimationLine) logic.getAnimationByIndex(51);
			mg4.addObject(logic.getCamera().getTarget());
			mg4.addObject(logic.getCamera());
			mg4.addObject(logic.getLocationById(9).getObjectByName("camera_fx"));
			mg4.addObject(logic.getCharacters().get("oxhand_r"));
			mg4.addObject(logic.getCharacters().get("oxarmd_r"));
			mg4.addObject(logic.getCharacters().get("oxarmu_r"));
			mg4.addObject(logic.getCharacters().get("oxhand_l"));
			mg4.addObject(logic.getCharacters().get("oxarmd_l"));
			mg4.addObject(logic.getCharacters().get("oxarmu_l"));
			mg4.addObject(logic.getCharacters().get("oxhead"));
			mg4.addObject(logic.getCharacters().get("oxfoot_r"));
			mg4.addObject(logic.getCharacters().get("oxlegd_r"));
			mg4.addObject(logic.getCharacters().get("oxlegu_r"));
			mg4.addObject(logic.getCharacters().get("oxfoot_l"));
			mg4.addObject(logic.getCharacters().get("oxlegd_l"));
			mg4.addObject(logic.getCharacters().get("oxlegu_l"));
			mg4.addObject(logic.getCharacters().get("oxtelo"));
			mg4.addObject(logic.getCharacters().get("oxtaz"));
			mg4.addSound(5, SoundPoolSoundManager.FIGHT_OXPA_DMG);
			mg4.addSound(0, SoundPoolSoundManager.PUNCH1);

			// Animation 52 binds the full set but gets no sound.
			MaxAnimationLine mg4a = (MaxAnimationLine) logic.getAnimationByIndex(52);
			mg4a.addObject(logic.getCamera().getTarget());
			mg4a.addObject(logic.getCamera());
			mg4a.addObject(logic.getLocationById(9).getObjectByName("camera_fx"));
			mg4a.addObject(logic.getCharacters().get("oxhand_r"));
			mg4a.addObject(logic.getCharacters().get("oxarmd_r"));
			mg4a.addObject(logic.getCharacters().get("oxarmu_r"));
			mg4a.addObject(logic.getCharacters().get("oxhand_l"));
			mg4a.addObject(logic.getCharacters().get("oxarmd_l"));
			mg4a.addObject(logic.getCharacters().get("oxarmu_l"));
			mg4a.addObject(logic.getCharacters().get("oxhead"));
			mg4a.addObject(logic.getCharacters().get("oxfoot_r"));
			mg4a.addObject(logic.getCharacters().get("oxlegd_r"));
			mg4a.addObject(logic.getCharacters().get("oxlegu_r"));
			mg4a.addObject(logic.getCharacters().get("oxfoot_l"));
			mg4a.addObject(logic.getCharacters().get("oxlegd_l"));
			mg4a.addObject(logic.getCharacters().get("oxlegu_l"));
			mg4a.addObject(logic.getCharacters().get("oxtelo"));
			mg4a.addObject(logic.getCharacters().get("oxtaz"));

			// Animation 53 adds the ox death cry at 5 and PUNCH1 at 0.
			MaxAnimationLine mg5 = (MaxAnimationLine) logic.getAnimationByIndex(53);
			mg5.addObject(logic.getCamera().getTarget());
			mg5.addObject(logic.getCamera());
			mg5.addObject(logic.getLocationById(9).getObjectByName("camera_fx"));
			mg5.addObject(logic.getCharacters().get("oxhand_r"));
			mg5.addObject(logic.getCharacters().get("oxarmd_r"));
			mg5.addObject(logic.getCharacters().get("oxarmu_r"));
			mg5.addObject(logic.getCharacters().get("oxhand_l"));
			mg5.addObject(logic.getCharacters().get("oxarmd_l"));
			mg5.addObject(logic.getCharacters().get("oxarmu_l"));
			mg5.addObject(logic.getCharacters().get("oxhead"));
			mg5.addObject(logic.getCharacters().get("oxfoot_r"));
			mg5.addObject(logic.getCharacters().get("oxlegd_r"));
			mg5.addObject(logic.getCharacters().get("oxlegu_r"));
			mg5.addObject(logic.getCharacters().get("oxfoot_l"));
			mg5.addObject(logic.getCharacters().get("oxlegd_l"));
			mg5.addObject(logic.getCharacters().get("oxlegu_l"));
			mg5.addObject(logic.getCharacters().get("oxtelo"));
			mg5.addObject(logic.getCharacters().get("oxtaz"));
			mg5.addSound(5, SoundPoolSoundManager.FIGHT_OXPA_DED);
			mg5.addSound(0, SoundPoolSoundManager.PUNCH1);
			
			// Animation 54 repeats animation 50's pair of sounds, but starts the attack cry at 30
			// instead of 0.
			MaxAnimationLine mg6 = (MaxAnimationLine) logic.getAnimationByIndex(54);
			mg6.addObject(logic.getCamera().getTarget());
			mg6.addObject(logic.getCamera());
			mg6.addObject(logic.getLocationById(9).getObjectByName("camera_fx"));
			mg6.addObject(logic.getCharacters().get("oxhand_r"));
			mg6.addObject(logic.getCharacters().get("oxarmd_r"));
			mg6.addObject(logic.getCharacters().get("oxarmu_r"));
			mg6.addObject(logic.getCharacters().get("oxhand_l"));
			mg6.addObject(logic.getCharacters().get("oxarmd_l"));
			mg6.addObject(logic.getCharacters().get("oxarmu_l"));
			mg6.addObject(logic.getCharacters().get("oxhead"));
			mg6.addObject(logic.getCharacters().get("oxfoot_r"));
			mg6.addObject(logic.getCharacters().get("oxlegd_r"));
			mg6.addObject(logic.getCharacters().get("oxlegu_r"));
			mg6.addObject(logic.getCharacters().get("oxfoot_l"));
			mg6.addObject(logic.getCharacters().get("oxlegd_l"));
			mg6.addObject(logic.getCharacters().get("oxlegu_l"));
			mg6.addObject(logic.getCharacters().get("oxtelo"));
			mg6.addObject(logic.getCharacters().get("oxtaz"));
			mg6.addSound(30, SoundPoolSoundManager.FIGHT_OXPA_ATT);
			mg6.addSound(59, SoundPoolSoundManager.PUNCH1);
			
			
			// Psih
			MaxAnimationLine mg7 = (MaxAnimationLine) logic.getAnimationByIndex(55);
			// Animations 55 to 61 bind the p2 parts with no camera. Animation 55 loops and binds
			// all thirteen, including all three left-hand variants.
			mg7.addObject(logic.getCharacters().get("p2zopa"));
			mg7.addObject(logic.getCharacters().get("p2telo"));
			mg7.addObject(logic.getCharacters().get("p2leg_r"));
			mg7.addObject(logic.getCharacters().get("p2leg_l"));
			mg7.addObject(logic.getCharacters().get("p2head"));
			mg7.addObject(logic.getCharacters().get("p2armu_r"));
			mg7.addObject(logic.getCharacters().get("p2armd_r"));
			mg7.addObject(logic.getCharacters().get("p2hand_r"));
			mg7.addObject(logic.getCharacters().get("p2armu_l"));
			mg7.addObject(logic.getCharacters().get("p2armd_l"));
			mg7.addObject(logic.getCharacters().get("p2hand_l_kam"));
			mg7.addObject(logic.getCharacters().get("p2hand_l_bum"));
			mg7.addObject(logic.getCharacters().get("p2hand_l_noz"));
			mg7.setLooping(true);
			
			// Animation 56 binds eleven parts and leaves out p2hand_l_bum and p2hand_l_noz. It
			// also has the only addText call in the non-ending lines, at 0.
			MaxAnimationLine mg8 = (MaxAnimationLine) logic.getAnimationByIndex(56);
			mg8.addObject(logic.getCharacters().get("p2zopa"));
			mg8.addObject(logic.getCharacters().get("p2telo"));
			mg8.addObject(logic.getCharacters().get("p2leg_r"));
			mg8.addObject(logic.getCharacters().get("p2leg_l"));
			mg8.addObject(logic.getCharacters().get("p2head"));
			mg8.addObject(logic.getCharacters().get("p2hand_l_kam"));
			mg8.addObject(logic.getCharacters().get("p2hand_r"));
			mg8.addObject(logic.getCharacters().get("p2armu_l"));
			mg8.addObject(logic.getCharacters().get("p2armd_l"));
			mg8.addObject(logic.getCharacters().get("p2armd_r"));
			mg8.addObject(logic.getCharacters().get("p2armu_r"));
			mg8.addText(0, "好吧我新鲜的腹中参, 让我们开始吧!");
			
			// Animations 57, 59 and 60 bind all thirteen p2 parts. Animation 59 lists noz before
			// bum, unlike 57 and 60.
			MaxAnimationLine mg9 = (MaxAnimationLine) logic.getAnimationByIndex(57);
			mg9.addObject(logic.getCharacters().get("p2zopa"));
			mg9.addObject(logic.getCharacters().get("p2telo"));
			mg9.addObject(logic.getCharacters().get("p2leg_r"));
			mg9.addObject(logic.getCharacters().get("p2leg_l"));
			mg9.addObject(logic.getCharacters().get("p2head"));
			mg9.addObject(logic.getCharacters().get("p2armu_r"));
			mg9.addObject(logic.getCharacters().get("p2armd_r"));
			mg9.addObject(logic.getCharacters().get("p2hand_r"));
			mg9.addObject(logic.getCharacters().get("p2armu_l"));
			mg9.addObject(logic.getCharacters().get("p2armd_l"));
			mg9.addObject(logic.getCharacters().get("p2hand_l_kam"));
			mg9.addObject(logic.getCharacters().get("p2hand_l_bum"));
			mg9.addObject(logic.getCharacters().get("p2hand_l_noz"));
			
			// Animation 58 uses animation 56's opening order but appends bum and noz at the end,
			// for thirteen parts.
			MaxAnimationLine mg10 = (MaxAnimationLine) logic.getAnimationByIndex(58);
			mg10.addObject(logic.getCharacters().get("p2zopa"));
			mg10.addObject(logic.getCharacters().get("p2telo"));
			mg10.addObject(logic.getCharacters().get("p2leg_r"));
			mg10.addObject(logic.getCharacters().get("p2leg_l"));
			mg10.addObject(logic.getCharacters().get("p2head"));
			mg10.addObject(logic.getCharacters().get("p2hand_l_kam"));
			mg10.addObject(logic.getCharacters().get("p2hand_r"));
			mg10.addObject(logic.getCharacters().get("p2armu_l"));
			mg10.addObject(logic.getCharacters().get("p2armd_l"));
			mg10.addObject(logic.getCharacters().get("p2armd_r"));
			mg10.addObject(logic.getCharacters().get("p2armu_r"));
			mg10.addObject(logic.getCharacters().get("p2hand_l_bum"));
			mg10.addObject(logic.getCharacters().get("p2hand_l_noz"));
			
			MaxAnimationLine mg11 = (MaxAnimationLine) logic.getAnimationByIndex(59);
			mg11.addObject(logic.getCharacters().get("p2zopa"));
			mg11.addObject(logic.getCharacters().get("p2telo"));
			mg11.addObject(logic.getCharacters().get("p2leg_r"));
			mg11.addObject(logic.getCharacters().get("p2leg_l"));
			mg11.addObject(logic.getCharacters().get("p2head"));
			mg11.addObject(logic.getCharacters().get("p2armu_r"));
			mg11.addObject(logic.getCharacters().get("p2armd_r"));
			mg11.addObject(logic.getCharacters().get("p2hand_r"));
			mg11.addObject(logic.getCharacters().get("p2armu_l"));
			mg11.addObject(logic.getCharacters().get("p2armd_l"));
			mg11.addObject(logic.getCharacters().get("p2hand_l_kam"));
			mg11.addObject(logic.getCharacters().get("p2hand_l_noz"));
			mg11.addObject(logic.getCharacters().get("p2hand_l_bum"));
			
			MaxAnimationLine mg12 = (MaxAnimationLine) logic.getAnimationByIndex(60);
			mg12.addObject(logic.getCharacters().get("p2zopa"));
			mg12.addObject(logic.getCharacters().get("p2telo"));
			mg12.addObject(logic.getCharacters().get("p2leg_r"));
			mg12.addObject(logic.getCharacters().get("p2leg_l"));
			mg12.addObject(logic.getCharacters().get("p2head"));
			mg12.addObject(logic.getCharacters().get("p2armu_r"));
			mg12.addObject(logic.getCharacters().get("p2armd_r"));
			mg12.addObject(logic.getCharacters().get("p2hand_r"));
			mg12.addObject(logic.getCharacters().get("p2armu_l"));
			mg12.addObject(logic.getCharacters().get("p2armd_l"));
			mg12.addObject(logic.getCharacters().get("p2hand_l_kam"));
			mg12.addObject(logic.getCharacters().get("p2hand_l_bum"));
			mg12.addObject(logic.getCharacters().get("p2hand_l_noz"));
			
			// Animation 61 lists the p2 parts roughly in reverse order, and mixes in one inventory
			// entry.
			MaxAnimationLine mg13 = (MaxAnimationLine) logic.getAnimationByIndex(61);
			mg13.addObject(logic.getCharacters().get("p2hand_l_noz"));
			mg13.addObject(logic.getCharacters().get("p2hand_l_bum"));
			mg13.addObject(logic.getCharacters().get("p2hand_l_kam"));
			mg13.addObject(logic.getCharacters().get("p2armd_l"));
			mg13.addObject(logic.getCharacters().get("p2armu_l"));
			mg13.addObject(logic.getCharacters().get("p2hand_r"));
			// Inventory index 15 is bound directly here, so the model that location 10 adds
			// unposed is moved by this line.
			mg13.addObject(logic.getInvObjectByIndex(15));
			mg13.addObject(logic.getCharacters().get("p2armd_r"));
			mg13.addObject(logic.getCharacters().get("p2armu_r"));
			mg13.addObject(logic.getCharacters().get("p2head"));
			mg13.addObject(logic.getCharacters().get("p2leg_l"));
			mg13.addObject(logic.getCharacters().get("p2leg_r"));
			mg13.addObject(logic.getCharacters().get("p2telo"));
			mg13.addObject(logic.getCharacters().get("p2zopa"));
	
			// Location #14
			MaxAnimationLine a14oc1 = (MaxAnimationLine) logic.getAnimationByIndex(67);
			// Animation 67 fetches the three crystals from location 14 by name and loops. It binds
			// no camera.
			a14oc1.addObject(logic.getLocationById(14).getObjectByName("krist1"));
			a14oc1.addObject(logic.getLocationById(14).getObjectByName("krist2"));
			a14oc1.addObject(logic.getLocationById(14).getObjectByName("krist3"));
			a14oc1.setLooping(true);
			
			// Location #8
			MaxAnimationLine a9cs10 = (MaxAnimationLine) logic.getAnimationByIndex(68);
			// Animation 68 binds the same location 8 set as animations 3 to 5, with a single GSOM
			// at 0.
			a9cs10.addObject(logic.getCamera().getTarget());
			a9cs10.addObject(logic.getCamera());
			a9cs10.addObject(logic.getLocationById(8).getObjectByName("camera_fx"));
			a9cs10.addObject(logic.getCharacters().get("bruka_l"));
			a9cs10.addObject(logic.getCharacters().get("bpleco_l"));
			a9cs10.addObject(logic.getCharacters().get("bruka_r"));
			a9cs10.addObject(logic.getCharacters().get("bpleco_r"));
			a9cs10.addObject(logic.getCharacters().get("bhead"));
			a9cs10.addObject(logic.getCharacters().get("bgolen_l"));
			a9cs10.addObject(logic.getCharacters().get("bbedro_l"));
			a9cs10.addObject(logic.getCharacters().get("bgolen_r"));
			a9cs10.addObject(logic.getCharacters().get("bbedro_r"));
			a9cs10.addObject(logic.getCharacters().get("btelo"));
			a9cs10.addObject(logic.getCharacters().get("btaz"));
			a9cs10.addSound(0, SoundPoolSoundManager.GSOM);
			
			// Location #8, cutscene
			MaxAnimationLine mg15 = (MaxAnimationLine) logic.getAnimationByIndex(69);
			// Animation 69 pairs the attack cry at 0 with PUNCH2 at 20.
			mg15.addObject(logic.getCamera().getTarget());
			mg15.addObject(logic.getCamera());
			mg15.addObject(logic.getLocationById(8).getObjectByName("camera_fx"));
			mg15.addObject(logic.getCharacters().get("bruka_l"));
			mg15.addObject(logic.getCharacters().get("bpleco_l"));
			mg15.addObject(logic.getCharacters().get("bruka_r"));
			mg15.addObject(logic.getCharacters().get("bpleco_r"));
			mg15.addObject(logic.getCharacters().get("bhead"));
			mg15.addObject(logic.getCharacters().get("bgolen_l"));
			mg15.addObject(logic.getCharacters().get("bbedro_l"));
			mg15.addObject(logic.getCharacters().get("bgolen_r"));
			mg15.addObject(logic.getCharacters().get("bbedro_r"));
			mg15.addObject(logic.getCharacters().get("btelo"));
			mg15.addObject(logic.getCharacters().get("btaz"));
			mg15.addSound(0, SoundPoolSoundManager.FIGHT_BAB_ATT);
			mg15.addSound(20, SoundPoolSoundManager.PUNCH2);
			
			// Location #8, cutscene
			MaxAnimationLine mg16 = (MaxAnimationLine) logic.getAnimationByIndex(70);
			// Animation 70 pairs the death cry at 1 with PUNCH2 at 0.
			mg16.addObject(logic.getCamera().getTarget());
			mg16.addObject(logic.getCamera());
			mg16.addObject(logic.getLocationById(8).getObjectByName("camera_fx"));
			mg16.addObject(logic.getCharacters().get("bruka_l"));
			mg16.addObject(logic.getCharacters().get("bpleco_l"));
			mg16.addObject(logic.getCharacters().get("bruka_r"));
			mg16.addObject(logic.getCharacters().get("bpleco_r"));
			mg16.addObject(logic.getCharacters().get("bhead"));
			mg16.addObject(logic.getCharacters().get("bgolen_l"));
			mg16.addObject(logic.getCharacters().get("bbedro_l"));
			mg16.addObject(logic.getCharacters().get("bgolen_r"));
			mg16.addObject(logic.getCharacters().get("bbedro_r"));
			mg16.addObject(logic.getCharacters().get("btelo"));
			mg16.addObject(logic.getCharacters().get("btaz"));
			mg16.addSound(1, SoundPoolSoundManager.FIGHT_BAB_DED);
			mg16.addSound(0, SoundPoolSoundManager.PUNCH2);
			
			// Location #11
			MaxAnimationLine mgg1 = (MaxAnimationLine) logic.getAnimationByIndex(71);
			// Animations 71 to 76 bind the location 11 camera set and the eleven Edvard parts, in
			// the same order as animation 77 uses in location 1. Animation 71 has GSOM at 0.
			mgg1.addObject(logic.getCamera().getTarget());
			mgg1.addObject(logic.getCamera());
			mgg1.addObject(logic.getLocationById(11).getObjectByName("camera_fx"));
			mgg1.addObject(logic.getCharacters().get("edhead"));
			mgg1.addObject(logic.getCharacters().get("edarmu_l"));
			mgg1.addObject(logic.getCharacters().get("edarmd_l"));
			mgg1.addObject(logic.getCharacters().get("edarmd_r"));
			mgg1.addObject(logic.getCharacters().get("edarmu_r"));
			mgg1.addObject(logic.getCharacters().get("edbody"));
			mgg1.addObject(logic.getCharacters().get("edlegd_l"));
			mgg1.addObject(logic.getCharacters().get("edlegu_l"));
			mgg1.addObject(logic.getCharacters().get("edlegd_r"));
			mgg1.addObject(logic.getCharacters().get("edlegu_r"));
			mgg1.addObject(logic.getCharacters().get("edzopa"));
			mgg1.addSound(0, SoundPoolSoundManager.GSOM);
			
			// Animation 72 gets no sound.
			MaxAnimationLine mgg2 = (MaxAnimationLine) logic.getAnimationByIndex(72);
			mgg2.addObject(logic.getCamera().getTarget());
			mgg2.addObject(logic.getCamera());
			mgg2.addObject(logic.getLocationById(11).getObjectByName("camera_fx"));
			mgg2.addObject(logic.getCharacters().get("edhead"));
			mgg2.addObject(logic.getCharacters().get("edarmu_l"));
			mgg2.addObject(logic.getCharacters().get("edarmd_l"));
			mgg2.addObject(logic.getCharacters().get("edarmd_r"));
			mgg2.addObject(logic.getCharacters().get("edarmu_r"));
			mgg2.addObject(logic.getCharacters().get("edbody"));
			mgg2.addObject(logic.getCharacters().get("edlegd_l"));
			mgg2.addObject(logic.getCharacters().get("edlegu_l"));
			mgg2.addObject(logic.getCharacters().get("edlegd_r"));
			mgg2.addObject(logic.getCharacters().get("edlegu_r"));
			mgg2.addObject(logic.getCharacters().get("edzopa"));
			
			// Animation 73 adds PUNCH2 at 22 and the attack cry at 0. Animation 75 repeats this
			// pair with PUNCH2 at 34.
			MaxAnimationLine mgg3 = (MaxAnimationLine) logic.getAnimationByIndex(73);
			mgg3.addObject(logic.getCamera().getTarget());
			mgg3.addObject(logic.getCamera());
			mgg3.addObject(logic.getLocationById(11).getObjectByName("camera_fx"));
			mgg3.addObject(logic.getCharacters().get("edhead"));
			mgg3.addObject(logic.getCharacters().get("edarmu_l"));
			mgg3.addObject(logic.getCharacters().get("edarmd_l"));
			mgg3.addObject(logic.getCharacters().get("edarmd_r"));
			mgg3.addObject(logic.getCharacters().get("edarmu_r"));
			mgg3.addObject(logic.getCharacters().get("edbody"));
			mgg3.addObject(logic.getCharacters().get("edlegd_l"));
			mgg3.addObject(logic.getCharacters().get("edlegu_l"));
			mgg3.addObject(logic.getCharacters().get("edlegd_r"));
			mgg3.addObject(logic.getCharacters().get("edlegu_r"));
			mgg3.addObject(logic.getCharacters().get("edzopa"));
			mgg3.addSound(22, SoundPoolSoundManager.PUNCH2);
			mgg3.addSound(0, SoundPoolSoundManager.FIGHT_EDV_ATT);
			
			// Animation 74 pairs PUNCH1 at 0 with the damage cry at 1. Animation 76 uses the same
			// timing with the death cry.
			MaxAnimationLine mgg4 = (MaxAnimationLine) logic.getAnimationByIndex(74);
			mgg4.addObject(logic.getCamera().getTarget());
			mgg4.addObject(logic.getCamera());
			mgg4.addObject(logic.getLocationById(11).getObjectByName("camera_fx"));
			mgg4.addObject(logic.getCharacters().get("edhead"));
			mgg4.addObject(logic.getCharacters().get("edarmu_l"));
			mgg4.addObject(logic.getCharacters().get("edarmd_l"));
			mgg4.addObject(logic.getCharacters().get("edarmd_r"));
			mgg4.addObject(logic.getCharacters().get("edarmu_r"));
			mgg4.addObject(logic.getCharacters().get("edbody"));
			mgg4.addObject(logic.getCharacters().get("edlegd_l"));
			mgg4.addObject(logic.getCharacters().get("edlegu_l"));
			mgg4.addObject(logic.getCharacters().get("edlegd_r"));
			mgg4.addObject(logic.getCharacters().get("edlegu_r"));
			mgg4.addObject(logic.getCharacters().get("edzopa"));
			mgg4.addSound(0, SoundPoolSoundManager.PUNCH1);
			mgg4.addSound(1, SoundPoolSoundManager.FIGHT_EDV_DMG);
			
			MaxAnimationLine mgg5 = (MaxAnimationLine) logic.getAnimationByIndex(75);
			mgg5.addObject(logic.getCamera().getTarget());
			mgg5.addObject(logic.getCamera());
			mgg5.addObject(logic.getLocationById(11).getObjectByName("camera_fx"));
			mgg5.addObject(logic.getCharacters().get("edhead"));
			mgg5.addObject(logic.getCharacters().get("edarmu_l"));
			mgg5.addObject(logic.getCharacters().get("edarmd_l"));
			mgg5.addObject(logic.getCharacters().get("edarmd_r"));
			mgg5.addObject(logic.getCharacters().get("edarmu_r"));
			mgg5.addObject(logic.getCharacters().get("edbody"));
			mgg5.addObject(logic.getCharacters().get("edlegd_l"));
			mgg5.addObject(logic.getCharacters().get("edlegu_l"));
			mgg5.addObject(logic.getCharacters().get("edlegd_r"));
			mgg5.addObject(logic.getCharacters().get("edlegu_r"));
			mgg5.addObject(logic.getCharacters().get("edzopa"));
			mgg5.addSound(34, SoundPoolSoundManager.PUNCH2);
			mgg5.addSound(0, SoundPoolSoundManager.FIGHT_EDV_ATT);
			
			MaxAnimationLine mgg6 = (MaxAnimationLine) logic.getAnimationByIndex(76);
			mgg6.addObject(logic.getCamera().getTarget());
			mgg6.addObject(logic.getCamera());
			mgg6.addObject(logic.getLocationById(11).getObjectByName("camera_fx"));
			mgg6.addObject(logic.getCharacters().get("edhead"));
			mgg6.addObject(logic.getCharacters().get("edarmu_l"));
			mgg6.addObject(logic.getCharacters().get("edarmd_l"));
			mgg6.addObject(logic.getCharacters().get("edarmd_r"));
			mgg6.addObject(logic.getCharacters().get("edarmu_r"));
			mgg6.addObject(logic.getCharacters().get("edbody"));
			mgg6.addObject(logic.getCharacters().get("edlegd_l"));
			mgg6.addObject(logic.getCharacters().get("edlegu_l"));
			mgg6.addObject(logic.getCharacters().get("edlegd_r"));
			mgg6.addObject(logic.getCharacters().get("edlegu_r"));
			mgg6.addObject(logic.getCharacters().get("edzopa"));
			mgg6.addSound(0, SoundPoolSoundManager.PUNCH1);
			mgg6.addSound(1, SoundPoolSoundManager.FIGHT_EDV_DED);
			
			
			////////// Final cutscene loc15 /////////////////////////////////
			
			MaxAnimationLine z15 = (MaxAnimationLine) logic.getAnimationByIndex(97);
			// Animation 97 is the ending line. It binds location 15's camera set and the eleven g
			// parts, and adds sfx last.
			z15.addObject(logic.getCamera().getTarget());
			z15.addObject(logic.getCamera());
			z15.addObject(logic.getLocationById(15).getObjectByName("camera_fx"));
			z15.addObject(logic.getCharacters().get("gtelo"));
			z15.addObject(logic.getCharacters().get("gnog_r"));
			z15.addObject(logic.getCharacters().get("gnog_l"));
			z15.addObject(logic.getCharacters().get("gforearm_r"));
			z15.addObject(logic.getCharacters().get("garm_r"));
			z15.addObject(logic.getCharacters().get("ghand_r"));
			z15.addObject(logic.getCharacters().get("gforearm_l"));
			z15.addObject(logic.getCharacters().get("garm_l"));
			z15.addObject(logic.getCharacters().get("ghand_l"));
			z15.addObject(logic.getCharacters().get("ghead"));
			// The glow model is fetched by the name "sfx" that loadLocation15 gave it, so renaming
			// it there breaks this lookup.
			z15.addObject(logic.getLocationById(15).getObjectByName("sfx"));
			
			// GSOM at 290 comes before the first subtitle at 340.
			z15.addSound(290, SoundPoolSoundManager.GSOM);
			// Subtitles follow at 340, 400, 460 and 540, so the gaps are 60, 60 and 80.
			z15.addText(340, "哦... 你已经准备走了?");
			z15.addText(400, "为什么? 我想我们曾相处的很愉快...");
			z15.addText(460, "我不要你走!");
			z15.addText(540, "让我们再来一次!");
			// PSIHLOOSE at 600 is the last cue added to this line.
			z15.addSound(600, SoundPoolSoundManager.PSIHLOOSE);
		}
	}
	
	

}
