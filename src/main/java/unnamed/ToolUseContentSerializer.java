/*
 * Encodes and decodes kw4 values as five elements: id, name, input, _meta and type. The encoder
 * writes the elements in index order. The decoder reads indices until -1, records which ones
 * arrived as bits, and passes those bits with the values to kw4. The b method lists the element
 * serializers in the same index order.
 */
package unnamed;

public final class ToolUseContentSerializer implements fo1 {
   public static final ToolUseContentSerializer INSTANCE = new ToolUseContentSerializer();
   /**
    * Shared descriptor built once in the static block; every method passes it to the encoder or
    * decoder.
    */
   private static final n84 descriptor;

   @Override
   public final n84 d() {
      return descriptor;
   }

   @Override
   public final void c(y61 encoder, Object value) {
      kw4 content = (kw4) value;
      n84 descriptor = ToolUseContentSerializer.descriptor;
      dd0 output = encoder.d(descriptor);
      // Element 4 (type) takes its serializer from kw4.f, so the same lookup must stay in step
      // across the encode, decode and b methods.
      jj2[] serializers = kw4.f;
      String id = content.a;
      f82 meta = content.d;
      output.q(descriptor, 0, id);
      output.q(descriptor, 1, content.b);
      i82 objectSerializer = i82.a;
      output.t(descriptor, 2, objectSerializer, content.c);
      // "_meta" is optional and only written when set or when defaults are encoded
      if (output.f(descriptor) || meta != null) {
         output.w(descriptor, 3, objectSerializer, meta);
      }

      // type is always written, even though the descriptor marks it optional.
      output.t(descriptor, 4, (md2) serializers[4].getValue(), content.e);
      output.b(descriptor);
   }

   @Override
   public final Object a(sr0 decoder) {
      n84 descriptor = ToolUseContentSerializer.descriptor;
      cd0 input = decoder.d(descriptor);
      jj2[] serializers = kw4.f;
      // One bit per element index: 1 is id, 2 is name, 4 is input, 8 is _meta, 16 is type. A
      // payload with only id and input yields 5.
      int seenFields = 0;
      String id = null;
      String name = null;
      f82 toolInput = null;
      f82 meta = null;
      xg0 type = null;

      while (true) {
         int index = input.l(descriptor);
         switch (index) {
            // -1 ends the element stream; the structure is closed before the value is built.
            case -1:
               input.b(descriptor);
               return new kw4(seenFields, id, name, toolInput, meta, type);
            case 0:
               id = input.q(descriptor, 0);
               seenFields |= 1;
               break;
            case 1:
               name = input.q(descriptor, 1);
               seenFields |= 2;
               break;
            case 2:
               toolInput = (f82) input.x(descriptor, 2, i82.a, toolInput);
               seenFields |= 4;
               break;
            case 3:
               // _meta uses a different read call than the other object element, matching entry 3
               // of b(), which passes i82.a through p22.w.
               meta = (f82) input.k(descriptor, 3, i82.a, meta);
               seenFields |= 8;
               break;
            case 4:
               type = (xg0) input.x(descriptor, 4, (md2) serializers[4].getValue(), type);
               seenFields |= 16;
               break;
            default:
               // An unknown index is handed to o91.b, and null is returned if that call comes
               // back.
               o91.b(index);
               return null;
         }
      }
   }

   @Override
   public final md2[] b() {
      jj2[] serializers = kw4.f;
      return new md2[]{im4.a, im4.a, i82.a, p22.w(i82.a), (md2) serializers[4].getValue()};
   }

   static {
      // Five elements; the true flag marks _meta and type as optional.
      rf3 serialDescriptor = new rf3("io.modelcontextprotocol.kotlin.sdk.types.ToolUseContent", INSTANCE, 5);
      serialDescriptor.k("id", false);
      serialDescriptor.k("name", false);
      serialDescriptor.k("input", false);
      serialDescriptor.k("_meta", true);
      serialDescriptor.k("type", true);
      descriptor = serialDescriptor;
   }
}
