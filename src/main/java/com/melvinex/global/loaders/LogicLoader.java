package com.melvinex.global.loaders;

import android.content.Context;

import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Location;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LogicLoader {
	/**
	 * Returns null after any I/O, SAX or configuration failure, so callers must check the result.
	 */
	public static Location[] loadLogic(Context context, QuestLogic logic, int resource_id) {
		Location[] locations = null;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Parses without DTD validation.
			spf.setValidating(false);
			// Without namespace awareness the JDK parser reports an empty localName.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			LogicXMLHandler xmlHandler = new LogicXMLHandler(logic);
			xr.setContentHandler(xmlHandler);
			xr.parse(new InputSource(context.getResources().openRawResource(resource_id)));

			locations = xmlHandler.getLocations();
		} catch (IOException io) { } 
		catch (SAXException se) {
			System.out.println(se.getMessage());
			locations = null;
		} catch (ParserConfigurationException pce) {
		}
		return locations;
	}
}
