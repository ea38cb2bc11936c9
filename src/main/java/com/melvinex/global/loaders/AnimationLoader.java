package com.melvinex.global.loaders;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import android.content.Context;

import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.questengine.logic.QuestLogic;

public class AnimationLoader {
	/**
	 * Reads an XML animation resource into its animation line; null after any I/O, SAX or
	 * configuration failure.
	 */
	public static IAnimationLine loadAnimation(Context context, QuestLogic logic, int resource_id) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setValidating(false);
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			AnimationXMLHandler xmlHandler = new AnimationXMLHandler(logic);
			xr.setContentHandler(xmlHandler);
			xr.parse(new InputSource(context.getResources().openRawResource(resource_id)));
			return xmlHandler.getAnimationLine();
		} catch (IOException io) {
		} catch (SAXException se) {
			System.out.println(se.getMessage());
		} catch (ParserConfigurationException pce) {
		}
		return null;
	}
}
