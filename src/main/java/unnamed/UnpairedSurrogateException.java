/*
 * Invalid-argument error whose message MergeModeHelper.concat builds from the index, the length
 * and the fragments "Unpaired surrogate at index " and " of ".
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(MergeModeHelper.concat(index, length, "Unpaired surrogate at index ", " of "));
    }
}
