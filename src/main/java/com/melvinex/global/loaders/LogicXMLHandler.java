/*
 * Builds a quest graph from a SAX parse of logic XML by reacting to start tags only. Inventory
 * items and triggers are handed to the QuestLogic, while locations, nodes and connectors come from
 * pools filled in the constructor and indexed by the id attribute. Because of these pools, a
 * result or action can name a node or connector before that element is read. Child elements attach
 * to the most recently opened parent through the current fields (location, node, connector, then
 * click zone, condition or result, then action), so each parent must appear before its children.
 * After parsing, getRootNode and getLocations hand out what was built.
 */
package com.melvinex.global.loaders;

import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.math.Point2D;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.BaseLight;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Action;
import com.melvinex.questengine.logic.graph.ClickableZone;
import com.melvinex.questengine.logic.graph.Condition;
import com.melvinex.questengine.logic.graph.Connector;
import com.melvinex.questengine.logic.graph.Location;
import com.melvinex.questengine.logic.graph.Node;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.logic.graph.Trigger;
import com.melvinex.questengine.logic.inventory.InventoryItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * No endElement override exists, so each current field keeps pointing at its last element until
 * another element of the same kind replaces it.
 */
class LogicXMLHandler extends DefaultHandler {


    /**
     * Point pack that later point elements go into; it changes only on a points element.
     */
    private int currentPointPack;
    private QuestLogic logic;
    /**
     * Sixteen locations built in the constructor, so location ids must lie in 0..15.
     */
    private Location []locations;
    /**
     * Nodes and connectors are both pools of 100, indexed directly by id, so ids must lie in
     * 0..99.
     */
    private Node []nodes;
    private Connector []connectors;
    private Condition currentCondition;
    private Result currentResult;
    private ClickableZone currentClickZone;
    private Connector currentConnector;
    private Node currentNode;
    private Location currentLocation;
    /**
     * Chooses which light array a light element fills; it is set by the most recent turned_off or
     * turned_on element.
     */
    private boolean inOffLights=false;
    private Action currentAction;

    /**
     * Next free slot in whichever light array was opened last; each group starts again at 0.
     */
    private int lightCount=0;
    private BaseLight onLights[];
    private BaseLight offLights[];


