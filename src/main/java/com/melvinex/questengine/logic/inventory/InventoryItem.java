/*
 * An inventory slot view that pairs an icon with a 3D drawable and reports taps to the owning
 * Inventory. Selecting swaps to the selected icon and shows the drawable; deselecting reverses
 * both. Hiding also clears the inventory's selection when this item holds it. Touch handling
 * treats a short press as a tap that toggles selection. A release within 600 ms of the last tap
 * instead shows the description through the TextHandler found in the Registry.
 */
package com.melvinex.questengine.logic.inventory;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvinex.global.Registry;
import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.questengine.logic.handlers.TextHandler;

/**
 * A class that represents an inventory item in the game
 *
 */
public class InventoryItem extends ImageView {
	private int id;
	private int non_sel_icon;
	private int sel_icon; 
	/**
	 * Id of the one item this item combines with; it stays -1 until setCombination is called.
	 */
	private int combinedWith;
	private int combinationResult;
	private A3dDrawable object;
	private Inventory inv;
	private String description;
	private long lastClickTime;
	private long downTime;
	
	public InventoryItem(Context context, int id, A3dDrawable object, Inventory inv) {
		super (context);
		combinedWith = -1;
		this.id = id;
		this.object = object;
		this.inv = inv;
		description = "";
		setMinimumHeight(75);
		setMinimumWidth(75);
		setMaxHeight(75);
		setMaxWidth(75);
	}
	/**
	 * Set the selected and unselected icons for the item
	 */
	public void setIcons(int icon, int sel_icon) {
		this.sel_icon = sel_icon;
		non_sel_icon = icon;
		setImageResource(non_sel_icon);
		
	}
	/**
	 * Set combination result
	 */
	public void setCombination(int with, int result) {
		combinedWith = with;
		combinationResult = result;
	}
	/**
	 * Check combination with the item
	 */
	public int checkCombination(int with) {		
		// Only one partner is stored: after setCombination(4, 9), checkCombination(4) gives 9 and
		// checkCombination(5) gives -1.
		return (combinedWith == with) ? combinationResult :  -1; 
	}
	/**
	 * Set image 
	 */
	public void setImage(int res_id) {
		this.setImageResource(res_id);
	}
	public A3dDrawable getObjDrawable() {
		return object;
	}
	public void show() {
		this.setVisibility(VISIBLE);
		// Showing the slot keeps the 3D drawable hidden; the drawable appears only while the item
		// is selected.
		object.setVisible(false);
	}
	public boolean isVisible() {
		return this.getVisibility() == VISIBLE;
	}
	public void hide() {
		
		// The inventory's selection is cleared only if it points at this item, so hiding another
		// item leaves the current selection intact.
		if (inv.getSelectedItemId() == id) {
			inv.setSelectedItem(0);
		}
		object.setVisible(false);
		this.setVisibility(GONE);
	}
	@Override
	public int getId() {
		return id;
	}
	public void select() {
		this.setImageResource(sel_icon);
		object.setVisible(true);
	}
	public void deselect() {
		this.setImageResource(non_sel_icon);
		object.setVisible(false);
	}
	
	/*
	 * This allows the item to handle user click events
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		} else if (event.getAction()==MotionEvent.ACTION_UP) {
			// A second release within 600 ms of the last tap shows the description and leaves the
			// selection as it is.
			if (SystemClock.uptimeMillis() - lastClickTime < 600) {
				TextHandler th = (TextHandler) Registry.get("TextHandler");
				th.setText(description);
			} else {
				// A press counts as a tap only if it is released within 300 ms of ACTION_DOWN;
				// longer presses do nothing.
				if (SystemClock.uptimeMillis() - downTime < 300) {
			    	if (this.getVisibility() == VISIBLE) {
						if (inv.getSelectedItem() != null && inv.getSelectedItem().getId() == id) {
							inv.setSelectedItem(0);
							deselect();
						} else {
							// Selected first, so a combination that setSelectedItem makes can hide
							// this item and its object again.
							select();
							inv.setSelectedItem(id);
						}
					}
					// Only short taps update lastClickTime, so the description window opens after
					// a tap, including one made while the view is not visible.
					lastClickTime = SystemClock.uptimeMillis();
				}
			}
		}
		// Returning true for ACTION_DOWN makes Android deliver the rest of the gesture, including
		// ACTION_UP, to this view.
		return true;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return this.description;
	}
}
