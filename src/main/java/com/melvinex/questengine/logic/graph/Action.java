package com.melvinex.questengine.logic.graph;

import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.inventory.InventoryItem;

import java.util.ArrayList;

/**
 * Actions are performed on every transition from one node to another and
 * include:
 *  - setting specific triggers (games switches) to 'true'
 *  - setting specific triggers (games switches) to 'false'
 *  - adding a new item to player's inventory
 *  - deleting an existing item from player's inventory
 *  - activating given clickable zone (zone becomes clickable)
 *  - deactivating given clickable zone (zone becomes non-clickable)
 *  - showing up given object
 *  - hiding given object from the scene
 */
public class Action {

    private ArrayList<Trigger> triggerTrue = new ArrayList<Trigger>();
    private ArrayList<Trigger> triggerFalse = new ArrayList<Trigger>();
    private ArrayList<Connector> activateZones = new ArrayList<Connector>();
    private ArrayList<Connector> deactivateZones = new ArrayList<Connector>();
    private ArrayList<InventoryItem> itemsToAdd = new ArrayList<InventoryItem>();
    private ArrayList<InventoryItem> itemsToDelete = new ArrayList<InventoryItem>();
    private ArrayList<String> objectsToShow = new ArrayList<String>();
    private ArrayList<String> objectsToHide = new ArrayList<String>();
    private QuestLogic logic;

    public Action(QuestLogic logic) {
        this.logic = logic;
    }

    /* execute current action */
    public void exec() {
        // Steps run in a fixed order: triggers, zones, inventory, then scene objects. Each 'off'
        // list runs after its 'on' list. So a trigger in both trigger lists ends up false, a zone
        // in both ends inactive, and an object in both ends hidden.
        for (int i = 0; i < triggerTrue.size(); i++) {
            triggerTrue.get(i).set(true);
        }

        for (int i = 0; i < triggerFalse.size(); i++) {
            triggerFalse.get(i).set(false);
        }

        for (int i = 0; i < activateZones.size(); i++) {
            activateZones.get(i).setActive(true);
        }

        for (int i = 0; i < deactivateZones.size(); i++) {
            deactivateZones.get(i).setActive(false);
        }

        for (int i = 0; i < itemsToAdd.size(); i++) {
            // The drawable's object matrix is cleared first, so it is already null when show()
            // runs.
            itemsToAdd.get(i).getObjDrawable().setObjectMatrix(null);
            itemsToAdd.get(i).show();
        }

        for (int i = 0; i < itemsToDelete.size(); i++) {
            itemsToDelete.get(i).hide();
        }

        for (int i = 0; i < objectsToShow.size(); i++) {
            // Names are resolved through the logic only when the action runs, not when they are
            // added.
            logic.getObjectByName(objectsToShow.get(i)).setVisible(true);
        }

        for (int i = 0; i < objectsToHide.size(); i++) {
            logic.getObjectByName(objectsToHide.get(i)).setVisible(false);
        }
    }

    public void addAdditionItem(InventoryItem item) {
        itemsToAdd.add(item);
    }

    public void addDeletionItem(InventoryItem item) {
        itemsToDelete.add(item);
    }

    public void addActivateConn(Connector zone) {
        activateZones.add(zone);
    }

    public void addDeactivateConn(Connector zone) {
        deactivateZones.add(zone);
    }

    public void addTrueTrigger(Trigger trigger) {
        triggerTrue.add(trigger);
    }

    public void addFalseTrigger(Trigger trigger) {
        triggerFalse.add(trigger);
    }

    public void addObjectToShow(String objectName) {
        objectsToShow.add(objectName);
    }

    public void addObjectToHide(String objectName) {
        objectsToHide.add(objectName);
    }

    /**
     * Only the 'true' list is searched. A trigger that this action sets to false gives false here.
     */
    public boolean hasTrueTrigger(int id) {
        for (int i = 0; i < triggerTrue.size(); i++) {
            if (triggerTrue.get(i).getId() == id) {
                return true;
            }
        }
        return false;
    }
}
