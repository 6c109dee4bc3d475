/*
 * Holds one typed custom attribute read from XML, with its type code in b and a reference flag in
 * a. The static reader scans the styled attributes at the parser's position and keeps the last
 * name and the last value it meets. It then puts a new instance into the map under that name, and
 * b routes the value into one of c, d, e, f or g.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class re0 {
    public boolean f;
    public boolean a = false;
    public int c;
    public String e;
    public int b;

    public re0() {
    }

    /**
     * Takes only the type code from base and stores the new value through b; the reference flag
     * keeps its default false.
     */
    public re0(re0 base, Object value) {
        base.getClass();
        this.b = base.b;
        b(value);
    }

    // Value types: 1 int, 2 float, 3 and 4 colors, 5 string, 6 boolean, 7 dimension, 8 reference.
    public static void a(Context context, XmlResourceParser parser, HashMap map) {
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), tp3.d);
        int indexCount = array.getIndexCount();
        String name = null;
        int type = 0;
        boolean isReference = false;
        Object value = null;
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            if (index == 0) {
                name = array.getString(index);
                // Names from index 0 get their first letter upper-cased, so textColor becomes
                // TextColor. Names from index 10 are kept as written and mark the attribute as a
                // reference.
                if (name != null && name.length() > 0) {
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (index == 10) {
                name = array.getString(index);
                isReference = true;
            } else if (index == 1) {
                value = array.getBoolean(index, false);
                type = 6;
            } else if (index == 3) {
                value = array.getColor(index, 0);
                type = 3;
            } else if (index == 2) {
                value = array.getColor(index, 0);
                type = 4;
            } else if (index == 7) {
                // The result of getDimension is passed to applyDimension with unit 1,
                // TypedValue.COMPLEX_UNIT_DIP, so it is multiplied by the display density; index 4
                // keeps the value from getDimension as is.
                value = TypedValue.applyDimension(1, array.getDimension(index, 0.0f),
                        context.getResources().getDisplayMetrics());
                type = 7;
            } else if (index == 4) {
                value = array.getDimension(index, 0.0f);
                type = 7;
            } else if (index == 5) {
                value = array.getFloat(index, Float.NaN);
                type = 2;
            } else if (index == 6) {
                value = array.getInteger(index, -1);
                type = 1;
            } else if (index == 9) {
                value = array.getString(index);
                type = 5;
            } else if (index == 8) {
                int resourceId = array.getResourceId(index, -1);
                // A missing resource id falls back to the raw integer, and -1 stays when neither
                // is present.
                if (resourceId == -1) {
                    resourceId = array.getInt(index, -1);
                }
                value = resourceId;
                type = 8;
            }
        }
        // Nothing is added when the name or the value is missing, such as a string attribute whose
        // getString returns null; a repeated name replaces the earlier map entry.
        if (name != null && value != null) {
            re0 attribute = new re0();
            attribute.b = type;
            attribute.a = isReference;
            attribute.b(value);
            map.put(name, attribute);
        }
        array.recycle();
    }

    public final void b(Object value) {
        // Switches on MergeModeHelper.ordinal of the code in b, not on the code itself; an
        // unmatched result leaves every field unchanged.
        switch (MergeModeHelper.ordinal(this.b)) {
            case 0:
            case 7:
                this.c = ((Integer) value).intValue();
                return;
            case 1:
            case 6:
                this.d = ((Float) value).floatValue();
                return;
            case 2:
            case 3:
                this.g = ((Integer) value).intValue();
                return;
            case 4:
                this.e = (String) value;
                return;
            case 5:
                this.f = ((Boolean) value).booleanValue();
                return;
            default:
                return;
        }
    }

    public float d = 0.0f;
    public int g = 0;
}
