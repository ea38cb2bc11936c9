/*
 * Runs the quest mode of the game. It updates each frame, gates input by state, carries out the
 * Results of the location graph, loads assets for one of two worlds chosen by the hell flag, and
 * builds each frame's drawable list. init loads everything once and then either restores a save or
 * plays animation slot 2. run advances the busy animation and, when it ends, hands afterAnimation
 * to processResult, which may chain fade animations and sends UI messages through the context's
 * handler. Triggers are read by list position, and applyTriggers turns the set ones into fixed
 * object states after loads and location changes.
 */
package com.melvinex.questengine.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvinex.global.Registry;
import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.drawables.ObjDrawable;
import com.melvinex.global.loaders.AnimationLoader;
import com.melvinex.global.loaders.BinLoader;
import com.melvinex.global.loaders.LogicLoader;
import com.melvinex.global.loaders.MaxAnimationLoader;
import com.melvinex.global.logic.BaseLogicRoutine;
import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.BaseLight;
import com.melvinex.global.objects.Camera;
import com.melvinex.global.objects.SceneObject;
import com.melvinex.questengine.QuestEngine;
import com.melvinex.questengine.logic.controllers.LevitationController;
import com.melvinex.questengine.logic.controllers.MiscanimController;
import com.melvinex.questengine.logic.controllers.MusicController;
import com.melvinex.questengine.logic.controllers.PsychoController;
import com.melvinex.questengine.logic.controllers.RatController;
import com.melvinex.questengine.logic.graph.Location;
import com.melvinex.questengine.logic.graph.Node;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.logic.graph.Trigger;
import com.melvinex.questengine.logic.handlers.MessageHandler;
import com.melvinex.questengine.logic.handlers.SaveLoadHandler;
import com.melvinex.questengine.logic.handlers.TextHandler;
import com.melvinex.questengine.logic.inventory.Inventory;
import com.melvinex.questengine.logic.loaders.ResourcesLoader;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;
import com.heyzap.sdk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

/**
 * APP_STATE, camera, lights, textures, delta and the init flags are not declared here, so they
 * come from BaseLogicRoutine. Controllers and loaders reach this object's state through the
 * getters at the end of the class and through Registry entries.
 */
public class QuestLogic extends BaseLogicRoutine {


	/**
	 * Character model parts keyed by short part names. loadCharacters clears and refills the map
	 * on every world load, so any reference taken before a reload points at the old models.
	 */
	private HashMap<String, A3dDrawable> chars;
	
	/**
	 * Chooses which asset set loadAnimations, loadCharacters, ResourcesLoader.loadLocations and
	 * applyTriggers use. init sets it from the saved location number (8 or more gives true),
	 * loadGame flips it when a save belongs to the other world, and processResult sets it on first
	 * entry to location 8.
	 */
	boolean hell = false;
	
	/// список трриггеров
	private ArrayList<Trigger> triggers;
	/**
	 * Read by position in applyTriggers and getInvObjectByIndex, so the order in which items are
	 * loaded fixes what each index means.
	 */
	private ArrayList<A3dDrawable> inv_items;
	/**
	 * Slot number equals the animation id a Result carries. There are 100 slots, and each is null
	 * unless the current world's loader filled it.
	 */
	private ArrayList<IAnimationLine> animations;
	private Inventory inv;
	
	/// список всех локаций
	private Location[] locations;
	/// текущая локация
	private Location currentLocation;
	/// текущая анимация
	private IAnimationLine currentAnimation;
	/// что надо зделать после того как закончится анимация
	private Result afterAnimation;
	
	/**
	 * Fixed 100-entry output buffer reused every frame by getDrawables. The location's drawables
	 * plus the rats of location 1 must fit in 100 entries, or the write past the end throws.
	 */
	private Iterator<A3dDrawable> to_draw;
	private A3dDrawable[] to_ret = new A3dDrawable[100];
	
	/// направление, передаваемое в InputProcessor.move
	private float direction;
	
	/**
	 * Replaced by a new instance in loadGame when the world switches.
	 */
	private InputProcessor inputProc;
	
	protected QuestEngine context;

	private TextHandler textHandler;

	/**
	 * Scratch vector shared by run, which uses it for the lightning position, and getDrawables,
	 * which uses it for the camera's side vector. Each of them writes it before reading it.
	 */
	private Point3D sideVector = new Point3D();

	/**
	 * Sum of every delta since construction. It drives the fog orbits in run and is never reset.
	 */
	private float totalTime;

	/**
	 * The controllers are created lazily in run on the first frame that needs them and are kept
	 * from then on.
	 */
	private RatController rcont;
	private PsychoController pcont;

	private SoundPoolSoundManager spm;

	private LevitationController lcont;

	private MusicController mcont;

	
	private MiscanimController acont;

	/**
	 * Scratch point for the held inventory item's position, reused each frame.
	 */
	private Point3D itemPosition = new Point3D();
	/**
	 * APP_STATE_IDLE and APP_STATE_BUSY come from the base class. These three add the intro, outro
	 * and inventory-item states.
	 */
	final static public int APP_STATE_INTRO = 4;
	final static public int APP_STATE_OUTRO = 5;
	
	final static public int APP_STATE_INVENTORY_ITEM = 3;
	/**
	 * Starts in the intro state, so onTouchEvent drops touches until init switches to idle, while
	 * keys are still passed to the input processor. The TextHandler is registered in Registry
	 * under a fixed key so that other code can look it up.
	 */
	public QuestLogic(QuestEngine context) {
		super();
		
		APP_STATE = APP_STATE_INTRO;
		this.context = context;
		chars = new HashMap<String, A3dDrawable>();
		inv_items = new ArrayList<A3dDrawable>();
		triggers = new ArrayList<Trigger>();
		
		textHandler = new TextHandler(this);
		inputProc = new InputProcessor(this);
		
		Registry.set("TextHandler", textHandler);
	}
	
