package com.zentatix.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 把 XML 解析成 XMLNode 树
 */
public class XMLParser {

    /**
     * Returns a document node whose children are the top-level elements, so for a file whose top
     * element is CacheInfo the paths start with "CacheInfo/". Non-blank text becomes an
     * XMLLeafNode child of its element; whitespace between elements is dropped. The stream is
     * closed when done.
     */
    public XMLNode parse(InputStream is) throws XmlPullParserException, IOException {
        XMLNode document = new XMLNode();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, null);
            Deque<XMLNode> stack = new ArrayDeque<>();
            stack.push(document);
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        XMLNode node = new XMLNode(parser.getName());
                        stack.peek().children.add(node);
                        stack.push(node);
                        break;
                    case XmlPullParser.TEXT:
                        if (!parser.isWhitespace()) {
                            stack.peek().children.add(new XMLLeafNode(parser.getText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        stack.pop();
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } finally {
            is.close();
        }
        return document;
    }
}
