/*
 * Writes the game state to one string in private SharedPreferences and later parses it back into
 * the same QuestLogic objects. The string is a space-separated list of sections, each a name
 * followed by a body in braces: triggers, clickzones, location, camera_pos, camera_rot and items,
 * written in that order. loadGame applies the sections in the order they appear. That order
 * matters because the location section picks lights from trigger 0, so triggers have to be
 * restored first. getLocationNum reads only the location section.
 */
package com.melvinex.questengine.logic.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.QuestEngine;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Connector;
import com.melvinex.questengine.logic.graph.Location;
import com.melvinex.questengine.logic.graph.Node;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.logic.inventory.InventoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is responsible for game save and load operations.
 */
public class SaveLoadHandler {

    public static void saveGame(QuestLogic logic, QuestEngine context) {
        // Built by concatenation; no section body may contain a space, because loading splits
        // sections on spaces.
        String saveData = "";
        saveData += "triggers{";
        for (int i = 0; i < logic.getTriggers().size(); i++) {
            // Each entry is listIndex:0 or 1; two triggers set true and then false give
            // "triggers{0:1;1:0} ".
            saveData += i + ":" + (logic.getTriggers().get(i).get() ? "1" : "0");
            if (i + 1 < logic.getTriggers().size()) {
                saveData += ";";
            }
        }
        saveData += "} ";

        saveData += "clickzones{";
        // Starts at slot 1 and skips null slots and id 0. loadGame indexes getLocations() by the
        // saved id, so each location's id must equal its slot.
        for (int i = 1; i < logic.getLocations().length; i++) {
            Location loc = logic.getLocations()[i];
            if (loc == null || loc.getId() == 0) {
                continue;
            }
            saveData += loc.getId() + "[";

            ArrayList<Node> nodes = loc.getNodes();
            for (int k = 0; k < nodes.size(); k++) {
                Node n = nodes.get(k);
                if (n == null) {
                    continue;
                }
                // Node entries look like id^flags$, joined by #, with one 0/1 flag per connector
                // in list order. Node 4 with an active and then an inactive connector gives
                // "4^1;0$", and each location wraps its nodes as locId[...]!.
                saveData += n.getId() + "^";

                ArrayList<Connector> conns = n.getConnectors();

                for (int j = 0; j < conns.size(); j++) {
                    saveData += (conns.get(j).isActive() ? "1" : "0");
                    if (j + 1 < conns.size()) {
                        saveData += ";";
                    }
                }

                saveData += "$";
                if (k + 1 < nodes.size()) {
                    saveData += "#";
                }

            }
            saveData += "]!";
        }
        saveData += "} ";

        // When the current node takes input, the live node and camera are saved; otherwise the
        // node, camera position and rotation kept by the stack's pop entry are saved instead.
        if (logic.getCurrentLocation().getCurrentNode().isProcessInput()) {
            saveData += "location{" + logic.getCurrentLocation().getId()
                    + ":" + logic.getCurrentLocation().getCurrentNode().getId()
                    + "} ";
            saveData += "camera_pos{" + logic.getCamera().getPosition().x + ";" + logic.getCamera().getPosition().y + ";"
                    + logic.getCamera().getPosition().z + ";" + "} ";
            saveData += "camera_rot{" + logic.getCamera().getRotation().x + ";" + logic.getCamera().getRotation().y + ";"
                    + logic.getCamera().getRotation().z + ";" + "} ";
        } else {
            saveData += "location{" + logic.getCurrentLocation().getId() + ":"
                    + logic.getCurrentLocation().getNodesStack().getPopNode().getId() + "} ";
            saveData += "camera_pos{" + logic.getCurrentLocation().getNodesStack().getPopCamPos().x + ";"
                    + logic.getCurrentLocation().getNodesStack().getPopCamPos().y + ";"
                    + logic.getCurrentLocation().getNodesStack().getPopCamPos().z + ";" + "} ";
            saveData += "camera_rot{" + logic.getCurrentLocation().getNodesStack().getPopCamRot().x + ";"
                    + logic.getCurrentLocation().getNodesStack().getPopCamRot().y + ";"
                    + logic.getCurrentLocation().getNodesStack().getPopCamRot().z + ";" + "} ";
        }

        saveData += "items{";

        HashMap<Integer, InventoryItem> items = logic.getInventory().getItems();
        Iterator<Integer> keys = logic.getInventory().getItems().keySet().iterator();

        while (keys.hasNext()) {
            InventoryItem item = items.get(keys.next());
            // Each entry is id:drawableFlag:visibleFlag. The middle flag is 0 whenever the item
            // itself is visible and otherwise copies its drawable's visibility, so a hidden item 7
            // with a shown drawable is written "7:1:0;".
            saveData += item.getId() + ":"
                    + (item.isVisible() ? "0:" :
                            (item.getObjDrawable().isVisible() ? "1:" : "0:"))
                    + (item.isVisible() ? "1" : "0") + ";";
        }
        saveData += "}";

        SharedPreferences prefs = context.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("autosave", saveData);
        // commit writes synchronously, so the save is stored before saveGame returns.
        editor.commit();
    }

    /* retrieve last saved players location */
    public static int getLocationNum(QuestLogic logic, QuestEngine context) {
        String saveGameString = context.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE).getString("autosave", null);
        System.out.println("保存游戏进度: " + saveGameString);

