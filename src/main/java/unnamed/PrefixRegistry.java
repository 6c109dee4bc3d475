/*
 * Groups prefix rules by their kind and matches text against them. The constructor buckets rules
 * into a LinkedHashMap keyed by kind, keeping registration order within each bucket. findMatch
 * tries the rules for one kind in that order. It returns the first rule whose prefix is followed
 * only by decimal digits, with the parsed number, or null when no rule fits or the kind has no
 * rules.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PrefixRegistry {
    public static final PrefixRegistry DEFAULT_REGISTRY = new PrefixRegistry(
            ListFactory.listOf(
                    new PrefixRule[]{
                            PrimaryPrefixRule.INSTANCE,
                            SecondaryPrefixRule.INSTANCE,
                            TertiaryPrefixRule.INSTANCE,
                            QuaternaryPrefixRule.INSTANCE
                    }
            )
    );
    public final LinkedHashMap byKind;

    public final PrefixMatch findMatch(PackageName lineKind, String text) {
        lineKind.getClass();
        text.getClass();
        List prefixes = (List) this.byKind.get(lineKind);
        PrefixMatch match = null;
        if (prefixes != null) {
            for (PrefixRule rule : (List<PrefixRule>) prefixes) {
                if (!text.startsWith(rule.prefix)) {
                    continue;
                }

                String rest = text.substring(rule.prefix.length());
                Integer number;
                // The text after the prefix must be a non-empty run of decimal digits
                parse:
                {
                    // Example: prefix "v" with text "v12" leaves rest "12", parsed as 1*10+2 = 12;
                    // "v", "v1a" or "v-1" give null, and the next rule is tried.
                    if (rest.length() != 0) {
                        int value = 0;
                        for (int i = 0; i < rest.length(); i++) {
                            // Subtracting 48, the code of '0', maps '0' to '9' onto 0 to 9 and
                            // every other char outside that range.
                            int digit = rest.charAt(i) - 48;
                            if (digit < 0 || digit >= 10) {
                                number = null;
                                break parse;
                            }
                            // A digit run longer than an int can hold wraps around rather than
                            // failing.
                            value = value * 10 + digit;
                        }
                        number = value;
                        break parse;
                    }
                    number = null;
                }

                if (number != null) {
                    return new PrefixMatch(rule, number.intValue());
                }
            }
        }

        return match;
    }

    public PrefixRegistry(List registrations) {
        LinkedHashMap<PackageName, List<PrefixRule>> result = new LinkedHashMap<>();

        for (Object element : registrations) {
            PrefixRule registration = (PrefixRule) element;
            PackageName key = registration.kind;
            // Each kind's list is created on first use, so only kinds that have rules get keys.
            Object existing = result.get(key);
            Object value = existing;
            if (existing == null) {
                ArrayList newList = new ArrayList();
                value = newList;
                result.put(key, newList);
            }

            ((List) value).add(element);
        }

        this.byKind = result;
    }
}
