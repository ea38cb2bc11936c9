package com.melvinex.questengine.logic.graph;

import java.util.ArrayList;

/**
 * A place the player can stand in a location, with the connectors that lead on from it. Type 0 is
 * free look; types 1 to 4 hand taps to a puzzle.
 */
public class Node {
    private int id;
    private boolean processInput = true;
    private int type;
    private ArrayList<Connector> connectors = new ArrayList<Connector>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isProcessInput() {
        return processInput;
    }

    public void setProcessInput(boolean processInput) {
        this.processInput = processInput;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void addConnector(Connector conn) {
        connectors.add(conn);
    }

    public ArrayList<Connector> getConnectors() {
        return connectors;
    }

    /**
     * Null when this node holds no connector with that id.
     */
    public Connector getConnectorById(int id) {
        for (Connector conn : connectors) {
            if (conn.getId() == id) {
                return conn;
            }
        }
        return null;
    }
}
