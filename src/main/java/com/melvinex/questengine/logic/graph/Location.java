/*
 * Keeps one scene's state: its drawables by name, its graph nodes and the current node, on and off
 * light sets, a node stack, and clickable 2D points grouped into packs, of which one is current.
 * initialize has to run before getNodesStack returns a stack. After recycle, the object and point
 * methods cannot be used, because both collections are set to null.
 */
package com.melvinex.questengine.logic.graph;

import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.math.Point2D;
import com.melvinex.global.objects.BaseLight;
import com.melvinex.questengine.logic.NodesStack;
import com.melvinex.questengine.logic.QuestLogic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Represents 3D scene and it's parameters.
 */
public class Location {

    private int id;
    private BaseLight turned_off[];
    private BaseLight turned_on[];
    // Scene objects by name
    private HashMap<String, A3dDrawable> objects;
    // All location nodes
    private ArrayList<Node> nodes;

    // Associated nodes stack
    private NodesStack stack;
    // Set of all clickable coordinates
    private ArrayList<ArrayList<Point2D>> points;

    /**
     * Index into points that getPoints reads; starts at pack 0.
     */
    private int currentPointPack = 0;

    private Node currentNode;

    public Location() {
        objects = new HashMap<String, A3dDrawable>();
        nodes = new ArrayList<Node>();
        points = new ArrayList<ArrayList<Point2D>>();
    }

    // Released allocated resources
    public void recycle() {
        // Clearing first also empties the live values() view that getDrawables may have handed
        // out.
        objects.clear();
        objects = null;
        points.clear();
        points = null;
    }

    public void initialize(QuestLogic logic) {
        stack = new NodesStack(logic);
    }

    public Collection<A3dDrawable> getDrawables() {
        return objects.values();
    }

    public A3dDrawable getObjectByName(String name) {
        return objects.get(name);
    }

    public void addObject(String name, A3dDrawable obj) {
        objects.put(name, obj);
    }

    public void addNode(Node node) {
        nodes.add(node);
    }

    public Node getCurrentNode() {
        return currentNode;
    }

    public void setCurrentNode(Node n) {
        currentNode = n;
    }

    /**
     * Takes a list position, not a node id; getNodeById searches by id.
     */
    public void setCurrentNode(int index) {
        currentNode = nodes.get(index);
    }

    public Node getNodeAt(int index) {
        return nodes.get(index);
    }

    /**
     * Linear search that returns the first node with this id, or null when none matches.
     */
    public Node getNodeById(int id) {
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).getId() == id) {
                return nodes.get(i);
            }
        }
        return null;
    }

    public ArrayList<Node> getNodes() {
        return nodes;
    }

    public NodesStack getNodesStack() {
        return stack;
    }

    public void addPoint(int pointPack, float x, float y) {
        Point2D p = new Point2D(x, y);
        // Only one list is appended per call, so packs must be filled in order from 0. With packs
        // 0 and 1 present, pack 2 appends a third list, but pack 3 would throw
        // IndexOutOfBoundsException in get.
        if (points.size() < pointPack + 1) {
            points.add(new ArrayList<Point2D>());
        }
        points.get(pointPack).add(p);
    }

    public void addPoint(int pointPack, Point2D p) {
        if (points.size() < pointPack + 1) {
            points.add(new ArrayList<Point2D>());
        }
        points.get(pointPack).add(p);
    }

    public ArrayList<Point2D> getPoints() {
        // Throws when currentPointPack has no list yet, for example before any addPoint call.
        return points.get(currentPointPack);
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setOffLights(BaseLight offLights[]) {
        this.turned_off = offLights;
    }

    public void setOnLights(BaseLight onLights[]) {
        this.turned_on = onLights;
    }

    public BaseLight[] getOnLights() {
        return this.turned_on;
    }

    public BaseLight[] getOffLights() {
        return this.turned_off;
    }

    public int getCurrentPointPack() {
        return currentPointPack;
    }

    public void setCurrentPointPack(int currentPointPack) {
        this.currentPointPack = currentPointPack;
    }

    /**
     * The object at this position in the order that getDrawables() gives.
     */
    public A3dDrawable getObjectAt(int position) {
        // Copies every value into a new list on each call, so the cost grows with the object
        // count, and the order is the HashMap's iteration order.
        return new ArrayList<A3dDrawable>(objects.values()).get(position);
    }
}
