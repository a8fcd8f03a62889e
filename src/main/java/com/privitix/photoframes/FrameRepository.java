/*
 * Reads frame credits from the asset img/info.xml once per process and keeps them in an array
 * whose order follows the file. The root Frames element's count attribute sizes the array.
 * parseFrame turns each Frame element into a FrameInfo, and after the document ends the number
 * read must equal count. XML and IO errors are printed, leaving the array partly filled or null,
 * and getFrame indexes it directly.
 */
package com.privitix.photoframes;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Singleton. Just use it like this: FrameRepository.getInstance(context).getFrame(index)
 * @see android.content.Context
 */
public class FrameRepository {
    private FrameInfo[] frames;
    private static FrameRepository instance;

    private FrameRepository(Context context) {
        loadFrames(context);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context is passed.
     */
    public static FrameRepository getInstance(Context context) {
        if (instance == null) {
            instance = new FrameRepository(context);
        }
        return instance;
    }

    private void loadFrames(Context context) {
        XmlPullParser parser = null;
        InputStream input = null;
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
            input = context.getAssets().open("img/info.xml");
            parser.setInput(input, "utf-8");
            int eventType = parser.getEventType();
            // Skips the XML declaration, comments and whitespace to reach the root element.
            while (eventType != XmlPullParser.START_TAG) {
                eventType = parser.next();
            }
            parser.require(XmlPullParser.START_TAG, null, "Frames");
            // A missing count attribute makes parseInt throw NumberFormatException, which is not
            // caught here.
            int count = Integer.parseInt(parser.getAttributeValue(null, "count"));
            frames = new FrameInfo[count];
            parser.nextTag();
            int i = 0;
            // eventType still holds the root's START_TAG here, so the first pass of this loop
            // examines the element that nextTag moved to.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Names are lowercased before matching; any element other than a frame is
                    // ignored.
                    switch (parser.getName().toLowerCase()) {
                        case "frame":
                            // More Frame elements than count throw ArrayIndexOutOfBoundsException;
                            // fewer are caught by the count check after the loop.
                            frames[i] = parseFrame(parser);
                            i++;
                            break;
                        default:
                            // do nothing
                    }
                }
                eventType = parser.next();
            }
            // IllegalStateException is not among the caught types, so it propagates out of the
            // constructor and getInstance.
            if (i != count)
                throw new IllegalStateException("reading xml file error");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads one Frame element: filename from its attribute, and author and url from the text of
     * its Author and Url children; a missing child leaves that field null. With Author before Url,
     * it returns with the parser on Url's end tag, and the caller's next() moves on from there.
     */
    private FrameInfo parseFrame(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "Frame");
        String filename = parser.getAttributeValue(null, "filename");
        int eventType = parser.nextTag();
        String author = null;
        String url = null;
        // eventType tracks the parser's last move. The skip loop below overwrites the END_TAG left
        // by the Author branch, so the usual exit is after the Url branch leaves eventType on
        // Url's end tag.
        while (eventType != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                eventType = parser.next();
                continue;
            }
            if (parser.getName().equalsIgnoreCase("Author")) {
                parser.require(XmlPullParser.START_TAG, null, "Author");
                // An empty Author element yields END_TAG instead of TEXT, which leaves author null
                // with the parser already on the end tag that require checks.
                if (parser.next() == XmlPullParser.TEXT) {
                    author = parser.getText();
                    eventType = parser.nextTag();
                }
                parser.require(XmlPullParser.END_TAG, null, "Author");
            }
            // skip ahead to the next start tag, unless already at Url; the Frame's end tag stops it
            if (!parser.getName().equalsIgnoreCase("Url")) {
                while ((eventType = parser.next()) != XmlPullParser.START_TAG
                        && !(eventType == XmlPullParser.END_TAG && parser.getName().equalsIgnoreCase("Frame"))) {
                }
            }
            if (parser.getName().equalsIgnoreCase("Url")) {
                parser.require(XmlPullParser.START_TAG, null, "Url");
                if (parser.next() == XmlPullParser.TEXT) {
                    url = parser.getText();
                    eventType = parser.nextTag();
                }
                parser.require(XmlPullParser.END_TAG, null, "Url");
            }
        }
        return new FrameInfo(this, filename, author, url);
    }

    /**
     * The index is the frame's position in info.xml, starting at 0.
     */
    public FrameInfo getFrame(int index) {
        return frames[index];
    }
}
