/*
 * Gives callers the shared RpcSerializers.INSTANCE through its serializer method.
 */
package unnamed;

public final class JsonRpcSerializerHolder {

    public Serializer serializer() {
        return RpcSerializers.INSTANCE;
    }

}
