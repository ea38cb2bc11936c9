package com.melvinex.questengine.logic.graph;

import java.util.ArrayList;

import com.melvinex.global.Registry;
import com.melvinex.questengine.logic.inventory.Inventory;

/**
 * What a connector needs to succeed. A constant decides alone; otherwise every true trigger must
 * be set, every false trigger clear, and the named item, if any, selected in the inventory.
 */
public class Condition {
    private Boolean constant;
    private int selectedInventoryItem = 0;
    private ArrayList<Trigger> trueTriggers = new ArrayList<Trigger>();
    private ArrayList<Trigger> falseTriggers = new ArrayList<Trigger>();

    public void setConstant(boolean constant) {
        this.constant = Boolean.valueOf(constant);
    }

    public void setSelectedInventoryItem(int id) {
        selectedInventoryItem = id;
    }

    /**
     * 0 when the condition names no item.
     */
    public int getSelectedInventoryItem() {
        return selectedInventoryItem;
    }

    public void addTrueTrigger(Trigger t) {
        trueTriggers.add(t);
    }

    public void addFalseTrigger(Trigger t) {
        falseTriggers.add(t);
    }

    public boolean check() {
        if (constant != null) {
            return constant.booleanValue();
        }
        for (Trigger t : trueTriggers) {
            if (!t.get()) {
                return false;
            }
        }
        for (Trigger t : falseTriggers) {
            if (t.get()) {
                return false;
            }
        }
        return selectedInventoryItem == 0
                || ((Inventory) Registry.get("inventory")).getSelectedItemId() == selectedInventoryItem;
    }
}
