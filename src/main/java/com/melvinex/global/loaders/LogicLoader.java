/*
 * Runs SAX parses of raw XML resources. loadLogic feeds one through a LogicXMLHandler and returns
 * its locations, or null if parsing failed.
 */
package com.melvinex.global.loaders;

import android.content.Context;

import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Location;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LogicLoader {
	public static Location[] loadLogic(Context context, QuestLogic logic, int resource_id) {
		LogicXMLHandler xmlHandler = new LogicXMLHandler(logic);
		// A handler whose parse failed is discarded, so callers get null rather than a partial
		// result.
		return parse(context, resource_id, xmlHandler) ? xmlHandler.getLocations() : null;
	}

	/**
	 * Parses an XML resource into the handler; false after any I/O, SAX or configuration failure.
	 */
	static boolean parse(Context context, int resource_id, DefaultHandler xmlHandler) {
		try (InputStream in = context.getResources().openRawResource(resource_id)) {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setValidating(false);
			// Without namespace awareness the JDK parser reports an empty localName.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(xmlHandler);
			xr.parse(new InputSource(in));
			return true;
		} catch (IOException io) { } 
		catch (SAXException se) {
			// Only SAX failures are printed; I/O and parser-configuration failures return false
			// silently. The try-with-resources closes the stream in every case.
			System.out.println(se.getMessage());
		} catch (ParserConfigurationException pce) {
		}
		return false;
	}
}
