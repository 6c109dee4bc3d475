/*
 * Builds name-keyed lookups over a JavaClassModel's members. Methods pass through the resolver
 * filter and are grouped by name. Fields and record components pass the caller's predicate and are
 * keyed one per name. The three maps are filled once in the constructor and read by the find
 * methods. getMethodNames and getFieldNames rescan the source on every call instead of reading
 * those maps, and the insertion-ordered maps keep results in source order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function1;

public final class ClassifierIndex implements DeclaredMemberIndex {
    public final JavaClassModel source;
    public final Function1 predicate;
    public final LinkedHashMap groups;
    public final LinkedHashMap entries;
    public final LinkedHashMap filtered;
    /**
     * Method filter built over this index; both method grouping and getMethodNames use it, so both
     * see the same subset of methods.
     */
    public final MemberFilter resolver;

    public ClassifierIndex(JavaClassModel classModel, Function1 memberPredicate) {
        classModel.getClass();
        this.source = classModel;
        this.predicate = memberPredicate;
        // The resolver must exist before the method scan below, because that scan filters through
        // it.
        this.resolver = new MemberFilter(8, this);
        List<JavaMethodModel> d = classModel.getMethods();
        IterableSequence df = new IterableSequence(1, d);
        final FilteringSequence filter = new FilteringSequence(df, true, this.resolver);
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        FilteringIterator iterator = new FilteringIterator(filter);
        // Methods that share a name land in one list in source order; for example, two overloads
        // named run give one key holding a two-element list.
        while (iterator.hasNext()) {
            Object next = iterator.next();
            RelativeName c = ((JavaMethodModel) next).getName();
            Object obj = linkedHashMap.get(c);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(c, obj);
            }
            ((List) obj).add(next);
        }
        this.groups = linkedHashMap;
        List<JavaFieldModel> b = this.source.getFields();
        final IterableSequence flat = new IterableSequence(1, b);
        FilteringSequence filter2 = new FilteringSequence(flat, true, this.predicate);
        final LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        FilteringIterator iterator2 = new FilteringIterator(filter2);
        // Fields are keyed by name with put, so if two accepted fields share a name the later one
        // replaces the earlier.
        while (iterator2.hasNext()) {
            Object next2 = iterator2.next();
            linkedHashMap2.put(((JavaFieldModel) next2).getName(), next2);
        }
        this.entries = linkedHashMap2;
        ArrayList f = this.source.getRecordComponents();
        Function1 predicate2 = this.predicate;
        ArrayList arrayList = new ArrayList();
        // Record components are first filtered eagerly into a list so that its size can set the
        // map's capacity.
        for (Object obj2 : f) {
            Boolean accepted = (Boolean) predicate2.invoke(obj2);
            if (accepted) {
                arrayList.add(obj2);
            }
        }
        // The computed capacity is raised to at least 16, so a class with no accepted components
        // still gets a 16-slot map.
        int v = MapsUtil.mapCapacity(CollectionsUtil.collectionSizeOrDefault(arrayList, 10));
        if (v < 16) {
            v = 16;
        }
        final LinkedHashMap linkedHashMap3 = new LinkedHashMap(v);
        for (Object obj3 : arrayList) {
            linkedHashMap3.put(((JavaRecordComponentModel) obj3).getName(), obj3);
        }
        this.filtered = linkedHashMap3;
    }

    @Override
    public final Collection findMethodsByName(RelativeName relativeName) {
        // An unknown name yields the shared EmptyList rather than null.
        List list = (List) this.groups.get(relativeName);
        return list != null ? list : EmptyList.INSTANCE;
    }

    @Override
    public final Set getMethodNames() {
        // Rebuilt from the source on each call, so it returns a fresh set rather than the key view
        // of groups.
        List list = this.source.getMethods();
        final IterableSequence df = new IterableSequence(1, list);
        FilteringSequence filter = new FilteringSequence(df, true, this.resolver);
        final LinkedHashSet linkedHashSet = new LinkedHashSet();
        FilteringIterator iterator = new FilteringIterator(filter);
        while (iterator.hasNext()) {
            linkedHashSet.add(((JavaMethodModel) iterator.next()).getName());
        }
        return linkedHashSet;
    }

    @Override
    public final JavaFieldModel findFieldByName(RelativeName relativeName) {
        return (JavaFieldModel) this.entries.get(relativeName);
    }

    @Override
    public final Set getRecordComponentNames() {
        // Returns the live key view of the map built in the constructor, not a copy.
        return this.filtered.keySet();
    }

    @Override
    public final Set getFieldNames() {
        // Applies the same predicate as the constructor's field scan, but recomputes the result
        // into a new set on each call.
        List<JavaFieldModel> list = this.source.getFields();
        final IterableSequence df = new IterableSequence(1, list);
        FilteringSequence filter = new FilteringSequence(df, true, this.predicate);
        final LinkedHashSet linkedHashSet = new LinkedHashSet();
        FilteringIterator iterator = new FilteringIterator(filter);
        while (iterator.hasNext()) {
            linkedHashSet.add(((JavaFieldModel) iterator.next()).getName());
        }
        return linkedHashSet;
    }

    @Override
    public final JavaRecordComponentModel findRecordComponentByName(RelativeName relativeName) {
        relativeName.getClass();
        return (JavaRecordComponentModel) this.filtered.get(relativeName);
    }
}
