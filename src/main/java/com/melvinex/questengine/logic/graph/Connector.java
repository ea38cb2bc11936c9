package com.melvinex.questengine.logic.graph;

import com.melvinex.global.Registry;
import com.melvinex.questengine.logic.inventory.Inventory;

/**
 * A way from a node: a clickable zone with a condition, and the results of success and failure.
 */
public class Connector {
    private int id;
    private boolean active;
    private ClickableZone zone;
    private Condition condition;
    private Result success;
    private Result fail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public ClickableZone getClickableZone() {
        return zone;
    }

    public void setClickableZone(ClickableZone zone) {
        this.zone = zone;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setSuccess(Result success) {
        this.success = success;
    }

    public void setFail(Result fail) {
        this.fail = fail;
    }

    /**
     * The success result when the condition holds or there is none, else the fail result (an
     * empty one when none is given). A failure while an item that the condition does not ask for
     * is held gives a copy marked as an incorrect item.
     */
    public Result exec() {
        if (condition == null || condition.check()) {
            return success != null ? success : new Result();
        }
        Result res = fail != null ? fail : new Result();
        int held = ((Inventory) Registry.get("inventory")).getSelectedItemId();
        if (held != 0 && held != condition.getSelectedInventoryItem()) {
            res = res.clone();
            res.setIncorrectItem(true);
        }
        return res;
    }
}
