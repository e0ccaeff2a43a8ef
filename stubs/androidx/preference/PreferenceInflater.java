// Stand-in for AndroidX's androidx.preference.PreferenceInflater: inflate(parser, root) builds the
// preference tree of a preference XML, each tag a class of androidx.preference unless named in
// full.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import org.xmlpull.v1.XmlPullParser;

public final class PreferenceInflater {
  private final Context context;

  public PreferenceInflater(Context context, PreferenceManager preferenceManager) {
    this.context = context;
  }

  /** Returns the XML's root preference, or root with that preference added when one is given. */
  public Preference inflate(XmlPullParser parser, PreferenceGroup root) {
    try {
      int type;
      while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
      }
      if (type != XmlPullParser.START_TAG) {
        throw new InflateException("No start tag found");
      }
      Preference preference = inflate(parser);
      if (root == null) {
        return preference;
      }
      root.children.add(preference);
      return root;
    } catch (Exception e) {
      throw new InflateException(parser.getPositionDescription() + ": " + e.getMessage(), e);
    }
  }

  private Preference inflate(XmlPullParser parser) throws Exception {
    String tag = parser.getName();
    // Every tag is taken as a Preference class; AndroidX also reads intent and extra tags nested
    // in a preference.
    Class<?> type = Class.forName(tag.contains(".") ? tag : "androidx.preference." + tag);
    AttributeSet attrs = Xml.asAttributeSet(parser);
    Preference preference = (Preference) type.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
    // Children are added without being attached to a manager, unlike AndroidX's addPreference.
    if (preference instanceof PreferenceGroup) {
      int depth = parser.getDepth();
      int next;
      while (((next = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth) && next != XmlPullParser.END_DOCUMENT) {
        if (next == XmlPullParser.START_TAG) {
          ((PreferenceGroup) preference).children.add(inflate(parser));
        }
      }
    }
    return preference;
  }
}
