package com.melvinex.questengine.logic.inventory;

import java.util.HashMap;
import java.util.LinkedHashMap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.melvinex.questengine.logic.QuestLogic;

/**
 * The inventory panel: a scrolling column of the item views, with at most one item selected (held
 * in view). Selecting an item that combines with the one already held replaces both with the
 * combination's result.
 */
public class Inventory extends ScrollView {
	private LinearLayout list;
	private LinkedHashMap<Integer, InventoryItem> items = new LinkedHashMap<Integer, InventoryItem>();
	private int selectedItemId = 0;
	private QuestLogic logic;

	public Inventory(Context context) {
		super(context);
		init(context);
	}

	public Inventory(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		addView(list);
	}

	public void setLogic(QuestLogic logic) {
		this.logic = logic;
	}

	public void addInventoryItem(InventoryItem item) {
		items.put(item.getId(), item);
		list.addView(item);
	}

	/**
	 * Drops every item and its view, before the quest file is read again.
	 */
	public void removeAllItems() {
		selectedItemId = 0;
		items.clear();
		list.removeAllViews();
	}

	public InventoryItem getItemById(int id) {
		return items.get(id);
	}

	public HashMap<Integer, InventoryItem> getItems() {
		return items;
	}

	/**
	 * 0 when nothing is selected.
	 */
	public int getSelectedItemId() {
		return selectedItemId;
	}

	public InventoryItem getSelectedItem() {
		return items.get(selectedItemId);
	}

	/**
	 * Selects the item with this id (0 for none) and deselects the one selected before. When the
	 * two combine, both are hidden, the result is shown and nothing stays selected.
	 */
	public void setSelectedItem(int id) {
		InventoryItem before = getSelectedItem();
		InventoryItem item = getItemById(id);
		selectedItemId = 0;
		if (before != null && item != null && before != item) {
			int result = before.checkCombination(id);
			if (result == -1) {
				result = item.checkCombination(before.getId());
			}
			if (result != -1) {
				before.hide();
				item.hide();
				getItemById(result).show();
				return;
			}
		}
		if (before != null && before != item) {
			before.deselect();
		}
		selectedItemId = id;
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void toggleVisibility() {
		setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
	}

	/**
	 * Hides every item and clears the selection.
	 */
	public void resetInventory() {
		selectedItemId = 0;
		for (InventoryItem item : items.values()) {
			item.deselect();
			item.hide();
		}
	}
}
