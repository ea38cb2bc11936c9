/*
 * Holds one clickable zone: its id, up to eight 3D points, a billboard flag and an on-click
 * string. It also reports how near a camera position is to the closest of those points.
 */
package com.melvinex.questengine.logic.graph;

import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point3D;

/**
 * Represents active screen zone user can click (touch).
 */
public class ClickableZone {
    private int id;
    private int coordsCount;
    private Point3D coords[];
    private boolean billboard;
    private String onClick;

    public ClickableZone(int id) {
        coordsCount = 0;
        this.id = id;
        coords = new Point3D[8];

    }

    public int getId() {
        return id;
    }

    /**
     * Points past the eighth are dropped without error, so coordsCount never exceeds 8.
     */
    public void addCoord(Point3D coord) {
        if (coordsCount < 8)
            coords[coordsCount++] = coord;
    }

    /**
     * Returns the backing array itself, whose length is always 8; slots from coordsCount upward
     * stay null.
     */
    public Point3D[] getCoords() {
        return coords;
    }

    public int getCoordsCount() {
        return coordsCount;
    }

    public boolean isBillboard() {
        return billboard;
    }

    public void setBillboard(boolean billboard) {
        this.billboard = billboard;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public String getOnClick() {
        return this.onClick;

    }

    /* get distance to the objects */
    public float getDistance(Point3D camera_pos) {
        // Starts at 10000, so a zone with no points reports that value; points at distances 5 and
        // 3 give 3.
        float distance = 10000;
        for (int i = 0; i < coords.length; i++) {
            if (coords[i] != null) {
                float new_dist = Math3D.distance2d(camera_pos, coords[i]);
                if (new_dist < distance) {
                    distance = new_dist;
                }
            }
        }
        return distance;
    }
}
