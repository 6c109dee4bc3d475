/*
 * Node descriptor that extends the base implementation with an owner record, a type-parameter
 * table, a type resolver, a type mapper and a node source; all but the mapper have getters. copy
 * builds a fresh instance with a new container, original, annotations, kind and source element.
 * The copy shares this node's five extra parts and its copy state, and keeps the current name when
 * no new one is given.
 */
package unnamed;

public final class TypedNodeImpl extends NodeImplBase implements TypedNode {
    public final IndexedStringTable typeParameters;
    public final OwnerRecord owner;
    public final TypeMapper typeMapper;
    public final ProtoTypeTable typeResolver;
    public final NodeSource source;

    public TypedNodeImpl(DeclarationContainer containingDeclaration, NodeImplBase original, AnnotationSet annotations, NodeName name,
                         int kind, OwnerRecord owner, IndexedStringTable typeParameters, ProtoTypeTable typeResolver,
                         TypeMapper typeMapper, NodeSource source, SourceElement sourceElement) {
        super(containingDeclaration,
                original,
                annotations,
                name,
                kind, sourceElement != null ? sourceElement : SourceElement.DEFAULT);
        this.owner = owner;
        this.typeParameters = typeParameters;
        this.typeResolver = typeResolver;
        this.typeMapper = typeMapper;
        this.source = source;
    }

    @Override
    public final OwnerBase getOwner() {
        return this.owner;
    }

    @Override
    public final ProtoTypeTable getTypeResolver() {
        return this.typeResolver;
    }

    @Override
    public final IndexedStringTable getTypeParameters() {
        return this.typeParameters;
    }

    @Override
    public final NodeSource getSource() {
        return this.source;
    }

    @Override
    public final NodeDescriptor copy(int kind, AnnotationSet annotations, DeclarationContainer newOwner, DescriptorBase original, NodeName newName, SourceElement newSource) {
        NodeName effectiveName = newName != null ? newName : getName();
        NodeDescriptor newClass = new TypedNodeImpl(newOwner, (NodeImplBase) original, annotations, effectiveName, kind, this.owner, this.typeParameters, this.typeResolver, this.typeMapper, this.source, newSource);

        // copyState is not a constructor argument, so it is carried over by hand after the copy is
        // built.
        newClass.copyState = this.copyState;
        return newClass;
    }
}