	/**
	 * Per-frame update. Movement is applied first, then the busy animation is stepped, then the
	 * per-location effects and controllers run, and text is updated last.
	 */
	@Override
	public void run(int delta, GL10 gl) {
		this.delta = delta;
		totalTime+=delta;
		// direction is whatever setDirection last stored. It is applied on every frame, whatever
		// the state.
		inputProc.move(direction, delta);
		
		if(APP_STATE==APP_STATE_BUSY)
		{
			// A null animation, or animate returning false, ends the busy state on this frame.
			// While animate keeps returning true, the show message is sent again on every frame.
			if(currentAnimation==null||!currentAnimation.animate(delta))
			{
				sendMessage(MessageHandler.HANDLE_HIDE_BUSY_STATE, null);
				// The state becomes idle before processResult runs, so a result that starts
				// another animation can set busy again within the same frame.
				APP_STATE = APP_STATE_IDLE;
				
				// The intro in slot 2 is kept when it ends, so a load without a save can play it
				// again.
				
				if(afterAnimation!=null)
				processResult(afterAnimation, false);
			}else{
				sendMessage(MessageHandler.HANDLE_SHOW_BUSY_STATE, null);
			}
		}
		
		
		// Locations 1 and 4 must contain an object named xlightning, because the lookups are not
		// null-checked.
		if(this.currentLocation.getId()==1||this.currentLocation.getId()==4)
		{
			this.currentLocation.getObjectByName("xlightning").setTimeDelta(delta);	
			// The x coordinate swings around 1400 by up to 150 in location 1, or around 2250 by up
			// to 220 in location 4, following the sine of the object's own time delta divided by
			// 5000. For example, in location 1 a sine of 1 gives x = 1550. z is fixed at -2 or
			// -102, and y at 20.
			sideVector.x = ((this.currentLocation.getId()==4)?2250:1400) + (float)Math.sin(this.currentLocation.getObjectByName("xlightning").getTimeDelta()/(5000f))*((this.currentLocation.getId()==4)?220:150);
			sideVector.z = (this.currentLocation.getId()==4)?-102:-2;
			sideVector.y = 20;
			this.currentLocation.getObjectByName("xlightning").setPosition(sideVector);
		
			// The rat controller runs only while location 1 or 4 is current. Once created, it
			// persists even after leaving those locations.
			if(rcont==null) rcont = new RatController(this);
			rcont.run(delta);
		}
		
		
		// Location 9 is the only place the psycho and levitation controllers are created and
		// stepped.
		if(this.currentLocation.getId()==9)
		{
			if(pcont==null) pcont = new PsychoController(this);
			pcont.run(delta);
			if(lcont==null) lcont = new LevitationController(this);
			lcont.run(delta);
		}
		
		// The misc-animation and music controllers run in every location on every frame.
		// getMusicController returns null until the first run call creates it.
		if(acont==null) acont = new MiscanimController(this);
		acont.run(delta);
		
		if(mcont==null) mcont = new MusicController(this);
		mcont.run(delta);
		
		
		// fog1 circles with radius 60 around x = 50, z = 50, with time divided by 2000. fog2
		// circles with radius 40 around x = -50, z = -50, with time divided by 3000. At totalTime
		// 0, fog1 is at x 50, z -10 and fog2 at x -50, z -10. y is -20 in location 9 and 0
		// elsewhere.
		if(this.currentLocation.getObjectByName("fog1")!=null)
		this.currentLocation.getObjectByName("fog1").setPosition(-60*(float)Math.sin(totalTime/2000f)+50, (this.currentLocation.getId()==9)?-20:0, -60*(float)Math.cos(totalTime/2000f)+50);	
		
		if(this.currentLocation.getObjectByName("fog2")!=null)
		this.currentLocation.getObjectByName("fog2").setPosition(40*(float)Math.sin(totalTime/3000f)-50, (this.currentLocation.getId()==9)?-20:0, 40*(float)Math.cos(totalTime/3000f)-50);
	
		// Any location with hell_top must also hold hell_pol, since only hell_top is checked. Both
		// turn 0.03 on y per frame, so their speed follows the frame rate rather than delta.
		if(this.currentLocation.getObjectByName("hell_top")!=null)
		{
			this.currentLocation.getObjectByName("hell_top").getRotation().y+=.03f;
			this.currentLocation.getObjectByName("hell_pol").getRotation().y+=.03f;
		}
		
		textHandler.run(delta);
	}
	
	/**
	 * Always returns true, so every touch is consumed. Touches reach the input processor only
	 * after init and only in the idle state; in the busy, intro, outro and inventory-item states
	 * they are dropped.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		
		if(inputProc==null) return true;
		
		// Each action is tested separately, so only the branch matching the event's action runs.
		if (inited&&APP_STATE==APP_STATE_IDLE) {
			
			
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
            	inputProc.processDown(e);
            	
			}
            
            
            if (e.getAction() == MotionEvent.ACTION_MOVE) {
            	inputProc.processMove(e);
            	
			}
            if (e.getAction() == MotionEvent.ACTION_UP) {
    			inputProc.processUp(e);
			}
		}
		
		return true;
	}
	
	@Override
	public boolean onKeyEvent(KeyEvent e)
	{
		// In the idle, intro and outro states the key goes to the input processor, and its return
		// value decides whether the key is consumed.
		if(inputProc!=null&&(APP_STATE==APP_STATE_IDLE||APP_STATE==APP_STATE_INTRO||APP_STATE==APP_STATE_OUTRO))
		{
			return inputProc.processKeyDown(e, delta);
		}else {
			
			// In the other states the volume keys return false so the system still handles them,
			// and every other key is swallowed.
			if(e.getKeyCode()==KeyEvent.KEYCODE_VOLUME_DOWN||e.getKeyCode()==KeyEvent.KEYCODE_VOLUME_UP)
			{
				return false;
			}else{
			 
				return true;
			}
			
		}
	}
	
	/**
	 * 
	 * @param res что надо обработать
	 * @param canReplay можно ли запускать анимацию (в случае, если это результат выполнения какого-то события - чтобы избежать зацикливания - нельзя)
	 */
	public void processResult(Result res, boolean canReplay)
	{
		// Every later change, such as setAnimId(1) and setLocation(null) further down, is made on
		// the object clone returns, not on res.
		Result result = res.clone();
		// в случае если результат это переход на другую точку но не переход на другую локацию

		if(result.getTogo()!=null&&
		result.getLocation()==null
		&&result.getTogo().getId()!=currentLocation.getCurrentNode().getId())
		{
			// The node is switched before any animation starts. When the same result later comes
			// back through afterAnimation, its target id already equals the current node's id, so
			// the node is not pushed a second time. A target equal to the current node is never
			// pushed at all.
			currentLocation.getNodesStack().push(currentLocation.getCurrentNode());
			currentLocation.setCurrentNode(result.getTogo());
		}
		

		
		/// перова всталяется анимация за которой ничего не стоит
		if(result.getAnimId()!=-1&&canReplay)
		{
		
			// The slot for the animation id must be filled in the current world, because
			// animations.get returns null for an empty slot and reset would then fail. run
			// processes the stored result with canReplay false once the animation ends.
			inv.hide();
			
			currentAnimation = animations.get(result.getAnimId());
			System.out.println(currentAnimation);
			currentAnimation.reset();
			afterAnimation = result;
			
			APP_STATE = APP_STATE_BUSY;

			sendMessage(MessageHandler.HANDLE_HIDE_FORWARD, false);
		}else{
			// Clearing canReplay makes the block below handle the result on this call instead of
			// waiting for an animation.
			canReplay = false;
		}
		
		// если анимация не запускалась, результат обрабатывается сразу
		if(!canReplay){
			
			if(result.getFight()!=-1)
			{
				// A result with a fight saves first. The fight itself is requested only at the end
				// of the in-location branch, as HANDLE_SWITCH_TO_FIGHTLOGIC.
				SaveLoadHandler.saveGame(this, getContext());
			}
			
			// A location change saves the game before currentLocation is replaced and the new node
			// is set.
			if(result.getLocation()!=null)
			{
				/// если локация не nul то это надо загрузить
				SaveLoadHandler.saveGame(this, getContext());
				
				currentLocation = result.getLocation();
				
				currentLocation.setCurrentNode(result.getTogo());

				// The first entry into location 8 switches to the hell asset set for good, because
				// hell is never set back to false here. The animation slots, character models and
				// locations are rebuilt for it, and the back icon is hidden before the reload
				// starts.
				if(result.getLocation().getId()==8&&!hell)
				{
					sendMessage(MessageHandler.HANDLE_HIDE_BACK_ICON, null);
					hell = true;
					loadAnimations(hell);
					
					loadCharacters(hell);
					ResourcesLoader.loadLocations(this, hell);
					assignObjectsToAnimations(hell);
				}
				// applyTriggers reapplies every set trigger to the scene. It writes only absolute
				// values, so running it on each location change gives the same state however often
				// it runs.
				applyTriggers(hell);
				
				// Location 15 replaces the rest of the result with a new Result that carries only
				// animation 97 and node 0 of that location. Slot 97 is filled only in the hell
				// asset set.
				if(result.getLocation().getId()==15)
				{
					// The camera alpha is set to 1 before animation 97 starts.
					camera.setAlpha(1f);
					Result r = new Result();
					r.setAnimId(97);
					r.setTogo(result.getLocation().getNodeAt(0));
					processResult(r, true);
				}else{
				
					if(result.getCameraPos()!=null)
					{
						// The stored camera position is 2D: its y becomes the world z, and the
						// height is fixed at 160, the same height init gives the camera.
						this.camera.getPosition().setPoints(result.getCameraPos().x, 160, result.getCameraPos().y);
						this.camera.setAlpha(0f);
						this.camera.reinitFrustrum();
					}
					// The location is dropped so that the recursive call takes the in-location
					// path. It plays slot 1 first, and only after that do the result's text,
					// action, point pack, navigation messages and fight take effect. For example,
					// a location change that carries text shows the text only once the fade-in has
					// ended.
					result.setAnimId(1);
					result.setLocation(null);
					processResult(result, true);
				}
				
			}else{
				
				/// если нужно на экране отобразить текст
				if(result.getText()!=null)
				{
					// The generic wrong-item phrase replaces the result's own text, but only when
					// the result has text at all.
					if(result.isIncorrectItem())
					{
						textHandler.setText(TextHandler.getIncorrectItemPhrase());
						
					}else{
						textHandler.setText(result.getText());
					}
					
				}
				
				// если надо выполнить какое-то действие, ну например удалить какой то предмет из инвентаря
				if(result.getAction()!=null)
				{
					result.getAction().exec();
				}
				
				// новый поинт пак, ну к примеру открыли в эту дверь, теперь надо открыть в другую
				if(result.getNewPointPack()!=-1)
				{
					currentLocation.setCurrentPointPack(result.getNewPointPack());
				}
				
				// результат того, что надо куда-то переходить. если null то переходить никуда не надо
				if(result.getTogo()!=null)
				{
					// At this point the current node has already been set to togo, either earlier
					// in this call or because it was already current, so this test fires when the
					// result leads to node 19 of the current location. The navigation messages
					// below are still sent afterwards.
					if(currentLocation.getCurrentNode().getId()==19)
					{
						sendMessage(MessageHandler.HANDLE_GAME_END, null);
						APP_STATE = APP_STATE_OUTRO;
					}
					// The pair of messages sent depends on whether the target node takes input. A
					// result without togo always shows the walk buttons.
					if(!result.getTogo().isProcessInput())
					{
			 			sendMessage(MessageHandler.HANDLE_SHOW_BACK_ICON, false);

						sendMessage(MessageHandler.HANDLE_HIDE_FORWARD, false);

					}else{
						sendMessage(MessageHandler.HANDLE_HIDE_BACK_ICON, false);

						sendMessage(MessageHandler.HANDLE_SHOW_FORWARD, false);
					}
				}else{
					
			 		sendMessage(MessageHandler.HANDLE_SHOW_FORWARD, false);
				
				}
				
				if(result.getFight()!=-1)
				{	
					sendMessage(MessageHandler.HANDLE_SWITCH_TO_FIGHTLOGIC, result.getFight());
				}
			}
		}
	
	}
	
public void initCamera(){
		
	}
	
