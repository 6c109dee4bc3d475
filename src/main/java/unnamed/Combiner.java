/*
 * Packs five two-argument lookups into one PairFunction class, chosen by the kind each shared
 * constant is built with: map reads by key, a predicate that always answers false, and attribute
 * reads on an HTML element.
 */
package unnamed;

import java.util.HashSet;

public final class Combiner implements PairFunction {
    public static final Combiner NEVER;
    public static final Combiner FIRST_MAP;
    public static final Combiner SECOND_MAP;
    public static final Combiner FIRST_GROUP;
    public static final Combiner SECOND_GROUP;
    /**
     * Picks the branch in call: 0 and 1 read firstMap or secondMap, 2 returns FALSE, and 3 and
     * every other value read the attribute.
     */
    public final int kind;

    static {
        NEVER = new Combiner(2);
        FIRST_MAP = new Combiner(0);
        SECOND_MAP = new Combiner(1);
        FIRST_GROUP = new Combiner(3);
        SECOND_GROUP = new Combiner(4);
    }

    public Combiner(int i) {
        this.kind = i;
    }

    @Override
    public final Object call(Object matchGroup, Object matchGroup2) {
        switch (kind) {
            case 0:
                KeyedMaps this_ = (KeyedMaps) matchGroup;
                MapKey it = (MapKey) matchGroup2;
                return this_.firstMap.get(it);
            case 1:
                KeyedMaps this_2 = (KeyedMaps) matchGroup;
                MapKey it2 = (MapKey) matchGroup2;
                return this_2.secondMap.get(it2);
            case 2:
                CssDeclaration cssDeclaration = (CssDeclaration) matchGroup;
                CssDeclaration cssDeclaration2 = (CssDeclaration) matchGroup2;
                return Boolean.FALSE;
            case 3:
                HtmlElement htmlElement = (HtmlElement) matchGroup;
                HtmlAttribute htmlAttr = (HtmlAttribute) matchGroup2;
                // reads the field so that its class is initialized
                HashSet knownNames = AttributeRegistry.knownNames;
                // Kinds 3 and 4 differ only in which class they initialize first; both pass true
                // to getAttribute.
                return htmlElement.getAttribute(htmlAttr, true);
            default:
                HtmlElement htmlElement2 = (HtmlElement) matchGroup;
                HtmlAttribute htmlAttr2 = (HtmlAttribute) matchGroup2;
                // reads the field so that its class is initialized
                int limit = AttributeLimits.limit;
                return htmlElement2.getAttribute(htmlAttr2, true);
        }
    }
}
