package com.melvinex.questengine.logic.graph;

/**
 * A named game switch that conditions read and actions set.
 */
public class Trigger {
    private int id;
    private boolean state;

    public Trigger(int id, boolean state) {
        this.id = id;
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public boolean get() {
        return state;
    }

    public void set(boolean state) {
        this.state = state;
    }
}
