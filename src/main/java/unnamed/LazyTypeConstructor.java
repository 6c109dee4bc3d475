/*
 * Type constructor with two modes chosen by the constructor: kind 0 for a class backed by a class
 * proto (ClassSource) and kind 1 for a class read through Java reflection (JavaClassSource). Both
 * modes keep the parameter list in supertypesCache, built from a lambda through the source's
 * storage manager. computeSupertypes deserializes proto supertypes for kind 0. For kind 1 it
 * reflects the generic superclass and interfaces, resolves and enhances each one, and may add an
 * outer-class type and a purely implemented type named by an annotation or a mapping table. The
 * remaining overrides return the source or fixed values, switching on kind.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class LazyTypeConstructor extends AbstractTypeConstructor {
    /**
     * Proto-backed mode (kind 0); the parameter list is produced on demand by a ClassLambda under
     * the class context's storage manager.
     */
    public LazyTypeConstructor(ClassSource classSource) {
        super(((DeserializationComponents) classSource.context.components).storageManager);
        this.kind = 0;
        this.source = classSource;
        ClassContext context = classSource.context;
        ScopeStorage storageManager = ((DeserializationComponents) context.components).storageManager;
        ClassLambda parametersLambda = new ClassLambda(classSource, 6);
        storageManager.getClass();
        this.supertypesCache = new StorageValue(storageManager, parametersLambda);
    }

    /**
     * Every switch treats 0 as the proto-backed mode and any other value as the reflection-backed
     * mode.
     */
    public final int kind;
    public final ClassDescriptor source;
    /**
     * Holds the parameter list that getParameters returns for both kinds.
     */
    public final StorageValue supertypesCache;

    /**
     * Reflection-backed mode (kind 1); the parameter list comes from a
     * LazyJavaTypeParameterDescriptor under the module's storage manager.
     */
    public LazyTypeConstructor(JavaClassSource javaClass) {
        super(((ModuleHolder) javaClass.context.components).storageManager, 0);
        this.kind = 1;
        this.source = javaClass;
        RestoreTransaction context = javaClass.context;
        ScopeStorage storageManager = ((ModuleHolder) context.components).storageManager;
        LazyJavaTypeParameterDescriptor parametersLambda = new LazyJavaTypeParameterDescriptor(javaClass, 2);
        this.supertypesCache = new StorageValue(storageManager, parametersLambda);
    }

    @Override
    public final Collection computeSupertypes() {
        int kind = this.kind;
        ClassDescriptor source = this.source;
        switch(kind) {
            case 0: {
                ClassSource classSource = (ClassSource) source;
                ClassProto classProto = classSource.classProto;
                ClassContext context = classSource.context;
                // Reads the declared supertypes from the proto, using the context's type table to
                // resolve table references.
                Iterable protoSupertypes = ProtoTypeTables.supertypes(classProto, (TypeTable) context.typeTable);
                ArrayList deserialized = new ArrayList<>(CollectionSizes.sizeOrDefault(protoSupertypes, 10));
                for(ProtoType protoType : (Iterable<ProtoType>) protoSupertypes) {
                    deserialized.add(((TypeDeserializer) context.typeDeserializer).type(protoType));
                }
                // Supertypes from additionalSupertypes for this class are appended after the
                // deserialized ones, so proto order comes first.
                ArrayList supertypes = CollectionUtils.plusAll(deserialized, ((DeserializationComponents) context.components).additionalSupertypes.forClass(classSource));
                ArrayList unresolved = new ArrayList<>();
                // Collects every supertype whose classifier is a ClassDescriptor; when that list
                // is non-empty, their names go to reportIncompleteHierarchy.
                for(SupertypeInfo supertype : (ArrayList<SupertypeInfo>) supertypes) {
                    ClassifierElement classifier = supertype.getConstructor().getDeclarationDescriptor();
                    ClassDescriptor classDescriptor;
                    if(classifier instanceof ClassDescriptor) {
                        classDescriptor = (ClassDescriptor) classifier;
                    }
                    else {
                        classDescriptor = null;
                    }
                    if(classDescriptor != null) {
                        unresolved.add(classDescriptor);
                    }
                }
                if(!unresolved.isEmpty()) {
                    IncompleteHierarchyReporter errorReporter = ((DeserializationComponents) context.components).errorReporter;
                    ArrayList names = new ArrayList<>(CollectionSizes.sizeOrDefault(unresolved, 10));
                    Iterator iterator = unresolved.iterator();
                    while(iterator.hasNext()) {
                        ClassDescriptor descriptor = (ClassDescriptor) iterator.next();
                        KotlinClassId classId = RelativeNameUtil.classIdOf(descriptor);
                        PackageName packageName;
                        String name;
                        // Fall back to the short name when no qualified name is known
                        if(classId == null || (packageName = classId.combinedClassId()) == null || (name = packageName.fqName.text) == null) {
                            // Without a usable qualified name, the reported entry is the
                            // descriptor's plain name.
                            name = descriptor.getName().asString();
                            name.getClass();
                        }
                        names.add(name);
                    }
                    errorReporter.reportIncompleteHierarchy(classSource, names);
                }
                // The combined list is returned whether or not a report was made.
                return CollectionUtils.toList(supertypes);
            }
            default: {
                JavaClassSource javaClass = (JavaClassSource) source;
                RestoreTransaction context = javaClass.context;
                Class reflectedClass = javaClass.reflectClass.jClass;
                Type objectType = Object.class;
                // Object itself gets no Java supertypes.
                boolean isObject = reflectedClass.equals(Object.class);
                EmptyList emptyList = EmptyList.INSTANCE;
                Collection javaSupertypes;
                if(isObject) {
                    javaSupertypes = emptyList;
                }
                else {
                    MultiRenderer builder = new MultiRenderer(2);
                    ArrayList collected = (ArrayList) builder.delegate;
                    // Reflection returns null for the generic superclass of an interface, so
                    // interfaces start with Object in its place.
                    Type genericSuperclass = reflectedClass.getGenericSuperclass();
                    builder.add(genericSuperclass != null ? genericSuperclass : objectType);
                    // Interfaces follow the superclass, so the list order is superclass first and
                    // then interfaces in declaration order.
                    builder.addSpread(reflectedClass.getGenericInterfaces());
                    Iterable types = ArrayListFactory.listOf(collected.toArray(new Type[collected.size()]));
                    ArrayList wrapped = new ArrayList<>(CollectionSizes.sizeOrDefault(types, 10));
                    javaSupertypes = wrapped;
                    for(Type type : (Iterable<Type>) types) {
                        wrapped.add(new JavaTypeWrapper(type));
                    }
                }
                ArrayList result = new ArrayList<>(javaSupertypes.size());
                ArrayList incomplete = new ArrayList<>(0);
                AnnotationsHolder annotations = javaClass.annotations;
                PackageName annotationName = DefaultNames.supertypeAnnotation;
                annotationName.getClass();
                // An annotation named by DefaultNames.supertypeAnnotation can name the purely
                // implemented type through its first argument, if that argument is a string.
                AnnotationDescriptor annotation = annotations.findAnnotation(annotationName);
                PackageName purelyImplemented;
                parse: {
                    if(annotation != null) {
                        Object argument = CollectionUtils.firstOrNull(annotation.getArguments().values());
                        ConstantValue constant;
                        if(argument instanceof StringValue) {
                            constant = (StringValue) argument;
                        }
                        else {
                            constant = null;
                        }
                        if(constant != null) {
                            String text = (String) constant.value;
                            if(text != null) {
                                // Accept the text only if it is a well-formed dotted Java name
                                int length = text.length();
                                // Three states: BEGINNING and AFTER_DOT need a Java identifier
                                // start, while MIDDLE accepts identifier parts or a dot. For
                                // example, "java.util.Map" is accepted, "a..b" fails at the second
                                // dot, and "a." fails because it ends after a dot.
                                FqNameParseState state = FqNameParseState.BEGINNING;
                                int i = 0;
                                while(true) {
                                    FqNameParseState afterDot = FqNameParseState.AFTER_DOT;
                                    if(i < length) {
                                        char c = text.charAt(i);
                                        int ordinal = state.ordinal();
                                        step: {
                                            if(ordinal != 0) {
                                                if(ordinal == 1) {
                                                    if(c == '.') {
                                                        state = afterDot;
                                                        break step;
                                                    }
                                                    if(!Character.isJavaIdentifierPart(c)) {
                                                        // This break leaves the scanning loop, which falls
                                                        // through to the null result.
                                                        break;
                                                    }
                                                    break step;
                                                }
                                                if(ordinal != 2) {
                                                    WhenErrors.noBranch();
                                                    return null;
                                                }
                                            }
                                            if(!Character.isJavaIdentifierStart(c)) {
                                                break;
                                            }
                                            state = FqNameParseState.MIDDLE;
                                        }
                                        i++;
                                        continue;
                                    }
                                    // Reaching the end in any state but AFTER_DOT accepts the
                                    // whole text as a name.
                                    if(state != afterDot) {
                                        purelyImplemented = new PackageName(text);
                                        break parse;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // Every rejected path (no annotation, a non-string argument, a malformed name)
                    // ends here with null.
                    purelyImplemented = null;
                }
                if(purelyImplemented != null) {
                    FqName fqName = purelyImplemented.fqName;
                    // A parsed name is kept only if it is not the root and starts with
                    // JvmNames.rootName; otherwise it is dropped.
                    if(!fqName.isRoot()) {
                        Name rootName = JvmNames.rootName;
                        rootName.getClass();
                        if(!fqName.startsWith(rootName)) {
                            purelyImplemented = null;
                        }
                    }
                    else {
                        purelyImplemented = null;
                    }
                }
                else {
                    purelyImplemented = null;
                }
                Variance invariant = Variance.INVARIANT;
                SupertypeInfo purelyImplementedType;
                resolve: {
                    PackageName target;
                    // Without an accepted annotation name, the class's own qualified name is
                    // looked up in JavaTypeMapping.lookupMap, and no match means no purely
                    // implemented type.
                    if(purelyImplemented == null) {
                        LinkedHashMap primaryMap = JavaTypeMapping.primaryMap;
                        PackageName ownName = RelativeNameUtil.fqNameOf(javaClass);
                        target = (PackageName) JavaTypeMapping.lookupMap.get(ownName);
                        if(target == null) {
                            purelyImplementedType = null;
                            break resolve;
                        }
                    }
                    else {
                        target = purelyImplemented;
                    }
                    ModuleContext module = ((ModuleHolder) context.components).module;
                    int marker = RelativeNameUtil.marker;
                    FqName targetName = target.fqName;
                    targetName.isRoot();
                    // Finds the target by its short name in the member scope of its parent
                    // package.
                    ClassifierElement classifier = module.getPackage(target.parentPackage()).memberScope.findClassifier(targetName.shortName(), NoLookupLocation.FROM_JAVA_LOADER);
                    ClassFile targetClass;
                    if(classifier instanceof ClassFile) {
                        targetClass = (ClassFile) classifier;
                    }
                    else {
                        targetClass = null;
                    }
                    if(targetClass != null) {
                        int expected = targetClass.getTypeConstructor().getParameters().size();
                        List ownParameters = javaClass.declaredTypeConstructor.getParameters();
                        ownParameters.getClass();
                        int actual = ownParameters.size();
                        ArrayList arguments;
                        build: {
                            // Type arguments are built only when the parameter counts can be
                            // matched.
                            if(actual != expected) {
                                // A single parameter may stand in for all parameters of the target
                                if(actual == 1 && expected > 1 && purelyImplemented == null) {
                                    // Reuses the single parameter's default type for each value of
                                    // the range 1 to expected, so a target with 3 parameters gets
                                    // [T, T, T].
                                    ProjectionType projection = new ProjectionType(((TypeParameter) CollectionUtils.single(ownParameters)).getDefaultType(), invariant);
                                    IntStepProgression range = new IntStepRange(1, expected, 1);
                                    arguments = new ArrayList<>(CollectionSizes.sizeOrDefault(range, 10));
                                    Iterator iterator = range.iterator();
                                    while(true) {
                                        IntStepIterator rangeIterator = (IntStepIterator) iterator;
                                        if(!rangeIterator.hasMore) {
                                            break build;
                                        }
                                        rangeIterator.nextInt();
                                        arguments.add(projection);
                                    }
                                }
                                // Any other count mismatch, including any mismatch for an
                                // annotation-named target, drops the purely implemented type.
                                purelyImplementedType = null;
                                break resolve;
                            }
                            // With equal counts, each own parameter maps in order to an invariant
                            // projection of its default type.
                            arguments = new ArrayList<>(CollectionSizes.sizeOrDefault(ownParameters, 10));
                            Iterator iterator = ownParameters.iterator();
                            while(iterator.hasNext()) {
                                ClassifierElement parameter = (TypeParameter) iterator.next();
                                arguments.add(new ProjectionType(parameter.getDefaultType(), invariant));
                            }
                        }
                        KotlinBuiltIns.companion.getClass();
                        purelyImplementedType = SymbolResolver.simpleType(KotlinBuiltIns.defaultInstance, targetClass, arguments);
                    }
                    else {
                        purelyImplementedType = null;
                    }
                }
                // Each reflected supertype is turned into a type in supertype position and then
                // enhanced with type-use qualifiers. When the enhancer returns null, the
                // unenhanced type is used.
                for(JavaTypeWrapper javaType : (Collection<JavaTypeWrapper>) javaSupertypes) {
                    SupertypeInfo resolved = ((JavaTypeResolver) context.typeResolver).transformJavaType(javaType, ObjectUtils.toAttributes(UsageKind.SUPERTYPE, false, null, 7));
                    TypeEnhancer enhancer = ((ModuleHolder) context.components).typeEnhancer;
                    JavaTypeQualifiers qualifiers;
                    qualifiers = new JavaTypeQualifiers(null, false, context, QualifierTarget.TYPE_USE, true);
                    SupertypeInfo enhanced = enhancer.enhance(qualifiers, resolved, emptyList, null, false);
                    if(enhanced == null) {
                        enhanced = resolved;
                    }
                    // Every supertype whose classifier is a ClassDescriptor is recorded in
                    // incomplete, and that list drives the report below.
                    if(enhanced.getConstructor().getDeclarationDescriptor() instanceof ClassDescriptor) {
                        incomplete.add(javaType);
                    }
                    // Skips a supertype with the same constructor as the purely implemented type,
                    // which is added once later with its own arguments, and skips types that
                    // TypeChecks.isTrivial accepts.
                    if(ObjectUtils.areEqual(enhanced.getConstructor(), purelyImplementedType != null ? purelyImplementedType.getConstructor() : null) || TypeChecks.isTrivial(enhanced)) {
                        continue;
                    }
                    result.add(enhanced);
                }
                ClassFile outerClass = javaClass.outerClass;
                SupertypeInfo outerType;
                // For a class with an outer class, the outer class's default type, substituted for
                // this class, becomes a supertype.
                if(outerClass != null) {
                    SubstitutionMap substitution = FlowUtils.createSubstitution(outerClass, javaClass);
                    outerType = new SubstitutingProvider(substitution).substitute(outerClass.getDefaultType(), invariant);
                }
                else {
                    outerType = null;
                }
                if(outerType != null) {
                    result.add(outerType);
                }
                // Final order: filtered Java supertypes, then the outer type, then the purely
                // implemented type.
                if(purelyImplementedType != null) {
                    result.add(purelyImplementedType);
                }
                List supertypes;
                // If any supertype was marked incomplete, a report is made and the collected list
                // is still returned.
                if(!incomplete.isEmpty()) {
                    Object components = context.components;
                    ArrayList unresolvedNames = new ArrayList<>(CollectionSizes.sizeOrDefault(incomplete, 10));
                    for(JavaTypeRef typeRef : (ArrayList<JavaTypeRef>) incomplete) {
                        typeRef.getClass();
                        // Reports each incomplete entry by the toString of its reflected type.
                        unresolvedNames.add(((JavaTypeWrapper) typeRef).reflectType.toString());
                    }
                    ErrorReporter.report("Incomplete hierarchy for class ", javaClass.getName(), ", unresolved classes ", unresolvedNames);
                }
                // When nothing survived the filtering, the module's default supertype is the only
                // supertype.
                supertypes = !result.isEmpty() ? CollectionUtils.toList(result) : ListUtil.listOf(((ModuleHolder) context.components).module.types.defaultSupertype());
                return supertypes;
            }
        }
    }

    @Override
    public final ClassifierElement getDeclarationDescriptor() {
        // Returns the source itself, cast to the class type for its kind.
        int kind = this.kind;
        ClassDescriptor source = this.source;
        switch(kind) {
            case 0:
                return (ClassSource)source;
            default:
                return (JavaClassSource)source;
        }
    }

    @Override
    public final List getParameters() {
        // Both kinds read the same parameter list field.
        switch(this.kind) {
            case 0:
                return (List)this.supertypesCache.get();
            default:
                return (List)this.supertypesCache.get();
        }
    }

    @Override
    public final ClassKindType getKind() {
        // Both kinds always report CLASS.
        switch(this.kind) {
            case 0: {
                return ClassKindType.CLASS;
            }
            default: {
                Object components = ((JavaClassSource)this.source).context.components;
                return ClassKindType.CLASS;
            }
        }
    }

    @Override
    public final ClassFile getClassDescriptor() {
        int kind = this.kind;
        ClassDescriptor source = this.source;
        switch(kind) {
            case 0:
                return (ClassSource)source;
            default:
                return (JavaClassSource)source;
        }
    }

    @Override
    public final boolean isDenotable() {
        // Always true for both kinds.
        switch(this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final String toString() {
        // Kind 0 uses the name's identifier, kind 1 its asString form; both give the class's short
        // name.
        int kind = this.kind;
        ClassDescriptor source = this.source;
        switch(kind) {
            case 0: {
                String identifier = ((ClassSource)source).getName().identifier;
                identifier.getClass();
                return identifier;
            }
            default: {
                String name = ((JavaClassSource)source).getName().asString();
                name.getClass();
                return name;
            }
        }
    }
}