	/**
	 * Runs its body once, and only after canInit is set; inited blocks any later call from loading
	 * again.
	 */
	@Override
	public void init(GL10 gl)
	{
		if(canInit&&!inited)
		{
			// For a new game, the stored puzzle codes are removed. Passing null to putString
			// removes the key, and each edit is committed on its own.
			if(!loadUponInit)
			{
				SharedPreferences p = getContext().getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE);
				p.edit().putString("puzzle_code", null).commit();
				p.edit().putString("gener_code", null).commit();
				
			}
			
			// A new game starts from location 1, so the non-hell assets and intro slot 2 are
			// loaded. For example, a save made in location 9 gives hell = true before anything is
			// loaded.
			int locationNum = 1;
			if(loadUponInit)
				locationNum = SaveLoadHandler.getLocationNum(this, context);
			
			
			hell = (locationNum>=8);
			
			/// создается камера чтобы ходить и все такое
			camera = new Camera(gl, new Point3D(0, 160, 0), new Point3D(0, 0, 0));
			camera.setParameters(FOV, ratio, this.nearPlaneDist, this.farPlaneDist, width, height);
			
			/// грузится все, что нужно
			loadSounds();
			
			// The order matters. The sound pool must exist before playSound at the end. Texture
			// names are generated before objects are loaded. The inventory is set before anything
			// can call inv.hide. loadWorld then builds locations and binds animations last.
			loadTextures(gl);
			loadObjects();
			loadInventory();
			loadWorld();
			
			System.gc();
			
			// Resets the shared lastTexture entry to -1 once all textures are loaded.
			Registry.set("lastTexture", -1);
			
			/// чтобы потом не повторять загрузку
			inited = true;
			/// мы теперь проигрываем
			
			sendMessage(MessageHandler.HANDLE_HIDE_TEXT, null);
			
		    // The state is set to idle first, and the new-game branch below then overrides it with
		    // busy.
		    APP_STATE = APP_STATE_IDLE;
		    
			if(loadUponInit)
			{
				// loadWorld has reset the current location to location 1, node 0, and the save
				// then replaces that position.
				SaveLoadHandler.loadGame(this, getContext());
				// After loading, applyTriggers brings the scene objects in line with the loaded
				// triggers.
				applyTriggers(hell);
				sendMessage(MessageHandler.HANDLE_SHOW_FORWARD, 0);
			}else{
			
				// A new game plays intro slot 2 in the busy state. The empty Result goes through
				// processResult once run sees the intro end.
				Result r = new Result();
				APP_STATE = APP_STATE_BUSY;
						
				currentAnimation = animations.get(2);
				afterAnimation = r;
			}
		
		    // The music starts for both new and loaded games.
		    spm.playSound(SoundPoolSoundManager.MUSIC1);
		}
	}
	
	/**
	 * Loads the quest file and the current world's animations, characters and locations, then
	 * binds the animations to their objects.
	 */
	private void loadWorld()
	{
		// Animations and characters must exist before the locations are loaded and the objects are
		// bound to animations. loadLogic also resets currentLocation to location 1, node 0.
		loadAnimations(hell);
		loadLogic();
		loadCharacters(hell);
		ResourcesLoader.loadLocations(this, hell);
		assignObjectsToAnimations(hell);
	}
	
	/**
	 * A Load during play. A save in the other world first reloads as init does for it: the quest
	 * file, whose locations, triggers and items replace the running ones (recycled locations lose
	 * their points), and that world's animations, characters and locations. The new input
	 * processor gives it fresh puzzle processors, as a new game has. applyTriggers then brings
	 * the scene in line with the loaded triggers, as after init's load.
	 */
	public void loadGame()
	{
		// Compares the save's world with the running one. For example, playing location 3 with
		// hell false and loading a save from location 9 gives true != false, so the other world is
		// rebuilt before the save is applied.
		if((SaveLoadHandler.getLocationNum(this, context)>=8)!=hell)
		{
			hell = !hell;
			triggers.clear();
			inv.removeAllItems();
			loadWorld();
			inputProc = new InputProcessor(this);
			sendMessage(MessageHandler.HANDLE_HIDE_TEXT, null);
		}
		SaveLoadHandler.loadGame(this, context);
		applyTriggers(hell);
	}
	
	/**
	 * Reads triggers by fixed position up to index 42, so the list must hold at least 43 entries,
	 * inv_items at least 28, and locations at least 14. The world-specific block runs first, then
	 * the shared block runs for both worlds.
	 */
	public void applyTriggers(boolean hell)
	{
		
		if(hell)
		{
			// Trigger 27 switches location 9 to point pack 1.
			if(triggers.get(27).get())
			{
				locations[9].setCurrentPointPack(1);
			}
			
			if(triggers.get(35).get())
			{
				inv_items.get(17).setVisible(false);
				locations[13].getObjectByName("eds").setVisible(false);
			}
		}else{
			
			if(triggers.get(4).get())
			{	
				locations[2].getObjectByName("door3").setRotation(0, -100, 0);
				locations[2].setCurrentPointPack(1);
			}
			if(triggers.get(13).get())
			{	
				locations[4].getObjectByName("kibitka").setPosition(0, 0, 85);
				locations[4].setCurrentPointPack(1);
			}
			if(triggers.get(21).get())
			{	
				// When both triggers 21 and 22 are set, 22 runs later and the boildr rotation ends
				// at 0.
				locations[6].getObjectByName("boildr").setRotation(0, 100, 0);
			}
			if(triggers.get(22).get())
			{	
				locations[6].getObjectByName("boildr").setRotation(0, 0, 0);
			}
			if(triggers.get(23).get())
			{	
				((ObjDrawable)locations[6].getObjectByName("det_a")).setTextureId(39);
				((ObjDrawable)locations[6].getObjectByName("det_b")).setTextureId(39);
				
				((ObjDrawable)locations[6].getObjectByName("det_c")).setTextureId(39);
				((ObjDrawable)locations[6].getObjectByName("det_d")).setTextureId(40);
				
			}
			
			if(triggers.get(26).get())
			{	
				locations[1].getObjectByName("tube1").setVisible(false);
				locations[1].getObjectByName("tube2").setVisible(false);
			}
		}
			// Several triggers write to the same item, so their order decides the result. Trigger
			// 7 hides item 11 and trigger 9 later shows it again at a new place. Trigger 6 hides
			// item 10 and trigger 19 shows it again. Trigger 18 hides item 8 even after trigger 17
			// has moved it.
			if(triggers.get(2).get())
			{	
				inv_items.get(2).setVisible(false);
			}
			if(triggers.get(3).get())
			{	
				inv_items.get(1).setVisible(false);
			}
			if(triggers.get(5).get())
			{	
				inv_items.get(0).setVisible(false);
			}
			if(triggers.get(6).get())
			{
				inv_items.get(10).setVisible(false);
			}
			if(triggers.get(7).get())
			{
				inv_items.get(11).setVisible(false);
			}
			if(triggers.get(8).get())
			{
				inv_items.get(3).setVisible(false);
			}
			if(triggers.get(9).get())
			{
				inv_items.get(11).setPosition(150, 65, 655);
				inv_items.get(11).setRotation(0, 0, 0);
				inv_items.get(11).setVisible(true);
			}
			if(triggers.get(10).get())
			{
				inv_items.get(13).setVisible(false);
			}
			if(triggers.get(14).get())
			{	
				inv_items.get(4).setVisible(false);
			}
			if(triggers.get(15).get())
			{
				inv_items.get(12).setVisible(false);
			}
			if(triggers.get(16).get())
			{
				inv_items.get(7).setVisible(false);
			}
			if(triggers.get(17).get())
			{
				inv_items.get(8).setPosition(1524, 2, -10);
			}
			if(triggers.get(18).get())
			{
				inv_items.get(8).setVisible(false);
			}
			if(triggers.get(19).get())
			{
				inv_items.get(10).setPosition(95, 35, 395);
				inv_items.get(10).setRotation(90, 0, 0);
				inv_items.get(10).setVisible(true);
			}
			if(triggers.get(20).get())
			{
				inv_items.get(6).setPosition(95, 40, 395);
				inv_items.get(6).setVisible(true);
			}
			if(triggers.get(24).get())
			{
				inv_items.get(13).setVisible(false);
			}
			if(triggers.get(25).get())
			{
				inv_items.get(9).setVisible(false);
			}
			
			if(triggers.get(28).get())
			{
				inv_items.get(14).setVisible(false);
			}
			if(triggers.get(29).get())
			{
				inv_items.get(16).setVisible(false);
			}
			if(triggers.get(30).get())
			{
				inv_items.get(27).setVisible(false);
			}
			if(triggers.get(31).get())
			{
				inv_items.get(25).setVisible(false);
			}
			if(triggers.get(32).get())
			{
				inv_items.get(18).setVisible(false);
			}
			if(triggers.get(33).get())
			{
				inv_items.get(23).setVisible(false);
			}
			if(triggers.get(34).get())
			{	
				inv_items.get(26).setVisible(false);
			}
			
			
			if(triggers.get(36).get())
			{
				inv_items.get(20).setVisible(false);
			}
			
			if(triggers.get(37).get())
			{
				inv_items.get(14).setVisible(false);
			}
		

			
			if(triggers.get(40).get())
			{
				inv_items.get(20).setVisible(false);
			}
			if(triggers.get(41).get())
			{
				inv_items.get(24).setVisible(false);
			}
			
			if(triggers.get(42).get())
			{
				inv_items.get(19).setVisible(false);
			}
	}
	
	/**
	 * Shows the loading text, creates and initialises the sound pool, and registers it in Registry
	 * for other code.
	 */
	private void loadSounds() {
		
	
		sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, context.getResources().getString(R.string.load_sounds));
		
		spm = new SoundPoolSoundManager(context);
		spm.init();
		Registry.set("SoundPool", spm);
	}
	
	public SoundPoolSoundManager getSoundPool() {
		return spm;
	}
	public MusicController getMusicController() {
		return mcont;
	}
	
	
	/**
	 * Drops every old animation, fills 100 null slots, and then loads the current world's set.
	 * Slots 0 and 1 are loaded in both worlds. Slot 2 and slot 77 are filled only when hell is
	 * false, slot 97 only when hell is true, and slot 99 never.
	 */
	private void loadAnimations(boolean hell) {
		
		sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载动画");
		
		// The list is cleared and the reference set to null before gc, so the old animations are
		// unreferenced while the new ones load.
		if(animations!=null) this.animations.clear();
		animations = null;
		System.gc();
		
		animations = new ArrayList<IAnimationLine>(100);
		for(int i=0;i<100;i++)
		{
			animations.add(null);
		}
		animations.set(0, AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_fadeout));
		animations.set(1, AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_fadein));
		
	
		if(!hell)
		{
			animations.set(2, MaxAnimationLoader.loadAnimation(context, this, R.raw.anim_intro));
			
			animations.set(6, AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_koridpuzle));
			animations.set(7, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_provoloka));
			animations.set(8, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_key));
			animations.set(9, AnimationLoader.loadAnimation(context, this, R.raw.animation_open_camera));
			animations.set(10, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_lom));
			animations.set(11, AnimationLoader.loadAnimation(context, this, R.raw.animation_open_sklad));
			animations.set(12, AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_tubepuzle));
			
	
			animations.set(18, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_delo));
			animations.set(19, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_ventil));
			animations.set(20, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_kluch));
			animations.set(21, AnimationLoader.loadAnimation(context, this, R.raw.animation_use_ventil));
			animations.set(22, AnimationLoader.loadAnimation(context, this, R.raw.animation_use_solidol));
			animations.set(23, AnimationLoader.loadAnimation(context, this, R.raw.animation_open_water));
			animations.set(24, AnimationLoader.loadAnimation(context, this, R.raw.animation_move_telega));
			animations.set(25, AnimationLoader.loadAnimation(context, this, R.raw.animation_jump_telega));
			animations.set(26, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_solidol));
			animations.set(27, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_lopata));
			
			animations.set(28, AnimationLoader.loadAnimation(context, this, R.raw.animation_open_dr1));
			animations.set(29, AnimationLoader.loadAnimation(context, this, R.raw.animation_open_dr2));
			animations.set(30, AnimationLoader.loadAnimation(context, this, R.raw.animation_open_dr3));
			animations.set(31, AnimationLoader.loadAnimation(context, this, R.raw.animation_open_dr4));
			animations.set(32, AnimationLoader.loadAnimation(context, this, R.raw.animation_open_dr3_empty));
		
			animations.set(33, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_shlang));
			animations.set(34, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_matches));
			
			animations.set(35, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_matches2));
			
			animations.set(36, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_coal));
			animations.set(37, AnimationLoader.loadAnimation(context, this, R.raw.animation_open_boildr));
			animations.set(38, AnimationLoader.loadAnimation(context, this, R.raw.animation_put_delo));
			animations.set(39, AnimationLoader.loadAnimation(context, this, R.raw.animation_put_coal));
			animations.set(40, AnimationLoader.loadAnimation(context, this, R.raw.animation_fire_boiler));
			
			animations.set(41, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_truesolidol));
			animations.set(42, AnimationLoader.loadAnimation(context, this, R.raw.animation_use_acid));
			
			animations.set(43, AnimationLoader.loadAnimation(context, this, R.raw.animation_break_tubes));
			
			animations.set(44, AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_generpuzle));
			animations.set(45, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_electro_death));
			

			animations.set(77, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_edvard_dance));
		}else{
			animations.set(3, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_babka_idle));
			animations.set(4, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_babka_attack));
			animations.set(5, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_babka_damage));


			animations.set(13, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_psih01));
			animations.set(14, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_psih02));
			animations.set(15, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_psih03));
			animations.set(16, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_psih04));
			animations.set(17, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_psih05));

			animations.set(46, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_grandma_idle));
			animations.set(47, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_grandma_talk));
		
			animations.set(48, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_oxpa_idle));
		
			animations.set(49, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_oxpa_f_start));
			animations.set(50, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_oxpa_f_attack));
			animations.set(51, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_oxpa_f_damage));
			animations.set(52, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_oxpa_f_idle));
			animations.set(53, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_oxpa_f_looser));
			animations.set(54, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_oxpa_f_winner));
			
			animations.set(55, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_psycho_idle));
			animations.set(56, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_psycho_okay));
			animations.set(57, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_psycho_kam));
			animations.set(58, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_psycho_noz));
			animations.set(59, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_psycho_bum));
			animations.set(60, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_psycho_out));
			
			animations.set(61, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_psycho_brain));
		
			animations.set(62, AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_psychopuzle));
			
			animations.set(63, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_heromantia));
			animations.set(64, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_brain));
			animations.set(65, AnimationLoader.loadAnimation(context, this, R.raw.animation_give_heromantia));
		
			animations.set(66, AnimationLoader.loadAnimation(context, this, R.raw.animation_camera_psychohand));
			
			animations.set(67, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_kristall));
			
			animations.set(68, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_babka_intro));
			
			animations.set(69, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_babka_winner));
			animations.set(70, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_babka_looser));
			
			animations.set(71, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_edvard_start));
			animations.set(72, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_edvard_idle));
			animations.set(73, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_edvard_attack));
			animations.set(74, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_edvard_damage));
			animations.set(75, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_edvard_winner));
			animations.set(76, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_edvard_loser));
		
			

			animations.set(78, AnimationLoader.loadAnimation(context, this, R.raw.animation_give_mozg));
			animations.set(79, AnimationLoader.loadAnimation(context, this, R.raw.animation_give_water));
			animations.set(80, AnimationLoader.loadAnimation(context, this, R.raw.animation_give_leib));
			animations.set(81, AnimationLoader.loadAnimation(context, this, R.raw.animation_give_kon));
			animations.set(82, AnimationLoader.loadAnimation(context, this, R.raw.animation_give_scroll));
			animations.set(83, AnimationLoader.loadAnimation(context, this, R.raw.animation_give_glasses));
			animations.set(84, AnimationLoader.loadAnimation(context, this, R.raw.animation_give_cup));
			
			animations.set(85, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_hellkey));
			animations.set(86, AnimationLoader.loadAnimation(context, this, R.raw.animation_use_cup));
			animations.set(87, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_scroll));
			
			animations.set(88, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_kon));
			
			animations.set(89, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_lom2));
			
			animations.set(90, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_cup));
			animations.set(91, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_leib));
			
			animations.set(92, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_otbel));
			animations.set(93, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_vedro));
			
			animations.set(94, AnimationLoader.loadAnimation(context, this, R.raw.animation_use_otbel));
			
			animations.set(95, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_water));
			
			animations.set(96, AnimationLoader.loadAnimation(context, this, R.raw.animation_use_leib));
			
			animations.set(97, MaxAnimationLoader.loadAnimation(context, this, R.raw.animation_endgame));
			
			animations.set(98, AnimationLoader.loadAnimation(context, this, R.raw.animation_take_ochki));
		}
	}
	
	
	/**
	 * num must be below 100, since the list has exactly 100 slots and set does not grow it.
	 */
	public void setAnimation(int num, IAnimationLine animation){
		animations.set(num, animation);
	}
	
	/**
	 * inv is the same object getInventory returns, and it is also published in Registry.
	 */
	private void loadInventory()
	{
		sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载道具");
		
		inv = context.getInventory();
		inv.setLogic(this);
		
		Registry.set("inventory", inv);
	}
	
	private void loadLogic() {
		
		sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, context.getResources().getString(R.string.load_logic));
		
		
		// Sets currentLocation to array index 1 and its first node, the start of a new game.
		locations = LogicLoader.loadLogic(context, this, R.raw.log);
		currentLocation = locations[1];
		currentLocation.setCurrentNode(currentLocation.getNodeAt(0));
		
	}

	private void loadObjects()
	{
		ResourcesLoader.loadInvItems(this);
	}
	
	@Override
	public void loadTextures(GL10 gl) {
		
		
		// 110 GL texture names are generated up front. ResourcesLoader fills them, and the array
		// is then shared through Registry.
		textures = new int[110];
		gl.glGenTextures(textures.length, textures, 0);
		
		ResourcesLoader.loadTextures(this, gl);
		
		Registry.set("textures", textures);
		
	}
	
	private void assignObjectsToAnimations(boolean hell) {
		ResourcesLoader.assignObjectsToAnimations(this, hell);
	}
	

	/**
	 * The edvard and psih1 parts are loaded in both worlds. The babka, grandma, oxpa, psycho and
	 * dev parts are added only when hell is true.
	 */
	private void loadCharacters(boolean hell) {
		
		sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, "正在加载文字");
		
	    if(chars!=null)
	    	chars.clear();
	    
	    System.gc();
	    
	    chars.put("edarmd_l", BinLoader.loadModel(context, R.raw.char_edvard_armd_l, 15));
	    chars.put("edarmd_r", BinLoader.loadModel(context, R.raw.char_edvard_armd_r, 15));
	    chars.put("edarmu_l", BinLoader.loadModel(context, R.raw.char_edvard_armu_l, 15));
	    chars.put("edarmu_r", BinLoader.loadModel(context, R.raw.char_edvard_armu_r, 15));

	    chars.put("edbody", BinLoader.loadModel(context, R.raw.char_edvard_body, 15));
	    chars.put("edhead", BinLoader.loadModel(context, R.raw.char_edvard_head, 15));

	    chars.put("edlegd_l", BinLoader.loadModel(context, R.raw.char_edvard_legd_l, 15));
	    chars.put("edlegd_r", BinLoader.loadModel(context, R.raw.char_edvard_legd_r, 15));

	    chars.put("edlegu_l", BinLoader.loadModel(context, R.raw.char_edvard_legu_l, 15));
	    chars.put("edlegu_r", BinLoader.loadModel(context, R.raw.char_edvard_legu_r, 15));

	    chars.put("edzopa", BinLoader.loadModel(context, R.raw.char_edvard_zopa, 15));
	    
	    chars.put("p1taz", BinLoader.loadModel(context, R.raw.obj_psih1_taz, 19, true, 12));
		chars.put("p1bedro_l", BinLoader.loadModel(context, R.raw.obj_psih1_bedro_l, 19, true, 13));
		chars.put("p1golen_l", BinLoader.loadModel(context, R.raw.obj_psih1_golen_l, 19, true, 14));
		chars.put("p1bedro_r", BinLoader.loadModel(context, R.raw.obj_psih1_bedro_r, 19, true, 15));
		chars.put("p1golen_r", BinLoader.loadModel(context, R.raw.obj_psih1_golen_r, 19, true, 16));
		chars.put("p1telo", BinLoader.loadModel(context, R.raw.obj_psih1_telo, 19, true, 17));
		chars.put("p1head", BinLoader.loadModel(context, R.raw.obj_psih1_head, 19, true, 18));
		
		// The psih1 parts, and the babka and oxpa parts below, are placed at (0, 900, 900) right
		// after loading.
		chars.get("p1taz").setPosition(new Point3D(0, 900, 900));
		chars.get("p1bedro_l").setPosition(new Point3D(0, 900, 900));
		chars.get("p1golen_l").setPosition(new Point3D(0, 900, 900));
		chars.get("p1bedro_r").setPosition(new Point3D(0, 900, 900));
		chars.get("p1golen_r").setPosition(new Point3D(0, 900, 900));
		chars.get("p1telo").setPosition(new Point3D(0, 900, 900));
		chars.get("p1head").setPosition(new Point3D(0, 900, 900));
	    
	    
	    if(hell)
	    {
	    	chars.put("bbedro_l", BinLoader.loadModel(context, R.raw.char_babka_bedro_l, 22));
	    	chars.put("bbedro_r", BinLoader.loadModel(context, R.raw.char_babka_bedro_r, 22));
	    	
	    	chars.put("bgolen_l", BinLoader.loadModel(context, R.raw.char_babka_golen_l, 22));
	    	chars.put("bgolen_r", BinLoader.loadModel(context, R.raw.char_babka_golen_r, 22));
	    	
	    	chars.put("bpleco_l", BinLoader.loadModel(context, R.raw.char_babka_pleco_l, 22));
	    	chars.put("bpleco_r", BinLoader.loadModel(context, R.raw.char_babka_pleco_r, 22));
	    	
	    	chars.put("bruka_l", BinLoader.loadModel(context, R.raw.char_babka_ruka_l, 22));
	    	chars.put("bruka_r", BinLoader.loadModel(context, R.raw.char_babka_ruka_r, 22));
	    	
	    	chars.put("btaz", BinLoader.loadModel(context, R.raw.char_babka_taz, 22));
	    	chars.put("btelo", BinLoader.loadModel(context, R.raw.char_babka_telo, 22));
	    	
	    	chars.put("bhead", BinLoader.loadModel(context, R.raw.char_babka_head, 22));
		    
	    	chars.get("bbedro_l").setPosition(new Point3D(0, 900, 900));
	    	chars.get("bbedro_r").setPosition(new Point3D(0, 900, 900));
	    	
	    	chars.get("bgolen_l").setPosition(new Point3D(0, 900, 900));
	    	chars.get("bgolen_r").setPosition(new Point3D(0, 900, 900));
	    	
	    	chars.get("bpleco_l").setPosition(new Point3D(0, 900, 900));
	    	chars.get("bpleco_r").setPosition(new Point3D(0, 900, 900));
	    	
	    	chars.get("bruka_l").setPosition(new Point3D(0, 900, 900));
	    	chars.get("bruka_r").setPosition(new Point3D(0, 900, 900));
	    	
	    	chars.get("btaz").setPosition(new Point3D(0, 900, 900));
	    	chars.get("btelo").setPosition(new Point3D(0, 900, 900));
	    	
	    	chars.get("bhead").setPosition(new Point3D(0, 900, 900));
	    	
	    	/// babka grandma
	    	
	    	chars.put("gmhead", BinLoader.loadModel(context, R.raw.char_grandma_head, 60));
	    	
	    	chars.put("gmtelo", BinLoader.loadModel(context, R.raw.char_grandma_telo, 60));
	    	
	    	chars.put("gmarm_l", BinLoader.loadModel(context, R.raw.char_grandma_arm_l, 60));
	    	chars.put("gmarm_r", BinLoader.loadModel(context, R.raw.char_grandma_arm_r, 60));
	    	
	    	chars.put("gmpleco_l", BinLoader.loadModel(context, R.raw.char_grandma_plecho_l, 60));
	    	chars.put("gmpleco_r", BinLoader.loadModel(context, R.raw.char_grandma_plecho_r, 60));
	    	
	    	chars.put("gmhand_l", BinLoader.loadModel(context, R.raw.char_grandma_hand_l, 60));
	    	chars.put("gmhand_r", BinLoader.loadModel(context, R.raw.char_grandma_hand_r, 60));
	    	
	    	chars.put("gmzopa", BinLoader.loadModel(context, R.raw.char_grandma_zopa, 60));
	    	
	    }
	    
	    if(hell)
	    {
	    	///// ox pa
	    	chars.put("oxhead", BinLoader.loadModel(context, R.raw.char_oxpa_head, 61));
	    	chars.put("oxtelo", BinLoader.loadModel(context, R.raw.char_oxpa_body, 61));
	    	
	    	chars.put("oxtaz", BinLoader.loadModel(context, R.raw.char_oxpa_zopa, 61));
	    	
	    	chars.put("oxarmu_l", BinLoader.loadModel(context, R.raw.char_oxpa_armu_l, 61));
	    	chars.put("oxarmu_r", BinLoader.loadModel(context, R.raw.char_oxpa_armu_r, 61));
	    	
	    	chars.put("oxarmd_l", BinLoader.loadModel(context, R.raw.char_oxpa_armd_l, 61));
	    	chars.put("oxarmd_r", BinLoader.loadModel(context, R.raw.char_oxpa_armd_r, 61));
	    	
	    	chars.put("oxhand_l", BinLoader.loadModel(context, R.raw.char_oxpa_hand_l, 61));
	    	chars.put("oxhand_r", BinLoader.loadModel(context, R.raw.char_oxpa_hand_r, 61));
	    	
	    	chars.put("oxlegu_l", BinLoader.loadModel(context, R.raw.char_oxpa_legu_l, 61));
	    	chars.put("oxlegu_r", BinLoader.loadModel(context, R.raw.char_oxpa_legu_r, 61));
	    	
	    	chars.put("oxlegd_l", BinLoader.loadModel(context, R.raw.char_oxpa_legd_l, 61));
	    	chars.put("oxlegd_r", BinLoader.loadModel(context, R.raw.char_oxpa_legd_r, 61));
	    	
	    	chars.put("oxfoot_l", BinLoader.loadModel(context, R.raw.char_oxpa_foot_l, 61));
	    	chars.put("oxfoot_r", BinLoader.loadModel(context, R.raw.char_oxpa_foot_r, 61));
	    	
	    	chars.get("oxhead").setPosition(new Point3D(0, 900, 900));
	    	chars.get("oxtelo").setPosition(new Point3D(0, 900, 900));
	    	
	    	chars.get("oxtaz").setPosition(new Point3D(0, 900, 900));
	    	
	    	chars.get("oxarmu_l").setPosition(new Point3D(0, 900, 900));
	    	chars.get("oxarmu_r").setPosition(new Point3D(0, 900, 900));
	    	
	    	chars.get("oxarmd_l").setPosition(new Point3D(0, 900, 900));
	    	chars.get("oxarmd_r").setPosition(new Point3D(0, 900, 900));
	    	
	    	chars.get("oxhand_l").setPosition(new Point3D(0, 900, 900));
	    	chars.get("oxhand_r").setPosition(new Point3D(0, 900, 900));
	    	
	    	chars.get("oxlegu_l").setPosition(new Point3D(0, 900, 900));
	    	chars.get("oxlegu_r").setPosition(new Point3D(0, 900, 900));
	    	
	    	chars.get("oxlegd_l").setPosition(new Point3D(0, 900, 900));
	    	chars.get("oxlegd_r").setPosition(new Point3D(0, 900, 900));
	    	
	    	chars.get("oxfoot_l").setPosition(new Point3D(0, 900, 900));
	    	chars.get("oxfoot_r").setPosition(new Point3D(0, 900, 900));
	    	
	    	
	    	/// pshixoxka
	    	
	    	chars.put("p2armd_l", BinLoader.loadModel(context, R.raw.char_psycho_armd_l, 62));
	    	chars.put("p2armd_r", BinLoader.loadModel(context, R.raw.char_psycho_armd_r, 62));
	    	
	    	chars.put("p2armu_l", BinLoader.loadModel(context, R.raw.char_psycho_armu_l, 62));
	    	chars.put("p2armu_r", BinLoader.loadModel(context, R.raw.char_psycho_armu_r, 62));
	    	
	    	chars.put("p2hand_l_bum", BinLoader.loadModel(context, R.raw.char_psycho_hand_l_bum, 62));
	    	chars.put("p2hand_l_noz", BinLoader.loadModel(context, R.raw.char_psycho_hand_l_noz, 62));
	    	chars.put("p2hand_l_kam", BinLoader.loadModel(context, R.raw.char_psycho_hand_l_kam, 62));
	    	
	    	chars.put("p2hand_r", BinLoader.loadModel(context, R.raw.char_psycho_hand_r, 62));
	    	
	    	chars.put("p2head", BinLoader.loadModel(context, R.raw.char_psycho_head, 62));
	    
	    	chars.put("p2leg_l", BinLoader.loadModel(context, R.raw.char_psycho_leg_l, 62));
	    	chars.put("p2leg_r", BinLoader.loadModel(context, R.raw.char_psycho_leg_r, 62));
	    	
	    	chars.put("p2zopa", BinLoader.loadModel(context, R.raw.char_psycho_zopa, 62));
	    	
	    	chars.put("p2telo", BinLoader.loadModel(context, R.raw.char_psycho_telo, 62));
	    	
	    	chars.put("garm_l", BinLoader.loadModel(context, R.raw.char_dev_arm_l, 77));
	    	chars.put("garm_r", BinLoader.loadModel(context, R.raw.char_dev_arm_r, 77));
	    	
	    	chars.put("gforearm_l", BinLoader.loadModel(context, R.raw.char_dev_forearm_l, 77));
	    	chars.put("gforearm_r", BinLoader.loadModel(context, R.raw.char_dev_forearm_r, 77));
	    	
	    	chars.put("ghand_l", BinLoader.loadModel(context, R.raw.char_dev_hand_l, 77));
	    	chars.put("ghand_r", BinLoader.loadModel(context, R.raw.char_dev_hand_r, 77));
	    	
	    	chars.put("ghead", BinLoader.loadModel(context, R.raw.char_dev_head, 77));
	    	
	    	chars.put("gnog_l", BinLoader.loadModel(context, R.raw.char_dev_nog_l, 77));
	    	chars.put("gnog_r", BinLoader.loadModel(context, R.raw.char_dev_nog_r, 77));
	    	
	    	chars.put("gtelo", BinLoader.loadModel(context, R.raw.char_dev_telo, 77));
	    	
	    	
	    }

	    
	  
	    
	}
	
	/**
	 * In the intro and outro states the buffer is returned unchanged, so it holds whatever the
	 * last other frame left, or all nulls if there was none.
	 */
	@Override
	public A3dDrawable[] getDrawables() {
		
		if(APP_STATE==APP_STATE_INTRO||APP_STATE==APP_STATE_OUTRO) return to_ret;
		
		to_draw = currentLocation.getDrawables().iterator();
		
		int i = 0;
		// Every entry is cleared first, so entries left over from a larger earlier frame are not
		// drawn again.
		for(int j=0;j<to_ret.length;j++)
		{
			to_ret[j] = null;
		}
		
		while(to_draw.hasNext())
		{

			 
			A3dDrawable d = to_draw.next();
			
			if(d!=null)
			{
				// Objects that need billboarding are turned toward the camera here, once per
				// frame. Null drawables still take up a slot.
				if(d.needsBillboarding())
				{
					d.billboardObject(camera);
				}
				to_ret[i++] = d;
			}else{
				to_ret[i++] = null;
			}
		}
		
		// In location 1 the rats follow the location's drawables, but only once run has created
		// the rat controller.
		if(currentLocation.getId()==1&&rcont!=null)
		{
			for(int j=0;j<rcont.getRatsCount();j++)
			{
				to_ret[i++] = rcont.getRat(j);
			}
		}
		
		// A selected item id of 0 skips this step. The held item is drawn only in the idle and
		// inventory-item states.
		if(!(inv.getSelectedItemId()==0)&&(APP_STATE==APP_STATE_IDLE||APP_STATE==QuestLogic.APP_STATE_INVENTORY_ITEM))
		{
			A3dDrawable invItem = inv.getSelectedItem().getObjDrawable();
			
			// An item with alpha 0 is made fully opaque so that it can be seen while held.
			if(invItem.getAlpha()==0f)
			invItem.setAlpha(1f);
			
			// The cross product of the look and up vectors is written into sideVector and used as
			// the side axis.
			Math3D.crossProduct(camera.getLookDirection(), camera.getUpVector(), sideVector);
			// The item sits 30 units along the look direction, 17 along the side axis, and 15
			// against the up vector. For example, with the camera at (0, 160, 0), look (0, 0, -1),
			// up (0, 1, 0) and a side vector of (1, 0, 0), the item lands at (17, 145, -30).
			itemPosition.setPoints(camera.getPosition().x+camera.getLookDirection().x*30+sideVector.x*17-camera.getUpVector().x*15,
(camera.getPosition().y+camera.getLookDirection().y*30+sideVector.y*17-camera.getUpVector().y*15),
camera.getPosition().z+camera.getLookDirection().z*30+sideVector.z*17-camera.getUpVector().z*15);
			
			
			invItem.setPosition(itemPosition);

			// The item's rotation follows the camera, tilted by 10, and depth testing is turned
			// off for one draw so that the item shows over the scene.
			invItem.getRotation().setPoints(0, -camera.getRotation().x + 10,
					camera.getRotation().y);
			invItem.setOneTimeDisableDepthTest(true);
			
		}
		
		return to_ret;
	}

	/**
	 * Resolves the target names in animation files. $camera gives the camera, $light0 to $light7
	 * give lights 0 to 7, type "inv" parses id as an index into inv_items, and any other id is
	 * looked up by name in the current location only. A binding therefore depends on which
	 * location is current when it runs, and a non-numeric inv id throws NumberFormatException.
	 */
	public SceneObject getObjectForAnimation(String id, String type) {
		if (id.equals("$camera"))
			return camera;
		else if (id.equals("$light0"))
			return getLightsById(0);
		else if (id.equals("$light1"))
			return getLightsById(1);
		else if (id.equals("$light2"))
			return getLightsById(2);
		else if (id.equals("$light3"))
			return getLightsById(3);
		else if (id.equals("$light4"))
			return getLightsById(4);
		else if (id.equals("$light5"))
			return getLightsById(5);
		else if (id.equals("$light6"))
			return getLightsById(6);
		else if (id.equals("$light7"))
			return getLightsById(7);
		else {
			if (type != null && type.equals("inv"))
				return getInvObjectByIndex(Integer.parseInt(id));

			return getObjectByName(id);

		}
	}
	
	/**
	 * Takes a pooled Message with the code in arg1 and the payload in obj, and posts it to the
	 * context's handler. Calls that pass an int second argument pick the overload below, so that
	 * value arrives in arg2.
	 */
	public void sendMessage(int arg1, Object obj)
	{
		Message m = Message.obtain();
		m.arg1 = arg1;
		m.obj = obj;
		
		context.getMessagesHandler().sendMessage(m);
	}
	
	public void sendMessage(int arg1, int arg2)
	{
		Message m = Message.obtain();
		m.arg1 = arg1;
		m.arg2 = arg2;
		
		context.getMessagesHandler().sendMessage(m);
	}
	

	@Override
	public BaseLight[] getLights() {
		return lights;
	}

	 
	/**
	 * lights is indexed directly, with no bounds check.
	 */
	public BaseLight getLightsById(int id) {
		return lights[id];
	}

	
	public Inventory getInventory()
	{
		return context.getInventory();
	}

	/**
	 * Searches only the current location, so objects in other locations are not found.
	 */
	public A3dDrawable getObjectByName(String name) {
		return currentLocation.getObjectByName(name);
	}
	

	public A3dDrawable getInvObjectByIndex(int index)
	{
		return inv_items.get(index);
	}

	public ArrayList<A3dDrawable> getInventoryItems()
	{
		return inv_items;
	}

	public TextHandler getTextHandler() {
		return textHandler;
	}

	public QuestEngine getContext()
	{
		return context;
	}
	 
	public IAnimationLine getAnimationByIndex(int index)
	{
		return animations.get(index);
	}
	
	public ArrayList<Trigger> getTriggers()
	{
		return triggers;
	}
	
	/**
	 * ArrayList.add(index, t) inserts and shifts later triggers up. id must not exceed the current
	 * size, and applyTriggers reads triggers by position.
	 */
	public void addTrigger(int id, Trigger t)
	{
		triggers.add(id, t);
	}
	
	public Trigger getTrigger(int id)
	{
		return triggers.get(id);
	}
	
	public void setTriggers(ArrayList<Trigger> t)
	{
		triggers = t;
	}
	
	public NodesStack getNodesStack()
	{
		return currentLocation.getNodesStack();
	}
	
	public Node getCurrentNode()
	{
		return currentLocation.getCurrentNode();
	}
	
	public Location getCurrentLocation()
	{
		return currentLocation;
	}
	
	public void setLights(BaseLight[] l){
		this.lights = l;
	}
	

	 
	public Location[] getLocations()
	{
		return locations;
	}
	
	public HashMap<String, A3dDrawable> getCharacters()
	{
		return chars;
	}

	/**
	 * Indexes the array directly rather than searching by getId.
	 */
	public Location getLocationById(int id) {
		return locations[id];
	}
	
	 
	/**
	 * Only replaces the location reference; the node stack and current node of that location are
	 * left as they are.
	 */
	public void setCurrentLocation(Location currentLocation)
	{
		this.currentLocation = currentLocation;
	}

	public InputProcessor getInputProcessor()
	{
		return inputProc;
	}

	/**
	 * Stored here and passed to inputProc.move at the start of every run call.
	 */
	public void setDirection(float direction) {
		this.direction = direction;
		
	}
}