        if (saveGameString != null) {
            // Rewrites < and > to the ^ and $ delimiters that the clickzones parser searches for.
            saveGameString = saveGameString.replace("<", "^");
            saveGameString = saveGameString.replace(">", "$");
            if (saveGameString != null) {
                String aspects[] = saveGameString.split(" ");
                for (int i = 0; i < aspects.length; i++) {
                    // Takes everything after the first { up to the last character, which drops the
                    // closing brace; "location{3:12}" gives "3:12".
                    String body = aspects[i].substring(aspects[i].indexOf("{") + 1, aspects[i].length() - 1);

                    if (aspects[i].startsWith("location")) {
                        String inf[] = body.split(":");
                        // Returns the location id, the part before the colon; -1 results when
                        // there is no save or no location section.
                        return Integer.parseInt(inf[0]);
                    }
                }
            }
        }
        return -1;
    }

    public static void loadGame(QuestLogic logic, QuestEngine context) {
        String saveGameString = context.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE).getString("autosave", null);
        System.out.println("保存游戏进度: " + saveGameString);
        if (saveGameString != null) {
            saveGameString = saveGameString.replace("<", "^");
            saveGameString = saveGameString.replace(">", "$");
            if (saveGameString != null) {
                String aspects[] = saveGameString.split(" ");

                for (int i = 0; i < aspects.length; i++) {
                    String body = aspects[i].substring(aspects[i].indexOf("{") + 1, aspects[i].length() - 1);

                    if (aspects[i].startsWith("triggers")) {
                        String triggers[] = body.split(";");
                        for (int k = 0; k < triggers.length; k++) {
                            String trigger[] = triggers[k].split(":");
                            // Triggers are restored by list index, and only the exact string "1"
                            // counts as true.
                            logic.getTriggers().get(Integer.parseInt(trigger[0])).set(trigger[1].equals("1"));
                        }
                    } else if (aspects[i].startsWith("location")) {
                        String inf[] = body.split(":");
                        // The saved id is used as an array index, and the node is then looked up
                        // by id, so a node id that is no longer present leaves the current node
                        // null.
                        logic.setCurrentLocation(logic.getLocations()[Integer.parseInt(inf[0])]);
                        logic.getCurrentLocation().setCurrentNode(logic.getCurrentLocation().getNodeById((Integer.parseInt(inf[1]))));

                        // Trigger 0 chooses between the location's on and off light sets.
                        if (logic.getTriggers().get(0).get()) {
                            logic.setLights(logic.getCurrentLocation().getOnLights());
                        } else {
                            logic.setLights(logic.getCurrentLocation().getOffLights());
                        }

                    } else if (aspects[i].startsWith("clickzones")) {
                        String locs[] = body.split("!");
                        for (int k = 0; k < locs.length; k++) {
                            int loc_id = Integer.parseInt(locs[k].substring(0, locs[k].indexOf("[")));

                            Location loc = logic.getLocations()[loc_id];
                            // Takes the text between [ and ] and splits it into node entries on #.
                            String snodes[] = locs[k].substring(locs[k].indexOf("[") + 1, locs[k].indexOf("]")).split("#");

                            for (int j = 0; j < snodes.length; j++) {
                                int node_id = Integer.parseInt(snodes[j].substring(0, snodes[j].indexOf("^")));
                                String szones[] = snodes[j].substring(snodes[j].indexOf("^") + 1, snodes[j].indexOf("$")).split(";");

                                Node n = loc.getNodeById(node_id);

                                // Node ids no longer found in the location are skipped.
                                if (n != null) {
                                    for (int l = 0; l < n.getConnectors().size(); l++) {
                                        Connector conn = n.getConnectors().get(l);
                                        // Flags are matched to connectors by position, so a node's
                                        // saved flag count must be at least its current connector
                                        // count.
                                        conn.setActive(szones[l].equals("1"));
                                    }
                                }
                            }
                        }

                    } else if (aspects[i].startsWith("camera_pos")) {
                        // A body like "1.0;2.0;3.0;" splits into three parts, because split drops
                        // the trailing empty string.
                        String spos[] = body.split(";");
                        Point3D pos = new Point3D(Float.parseFloat(spos[0]), Float.parseFloat(spos[1]), Float.parseFloat(spos[2]));
                        logic.getCamera().setPosition(pos);
                    } else if (aspects[i].startsWith("camera_rot")) {
                        String srot[] = body.split(";");
                        Point3D rot = new Point3D(Float.parseFloat(srot[0]), Float.parseFloat(srot[1]), Float.parseFloat(srot[2]));
                        logic.getCamera().setRotation(rot);
                    } else if (aspects[i].startsWith("items")) {
                        // Resets the inventory first, then shows only items whose third field is
                        // 1, and sets each listed item's drawable visibility from the second
                        // field.
                        logic.getInventory().resetInventory();
                        String items[] = body.split(";");
                        for (int k = 0; k < items.length; k++) {
                            // Skips empty entries, such as the single one an empty items body
                            // produces.
                            if (items[k].length() > 0) {
                                String item[] = items[k].split(":");

                                if (item[2].equals("1")) {
                                    logic.getInventory().getItemById(Integer.parseInt(item[0])).show();
                                }
                                logic.getInventory().getItemById(Integer.parseInt(item[0])).getObjDrawable().setVisible(item[1].equals("1"));
                            }
                        }
                    }
                }
            }

        } else {
            // With no save, a Result with animation 2 and a not-found message goes to
            // processResult instead.
            Result result = new Result();
            result.setAnimId(2);
            result.setText("保存的游戏进度未找到. 开始新游戏.");
            logic.processResult(result, true);
        }
    }
}