    public LogicXMLHandler(QuestLogic logic)
    {
        currentPointPack=0;
        this.logic=logic;
        locations=new Location[16];
        int i;
        for (i=0;i<locations.length;i++) {
            locations[i] = new Location();
            locations[i].initialize(logic);
        }

        nodes=new Node[100];
        connectors=new Connector[100];
        // Using nodes.length also covers connectors, since both arrays hold 100 entries.
        for (i=0;i<nodes.length;i++)
        {
            nodes[i]=new Node();
            connectors[i]=new Connector();
            // An id of -1 marks the connector as not yet read, which the duplicate check below
            // relies on.
            connectors[i].setId(-1);
        }
    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) throws SAXException {

        int id;
        Result res;
        Condition cond;
        Connector conn;
        Trigger t;

        if(localName.equals("item")) {
            id = Integer.parseInt(atts.getValue("id"));
            A3dDrawable obj= logic.getInvObjectByIndex(Integer.parseInt(atts.getValue("object")));
            // Icons are resolved from the attribute at runtime; the selected icon uses the same
            // name plus "_selected", so icon="key" gives "key" and "key_selected"; getIdentifier
            // returns 0 when no resource has that name.
            int icon=logic.getContext().getResources().getIdentifier("com.melvinex.mystique3:drawable/"+atts.getValue("icon"), null, null);
            int icon_sel=logic.getContext().getResources().getIdentifier("com.melvinex.mystique3:drawable/"+atts.getValue("icon")+"_selected", null, null);

            int comb_with=Integer.parseInt(atts.getValue("combine_with"));
            int comb_res=Integer.parseInt(atts.getValue("combine_result"));

            InventoryItem item=new InventoryItem(logic.getContext(),id,obj,logic.getInventory());
            item.setIcons(icon,icon_sel);
            // The description attribute is a string resource name, and getString throws
            // Resources.NotFoundException if the lookup returned 0.
            item.setDescription(logic.getContext().getResources().getString(logic.getContext().getResources().getIdentifier("com.melvinex.mystique3:string/" + atts.getValue("description"), null, null)));
            item.setCombination(comb_with,comb_res);
            item.hide();
            logic.getInventory().addInventoryItem(item);
        } else
        if(localName.equals("trigger")) {
            id = Integer.parseInt(atts.getValue("id"));
            // Only the exact, case-sensitive text "true" gives true; "TRUE" or any other value
            // gives false.
            boolean state=atts.getValue("state").equals("true");
            t = new Trigger(id,state);
            logic.addTrigger(id,t);

        } else
        if(localName.equals("location")) {
            id = Integer.parseInt(atts.getValue("id"));
            // Reuses the preallocated location, so nodes, points and lights that follow attach to
            // this one.
            currentLocation=locations[id];
            currentLocation.setId(id);
        } else
        if(localName.equals("turned_off")) {
            inOffLights=true;
            // Each group gets a fresh array of eight slots, which caps a group at eight lights.
            offLights=new BaseLight[8];
            lightCount=0;
        } else
        if(localName.equals("turned_on")) {
            inOffLights=false;
            onLights=new BaseLight[8];
            lightCount=0;
        } else
        if(localName.equals("light")) {
            // Colors and positions are three floats separated by single spaces; alpha is fixed at
            // 1, so colors="1 0.5 0" gives {1, 0.5, 0, 1}.
            String sColors[]=atts.getValue("colors").split(" ");
            String sPos[]=atts.getValue("position").split(" ");
            BaseLight light=new BaseLight(new float[] {
                    Float.parseFloat(sColors[0]),
                    Float.parseFloat(sColors[1]),
                    Float.parseFloat(sColors[2]), 1.0f});

            light.setPosition(new Point3D(
                    Float.parseFloat(sPos[0]),
                    Float.parseFloat(sPos[1]),
                    Float.parseFloat(sPos[2])),Integer.parseInt(atts.getValue("type")));

            // The target is optional, and falloff is read only when a target is present.
            if(atts.getValue("target")!=null) {
                String sTarg[]=atts.getValue("target").split(" ");
                light.setTarget(new Point3D(
                        Float.parseFloat(sTarg[0]),
                        Float.parseFloat(sTarg[1]),
                        Float.parseFloat(sTarg[2])));

                if(atts.getValue("falloff")!=null) {
                    light.setCutOff(Float.parseFloat(atts.getValue("falloff")));
                }
            }

            // The light goes into the group opened last; the array is set on the current location
            // again after each light.
            if(inOffLights) {
                offLights[lightCount++]=light;
                currentLocation.setOffLights(offLights);
            } else {
                onLights[lightCount++]=light;
                currentLocation.setOnLights(onLights);
            }
        } else
        if(localName.equals("points")) {
            // A points element without an id falls back to pack 0.
            if(atts.getValue("id")!=null)
                currentPointPack=Integer.parseInt(atts.getValue("id"));
            else
                currentPointPack=0;

        } else
        if(localName.equals("point")) {
            int x=Integer.parseInt(atts.getValue("x"));
            int y=Integer.parseInt(atts.getValue("y"));

            currentLocation.addPoint(currentPointPack,new Point2D(x,y));
        } else
        if(localName.equals("node")) {
            id = Integer.parseInt(atts.getValue("id"));
            // Takes the pooled node rather than a new one, so any result togo that already refers
            // to this id gets the same object.
            Node node = nodes[id];

            node.setId(id);
            // process_input defaults to true when absent; otherwise only "true" enables it.
            if(atts.getValue("process_input")!=null)
                node.setProcessInput(atts.getValue("process_input").equals("true"));
            else
                node.setProcessInput(true);

            // When type is absent, the node's type is left as it was.
            if(atts.getValue("type")!=null)
            {
                node.setType(Integer.parseInt(atts.getValue("type")));
            }

            currentNode = node;
            currentLocation.addNode(node);

        } else
        if(localName.equals("connector")) {
            id = Integer.parseInt(atts.getValue("id"));
            conn = connectors[id];

            // A stored id other than -1 means this connector was already read, so -1 stands for
            // unused.
            if (conn.getId() != -1) {
                throw new SAXException("Duplicate connectors. ID " + conn.getId());
            }

            // The active attribute is required, because equals is called on its value.
            conn.setActive(atts.getValue("active").equals("true"));
            conn.setId(id);

            currentConnector = conn;
            // The connector attaches to the node opened last, so it must follow a node element.
            currentNode.addConnector(conn);
        } else
        if(localName.equals("clickzone")) {
            ClickableZone zone=new ClickableZone(132);
            currentClickZone=zone;

            // onclick is an optional string resource name.
            if (atts.getValue("onclick")!=null)
            {
                currentClickZone.setOnClick(
                        logic.getContext().getResources().getString(
                                logic.getContext().getResources().getIdentifier(
                                        "com.melvinex.mystique3:string/" + atts.getValue("onclick"), null, null
                                )
                        )
                );
            }
            // Coord elements that follow add their points to this zone.
            currentConnector.setClickableZone(zone);
        } else
        if(localName.equals("coord")) {
            float p1=Float.parseFloat(atts.getValue("x"));
            float p2=Float.parseFloat(atts.getValue("y"));
            float p3=Float.parseFloat(atts.getValue("z"));

            Point3D p=new Point3D(p1,p2,p3);
            currentClickZone.addCoord(p);
        } else
        if(localName.equals("condition")) {
            cond = new Condition();
            // The constant attribute is required: "none" leaves the constant unset, "true" sets it
            // to true, and any other value sets it to false.
            if (!atts.getValue("constant").equals("none")) {//none | true | false
                cond.setConstant(atts.getValue("constant").equals("true"));
            }

            currentConnector.setCondition(cond);
            currentCondition = cond;
        } else
        if(localName.equals("selecteditem")) {
            // The selecteditem, trueflag and falseflag elements all change the condition opened
            // last.
            currentCondition.setSelectedInventoryItem(
                    Integer.parseInt(atts.getValue("id")));
        } else
        if(localName.equals("trueflag")) {
            currentCondition.addTrueTrigger(
                    logic.getTrigger(Integer.parseInt(atts.getValue("id")))
            );
        } else
        if(localName.equals("falseflag")) {
            currentCondition.addFalseTrigger(
                    logic.getTrigger(Integer.parseInt(atts.getValue("id")))
            );
        } else
        if(localName.equals("fail")) {
            // Fail and success each create a Result that the next result element fills, so result
            // must come after one of them.
            res=new Result();

            currentConnector.setFail(res);
            currentResult=res;
        } else
        if(localName.equals("success"))
        {
            res=new Result();

            currentConnector.setSuccess(res);
            currentResult=res;
        } else
        if(localName.equals("result")) {
            // togo is required and indexes the node pool, so it may name a node that is read
            // later.
            int node = Integer.parseInt(atts.getValue("togo"));

            if(atts.getValue("location")!=null) {
                // Changing location resets the animation id to 0; a valid anim attribute below
                // overrides this.
                currentResult.setLocation(locations[Integer.parseInt(atts.getValue("location"))]);
                currentResult.setAnimId(0);
            }
            if(atts.getValue("pointpack")!=null)
            {
                currentResult.setNewPointPack(Integer.parseInt(atts.getValue("pointpack")));
            }
            if(atts.getValue("camera_pos")!=null)
            {
                // camera_pos holds two space-separated floats, for example "1.5 2" gives the point
                // (1.5, 2).
                String pos[]=atts.getValue("camera_pos").split(" ");
                currentResult.setCameraPos(new Point2D(Float.parseFloat(pos[0]),Float.parseFloat(pos[1])));
            }
            if(atts.getValue("fight")!=null)
            {
                currentResult.setFight(Integer.parseInt(atts.getValue("fight")));
            }

            currentResult.setTogo(nodes[node]);
            if (atts.getValue("description") != null) {
                currentResult.setText(
                        logic.getContext().getResources().getString(
                                logic.getContext().getResources().getIdentifier(
                                        "com.melvinex.mystique3:string/" + atts.getValue("description"), null, null)
                        ));
            }

            // anim is applied only when it is present, not empty and not -1; anim="-1" keeps any
            // id set earlier.
            if (atts.getValue("anim") != null && !atts.getValue("anim").equals("") && Integer.parseInt(atts.getValue("anim"))!=-1) {
                currentResult.setAnimId(Integer.parseInt(atts.getValue("anim")));
            }
        } else
        if(localName.equals("action")) {
            // The action attaches to the result opened last, and the item, connector, object and
            // trigger elements below add to it.
            Action a=new Action(logic);
            currentResult.setAction(a);
            currentAction=a;
        } else
        if(localName.equals("additem")) {
            // Items are looked up by id in the logic's inventory, which item elements fill.
            currentAction.addAdditionItem(logic.getInventory().getItemById(
                    Integer.parseInt(atts.getValue("id"))));
        } else
        if(localName.equals("removeitem")) {
            currentAction.addDeletionItem(logic.getInventory().getItemById(
                    Integer.parseInt(atts.getValue("id"))));
        } else
        if(localName.equals("activateconn")) {
            // Connectors come from the pool, so an action can activate or deactivate a connector
            // that is read later.
            currentAction.addActivateConn(connectors[
                    Integer.parseInt(atts.getValue("id"))]);
        } else
        if(localName.equals("deactivateconn")) {
            currentAction.addDeactivateConn(connectors[
                    Integer.parseInt(atts.getValue("id"))]);
        } else
        if(localName.equals("hideobj")) {
            // Object ids stay strings and are not parsed as numbers.
            currentAction.addObjectToHide(
                    atts.getValue("id")
            );
        } else
        if(localName.equals("showobj")) {
            currentAction.addObjectToShow(atts.getValue("id"));
        } else
        if(localName.equals("triggertrue")) {
            currentAction.addTrueTrigger(
                    logic.getTriggers().get(Integer.parseInt(atts.getValue("id")))
            );
        } else
        if(localName.equals("triggerfalse")) {
            currentAction.addFalseTrigger(
                    logic.getTriggers().get(Integer.parseInt(atts.getValue("id")))
            );
        }
    }

    /**
     * Node 0 always exists in the pool, so this never returns null, even if no node with id 0 was
     * read.
     */
    public Node getRootNode() {
        return nodes[0];
    }

    /**
     * Returns the whole pool of 16, including locations that no location element named.
     */
    public Location[] getLocations() {

        return locations;
    }


}
