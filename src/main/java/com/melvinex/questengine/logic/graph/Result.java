/*
 * Bundles what the quest logic should do next as plain fields: text to show, an Action to run, a
 * target node and location, a camera position, an incorrect-item flag, and integer animation,
 * point-pack and fight values. The three integer fields start at -1, which is what a reader gets
 * when no setter was called.
 */
package com.melvinex.questengine.logic.graph;

import com.melvinex.global.math.Point2D;

/**
 * Represents Result class object for {@link QuestLogic} class. Sets
 * location the character to go, current player's action, sets camera
 * position and so on.
 */
public class Result {

    private String text;
    private Action action;
    private Node togo;
    private Location newLocation;
    private Point2D camera_pos;
    private int animId = -1;
    private int newPointPack = -1;
    private boolean incorrectItem;
    private int fight = -1;

    public int getNewPointPack() {
        return newPointPack;
    }

    public void setNewPointPack(int newPointPack) {
        this.newPointPack = newPointPack;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getAnimId() {
        return animId;
    }

    public void setAnimId(int animId) {
        this.animId = animId;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public Node getTogo() {
        return togo;
    }

    public void setTogo(Node togo) {
        this.togo = togo;
    }

    public boolean isIncorrectItem() {
        return incorrectItem;
    }

    public void setIncorrectItem(boolean incorrectItem) {
        this.incorrectItem = incorrectItem;
    }

    public void setLocation(Location loc) {
        this.newLocation = loc;
    }

    public Location getLocation() {
        return newLocation;
    }

    public void setCameraPos(Point2D pos) {
        this.camera_pos = pos;
    }

    public Point2D getCameraPos() {
        return this.camera_pos;
    }

    public void setFight(int fight) {
        this.fight = fight;
    }

    public int getFight() {
        return this.fight;
    }

    /* make copy of this result */
    @Override
    public Result clone() {
        // Shallow copy: the new Result shares the same Action, Node, Location and Point2D objects,
        // so changing one of them affects both results, while the primitive fields are
        // independent.
        Result r = new Result();

        r.setAction(this.action);
        r.setAnimId(this.animId);
        r.setTogo(this.togo);
        r.setLocation(this.newLocation);
        r.setText(this.text);
        r.setIncorrectItem(this.incorrectItem);
        r.setCameraPos(this.camera_pos);
        r.setNewPointPack(this.newPointPack);
        r.setFight(this.fight);

        return r;
    }
}
