/*
 * Serializes a collection as a list of elements that all use one shared element serializer.
 * Subclasses supply the collection's size and iterator, and store decoded items through
 * setElement.
 */
package unnamed;

import java.util.Iterator;

public abstract class ElementSerializer extends AbstractSerializer {

  public abstract void setElement(int i, Object obj, Object element);

  public final Serializer elementSerializer;

  public ElementSerializer(Serializer element) {
    this.elementSerializer = element;
  }

  @Override
  public void serialize(ValueEncoder encoder, Object obj) {
    int size = collectionSize(obj);
    Descriptor descriptor = getDescriptor();

    CompositeEncoder composite = encoder.beginCollection(descriptor, size);

    Iterator iter = collectionIterator(obj);
    // The loop runs over the reported size, not until hasNext is false, so the iterator must yield
    // at least size items or next throws. With size 3, indexes 0, 1 and 2 are written.
    for (int index = 0; index < size; index++) {
      composite.encodeElement(getDescriptor(), index, this.elementSerializer, iter.next());
    }

    composite.endStructure(descriptor);
  }

  @Override
  public void deserializeElement(CompositeDecoder decoder, int i, Object obj) {
    // A null previous value is passed, so each element is decoded fresh and then stored at index
    // i.
    Object element = decoder.decodeElement(getDescriptor(), i, this.elementSerializer, null);
    setElement(i, obj, element);
  }
}
