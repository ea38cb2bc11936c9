/*
 * Hosts the game as a full-screen activity. onCreate builds the layout, the quest logic, a fight
 * logic wrapped around it and the OpenGL renderer, and holds a screen-bright wake lock across
 * pause and resume. The menu, info, options, death and outro screens all live in one layout and
 * are switched by visibility: hideAllViews clears those panels before one is shown, and inMenu
 * records whether a panel rather than the game view is up. Key and touch input goes to whichever
 * logic the renderer currently drives, so moving between quest and fight is done by swapping that
 * logic.
 */
package com.melvinex.questengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.melvinex.questengine.graphics.QuestRenderer;
import com.melvinex.questengine.logic.FightLogic;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.handlers.MessageHandler;
import com.melvinex.questengine.logic.inventory.Inventory;
import com.heyzap.sdk.R;

public class QuestEngine extends Activity {
		
	private QuestLogic logic;
	private PowerManager.WakeLock wl;
	/**
	 * Set true only at the end of onCreate; onPause and onResume check it before touching the GL
	 * view.
	 */
	private boolean started = false;
	/**
	 * Starts true; backToGame clears it and each panel method (showMenu, showDead, showInfo,
	 * showOptions, handleEndGame) sets it.
	 */
	private boolean inMenu = true;
	/**
	 * Built once around the quest logic and reused; setFightLogic re-initialises it for each
	 * fight.
	 */
	private FightLogic fightLogic;
	private GLSurfaceView surface;
	private Vibrator vibro; 
	private QuestRenderer renderer;
	private MessageHandler handler;
	

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires requestWindowFeature to be called before setContentView, so these two
		// lines cannot be swapped.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		handler = new MessageHandler(this);
		// The logic must exist before the renderer and fight logic, because both are constructed
		// around it.
		logic = new QuestLogic(this);
		surface = (GLSurfaceView)findViewById(R.id.glview);
		renderer = new QuestRenderer(logic);
		fightLogic = new FightLogic(logic);
		surface.setRenderer(renderer);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Keeps the screen bright while the game is in front: onPause releases it and onResume takes
		// it again. ProceedToExit releases it on exit.
		wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
		wl.acquire();
		vibro = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);
		started = true;
	}

	public void onPause() {
		super.onPause();
		// isHeld guards the release, since a wake lock from newWakeLock is reference-counted by
		// default and releasing it while unheld throws.
		if (wl.isHeld()) {
			wl.release();
		}
		// The GL surface is paused only while the game view is shown. Its GL context may be lost,
		// so the logic is flagged and the renderer reloads textures on its next frame.
		if (started && findViewById(R.id.glview) != null && findViewById(R.id.glview).getVisibility() == View.VISIBLE) {
			((GLSurfaceView) findViewById(R.id.glview)).onPause();
			logic.setNeedsTextureReload(true);
		}
	}

	public void onResume() {
		super.onResume();
		if (!wl.isHeld()) {
			wl.acquire();
		}
		// Mirrors onPause: the surface is resumed only when it is visible, and backToGame makes it
		// visible again after a panel.
		if (started && findViewById(R.id.glview) != null && findViewById(R.id.glview).getVisibility() == View.VISIBLE) {
			((GLSurfaceView) findViewById(R.id.glview)).onResume();
		}
	}
	
    /**
     * Enables the logic's init and then shows the game view without loading the saved game.
     */
    public void startGame() {
    	logic.setCanInit(true);
    	backToGame(false);
    }
    
    /**
     * Hides only the full-screen panels; the inventory, walk buttons, icons and target keep their
     * own visibility.
     */
    private void hideAllViews() {
    	findViewById(R.id.menuView).setVisibility(View.GONE);
    	findViewById(R.id.glview).setVisibility(View.GONE);
    	findViewById(R.id.introView).setVisibility(View.GONE);
    	findViewById(R.id.MessagesCenter).setVisibility(View.GONE);
    	findViewById(R.id.infoView).setVisibility(View.GONE);
    	findViewById(R.id.optionsView).setVisibility(View.GONE);
    	findViewById(R.id.deadView).setVisibility(View.GONE);
    	findViewById(R.id.outroView).setVisibility(View.GONE);
    }
    
    public void showMenu() {
    	inMenu = true;
    	hideAllViews();
    	findViewById(R.id.menuView).setVisibility(View.VISIBLE);    	
    }
    
    public void showDead() {
    	inMenu = true;
    	// The texture flag makes the renderer rebuild its textures when the GL view is shown
    	// again.
    	logic.setNeedsTextureReload(true);
    	hideAllViews();
    	findViewById(R.id.deadView).setVisibility(View.VISIBLE);
    }
    
    public void showInfo() {
       	inMenu = true;
       	hideAllViews();
    	findViewById(R.id.infoView).setVisibility(View.VISIBLE);    	    	
    }
    
    public void showOptions() {
       	inMenu = true;
    	hideAllViews();
    	findViewById(R.id.optionsView).setVisibility(View.VISIBLE);     	
    }
    
    /**
     * When loadGame is true, the renderer is pointed back at the quest logic before the save is
     * loaded, so drawing and input leave any fight in progress.
     */
    public void backToGame(boolean loadGame) {
    	inMenu = false;
    	if (loadGame) {
    		renderer.setLogic(logic);
    		logic.loadGame();
    		// A fight hides the walk buttons; the saved node always takes input, as init's load
    		// shows them too.
    		showForward();
    	}
    	// All panels are cleared first, so only the message area and the GL view remain visible,
    	// whichever screen was up before.
    	hideAllViews();
    	findViewById(R.id.MessagesCenter).setVisibility(View.VISIBLE);    	
    	findViewById(R.id.glview).setVisibility(View.VISIBLE);
    }
    
    public void handleEndGame() {
    	inMenu = true;
    	hideAllViews();
    	findViewById(R.id.outroView).setVisibility(View.VISIBLE);    	    	    	
    }
    
    /**
     * Keys go to the logic the renderer drives. Only when there is no renderer or logic does Back
     * open the exit dialog here, and every key is reported as handled.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (renderer != null && renderer.getLogic() != null) {
			return renderer.getLogic().onKeyEvent(event);
		} else {
		    if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
		    	confirmExit();
		    	return true;
		    }										
		}		
		return true;
	}
	
	/**
	 * Touches follow the same routing as keys; with no active logic the event is still reported as
	 * consumed.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (renderer != null && renderer.getLogic() != null) {
			return renderer.getLogic().onTouchEvent(event);
		} 
		return true;
	}
	
	/**
	 * Shows the message area as well as setting its text, so a message appears even if the area
	 * was hidden.
	 */
	public void showText(String text) {
		TextView mt = ((TextView)findViewById(R.id.MessagesText));
		mt.setText(text);	     
		TableLayout t = (TableLayout)findViewById(R.id.MessagesCenter);
		t.setVisibility(View.VISIBLE);	     
	}
	
	public void hideText() {
		TableLayout l = ((TableLayout)findViewById(R.id.MessagesCenter));
		l.setVisibility(View.GONE);
	}
	public void showForward() {
		ImageView imageview = (ImageView) findViewById(R.id.forward_btn);
		imageview.setVisibility(View.VISIBLE);
		imageview = (ImageView) findViewById(R.id.reverse_btn);
		imageview.setVisibility(View.VISIBLE);
	}
	public void hideForward() {
		ImageView imageview = (ImageView) findViewById(R.id.forward_btn);
		imageview.setVisibility(View.GONE);
		imageview = (ImageView) findViewById(R.id.reverse_btn);
		imageview.setVisibility(View.GONE);
	}
	public void toggleInventory() {
		ScrollView sv = ((ScrollView)findViewById(R.id.inventory)); 
		// Flips between GONE and VISIBLE; an INVISIBLE inventory counts as shown and becomes GONE.
		if (sv.getVisibility() == View.GONE) {
			sv.setVisibility(View.VISIBLE);
		} else {
			sv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The inventory is a custom view in the layout, so the view itself is returned as the
	 * Inventory.
	 */
	public Inventory getInventory() {
		return ((Inventory)findViewById(R.id.inventory));
	}
	
	public MessageHandler getMessagesHandler() {
		return handler;
	}
	
	/**
	 * The exit button runs ProceedToExit (save, release, finish), and cancel goes to CancelExit,
	 * which is given the dialog.
	 */
	public void confirmExit() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	AlertDialog dialog = builder.create();
    	dialog.setButton(getResources().getText(R.string.button_exit), 
		             new ProceedToExit(this));
    	dialog.setButton2(getResources().getText(R.string.button_cancel),
	            	new CancelExit(dialog));	  
    	dialog.setMessage(getResources().getText(R.string.label_flee));
    	dialog.show();
	}
	
	public void showBusyIcon() {
		((ImageView)findViewById(R.id.busy_icon)).setVisibility(View.VISIBLE);
	}
	
	public void hideBusyIcon() {
		((ImageView)findViewById(R.id.busy_icon)).setVisibility(View.GONE);
	}
	
	public void showBackIcon() {
		((ImageView)findViewById(R.id.back_icon)).setVisibility(View.VISIBLE);
	}
	
	public void hideBackIcon() {
		((ImageView)findViewById(R.id.back_icon)).setVisibility(View.GONE);
	}
	
	public void showTarget() {
		// Uses the renderer's stored surface size. On an 800x480 surface the left padding falls in
		// 50..749 and the top padding in 50..429.
		ImageView i = ((ImageView)findViewById(R.id.attack_btn));
		// place the target at a random spot with a 50px margin
		i.setPadding((int)(Math.random() * (renderer.getWidth() - 100)) + 50, (int)(Math.random() * (renderer.getHeight() - 100)) + 50, 0, 0);
		i.setVisibility(View.VISIBLE);		
	}
	
	public void hideTarget() {
		((ImageView)findViewById(R.id.attack_btn)).setVisibility(View.GONE);
	}
	
	public QuestLogic getLogic() {
		return logic;
	}
	public PowerManager.WakeLock getWakeLock() {
		return wl;
	}
	public boolean isInMenu() {
		return inMenu;
	}
	public void setInMenu(boolean inMenu) {
		this.inMenu = inMenu;
	}
	
	/**
	 * Hands drawing and input back to the quest logic without loading anything.
	 */
	public void setMainLogic() {
		renderer.setLogic(logic);
	}
	
	/**
	 * Hides the inventory, sets up the fight for the given number and then swaps the renderer's
	 * logic, so the next frame and input already go to the fight.
	 */
	public void setFightLogic(int fight) {
		logic.getInventory().hide();
		fightLogic.initFight(fight);
		renderer.setLogic(fightLogic);
	}
	
	public void hideInventory() {
		logic.getInventory().hide();
	}
	
	public FightLogic getFightLogic() {
		return fightLogic;
	}
	
	public Vibrator getVibrator() {
		return vibro;
	}

	public QuestRenderer getRenderer() {
		return renderer;
	}
}
